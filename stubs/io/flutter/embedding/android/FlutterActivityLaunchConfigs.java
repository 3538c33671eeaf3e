package io.flutter.embedding.android;

/**
 * Stand-in for the Flutter embedding (not served by Maven Central): the launch settings a
 * {@link FlutterActivity} intent carries, under the extra names the real embedding uses.
 */
public class FlutterActivityLaunchConfigs {
    static final String EXTRA_INITIAL_ROUTE = "route";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";
    static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";
    static final String DEFAULT_INITIAL_ROUTE = "/";

    /** Whether the Flutter page is drawn over an opaque or a see-through window. */
    public enum BackgroundMode {
        opaque,
        transparent
    }

    private FlutterActivityLaunchConfigs() {
    }
}
