package com.bratetix.commonapp.pojo.pay;

import com.google.gson.annotations.SerializedName;
import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * Answer of v5/charge/wx/android: the WeChat order to pay, either as a PayReq or, when is_program
 * is 1, as a mini program (originalId, path) that takes the payment.
 */
public class WxPayResponse extends ResponseResult {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * "package" is a Java keyword, so the JSON key is mapped through SerializedName.
     */
    @SerializedName("package")
    public String packageValue;
    public String sign;
    public String originalId;
    public String path;
    public int is_program;

    /**
     * Any other is_program, including 0 when the key is missing, means a PayReq payment.
     */
    public boolean isProgramPay() {
        return is_program == 1;
    }
}
