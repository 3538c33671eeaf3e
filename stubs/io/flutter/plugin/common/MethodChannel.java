package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the Flutter embedding's MethodChannel (not served by Maven Central): a named
 * channel on which Dart calls Android. Its handler is registered on the messenger; the Dart side
 * is played through the engine's DartExecutor.
 */
public class MethodChannel {
    /**
     * This stub cannot call Dart, unlike the real MethodChannel's invokeMethod.
     */
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Handles the calls Dart makes on this channel; a later handler replaces an earlier one. */
    public void setMethodCallHandler(@Nullable MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
    }

    /** The answer to one method call. */
    public interface Result {
        void success(@Nullable Object result);

        void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

        void notImplemented();
    }
}
