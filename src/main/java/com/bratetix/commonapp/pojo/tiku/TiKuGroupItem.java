/*
 * Serializable group record; hasSubscribe is true only when class_theme_collect equals 1, and
 * isNullItem defaults to false.
 */
package com.bratetix.commonapp.pojo.tiku;

import java.io.Serializable;

public class TiKuGroupItem implements Serializable {
    public String id, name, title, cover, icon, order_num;
    public int class_theme_collect;

    public boolean isNullItem = false;

    public boolean hasSubscribe() {
        return class_theme_collect==1;
    }

}
