package com.bratetix.commonapp.application.activity;

import android.graphics.Color;

/**
 * Screen base without a title bar: the content runs under a transparent status bar, for the main
 * screens and the translucent tip, terms and pay screens. Sibling of {@link BaseTitleActivity}.
 */
public abstract class BaseTransActivity extends BaseRouterActivity {

    @Override
    protected int getTitleBarColor() {
        // Transparent, so the content drawn under the status bar shows through.
        return Color.TRANSPARENT;
    }
}
