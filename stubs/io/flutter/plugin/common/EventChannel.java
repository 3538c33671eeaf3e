package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the Flutter embedding's EventChannel (not served by Maven Central): a named stream
 * from Android to Dart. When Dart listens, the stream handler gets an EventSink; what is sent to
 * it reaches the Dart side (here the events list of the engine's DartExecutor).
 */
public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Handles Dart's listen/cancel on this channel; a later handler replaces an earlier one. */
    public void setStreamHandler(@Nullable StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Sends events to the Dart listener. */
    public interface EventSink {
        /**
         * Only success here; the real EventSink also has error and endOfStream.
         */
        void success(Object event);
    }
}
