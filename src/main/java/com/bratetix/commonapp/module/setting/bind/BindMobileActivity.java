package com.bratetix.commonapp.module.setting.bind;

import android.os.Bundle;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.cache.config.ConfigCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.getcode.CodeActivity;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

/**
 * 绑定手机号: binds (or changes) the user's mobile with an SMS code. While the app forces a bound
 * mobile and the user has none, the screen cannot be left without binding.
 */
public class BindMobileActivity extends CodeActivity {

    private String mobile;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_mobile);
    }

    /**
     * An empty or missing bound number counts as none. The user is held here only while the config
     * forces a mobile.
     */
    private boolean mustBind() {
        return ConfigCache.getCache(getApplication()).forceMobile
                && StringUtil.isEmptyOrNull(UserCache.getInstance().getCache().bindmobile);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while binding is forced, so the screen cannot be left unbound.
        if (mustBind()) {
            showToast(getString(R.string.bind_mobile_force_tip));
            return;
        }
        finish();
    }

    @Override
    protected void submit() {
        String mobileText = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (!filled(mobileText, code)) {
            return;
        }
        // Kept so that onMobileBound stores the trimmed number that was actually sent.
        mobile = mobileText;
        showDefaultWaitProgress();
        RequestParam param = new HttpUtil.ActionParam();
        param.add("mobile", mobile);
        param.add("code", code);
        HttpUtil.getInstance(getApplication()).getAsync(ApiUrl.apiBase + "v5/" + ApiUrl.userBindPath, param, new BindMobileCallback(this));
    }

    /**
     * The cache gets the number at once; the profile is then loaded again from the server.
     */
    final void onMobileBound() {
        UserCache cache = UserCache.getInstance().getCache();
        // The cache is saved before finishing, so mustBind turns false and screens reading the
        // cache see the number at once.
        cache.bindmobile = mobile;
        UserCache.getInstance().saveCache(cache);
        UserRepository.refreshCurrentUser();
        showToast(getString(R.string.bind_mobile_ok));
        finish();
    }
}
