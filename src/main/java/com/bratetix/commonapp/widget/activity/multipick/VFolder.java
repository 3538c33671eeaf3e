package com.bratetix.commonapp.widget.activity.multipick;

/**
 * A folder of videos.
 */
public class VFolder extends MediaFolder<Video> {
}
