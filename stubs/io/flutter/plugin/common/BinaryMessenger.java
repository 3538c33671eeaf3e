package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the Flutter embedding's BinaryMessenger (not served by Maven Central). No bytes
 * travel here: channels hand their handlers to the messenger by channel name, and the messenger
 * (the engine's DartExecutor) delivers the Dart side's calls to them.
 */
public interface BinaryMessenger {
    /** Sets (or, with null, removes) the method handler of a channel; a later one replaces it. */
    void setMethodCallHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler);

    /** Sets (or, with null, removes) the stream handler of an event channel; a later one replaces it. */
    void setStreamHandler(@NonNull String channel, @Nullable EventChannel.StreamHandler handler);
}
