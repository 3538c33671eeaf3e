package com.bratetix.commonapp.widget.layout;

/**
 * A view that keeps its XML attributes in an AttrsHolder.
 */
public interface AttrsProvider {
    /**
     * Implementing views return their holder, filled when they are constructed.
     */
    AttrsHolder getAttrs();
}
