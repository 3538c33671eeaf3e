package com.bratetix.commonapp.widget.view.edit;

/**
 * Told by EditParentView when the soft keyboard opens (with its height in pixels) or closes.
 */
public class KeyboardListener {

    /**
     * Empty defaults, so a subclass overrides only the calls it needs. The height is the covered
     * part of the root view.
     */
    public void onKeyboardShown(int h) {
    }

    public void onKeyboardHidden() {
    }
}
