/*
 * EventBus message selecting a home tab; index defaults to -1, and source is set to the posting
 * activity's activityHash.
 */
package com.bratetix.commonapp.module.home.event;

public class HomeTabEvent {
    public int source;
    public int index = -1;
}
