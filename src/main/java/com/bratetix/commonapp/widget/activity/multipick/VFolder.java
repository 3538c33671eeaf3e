package com.bratetix.commonapp.widget.activity.multipick;

/**
 * A folder of videos: two folders are the same when their paths are.
 */
public class VFolder {
    public String name;
    public String path;
    public Video cover;
    public boolean isselected;
    /** A folder is made for its first item, so it starts at 1. */
    public int count = 1;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VFolder)) {
            return false;
        }
        String other = ((VFolder) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
