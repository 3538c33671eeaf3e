/*
 * Holds one bank card record as plain public string fields, serializable so it can be passed
 * whole; it has no logic.
 */
package com.bratetix.commonapp.pojo.iden;

import java.io.Serializable;

public class BankItem implements Serializable {
    public String id;
    public String bankname;
    public String bankid;
    public String banknumber;// 卡号
    public String mobile;
    public String name;
    public String current;
    public String banktype;
    public String userid;
    public String idcard;
    public String last_no;// 后四位卡号


}
