package com.bratetix.commonapp.widget.activity.multipick;

/**
 * A folder of the pickers: two folders of one kind are the same when their paths are.
 */
public class MediaFolder<C extends Image> {
    public String name;
    public String path;
    public C cover;
    public boolean isselected;
    /** A folder is made for its first item, so it starts at 1. */
    public int count = 1;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing the exact class means a PFolder never equals a VFolder, even when both have
        // the same path.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        String other = ((MediaFolder<?>) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // The hash uses the path alone, to match equals; a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }
}
