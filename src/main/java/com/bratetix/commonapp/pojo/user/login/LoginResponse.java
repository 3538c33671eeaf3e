package com.bratetix.commonapp.pojo.user.login;

import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.pojo.user.User;

/**
 * Answer of the login, oauth and phone-number calls: the session token, the user and whether the
 * account was just created.
 */
public class LoginResponse extends ResponseResult {
    public String token;
    public User user;
    public String isregist;

    /**
     * Returns the same text as getApi_msg.
     */
    public String getMsg() {
        return getApi_msg();
    }

    /**
     * Only the string "1" counts; null or any other value means an existing account.
     */
    public boolean isRegist() {
        return "1".equals(isregist);
    }
}
