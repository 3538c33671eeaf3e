/*
 * Starts Alibaba cloud push for the app, registers the vendor channels, and binds or unbinds a
 * user account on the push service. init must run first, because it calls PushServiceFactory.init
 * before the shared service is fetched.
 */
package com.bratetix.alipush;

import android.app.Application;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;

public class AliPushHelper {

    public static final String TAG = "AliPushHelper";

    public static void init(Application app, String ali_appkey, String ali_appsecret) {
        PushServiceFactory.init(app);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(app, new RegisterCallback());

        MiPushRegister.register(app, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(app);
        VivoRegister.register(app);
        OppoRegister.register(app, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    /**
     * 先解绑旧账号，再绑定新账号，返回设备ID
     */
    public static String bindAccount(final String account) {
        // Unbinding first releases any previous account before the new one is bound. The returned
        // device id is read from the service right after the bind call, not from the bind
        // callback.
        unbindAccount();
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.bindAccount(account, new BindAccountCallback());

        return pushService.getDeviceId();
    }

    public static void unbindAccount() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.unbindAccount(new UnbindAccountCallback());
    }


}
