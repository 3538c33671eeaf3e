/*
 * Event object that sets its own status and posts itself on the default EventBus.
 */
package com.bratetix.commonapp.module.user;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

public class UserOutData implements Serializable {
    public static final int STATUS_ERROR = 0;// 未知错误
    public static final int STATUS_LOGINOUT = 1;// 主动登出

    public String login_toast;//登录成功提示
    public String msg;//错误提示文字
    public int status;

    public void loginOut() {
        status = STATUS_LOGINOUT;
        EventBus.getDefault().post(this);
    }

    /**
     * login_toast is left unchanged, and because this same instance is posted, any subscriber
     * holding it sees later changes to its fields.
     */
    public void error(String msg) {
        status = STATUS_ERROR;
        this.msg = msg;
        EventBus.getDefault().post(this);
    }
}
