package com.bratetix.commonapp.pojo.pay;

import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * Answer of v5/charge/zfb/android: the Alipay order and what the pay screen needs to sign it.
 */
public class AliPayResponse extends ResponseResult {
    /**
     * Field names match the server's JSON keys, so renaming one breaks Gson's mapping.
     */
    public String orderid;
    public String info_order;
    public String notify_url;
    public String partner;
    public String private_key;
    public String seller_email;
    public String paystring;
}
