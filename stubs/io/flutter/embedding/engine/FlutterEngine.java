package io.flutter.embedding.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for the Flutter engine (not served by Maven Central): runs no Dart. It holds the
 * {@link DartExecutor} through which the app's channels are registered and the Dart side of them
 * is played.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(@NonNull Context context) {
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Drops every channel handler; the engine is not used afterwards. */
    public void destroy() {
        dartExecutor.clear();
    }
}
