package com.bratetix.commonapp.module.getcode;

/**
 * Progress of sending an SMS code: 0 bad mobile, 1 sent, 2 countdown tick (time holds the text to
 * show), 3 countdown done, 4 network error, 5 server refused (msg), 6 unreadable answer.
 */
public class CodeStatusData {
    public int status;
    public String msg;
    /**
     * Set only for status 2; other posts leave the last value in the reused object.
     */
    public String time;
}
