/*
 * Shows a screen that cannot be dismissed, whose text has three coloured, tappable phrases; each
 * phrase opens a web page through its own span class. Confirming with tv_ok or tv_cancel_ok sets
 * the TiaoKuanCheck cache to checked, returns RESULT_OK and finishes. tv_cancel swaps the tip1
 * layout for the tip2 layout, where tv_cancel_sure posts ForceTiaoKuanNoEvent and exits the app.
 * Back presses are ignored, so only these buttons leave the screen.
 */
package com.bratetix.commonapp.module.login.tiaokuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.cache.userlaunch.TiaoKuanCheck;
import com.bratetix.commonapp.pojo.flutter.ForceTiaoKuanNoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 强制授权页面
 */
public class ForceTiaoKuanActivity extends BaseTransActivity {

    private ConstraintLayout tip2Layout;
    private ConstraintLayout tip1Layout;
    private TextView contentText;
    private TextView cancelText;
    private TextView okText;
    private TextView cancelOkText;
    private TextView cancelSureText;

    @Override
    protected void onPrepare(Bundle savedInstanceState) {

    }

    /**
     * Needs the layout from setLayout to be inflated first; otherwise findViewById returns null
     * and later setText or setOnClickListener calls throw.
     */
    @Override
    protected void findViews(Bundle savedInstanceState) {
        tip2Layout = (ConstraintLayout)findViewById(R.id.tip2CL);
        tip1Layout = (ConstraintLayout)findViewById(R.id.tip1CL);
        contentText = (TextView)findViewById(R.id.tv_content_replace);
        cancelText = (TextView)findViewById(R.id.tv_cancel);
        okText = (TextView)findViewById(R.id.tv_ok);
        cancelOkText = (TextView)findViewById(R.id.tv_cancel_ok);
        cancelSureText=(TextView)findViewById(R.id.tv_cancel_sure);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        String text = getResources().getString(R.string.Login_force_tiaokuan_content1);
        String text_1 = getResources().getString(R.string.Login_force_tiaokuan_replace_a);
        String text_2 = getResources().getString(R.string.Login_force_tiaokuan_replace_b);
        String text_3 = getResources().getString(R.string.Login_force_tiaokuan_replace_c);

        // Each replace string must appear in content1, and only its first occurrence gets a span;
        // a missing one gives -1, which makes setSpan throw. Example: in "read A and B" with
        // text_1 "A", start_1 is 5 and end_1 is 6.
        int start_1 = text.indexOf(text_1);
        int end_1 = start_1 + text_1.length();
        int start_2 = text.indexOf(text_2);
        int end_2 = start_2 + text_2.length();
        int start_3 = text.indexOf(text_3);
        int end_3 = start_3 + text_3.length();
        TiaoKuanLinkOneSpan span1 = new TiaoKuanLinkOneSpan(this);
        TiaoKuanLinkTwoSpan span2 = new TiaoKuanLinkTwoSpan(this);
        TiaoKuanLinkThreeSpan span3 = new TiaoKuanLinkThreeSpan(this);
        SpannableString spanText = new SpannableString(text);
        // Each phrase range gets one clickable span and one colour span. The clickable spans draw
        // no link style, so the ForegroundColorSpan alone sets the colour.
        spanText.setSpan(span1, start_1, end_1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(span2, start_2, end_2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(span3, start_3, end_3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.force_tiaokuan_content_spe)), start_1, end_1
                      , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.force_tiaokuan_content_spe)), start_2, end_2
                , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.force_tiaokuan_content_spe)), start_3, end_3
                , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setText(spanText);
        // LinkMovementMethod passes touches on the TextView to the ClickableSpans; without it the
        // phrases are coloured but cannot be tapped.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forcetiaokuan);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        okText.setOnClickListener(this);
        cancelOkText.setOnClickListener(this);
        cancelSureText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_ok:
            case R.id.tv_cancel_ok:
               confirmAgreement();//确定使用
                break;
            case R.id.tv_cancel:
               // INVISIBLE hides tip1 but keeps its space in the layout.
               tip2Layout.setVisibility(View.VISIBLE);
               tip1Layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_cancel_sure:
                // The event is posted before the exit starts, so subscribers hear of the refusal
                // first.
                EventBus.getDefault().post(new ForceTiaoKuanNoEvent());
                App.getInstance().exitApp(false);
                break;
        }
    }

    private void confirmAgreement(){
        //此处记录用户已经同意服务条款 不再弹框
        TiaoKuanCheck check = TiaoKuanCheck.getCache(getApplication());
        // The flag is saved through saveCache before the screen finishes, so the checked state
        // outlives this screen.
        check.checked = true;
        TiaoKuanCheck.saveCache(getApplication(), check);
        // The result reaches only a caller that started this screen for a result; start below uses
        // plain startActivity.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Empty, without calling super, so the back key neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * A given intent is retargeted here and keeps its extras; a null intent is replaced by a new
     * explicit one.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, ForceTiaoKuanActivity.class);
        } else {
            intent.setClass(context, ForceTiaoKuanActivity.class);
        }
        context.startActivity(intent);
    }


}
