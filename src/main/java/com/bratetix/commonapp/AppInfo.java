/*
 * Build facts held as compile-time constants: app name, package name, a release flag, and
 * versionCode 96 paired with versionName 0.9.6.
 */
package com.bratetix.commonapp;

public final class AppInfo {
  public static final String appName = "jupeirenApp";
  public static final String packageName = "com.bratetix.jupeirenapp";
  public static final boolean debug = false;
  public static final String buildType = "release";

  public static final int versionCode = 96;
  public static final String versionName = "0.9.6";
}
