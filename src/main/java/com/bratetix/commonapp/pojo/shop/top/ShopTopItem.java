/*
 * Serializable entry for one button in the shop's top bar, where type holds one of the TYPE_
 * constants. isDefaultOn treats only the exact string "1" in defaulton as on.
 */
package com.bratetix.commonapp.pojo.shop.top;

import java.io.Serializable;

/**
 * 店铺顶部的按钮
 */
public class ShopTopItem implements Serializable {


    public static final String TYPE_EMOTICON = "emoticon";
    public static final String TYPE_GUIZU = "guizu";
    public static final String TYPE_VIP = "vip";
    public static final String TYPE_CHARGE = "charge";
    public static final String TYPE_WEB = "webview";
    public static final String TYPE_LIANGHAO = "lianghao";
    public static final String TYPE_ZUOJIA = "zuojia";


    public String name;//显示的
    public String url;
    public String type;

    public boolean selected;
    public String defaulton;

    /**
     * A null defaulton, or any other value such as "0" or "true", counts as off.
     */
    public boolean isDefaultOn() {
        return "1".equals(defaulton);
    }
}
