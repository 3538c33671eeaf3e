/*
 * Main-screen base that only sets the title bar color to the common title background color
 * resource.
 */
package com.bratetix.commonapp.application.activity;

import com.bratetix.commonapp.R;

public abstract class BaseMainWithTitleActivity extends BaseMainNoTitleActivity {
    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(R.color.common_title_bgcolor);
    }
}
