package com.bratetix.commonapp.module.common.adapter;

/**
 * Told by a list adapter when its load-more footer row comes into view.
 */
public class OnLoadMoreListener {

    /**
     * Does nothing by default; subclasses override it to load more items.
     */
    public void onLoadMore() {
    }
}
