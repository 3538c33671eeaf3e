/*
 * Turns the reply to an emoticon list request into the list of an EmoticonListEvent and publishes
 * that event on the default EventBus.
 */
package com.bratetix.commonapp.module.shop.fragment.emoticon;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.emoticon.EmoticonItem;
import com.bratetix.commonapp.pojo.emoticon.EmoticonResponse;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the list of its request's event to the fetched items, or to null on any failure, and always
 * posts the event.
 */
class EmoticonListCallback extends HttpCallback {
    /**
     * This is fixed at construction, so replies to overlapping requests each fill their own event,
     * even after the helper has started a newer one.
     */
    final EmoticonListEvent listEvent;
    EmoticonListCallback(EmoticonListEvent listEvent) { this.listEvent = listEvent; }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            EmoticonResponse responseResult = gson.fromJson(s, EmoticonResponse.class);
            if (responseResult.getApi_code().equals(ApiUrl.codeOk)) {
                // The data field is taken as is, so an ok reply without data also leaves list
                // null.
                ArrayList<EmoticonItem> myList = responseResult.data;
                listEvent.list = myList;
            } else {
                listEvent.list = null;
            }
        } catch (Exception e) {
            listEvent.list = null;
        }
        EventBus.getDefault().post(listEvent);
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        // No error is shown here; the null list is the only sign of failure.
        listEvent.list = null;
        EventBus.getDefault().post(listEvent);
    }
}
