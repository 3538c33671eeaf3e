package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Stand-in for the Flutter embedding's FlutterActivity (the engine is not served by Maven
 * Central). Like the real one it starts a new {@link FlutterEngine} in onCreate, lets the
 * subclass configure it (channels, plugins) and destroys it with the activity. No Dart code runs:
 * the Dart side of the channels is played through the engine's
 * {@link io.flutter.embedding.engine.dart.DartExecutor} by a test or the start. The page itself
 * is an empty view.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    /** Builds an intent that starts a FlutterActivity on a new engine. */
    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder(FlutterActivity.class);
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private String initialRoute = FlutterActivityLaunchConfigs.DEFAULT_INITIAL_ROUTE;
        private String backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();

        protected NewEngineIntentBuilder(@NonNull Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        /** The route Dart opens first. */
        @NonNull
        public NewEngineIntentBuilder initialRoute(@NonNull String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        @NonNull
        public NewEngineIntentBuilder backgroundMode(@NonNull FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        @NonNull
        public Intent build(@NonNull Context context) {
            return new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_INITIAL_ROUTE, initialRoute)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FlutterActivityLaunchConfigs.BackgroundMode.transparent.name().equals(
                getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE))) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The destroy-engine-with-activity extra is never read, so the engine is always destroyed
        // here. The real FlutterActivity keeps the engine when that extra is false.
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
    }

    /** Called once the engine exists, before the page shows; registers plugins by default. */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    /** The engine of this page (public here, so a test or the start can play the Dart side). */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
