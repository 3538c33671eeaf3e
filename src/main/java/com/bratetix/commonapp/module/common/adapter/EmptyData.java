package com.bratetix.commonapp.module.common.adapter;

/**
 * The one row EmptyAdapter shows while a list has no items: type 0 while loading, 1 when the list
 * turned out empty.
 */
public class EmptyData {
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_EMPTY = 1;

    /**
     * A new row starts as the loading row until the list is known to be empty.
     */
    public int type;

    public EmptyData() {
        this(TYPE_LOADING);
    }

    public EmptyData(int type) {
        this.type = type;
    }
}
