package com.bratetix.commonapp.widget.activity.multipick;

/**
 * A folder of pictures.
 */
public class PFolder extends MediaFolder<Image> {
}
