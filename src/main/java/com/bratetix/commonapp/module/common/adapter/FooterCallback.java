package com.bratetix.commonapp.module.common.adapter;

/**
 * Told by EmptyAdapter when the user taps its row, e.g. to load the list again.
 */
public class FooterCallback {

    /**
     * Does nothing by default; subclasses override it to react to the tap.
     */
    public void onFooterClick() {
    }
}
