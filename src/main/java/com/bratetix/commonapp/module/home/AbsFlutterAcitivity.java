package com.bratetix.commonapp.module.home;

import org.greenrobot.eventbus.EventBus;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Base of the Flutter screens: a FlutterActivity (FlutterLauncher builds FlutterActivity intents
 * and points them at its subclasses) with the user refresh hook the home screen fills, and the
 * EventBus registration of its subclasses ended with the screen.
 */
public abstract class AbsFlutterAcitivity extends FlutterActivity {

    /**
     * Reloads the signed-in user; the home screen does it on resume and on tab calls.
     */
    protected void refreshUserInfo2() {
    }

    @Override
    protected void onDestroy() {
        // Checked first because not every subclass registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unregistered before super so no event reaches a destroyed screen.
        super.onDestroy();
    }
}
