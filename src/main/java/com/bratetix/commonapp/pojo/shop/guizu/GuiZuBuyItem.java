/*
 * Describes one purchasable tier with its level, prices and pay type as strings. It maps level to
 * an int and a localized name, and picks a price unit label from TxtCache based on buy_type.
 */
package com.bratetix.commonapp.pojo.shop.guizu;

import android.content.res.Resources;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.txt.TxtCache;

import java.io.Serializable;

public class GuiZuBuyItem implements Serializable {


    public String level;
    public String intr;
    public String shouyue;
    public String xufei;
    public String buy_type;
    public String isusing;
    public String id;

    public boolean selected;

    /**
     * Null or non-numeric level is swallowed and gives 0, the same result as "0".
     */
    public int getLevel() {
        try {
            return Integer.valueOf(level);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Only the exact strings "1" to "6" map to resource names. Others, including " 1" or null,
     * return the fixed text "UnKnow".
     */
    public String getGuiZuName(Resources res) {
        if ("1".equals(level)) {
            return res.getString(R.string.Shop_guizu_name1);
        }
        if ("2".equals(level)) {
            return res.getString(R.string.Shop_guizu_name2);
        }
        if ("3".equals(level)) {
            return res.getString(R.string.Shop_guizu_name3);
        }
        if ("4".equals(level)) {
            return res.getString(R.string.Shop_guizu_name4);
        }
        if ("5".equals(level)) {
            return res.getString(R.string.Shop_guizu_name5);
        }
        if ("6".equals(level)) {
            return res.getString(R.string.Shop_guizu_name6);
        }

        return "UnKnow";
    }

    /**
     * Returns txtCache.balance_name when buy_type is "jinbi", and money_name for every other
     * value, including null. It needs App.getInstance() to be available.
     */
    public String getPriceUnit() {
        TxtCache txtCache=TxtCache.getCache(App.getInstance());

        if("jinbi".equals(buy_type))
        {
            return txtCache.balance_name;
        }
        if("jinbi".equals(buy_type))
        {
            return txtCache.money_name;
        }
        return txtCache.money_name;
    }
}
