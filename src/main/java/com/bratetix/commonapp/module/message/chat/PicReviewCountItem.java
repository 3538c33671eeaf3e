package com.bratetix.commonapp.module.message.chat;

import java.io.Serializable;

/**
 * How many more times the picture at itemPosition of the chat list may be viewed.
 */
public class PicReviewCountItem implements Serializable {
    /**
     * Views left for the picture; itemPosition is its index in the chat list.
     */
    public int reviewCount;
    public int itemPosition;
}
