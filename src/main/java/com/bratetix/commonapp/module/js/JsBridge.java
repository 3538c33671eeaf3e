package com.bratetix.commonapp.module.js;

import com.bratetix.commonbase.navigation.Navigator;
import com.bratetix.tbs.bridge.WebBridge;

/**
 * The app's "liveapp" object for its web pages: the page's calls go to the screen's navigator.
 */
public class JsBridge extends WebBridge {

    /**
     * Adds nothing to WebBridge; page calls go to the given navigator.
     */
    public JsBridge(Navigator navigator) {
        super(navigator);
    }
}
