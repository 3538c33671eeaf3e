package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for the Flutter engine's DartExecutor (not served by Maven Central). It is the
 * messenger the app's channels register on, keyed by channel name, and it is also the Dart end
 * of them: {@link #invokeMethod} sends a method call to the Android handler as Dart would, and
 * {@link #listen} subscribes to an event channel and returns the list that receives every event
 * the Android side sends on it.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new ConcurrentHashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> events = new ConcurrentHashMap<>();

    @Override
    public void setMethodCallHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(@NonNull String channel, @Nullable EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    private void sendEvent(String channel, Object event) {
        events(channel).add(event);
    }

    /**
     * Dart side: calls method on the channel; with no handler there the call is not implemented.
     * Like the engine, a handler that throws answers error "error" with the exception's message.
     */
    public void invokeMethod(@NonNull String channel, @NonNull String method, @Nullable Object arguments,
                             @NonNull MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * Dart side: starts listening on an event channel (nothing happens when no stream handler is
     * set). Returns the live list of the events received on that channel.
     */
    public List<Object> listen(@NonNull String channel, @Nullable Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            // A second listen does not cancel the first, as the real EventChannel does. Events
            // sent after cancel still land in the list, where the real sink drops them.
            handler.onListen(arguments, new EventChannel.EventSink() {
                @Override
                public void success(Object event) {
                    sendEvent(channel, event);
                }
            });
        }
        return events(channel);
    }

    /** Dart side: stops listening on an event channel. */
    public void cancel(@NonNull String channel, @Nullable Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onCancel(arguments);
        }
    }

    /** The events received so far on a channel (a live list). */
    public List<Object> events(@NonNull String channel) {
        List<Object> list = events.get(channel);
        if (list == null) {
            events.putIfAbsent(channel, new CopyOnWriteArrayList<>());
            list = events.get(channel);
        }
        return list;
    }

    /** Drops every handler (the engine is destroyed). */
    public void clear() {
        methodHandlers.clear();
        streamHandlers.clear();
    }
}
