/*
 * Settings screen that shows the bound mobile, three switches (push, account protection, private
 * messages) and the total cache size, and opens related screens. On each resume, switch states are
 * read from UserCache and applied with setCheckedNoEvent, so loading them never triggers a
 * listener. A user toggle goes through a small listener class to an apply method, which hands it
 * to a lazily created SwitchHelper. The result comes back as an EventBus event whose handler sets
 * the switch silently and saves the value into UserCache. The cache size follows the same pattern
 * through CacheSizeHelper and AllCacheSizeData.
 */
package com.bratetix.commonapp.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.setting.bind.ShowMobileActivity;
import com.bratetix.commonapp.module.setting.cachehelper.AllCacheSizeData;
import com.bratetix.commonapp.module.setting.cachehelper.CacheSizeHelper;
import com.bratetix.commonapp.module.setting.dialog.NotifyDialog;
import com.bratetix.commonapp.module.setting.switchhelper.PrivateToggleData;
import com.bratetix.commonapp.module.setting.switchhelper.ProtectToggleData;
import com.bratetix.commonapp.module.setting.switchhelper.PushToggleData;
import com.bratetix.commonapp.module.setting.switchhelper.SwitchHelper;
import com.bratetix.commonapp.pojo.user.WXOAuth;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.report.dialog.SubmitTipDialog;
import com.kyleduo.switchbutton.SwitchButton;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseTitleActivity {


    private ImageView backButton;
    private SwitchButton pushSwitch;
    private TextView logoutText;
    private TextView mobileText;
    private TextView cacheSizeText;
    private LinearLayout clearCacheLayout;
    private LinearLayout bindLayout;
    private LinearLayout setPwdLayout;
    private LinearLayout helpLayout;
    private LinearLayout aboutLayout;
    private NotifyDialog notifyDialog;
    private SwitchHelper switchHelper;
    private SubmitTipDialog logoutDialog;
    private CacheSizeHelper cacheHelper;
    private SwitchButton protectSwitch;
    private SwitchButton privateSwitch;

    // offer to open the notification settings when notifications are disabled
    private void startBackgroundInit() {
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!enabled) {
            showNotifyDialog();
        }
    }

    /**
     * Reads the cached user once and applies it to the views. A null or empty bound mobile is
     * shown as an empty string.
     */
    private void refreshUserSettings() {
        UserCache cache = UserCache.getInstance().getCache();
        String mobile = cache.bindmobile;
        if (mobileText != null) {
            if (StringUtil.isEmptyOrNull(mobile)) {
                mobileText.setText("");
            } else {
                mobileText.setText(mobile);
            }

        }
        WXOAuth wxOAuth = cache.wxOAuth;

        boolean isPushOn = cache.ispushon;//推送是否开启
        // pushSwitch has no null check, unlike the protect and private switches, so the layout
        // must contain sb_push. Setting it without an event sends no toggle request.
        pushSwitch.setCheckedNoEvent(isPushOn);

        if (protectSwitch != null) {
            boolean isProtectOn = cache.isprotecton;
            protectSwitch.setCheckedNoEvent(isProtectOn);//是否开启账号保护
        }

        if (privateSwitch != null) {
            boolean isPrivateOn = cache.isprivateon;
            privateSwitch.setCheckedNoEvent(isPrivateOn);//是否开启私信权限
        }
    }


    /**
     * Created on first use and reused afterwards; the listener is attached only once, when the
     * dialog is created.
     */
    private void showNotifyDialog() {
        if (notifyDialog == null) {
            notifyDialog = new NotifyDialog(this);
            notifyDialog.setListener(new NotifySettingsListener(this));
        }
        notifyDialog.show();
    }

    /**
     * The dialog is built once, with its logout type and listener, and later calls just show it
     * again.
     */
    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new SubmitTipDialog(this);
            logoutDialog.setType(SubmitTipDialog.TYPE_LOGOUT);
            logoutDialog.setListener(new LogoutListener(this));
        }

        logoutDialog.show();
    }

    /**
     * The placeholder appears first and is replaced by the AllCacheSizeData handler when the total
     * arrives.
     */
    private void refreshCacheSize() {
        cacheSizeText.setText(getResources().getString(R.string.setting_cache_size_ing));//显示ing
        if (cacheHelper == null) {
            cacheHelper = new CacheSizeHelper(this.getApplication());
        }
        cacheHelper.calcAllCacheSize();
    }

    /**
     * All three apply methods share one lazily created SwitchHelper. The switch already shows the
     * requested state until the toggle event sets the final one.
     */
    void applyPrivateToggle(boolean isChecked) {
        if (switchHelper == null) {
            switchHelper = new SwitchHelper(this.getApplication());
        }
        switchHelper.togglePrivacy(this, isChecked);
    }

    /**
     * Turning protection on needs a bound mobile; with none it stops at a message and the switch
     * goes back off, so no request is sent. Turning it off is never blocked.
     */
    void applyProtectToggle(boolean isChecked) {
        if (isChecked) {
            String mobile = UserCache.getInstance().getCache().bindmobile;
            if (StringUtil.isEmptyOrNull(mobile)) {
                showMessageDialog(getResources().getString(R.string.setting_protect_nomobile));
                // The switch is reset without an event, so it does not call ProtectSwitchListener
                // and re-enter this method with false.
                protectSwitch.setCheckedNoEvent(false);
                return;
            }
        }

        if (switchHelper == null) {
            switchHelper = new SwitchHelper(this.getApplication());
        }
        switchHelper.toggleProtect(this, isChecked);
    }

    void applyPushToggle(boolean isChecked) {
        if (switchHelper == null) {
            switchHelper = new SwitchHelper(this.getApplication());
        }
        switchHelper.togglePush(this, isChecked);
    }

    /**
     * Both refreshes run on every resume, so a mobile bound or a cache cleared in another screen
     * shows up when the user comes back.
     */
    @Override
    protected void onResumeWork() {
        super.onResumeWork();
        refreshUserSettings();
        refreshCacheSize();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        logoutText = (TextView) findViewById(R.id.tv_loginout);
        bindLayout = (LinearLayout) findViewById(R.id.bindLL);//绑定手机号
        setPwdLayout = (LinearLayout) findViewById(R.id.setpwdLL);//修改密码
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        pushSwitch = (SwitchButton) findViewById(R.id.sb_push);
        helpLayout = (LinearLayout) findViewById(R.id.helpLL);//帮助中心
        aboutLayout = (LinearLayout) findViewById(R.id.aboutLL);//关于我们

        // findViewById returns null if the layout lacks these ids. That is why later code checks
        // these two switches for null before using them.
        protectSwitch = (SwitchButton) findViewById(R.id.sb_account_protect);
        privateSwitch = (SwitchButton) findViewById(R.id.sb_private);

        clearCacheLayout = (LinearLayout) findViewById(R.id.clearcacheLL);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache);
        // Shows CacheSizeUtil's value at first; the next onResumeWork replaces it with the
        // placeholder and then the computed total.
        cacheSizeText.setText(CacheSizeUtil.getCacheSize(this));
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    /**
     * bindLayout, setPwdLayout, helpLayout and the two optional switches are null-checked. The
     * back button, logout text, about row, push switch and clear-cache row must exist.
     */
    @Override
    protected void onInitExtras(Bundle b) {
        super.onInitExtras(b);
        backButton.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        if (bindLayout != null) {
            bindLayout.setOnClickListener(this);
        }
        if (setPwdLayout != null) {
            setPwdLayout.setOnClickListener(this);
        }
        if (helpLayout != null) {
            helpLayout.setOnClickListener(this);
        }
        aboutLayout.setOnClickListener(this);
        pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));
        if (privateSwitch != null) {
            privateSwitch.setOnCheckedChangeListener(new PrivateSwitchListener(this));
        }
        if (protectSwitch != null) {
            protectSwitch.setOnCheckedChangeListener(new ProtectSwitchListener(this));
        }
        clearCacheLayout.setOnClickListener(this);

    }


    /**
     * Writes the total cache size text exactly as the event carries it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSize(AllCacheSizeData data) {
        cacheSizeText.setText(data.cacheSize);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_loginout:
                showLogoutDialog();
                break;
            case R.id.bindLL:
                Intent intent1 = new Intent(this, ShowMobileActivity.class);
                startActivity(intent1);
                break;
            // Changing the password needs a bound mobile. Without one, the user is prompted to
            // bind it first, and the method returns before the screen opens.
            case R.id.setpwdLL:
                String mobile = UserCache.getInstance().getCache().bindmobile;
                if (StringUtil.isEmptyOrNull(mobile)) {
                    showMessageDialog("请先绑定您的手机号");
                    return;
                }
                // Screens are looked up in ActivityRegistry by key string and started with this
                // activity and a null second argument.
                ActivityRegistry.createActivity("FORGETACTIVITY").start(this, null);
                break;
            case R.id.aboutLL:
                ActivityRegistry.createActivity("ABOUTACTIVITY").start(this, null);
                break;
            case R.id.clearcacheLL:
                ActivityRegistry.createActivity("CLEARCACHEACTIVITY").start(this, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribes before super.onCreate, so the handlers are registered before the base class
        // creation work runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With no private switch, the event is dropped and the cache is left as it was. Otherwise the
     * event's isOn becomes both the switch state and the saved value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateToggle(PrivateToggleData data) {
        if (privateSwitch == null) {
            return;
        }
        privateSwitch.setCheckedNoEvent(data.isOn);
        // Read-modify-save: the cache is fetched, one field is changed and the whole object is
        // saved back.
        UserCache cache = UserCache.getInstance().getCache();
        cache.isprivateon = data.isOn;
        UserCache.getInstance().saveCache(cache);
    }

    /**
     * Same pattern as the private handler: it returns early without a protect switch, otherwise
     * sets the switch silently and saves isprotecton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProtectToggle(ProtectToggleData data) {
        if (protectSwitch == null) {
            return;
        }
        protectSwitch.setCheckedNoEvent(data.isOn);
        UserCache cache = UserCache.getInstance().getCache();
        cache.isprotecton = data.isOn;
        UserCache.getInstance().saveCache(cache);
    }

    /**
     * No null check here, matching the unconditional use of pushSwitch elsewhere. The switch is
     * set silently, then ispushon is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushToggle(PushToggleData data) {
        pushSwitch.setCheckedNoEvent(data.isOn);
        UserCache cache = UserCache.getInstance().getCache();
        cache.ispushon = data.isOn;
        UserCache.getInstance().saveCache(cache);
    }

    /**
     * The notification check runs from the setup hook, not from onResumeWork, so it does not
     * repeat on each resume.
     */
    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        startBackgroundInit();
    }

}
