/*
 * ClickableSpan for the second phrase in ForceTiaoKuanActivity. A tap opens TiaoKuanWebActivity
 * with a URL built from ApiUrl.apiBase and the flav_tiaokuan_2 path, titled with
 * Login_txt_agree_4.
 */
package com.bratetix.commonapp.module.login.tiaokuan;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.widget.activity.web.TiaoKuanWebActivity;
import com.bratetix.commonbase.config.UrlBuilder;

class TiaoKuanLinkTwoSpan extends ClickableSpan {
    final ForceTiaoKuanActivity activity;

    TiaoKuanLinkTwoSpan(ForceTiaoKuanActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies neither link colour nor underline; the activity's ForegroundColorSpan on the same
     * range gives the only colour.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // 不使用默认的链接样式
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        String urlStr = activity.getResources().getString(R.string.flav_tiaokuan_2);
        urlStr = UrlBuilder.build(ApiUrl.apiBase, urlStr);
        intent.putExtra("URL", urlStr);
        intent.putExtra("TITLE", activity.getResources().getString(R.string.Login_txt_agree_4));
        intent.setClass(activity, TiaoKuanWebActivity.class);
        activity.startActivity(intent);
    }
}
