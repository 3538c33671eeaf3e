/*
 * Binds a Flutter event stream to the activity: while a listener is attached its sink sits in the
 * activity's flutterResult field, and cancelling clears that field.
 */
package com.bratetix.commonapp.module.home;

import com.bratetix.commonapp.base.ToastHelper;

import io.flutter.plugin.common.EventChannel;

class EventSinkHandler implements EventChannel.StreamHandler {
    final BaseFlutterActivity activity;

    EventSinkHandler(BaseFlutterActivity flutterActivity) {
        activity = flutterActivity;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        activity.flutterResult = events;
        // A pending intent is passed to handleClickPush with the new sink, then nulled so a later
        // listen does not handle it again.
        if (activity.intent != null) {
            ToastHelper.handleClickPush(activity.getContext(), activity.flutterResult);
            activity.intent = null;
        }
    }

    @Override
    public void onCancel(Object arguments) {
        activity.flutterResult = null;
    }
}
