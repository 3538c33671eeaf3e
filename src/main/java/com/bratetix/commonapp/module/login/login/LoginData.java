package com.bratetix.commonapp.module.login.login;

/**
 * Login progress posted on EventBus by LoginManager and its callbacks. status: 0 started, 1
 * network failure, 2 parse error, 3 rejected (msg), 4 success, 5 empty account, 6 empty password,
 * 7 Ali login (alistring).
 */
public class LoginData {
    public int status;
    public String msg;
    /**
     * Request code of the screen that started a phone login, so that screen can keep its own events.
     */
    public int hashCode;
    public boolean isRegist;
    /**
     * Meaningful for status 7 only; msg likewise for status 3.
     */
    public String alistring;
}
