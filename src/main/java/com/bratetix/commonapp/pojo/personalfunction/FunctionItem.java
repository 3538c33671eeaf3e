/*
 * Holds one configurable entry of a function list as strings: tag, name, icon, url, update_time
 * and linespace. getLinespace turns the linespace code into a pixel spacing taken from the app's
 * dimension resources. needShowRed compares update_time against a time that PersonalFunCache keeps
 * for this item. Both methods read App.getInstance(), so the application instance must exist
 * before either is called.
 */
package com.bratetix.commonapp.pojo.personalfunction;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.function.PersonalFunCache;

import java.io.Serializable;

import lib.util.StringUtil;

public class FunctionItem implements Serializable {
    public static final String TAG_LCWEB="webview";
    public static final String TAG_SYSWEB="browser";

    public static final String TAG_MSG="message";
    public static final String TAG_WDJB="account";
    public static final String TAG_WDSY="income";
    public static final String TAG_WDTG="promotion";
    public static final String TAG_WDRW="task";
    public static final String TAG_WDLH="liang";
    public static final String TAG_WDDJ="level";
    public static final String TAG_WDQD="signin";
    public static final String TAG_WDFB="release";
    public static final String TAG_WDZJ="car";
    public static final String TAG_MYFAV="myfav";
    public static final String TAG_ATTENTION="attention";
    public static final String TAG_MYDAOJU="prop";
    public static final String TAG_ZBSC="livetime";
    public static final String TAG_RECORD="myrecord";
    public static final String TAG_LITTLEVIDEO="playlet";
    public static final String TAG_ADLIST="adlist";
    public static final String TAG_VIDEOCONFERENCING="Videoconferencing";
    public static final String TAG_BROADCASTING="broadcasting";
    public static final String TAG_GAMEROOM="gameroom";
    public static final String TAG_SETTING="setting";
    public static final String TAG_FEEDBACK="feedback";
    public static final String TAG_HELP="help";
    public static final String TAG_ABOUT="about";
    public static final String TAG_SENDDETAIL="diamond";
    public static final String TAG_BALANCERECORD="balancerecord";
    public static final String TAG_SFRZ="authentication";
    public static final String TAG_DRRZ="personalcertification";
    public static final String TAG_INVITE="invite";
    public static final String TAG_SETPWD="setpwd";
    public static final String TAG_KAIBO="kaibo";
    public static final String TAG_TUIJIANREN="tuijianren";

    public static final String TAG_MY_QRCODE="qrcode";
    public static final String TAG_VIDEOTOP="videotop";
    public static final String TAG_GUARD="guard";
    public static final String TAG_NOBLE="noble";

    public static final String TAG_MGIRL="mgirl";
    public static final String TAG_VIDEO_LIKE="video_fav";
    public static final String TAG_DY_COLLECT="dynamic_collect";
    public static final String TAG_LAN_V_AUTH="lan_v";
    public static final String TAG_OTO_STATUS="model";
    public static final String TAG_PRICE_SET="price_set";
    public static final String TAG_BINDMOBILE="bindmobile";
    public static final String TAG_BINDWX="bindweixin";
    public static final String TAG_CLAN="clan";
    public static final String TAG_OTO_RECORD="callRecords";
    public static final String TAG_ORDER_VOICE="voice_order";
    public static final String TAG_CONTRIBUTION="contribution";
    public static final String TAG_DJSC="propmall";
    public static final String TAG_MERGE_AUTH="merge_auth";
    public static final String TAG_ZW_AUDIT="audit_zw";
    public static final String TAG_SKILL_EDIT="skilledit";
    public static final String TAG_SHOUFEI_EDIT="roompaymode";


    public static final String MY_ORGANIZATION="myjoin";
    public static final String MY_LEARNING="mylearning";
    public static final String MY_CONTACTS="contacts";
    public static final String MY_ACTIVITY="myactivity";
    public static final String MY_PUBLISH="publish";
    public static final String MY_METTING="meeting";
    public static final String MY_EDUCATION="education";

    /**
     * All fields are public strings with no checks when they are set; getLinespace and needShowRed
     * parse them at each call instead of once.
     */
    public String tag;
    public String name;
    public String icon;
    public String url;
    /**
     * Must be a decimal long for needShowRed to return true, since any value Long.valueOf rejects
     * gives false.
     */
    public String update_time;
    /**
     * Integer code that getLinespace maps to a dimension, not a pixel count itself.
     */
    public String linespace;

    public String getIcon() {
        return icon;
    }

    /**
     * Null or non-numeric linespace fails in Integer.valueOf and is swallowed, so lineSpaceType
     * keeps its default of 1. For example, null gives 1 and then dimen_personal_line_space_1.
     */
    public int getLinespace() {
        int lineSpaceType = 1;
        try {
            lineSpaceType = Integer.valueOf(linespace);
        } catch (Exception e) {
        }
        if(lineSpaceType==1){
            return App.getInstance().getResources().getDimensionPixelOffset(R.dimen.dimen_personal_line_space_1);
        }
        // Any value of 2 or more, such as "7", shares the same second spacing dimension.
        if(lineSpaceType>=2){
            return App.getInstance().getResources().getDimensionPixelOffset(R.dimen.dimen_personal_line_space_2);
        }
        // Only 0 or negative codes reach here, and they are returned unchanged as a pixel value,
        // so "0" gives 0 and "-3" gives -3.
        return lineSpaceType;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns true only when update_time is strictly later than the cached time for this item. An
     * equal value, for example 100 against 100, gives false.
     */
    public boolean needShowRed() {
        if (StringUtil.isEmptyOrNull(update_time)) {
            return false;
        }
        try {
            long st = Long.valueOf(update_time);
            if (st > PersonalFunCache.getUpTime(App.getInstance(), this)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
