/*
 * Serializable holder of a room's show settings and its host's profile, with nearly every value
 * kept as a string. Its methods derive display values through fallback chains: the title falls
 * from showtitle to room_title to nickname, the total points from room_totalpoint to totalpoint,
 * and the guard count from guard_num to the list size to "0". Flags are read by comparing fields
 * with exact string codes, so null or unexpected values take the negative branch. getRoomBGURL
 * builds the remote image address of room_bg, and getRoomBGPath builds its local file path.
 */
package com.bratetix.commonapp.pojo.room;

import android.text.TextUtils;

import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.roomuser.RoomUser;
import com.bratetix.commonbase.config.StoragePaths;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.Base64;
import lib.util.ListUtil;
import lib.util.StringUtil;

public class RoomInfo implements Serializable {

    /**
     * Five sofa slots, each with its own nickname, num and userid field; none of them is read by
     * this class's methods.
     */
    public String sofa5nickname;
    public String sofa5num;
    public String sofa5userid;
    public String sofa4nickname;
    public String sofa4num;
    public String sofa4userid;
    public String sofa3nickname;
    public String sofa3num;
    public String sofa3userid;
    public String sofa2nickname;
    public String sofa2num;
    public String sofa2userid;
    public String sofa1nickname;
    public String sofa1num;
    public String sofa1userid;
    public String guizhu;

    public String canfindpassword;
     /*直播时长*/
    public String totalshowtime;
    public String push_video_add;
    public String download_video_add;
    public String file_share_add;
    public String rtcroom;
    public String bgtype;
    public String background;
    public String guest_mic_num;
    public String is_big_room;



    /*直播标题*/
    public String showtitle;
    public String main_mic;
    public String richshenji;
    public String richshenjiB;
    public String starshenji;
    public String starshenjiB;
    public String showercateid;
    public String starlevel;
    public String toupiaonum;
    public String totalpoint;
    public String room_totalpoint;
    public String point;
    /*是否关注*/
    public String isfav;
    /*币*/
    public String balance;
    public String nextrich;
    public String nextrichJ;
    public String nextstar;
    public String nextstarJ;
    public String richlevel;
    public String userecord;

    /*性别*/
    public String gender;
    public String viplevel;
    /*隐身座驾*/
    public String yinshen;
    public String yinshen_use;
    /*隐身座驾 - valid date*/
    public String yinshen_vailddate;
    /*飞鸟座驾*/
    public String feiniao;
    /*飞鸟座驾 - valid date*/
    public String feiniao_vailddate;
    public String xinren;
    public String xinren_vailddate;
    public String fangti;
    public String fangti_vailddate;
    /*vip座驾 - valid date*/
    public String vip_vailddate;
    public String room_ann;
    public String isphone;
    public String usertype;
    public String usercate;
    public String agentid;
    public String skin;
    public String unionid;
    public String update_avatar_time;
    public String blocklevel;
    public String email;
    public String isshow;
    /*直播标识*/
    public String isshowing;
    public String tizhong;
    public String shengao;
    public String room_direct;
    public String room_picture;
    public String room_theme;
    public String is_meeting;
    public String room_intro;
    public String shoufei;
    public String shoufei_price;
    public String shoufei_time_price;
    public String shoufei_type;
    public String isPayMode;
    public String accountfrom;

    public String usernumber;
    public String username;
    public String pwd;
    public String colorid;
    public String nickname;
    public String qq;
    public String birthday;
    public String regtime;
    public String lastlogin;
    public String lastloginip;
    public String province;
    public String city;
    public String rank_show;

    public String avatar_rb;
    public String avatar_frame;

    public String continuou_login;
    public String config_roomnumber;
    public String room_admin;
    public String userid;
    public String room_bg;
    public String room_type;
    public String room_price;
    public String touch_height;
    public String room_announce;
    public String private_announce;
    public String public_announce;
    public String private_link;
    public String public_link;
    public String roomnumber;
    public String room_title;
    public String isblock;
    public String lahei;
    public String leaderid;
    public String secondleaders;
    public String avatar;

    public String clanid;
    public String clanname;
    public String clantype;
    public String clanactor;

    public String gamemoney;
    public String totalcost;
    public String max_giftstore1;
    public String room_bottom;
    public String room_top;
    public String room_bottom_upload_cover;
    public String room_top_upload_cover;

    public String max_online_people;
    public String fontcolor;
    /**底部图标url*/
    public String bottom_url;
    /**底部图标url高度*/
    public String bottom_url_height;
    /**游戏房间url*/
    public String game_url;
    public String upload_cover;

    public String fontfamily;
    public String fontsize;
    public String fontstyle;
    public String fontweight;
    public String witeboard;
    public String starttime;
    /*播播结束时间*/
    public String endtime;
    public String dbzp;
    public String voice_type;

    public String video_address_suffix;

    public String first_order;
    public String ordernum;
    public String xinshoulibao;
    public String m1;
    public String m2;
    public String m3;

    //0 不是名家，1 是
    public String is_mingjia;
    /*徽章名称*/
    public String medalname;
    /*徽章有效期*/
    public String medalvalid;

    public String ishongren;
    public String islianghao;
    public String showid;
    /*个性签名*/
    public String gxqm;
    public String snsid;

    /**
     * Read by allGuardNum only when guard_num is empty.
     */
    public ArrayList<RoomUser> guard_list;
    public String guard_num;
    public ArrayList<RoomAdv> img_list;

    /*是否显示守护*/
    public boolean isGuard = true;

    public String mobile;


    /**
     * guard_num wins whenever it is non-empty, even if it differs from guard_list's size. For
     * example, guard_num "" with three list entries returns "3", and with an empty or null list it
     * returns "0".
     */
    public String allGuardNum() {
        if (!StringUtil.isEmptyOrNull(guard_num)) {
            return guard_num;
        }
        if (ListUtil.isEmptyOrNull(guard_list)) {
            return "0";
        }
        return String.valueOf(guard_list.size());
    }

    /**
     * Both conditions must hold: is_mingjia "1" with an empty room_theme still gives false.
     */
    public boolean isDianPingMode() {
        return "1".equals(is_mingjia) //名家
                && !StringUtil.isEmptyOrNull(room_theme);
    }

    /**
     * Same rule as isDianPingMode but keyed on is_meeting: a meeting also needs a non-empty
     * room_theme.
     */
    public boolean isMetting() {
        return "1".equals(is_meeting) //是会议
                && !StringUtil.isEmptyOrNull(room_theme);
    }

    /**
     * Treats the show as live only while endtime is null or empty. Any non-empty endtime, even
     * "0", counts as ended.
     */
    public boolean isLiving() {
        if (TextUtils.isEmpty(endtime)) {
            return true;
        }
        return false;
    }

    /**
     * For example, showtitle "" with room_title "Lobby" returns "Lobby". If all three are empty,
     * this returns nickname as it is, which may be null.
     */
    public String getRoomTitle() {
        if (StringUtil.isEmptyOrNull(showtitle)) {
            if (StringUtil.isEmptyOrNull(room_title)) {
                return nickname;
            }
            return room_title;
        }
        return showtitle;
    }

    /**
     * Falls back to totalpoint when room_totalpoint is null or empty, and that fallback may itself
     * be null.
     */
    public String getRoom_totalpoint() {
        if (StringUtil.isEmptyOrNull(room_totalpoint)) {
            return totalpoint;
        }
        return room_totalpoint;
    }

    /**
     * The method shares its name with the isPayMode field, which Java allows. It is true only for
     * the codes "1", "2" and "3", so null, "0" or "4" give false.
     */
    public boolean isPayMode() {
        return "1".equals(isPayMode) || "2".equals(isPayMode)|| "3".equals(isPayMode);
    }

    public boolean isFav() {
        return "1".equals(isfav);
    }

    public String getRoomBGURL() {
        return ApiUrl.getImageUrl(room_bg);
    }

    /**
     * The file name is the Base64 encoding of room_bg's bytes in the platform default charset, so
     * each distinct room_bg maps to its own name under ROOM_BG_DIR. An empty room_bg yields null
     * rather than a directory path.
     */
    public String getRoomBGPath() {
        if (!StringUtil.isEmptyOrNull(room_bg)) {
            return StoragePaths.ROOM_BG_DIR + Base64.encode(room_bg.getBytes());
        }
        return null;
    }

    /**
     * Always returns false, whatever the fields hold.
     */
    public boolean isAudioRoom() {
        return false;
    }

    /**
     * Ranks are hidden only when rank_show is exactly "0"; null or empty leaves them shown.
     */
    public boolean isHideTotalRank() {
        return "0".equals(rank_show);
    }


    /**
     * Any non-empty rtcroom enables this path; its content is not checked.
     */
    public boolean useOwt() {
        return !StringUtil.isEmptyOrNull(rtcroom);
    }

    /**
     * act_id must be non-empty and differ from "0", so "5" gives true while null, "" and "0" give
     * false.
     */
    public boolean isXuanJueMode() {
        if (StringUtil.isEmptyOrNull(act_id)) {
            return false;
        }
        return !"0".equals(act_id);
    }


    /**
     * Declared after the methods that read it; in Java, field order has no effect on
     * isXuanJueMode.
     */
    public String act_id;

    /**
     * Only room_title changes, so getRoomTitle still returns showtitle whenever that is non-empty.
     */
    public void setRoomTitle(String room_title){
        this.room_title=room_title;
    }

}
