/*
 * Full-screen page where the user enters a recommender value, which is saved to the user profile.
 * Leaving the page by the back arrow or by system back goes through tryExit, which finishes only
 * when the cached user allows it; otherwise a toast explains why. Submitting sends the text
 * through a lazily created UserRepository. The page closes itself when an EventBus NotifyUserData
 * event arrives and the cached recommender is then non-empty. The field is pre-filled from the
 * cache, and a hint showing a configured phone number appears only when one is set.
 */
package com.bratetix.commonapp.module.editinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.cache.config.ConfigCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.user.NotifyUserData;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.module.user.UserSaveParams;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditRecommendActivity extends BaseTransActivity {

    private ImageView ivBack;
    private TextView submitView;
    private EditText recommendEdit;

    private TextView tipView;

    /**
     * Shared by the back arrow and onBackPressed, so system back cannot skip the cache check.
     */
    private void tryExit() {
        if (UserCache.getInstance().getCache().canExitFromRecommentPage()) {
            finish();
        } else {
            showToastMessage(getResources().getString(R.string.recomment_no_tip));
        }
    }

    private UserRepository userSaver;

    /**
     * Empty input stops here with an inline tip and no save. A submitted value does not finish the
     * page here; closing waits for onNotifySelfInfo.
     */
    private void submitRecommend() {
        hideKeyboard(recommendEdit);
        String recomment = recommendEdit.getText().toString();
        if (TextUtils.isEmpty(recomment)) {
            showTipMessage(getResources().getString(R.string.recomment_no_tip));
            return;
        }
        // Created on the first submit and reused for later submits.
        if (userSaver == null) {
            userSaver = new UserRepository(getApplication());
        }
        UserSaveParams params = new UserSaveParams();
        params.recommend = recomment;
        userSaver.saveUser(this, params);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        UserCache cache = UserCache.getInstance().getCache();
        if (!StringUtil.isEmptyOrNull(cache.tuijianren)) {
            recommendEdit.setText(cache.tuijianren);
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        submitView = (TextView) findViewById(R.id.tv_submit);
        recommendEdit = (EditText) findViewById(R.id.et_what);
        tipView = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (UserCache.getInstance().getCache().canExitFromRecommentPage()) {//当能离开推荐人页面时，显示返回箭头
            ivBack.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            ivBack.setVisibility(View.INVISIBLE);
        }

        String tuijianphone = ConfigCache.getCache(getApplication()).tuijianphone;
        if (StringUtil.isEmptyOrNull(tuijianphone)) {
            tipView.setVisibility(View.INVISIBLE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            // The configured phone is substituted into the recomment_tip format string.
            tipView.setText(String.format(getString(R.string.recomment_tip), tuijianphone));
        }
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editrecommend);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        ivBack.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        tryExit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                tryExit();
                break;
            case R.id.tv_submit:
                submitRecommend();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so events are received
        // for the whole lifetime of the page.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on an EventBus background thread. It ignores the event's payload and re-reads the
     * cache, finishing only once the recommender there is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNotifySelfInfo(NotifyUserData userData) {
        String recommend = UserCache.getInstance().getCache().tuijianren;
        if (!StringUtil.isEmptyOrNull(recommend)) {
            finish();
        }
    }
}
