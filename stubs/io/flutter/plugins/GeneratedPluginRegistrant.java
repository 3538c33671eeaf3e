package io.flutter.plugins;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the registrant the Flutter tool generates per app from the Dart side's plugin list
 * (the Flutter module is not part of this tree). No Flutter plugin ships with this program, so it
 * registers none, as the generated file does for an app without plugins.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    }
}
