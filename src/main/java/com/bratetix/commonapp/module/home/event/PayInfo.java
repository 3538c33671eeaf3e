/*
 * Serializable payment record whose fields are all strings; TYPE_WX and TYPE_ALI hold the two
 * payment type codes defined here, wx and alipay.
 */
package com.bratetix.commonapp.module.home.event;

import java.io.Serializable;

public class PayInfo implements Serializable {
    public static final String TYPE_WX = "wx";
    public static final String TYPE_ALI = "alipay";
    public String total_pay;
    public String pay_orderid;
    public String paytype;
    public String api_code;
    public String api_msg;
    public String action;
    public String androidwxtype;
    public String androidalitype;
}
