package com.bratetix.commonapp.module.login.regist;

/**
 * Registration progress: 0 started, 1 network failure, 2 parse or save failure, 3 rejected (msg),
 * 4 success, 5 empty mobile, 6 passwords differ, 7 empty code, 8 empty password.
 */
public class RegistData {
    /**
     * One of the codes 0 to 8 listed above; msg is only meant for 3.
     */
    public int status;
    public String msg;
}
