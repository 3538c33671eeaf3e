/*
 * Routed-screen base that colors the title bar with the common title background color.
 */
package com.bratetix.commonapp.application.activity;

import com.bratetix.commonapp.R;

public abstract class BaseTitleActivity extends BaseRouterActivity {

    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(R.color.common_title_bgcolor);
    }
}
