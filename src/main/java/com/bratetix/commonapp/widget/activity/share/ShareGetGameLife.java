package com.bratetix.commonapp.widget.activity.share;

/**
 * EventBus event: a share asked for by a web page (with its share callback) is done, so the page
 * gets its getLife() call.
 */
public class ShareGetGameLife {
}
