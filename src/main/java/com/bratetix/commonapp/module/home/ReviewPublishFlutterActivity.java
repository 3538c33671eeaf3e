/*
 * Flutter activity variant in which a page-hide signal, such as the page_back channel call, runs
 * the base handling and then the normal back-press handling.
 */
package com.bratetix.commonapp.module.home;

import android.os.Bundle;

public class ReviewPublishFlutterActivity extends BaseFlutterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPageHide() {
        super.onPageHide();
        onBackPressed();
    }
}
