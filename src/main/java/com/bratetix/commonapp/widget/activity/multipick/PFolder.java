package com.bratetix.commonapp.widget.activity.multipick;

/**
 * A folder of pictures: two folders are the same when their paths are.
 */
public class PFolder {
    public String name;
    public String path;
    public Image cover;
    public boolean isselected;
    /** A folder is made for its first item, so it starts at 1. */
    public int count = 1;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PFolder)) {
            return false;
        }
        String other = ((PFolder) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
