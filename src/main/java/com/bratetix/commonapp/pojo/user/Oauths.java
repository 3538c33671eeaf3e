package com.bratetix.commonapp.pojo.user;

import java.io.Serializable;

/**
 * One account binding of a user: type "1" is the bound mobile, "4" WeChat; force "1" means the
 * binding may be changed.
 */
public class Oauths implements Serializable {
    /**
     * Kept as strings, so compare with "1" or "4", not numbers.
     */
    public String type;
    public String external_name;
    public String force;
}
