/*
 * Holds one user's profile as the server sends it, mostly raw strings plus a few lists and a
 * Switchs object. Getters turn these into display text or numbers: code strings map to string
 * resources from App.getInstance().getResources(), numeric text is parsed with a fallback, and
 * paired fields are merged by preferring one when it is non-empty. getActPoint, getShopAge and
 * getOnetoone_success_percent write their default back into the field, so later direct reads see
 * it. getUserRole and genUserRole convert between the player/playerpass strings and integer role
 * codes.
 */
package com.bratetix.commonapp.pojo.user;

import android.content.res.Resources;
import android.text.TextUtils;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.config.Constants;
import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

import lib.util.DateUtil;
import lib.util.StringUtil;

public class User extends ResponseResult {
    public String age;
    public String avatar;
    public String distance;
    public String gender;
    public String hometown_city;
    public String id;
    public String userid;
    public String isshow;
    public String nickname;
    public String birthday;
    public String onlinetime;
    public String role;
    public String school;
    public String protect;

    public String balance;
    public String balance2;
    public String diamondmoney;
    public String gamemoney;
    public String vip_util;//vip到期时间，0为非vip
    public String nengliang;
    public String viplevel;
    public String vote_tickets;
    public String intro;
    public String player;//1普通用户,2明星,3素人,4官方
    public String playerpass;
    public String unique_id;
    public String qr_code;//二维码链接
    public String shoufei_type;//收费类型 1语音收费 2时间收费
    public String shoufei_time_price;
    public String shoufei_price;
    public String privacy;//隐私 1关注 2保护私人影像 4隐藏聊天记录 8运动中不被回屏
    public String chat_top;//聊天置顶 0关闭 1开启
    public String total_ticket;
    public String ticket;//印票
    public String reg_time;
    public String shengao;
    public String tizhong;//体重
    public String pwd;//empty:无密码，否则有
    public String update_avatar_time;
    public String in_room;
    public String summary;//个人描述
    public String is_no_play;//在引导页不滚动
    public String imstatus;//私信的状态
    public String video_cover;//认证视频截图
    public String im_uid;
    public String im_tip;
    public String black_level;//黑名单 0 false 1 true
    public String job;
    public String dbzp;//电报账号
    public String radio_time;//广播的时间
    public String learn_num;//学习数
    public String is_follow;//1,0
    public String isfollow;//1,0
    public String unit_num;//单位的数目
    public String video_num;
    public String total_num;
    public String video_name;//名称
    public String video_intro;//简介
    public String teacher_name;//讲师姓名.目前只属于讲师
    public String sign_no;
    public String price;//视频价格
    public String company_verify;//企业认证
    public String person_verify;//个人认证
    public String beibei_verify;//卑陪认证
    public String onetoone_money;//通话接通后的每分钟费用
    public String anchor_rank_id;//主播等级
    public String follow_num;
    public String fans_num;
    public String haoyou_num;
    public String photo_num;
    public String guizhu;
    public String onetoone_open;
    public String hello_text;
    public String isblock;
    public String get_money;
    public String total_time;//总时长
    public String isrootuser;//0,1
    public String shop_age;//陪我年龄

    public String oto_status;//0可聊，1不可聊
    public String skill_price;//陪聊技能价格
    public String skill_price_unit;
    public String onetoone_voice_money;

    public String onetoone_success_percent;//接通率
    public String income;//收益
    public String chatbalance;
    public String chatpoint;
    public String rank_id;//主播等级
    public String rank_show;//主播等级
    public String badge_pic;//key.badge[i].url
    public String speciality;//技能

    public String total_send_gift; //礼物总数量
    public String tuijianren;//推荐人
    public String tuijianrentip;
    public boolean follow_to_msg = false; //  true::放下麦序时点赞不弹窗

    public String push_video_KBitrate_h;
    public String push_video_KBitrate_m;
    public String push_video_KBitrate_l;
    public String push_video_w;
    public String push_video_fps;
    public String push_video_IFrame;
    public String push_video_add;
    public String push_video_add2;

    public String room_share_name;
    public String room_share_des;

    public String im_sig;
    public String im_free;//现在私信是否收费1-收费
    public String radio_intro;//电台简介
    public String live_banner;//直播间背景
    public String cover;//个人封面
    public String hipline;//臀围
    public String waistline;//腰围
    public String bust;//胸
    public String constellation;//星座
    public String hobby;//爱好
    public String character;//性格验证
    public String physique;//自身体型
    public String like_character;//心仪性格
    public String like_physique;//心仪体型
    public String emotion;//情感经历
    public String want_to;//想要
    public String work_num;//当前作品数量
    public String exp;
    public String yinshen;//是否开启隐身 1开 0关
    public String qr_link;//邀请链接
    public ArrayList<String> apply_wall;
    public ArrayList<String> photo_pics;
    public String JF_XNB;
    public String locat;
    public String is_show_photo;//	本人相册是否显示禁播图 1是，0否
    public String mobile;//是否有手机号码1有0无

    public String pass3;
    public String guizhu_vailddate;
    public Switchs switchs;
    public String hometown_province;
    public ArrayList<YingXiang> yinxiang;
    public ArrayList<Oauths> oauths;
    public ArrayList<Device> devices;

    public String haoma;
    public String roomnumber;

    /**
     * An empty or null get_money is replaced by "0" in the field itself, not only in the return
     * value.
     */
    public String getActPoint() {
        if (StringUtil.isEmptyOrNull(get_money)) {
            get_money = "0";
        }
        return get_money;
    }

    /**
     * age is returned as stored; only empty or null falls back to the user_profile_baomi text.
     */
    public String getAge() {
        if (StringUtil.isEmptyOrNull(age)) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        return age;
    }

    /**
     * Codes "1" through "12" map to the Constellation_txt_1 to _12 resources; empty or null gives
     * user_profile_unknow, and any other text is returned unchanged.
     */
    public String getConstellation() {
        if ("1".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_1);
        }
        if ("2".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_2);
        }
        if ("3".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_3);
        }
        if ("4".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_4);
        }
        if ("5".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_5);
        }
        if ("6".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_6);
        }
        if ("7".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_7);
        }
        if ("8".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_8);
        }
        if ("9".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_9);
        }
        if ("10".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_10);
        }
        if ("11".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_11);
        }
        if ("12".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_12);
        }
        if (StringUtil.isEmptyOrNull(constellation)) {
            return App.getInstance().getResources().getString(R.string.user_profile_unknow);
        }
        return constellation;
    }

    /**
     * A null, empty or non-numeric fans_num makes Integer.valueOf throw, and the catch leaves 0;
     * "1200" gives 1200.
     */
    public int getFanNumInt() {
        int inum = 0;
        try {
            inum = Integer.valueOf(fans_num);
        } catch (Exception e) {

        }
        return inum;
    }


    /**
     * A numeric birthday is formatted by DateUtil with Constants.dateFormat; text that does not
     * parse as a long is returned as is, and null or empty ends up as "".
     */
    public String getFormatBirthDay() {
        try {
            return DateUtil.formatDate(Long.valueOf(birthday), Constants.dateFormat);
        } catch (Exception e) {
            if (!StringUtil.isEmptyOrNull(birthday)) {
                return birthday;
            }
        }
        return "";
    }

    /**
     * Accepts values with or without a "km" suffix in any case: "12.34KM" becomes 12.34, which is
     * under 100 and uses the "0.0" pattern; "250" uses the "0" pattern, giving "250km"; 1500 gives
     * "999+km". Empty, null or unparsable text yields "-/-".
     */
    public String getFormatDistance() {
        if (StringUtil.isEmptyOrNull(distance)) {
            return "-/-";
        }
        String dis = "";
        try {
            float fdistance = Float.valueOf(distance.toLowerCase().replace("km", ""));
            if (fdistance < 100) {
                dis = StringUtil.formatDecimal(fdistance, "0.0");
                return dis + "km";
            } else if (fdistance < 1000) {
                dis = StringUtil.formatDecimal(fdistance, "0");
                return dis + "km";
            } else {
                dis = "999+";
                return dis + "km";
            }
        } catch (Exception e) {

        }
        return "-/-";
    }

    /**
     * onlinetime holds seconds, multiplied by 1000 into milliseconds before DateUtil.getFixedTime
     * renders it with Constants.monthDayHourFormat; empty or unparsable values stay "unKnown".
     */
    public String getFormatOnlineTime() {
        if (StringUtil.isEmptyOrNull(onlinetime)) {
            return "unKnown";
        }
        String name = "unKnown";
        try {
            long last_time = Long.valueOf(onlinetime) * 1000;
            name = DateUtil.getFixedTime(App.getInstance().getResources(), last_time, Constants.monthDayHourFormat, 10);
        } catch (Exception e) {

        }
        return name;
    }

    /**
     * Same parsing as getFormatOnlineTime, but the text comes from getFixedTime1, which does not
     * use the format argument.
     */
    public String getFormatOnlineTime1() {
        if (StringUtil.isEmptyOrNull(onlinetime)) {
            return "unKnown";
        }
        String name = "unKnown";
        try {
            long last_time = Long.valueOf(onlinetime) * 1000;
            name = getFixedTime1(last_time, Constants.monthDayHourFormat);
        } catch (Exception e) {

        }
        return name;
    }

    /**
     * Buckets the age of a millisecond timestamp against DateUtil.getCurrentMS: up to 60 s gives
     * "刚刚", then whole minutes up to one hour, hours up to one day, days below 30 days, 30-day
     * months below 365 days, and 365-day years. Example: 90 minutes ago is 5,400,000 ms, past the
     * hour limit, so 5,400,000 / 3,600,000 = 1 and the result is "1时前". A future time gives a
     * negative difference and lands in the first branch.
     */
    private String getFixedTime1(long time, String format) {
        long cur_ms = DateUtil.getCurrentMS();
        long dvalue = cur_ms - time;
        if (dvalue <= 60 * 1000) {
            return "刚刚";
        } else if (dvalue <= (60 * 60 * 1000)) {
            return (int) (dvalue / (60 * 1000)) + "分前";
        } else if (dvalue <= (24 * 60 * 60 * 1000)) {
            return (int) (dvalue / (60 * 60 * 1000)) + "时前";
        } else if (dvalue < (30 * 24 * 60 * 60 * 1000L)) {
            return (int) (dvalue / (24 * 60 * 60 * 1000)) + "天前";
        } else if (dvalue < (365 * 24 * 60 * 60 * 1000L)) {
            return (int) (dvalue / (30 * 24 * 60 * 60 * 1000L)) + "月前";
        } else {
            return (int) (dvalue / (365 * 24 * 60 * 60 * 1000L)) + "年前";
        }
    }


    /**
     * Only "1" gives gender_boy; empty or null gives user_profile_baomi, and every other value,
     * "0" or "2" included, gives gender_girl.
     */
    public String getGender() {
        if (StringUtil.isEmptyOrNull(gender)) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        if ("1".equals(gender)) {
            return App.getInstance().getResources().getString(R.string.gender_boy);
        }
        return App.getInstance().getResources().getString(R.string.gender_girl);
    }

    /**
     * When non-empty, guizhu must be an integer string, since Integer.valueOf here is not wrapped
     * in a catch; empty or null gives level 0.
     */
    public int getGuiZhuLevel() {
        if (TextUtils.isEmpty(guizhu)) {
            return 0;
        } else {
            return Integer.valueOf(guizhu);
        }
    }

    /**
     * Returns hometown_city as stored, or the user_profile_baomi text when it is empty or null.
     */
    public String getHometown_city() {
        if (StringUtil.isEmptyOrNull(hometown_city)) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        return hometown_city;
    }

    /**
     * Same fallback as getHometown_city, applied to income.
     */
    public String getIncome() {
        if (StringUtil.isEmptyOrNull(income)) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        return income;
    }

    /**
     * Only null is replaced by "100%", and the field keeps it; an empty string is returned
     * unchanged.
     */
    public String getOnetoone_success_percent() {
        if (onetoone_success_percent == null) {
            onetoone_success_percent = "100%";
        }
        return onetoone_success_percent;
    }

    /**
     * Maps beibei_verify: "0" or "1" to Verify_txt_null, "2" to Verify_txt_ing, "3" to
     * Verify_txt_ok, "4" to Verify_txt_fail, anything else to Verify_txt_null. The codes match
     * isPVerifing ("2") and isPVerified ("3"). Resources are passed in rather than taken from App.
     */
    public String getPverify_Txt(Resources res) {
        if ("0".equals(beibei_verify) || "1".equals(beibei_verify)) {
            return res.getString(R.string.Verify_txt_null);
        }
        if ("2".equals(beibei_verify)) {
            return res.getString(R.string.Verify_txt_ing);
        }
        if ("3".equals(beibei_verify)) {
            return res.getString(R.string.Verify_txt_ok);
        }
        if ("4".equals(beibei_verify)) {
            return res.getString(R.string.Verify_txt_fail);
        }
        return res.getString(R.string.Verify_txt_null);
    }

    /**
     * A value that is only the unit, such as " CM " after trimming and ignoring case, counts as
     * missing and gives user_profile_baomi; "175cm" is returned as stored.
     */
    public String getShenGao() {
        boolean shengao_null = StringUtil.isEmptyOrNull(shengao) || shengao.trim().equalsIgnoreCase("cm");
        if (shengao_null) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        return shengao;
    }

    /**
     * Writes "0" into shop_age when it is empty or null.
     */
    public String getShopAge() {
        if (StringUtil.isEmptyOrNull(shop_age)) {
            shop_age = "0";
        }
        return shop_age;
    }

    /**
     * Same rule as getShenGao, with the unit "kg".
     */
    public String getTiZhong() {
        boolean tizhong_null = StringUtil.isEmptyOrNull(tizhong) || tizhong.trim().equalsIgnoreCase("kg");
        if (tizhong_null) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        return tizhong;
    }

    /**
     * A null or non-numeric total_time yields 0 through the catch.
     */
    public long getTotalTime() {
        long lt = 0;
        try {
            lt = Long.valueOf(total_time);
        } catch (Exception e) {

        }
        return lt;
    }

    /**
     * id wins when non-empty; otherwise userid is returned, which may itself be null or empty.
     */
    public String getUserId() {
        if (StringUtil.isEmptyOrNull(id)) return userid;
        return id;
    }

    /**
     * Same code table as getPverify_Txt, read from person_verify; matches isVerifing ("2") and
     * isVerified ("3").
     */
    public String getVerify_Txt(Resources res) {
        if ("0".equals(person_verify) || "1".equals(person_verify)) {
            return res.getString(R.string.Verify_txt_null);
        }
        if ("2".equals(person_verify)) {
            return res.getString(R.string.Verify_txt_ing);
        }
        if ("3".equals(person_verify)) {
            return res.getString(R.string.Verify_txt_ok);
        }
        if ("4".equals(person_verify)) {
            return res.getString(R.string.Verify_txt_fail);
        }
        return res.getString(R.string.Verify_txt_null);
    }

    /**
     * The catch takes any exception, so a null price also reaches the fallback; "0.00" parses to
     * 0f and counts as free, "9.9" does not.
     */
    public boolean isCourseFree() {
        try {
            return Float.valueOf(price) == 0f;
        } catch (Exception e) {

        }
        //价格无法解析时视为免费
        return true;
    }

    /**
     * The user counts as followed when either field holds exactly "1".
     */
    public boolean isFollow() {
        //兼容新旧接口
        return (StringUtil.isEmptyOrNull(is_follow) == false && "1".equals(is_follow))
                || (StringUtil.isEmptyOrNull(isfollow) == false && "1".equals(isfollow));
    }

    public boolean isInXuanJueRoom() {
        return "1".equals(in_room);
    }

    public boolean isLiving() {
        return "1".equals(isshow);
    }

    public boolean isMetter() {
        return "3".equals(player);
    }


    public boolean isMingJia() {
        return "2".equals(player);
    }

    public boolean isOTOOn() {
        return "1".equals(onetoone_open);
    }

    /**
     * isOtoFree is true only for exactly "0"; null or any other value gives false.
     */
    public boolean isOtoFree() {
        return "0".equals(oto_status);
    }

    public boolean isPVerified() {
        return "3".equals(beibei_verify);
    }

    public boolean isPVerifing() {
        return "2".equals(beibei_verify);

    }

    public boolean isVerified() {
        return "3".equals(person_verify);
    }

    public boolean isVerifing() {
        return "2".equals(person_verify);
    }


    public boolean isYinShenOn() {
        return "1".equals(yinshen);
    }

    /**
     * Works in the reverse direction of getUserRole, collapsing each pair back to the player code:
     * 3 and 5 give "3", 4 and 6 give "4", 2 gives "2", and anything else, 0 and 1 included, gives
     * "1". Example: player "4" with playerpass "0" gives getUserRole 6, and genUserRole(6) gives
     * "4".
     */
    public static String genUserRole(int role) {
        if (3 == role) {
            return "3";
        }
        if (5 == role) {
            return "3";
        }
        if (4 == role) {
            return "4";
        }
        if (6 == role) {
            return "4";
        }
        if (2 == role) {
            return "2";
        }
        return "1";
    }

    /**
     * roomnumber takes priority; haoma is returned only when roomnumber is empty or null.
     */
    public String getHaoma() {
        if (!StringUtil.isEmptyOrNull(roomnumber)) {
            return roomnumber;
        }
        return haoma;
    }

    /**
     * cover takes priority; live_banner is returned when cover is empty or null.
     */
    public String getLiveCover() {
        if (!StringUtil.isEmptyOrNull(cover)) {
            return cover;
        }
        return live_banner;
    }


    /**
     * Combines player with playerpass: player "3" gives 3 when playerpass is "1" and 5 otherwise,
     * player "4" gives 4 or 6 the same way, "2" gives 2, "1" gives 1, and any other value, null
     * included, gives 0.
     */
    public int getUserRole() {
        if ("3".equals(player)) {
            if ("1".equals(playerpass)) {
                return 3;
            }
            return 5;
        }
        if ("4".equals(player)) {
            if ("1".equals(playerpass)) {
                return 4;
            }
            return 6;
        }
        if ("2".equals(player)) {
            return 2;
        }
        if ("1".equals(player)) {
            return 1;
        }
        return 0;
    }


}
