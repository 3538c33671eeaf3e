package com.bratetix.commonapp.widget.activity.multipick;

/**
 * A video from the MediaStore, as the picker grid shows it: what a picture has.
 */
public class Video extends Image {

    /**
     * Same fields as Image, so video folders and rows reuse the picture code.
     */
    public Video(String path, String name, long time) {
        super(path, name, time);
    }
}
