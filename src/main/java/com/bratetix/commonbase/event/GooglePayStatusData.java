package com.bratetix.commonbase.event;

/**
 * Posted on the EventBus when a Google Play purchase ends.
 */
public class GooglePayStatusData {
}
