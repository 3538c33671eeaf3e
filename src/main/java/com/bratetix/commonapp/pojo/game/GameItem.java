/*
 * Holds one game entry as string fields, with helpers that parse its height value, read the
 * full-screen flag and build the URL that opens the game page. isAdv treats an entry that has adv
 * set as an advert.
 */
package com.bratetix.commonapp.pojo.game;

import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.adv.AdvResponse;

import java.io.Serializable;

import lib.util.StringUtil;

public class GameItem implements Serializable {

    public String gameid;
    public String icon;
    public String imgbig;
    public String name;
    public String online;
    public String ranklist;
    public String room_count;
    public String roomnumber;
    public String browser_url;
    public String height;
    public String touch_height;

    public String http_address;
    public String full;//是否是全屏游戏，1表示全屏游戏

    //广告
    public AdvResponse adv;

    /**
     * 获得游戏页面H/W
     *
     * @return
     */
    public float getGameHW() {
        // Null or empty height returns 0 without parsing; "1.5" returns 1.5, and non-numeric text
        // also ends at 0.
        if (StringUtil.isEmptyOrNull(height)) {
            return 0f;
        }
        try {
            return Float.valueOf(height);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 是否是全屏显示游戏
     *
     * @return
     */
    public boolean isFullScreenGame() {
        return "1".equals(full);
    }

    public String getRealGameUrl(String token, String userid, String usernumber, String roomnumber) {


        // gameid and the arguments are joined into the query string as they are, so a null one
        // appears as the text "null"; platform and refresh_balance are fixed values.
        return ApiUrl.apiBase +
                "v5/goto_game_page?" +
                "gameid=" + gameid +
                "&token=" + token +
                "&userid=" + userid +
                "&usernumber=" + usernumber +
                "&roomnumber=" + roomnumber +
                "&platform=android" +
                "&refresh_balance=1";
    }

    public boolean isAdv(){

        return adv!=null;
    }


}
