/*
 * Tap handler for one row of the about list: it keeps its page and passes that page to the
 * activity's openPage.
 */
package com.bratetix.commonapp.module.setting.about;

import android.view.View;

class AboutPageClickListener implements View.OnClickListener {
    final AboutActivity activity;
    final AboutPageResponse.AboutPage page;

    AboutPageClickListener(AboutActivity activity, AboutPageResponse.AboutPage page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        activity.openPage(page);
    }
}
