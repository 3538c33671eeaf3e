/*
 * Holds one advertisement record with every field kept as a string, plus the jump tags and a check
 * on strings written as tag&&value.
 */
package com.bratetix.commonapp.pojo.adv;

import android.app.Activity;

import java.io.Serializable;

import lib.util.StringUtil;

public class AdvItem implements Serializable {

    public String id;
    public String title;
    public String url;
    public String banner;
    public String status;
    public String rank;
    public String app_open;


    public String created_at;
    public String updated_at;

    /**
     * 内部系统跳转
     * app_open &&
     * gameroom-房间号
     * webview-链接
     */
    public static final String TAG_GAMEROOM = "gameroom";
    public static final String TAG_LCWEB = "webview";
    public static final String TAG_SYSWEB = "browser";

    /**
     * 判断是否是跳转链接
     *
     * @param activity
     * @param str
     * @return
     */
    public static boolean checkIsUrl(Activity activity, String str) {
        // Null or empty input returns false before any split is tried.
        if (StringUtil.isEmptyOrNull(str)) {
            return false;
        }
        // Only input that contains "&&" gets a tag and a value; for "webview&&x" the tag is
        // "webview" and the value is "x".
        String split[] = str.split("&&");
        if (split.length > 1) {
            String tag = split[0];
            String value = split[1];
            // Only the browser and webview tags are matched here; a gameroom tag, or any other
            // tag, falls through to the final return.
            switch (tag) {
                case TAG_SYSWEB:
                case TAG_LCWEB:
                    return true;
            }
        }
        return true;
    }

}
