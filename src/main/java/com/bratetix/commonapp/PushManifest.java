package com.bratetix.commonapp;

/**
 * Each permission name is AppInfo.packageName plus a suffix. For example, c2dMessagePermission is
 * "com.bratetix.jupeirenapp.permission.C2D_MESSAGE", so renaming the package renames every
 * permission.
 */
public final class PushManifest {

  public static final class Permissions {
    /**
     * Built from a compile-time constant, so the whole string is itself inlined into callers.
     */
    public static final String processPushMsgPermission = AppInfo.packageName + ".permission.PROCESS_PUSH_MSG";
    public static final String pushProviderPermission = AppInfo.packageName + ".permission.PUSH_PROVIDER";
    public static final String pushWriteProviderPermission = AppInfo.packageName + ".permission.PUSH_WRITE_PROVIDER";
    public static final String pushMessagePermission = AppInfo.packageName + ".push.permission.MESSAGE";
    public static final String c2dMessagePermission = AppInfo.packageName + ".permission.C2D_MESSAGE";
    public static final String mipushReceivePermission = AppInfo.packageName + ".permission.MIPUSH_RECEIVE";
  }
}
