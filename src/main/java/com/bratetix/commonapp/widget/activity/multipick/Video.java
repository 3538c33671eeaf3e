package com.bratetix.commonapp.widget.activity.multipick;

/**
 * A video from the MediaStore, as the picker grid shows it.
 */
public class Video {
    public String path;
    public String name;
    /** Date added, in milliseconds. */
    public long time;
    public boolean selected;

    public Video(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
