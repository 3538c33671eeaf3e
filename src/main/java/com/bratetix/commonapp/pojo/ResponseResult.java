package com.bratetix.commonapp.pojo;

import java.io.Serializable;

/**
 * The flat answer every API call shares: api_code ("200" on success) and api_msg. Answers with
 * data extend it with their own fields.
 */
public class ResponseResult implements Serializable {
    public String api_code;
    public String api_msg;

    /**
     * Compared as text: "200" is success, and any other code comes with api_msg.
     */
    public String getApi_code() {
        return api_code;
    }

    public String getApi_msg() {
        return api_msg;
    }
}
