/*
 * Holds the signed-in user's profile as one process-wide object and persists it as JSON in a
 * private SharedPreferences file. getInstance creates the shared object and captures the
 * Application, which getCache and saveCache need to reach storage. getCache returns the in-memory
 * user if it has a token, a userid and the isValied flag; otherwise it rebuilds the user from the
 * stored JSON with Gson, using only fields annotated with @Expose. The remaining methods read the
 * server's string-coded fields and turn them into flags, numbers or display text for the UI.
 */
package com.bratetix.commonapp.cache.user;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.bratetix.commonapp.config.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.config.ConfigCache;
import com.bratetix.commonapp.pojo.user.WXOAuth;
import com.bratetix.commonapp.pojo.user.YingXiang;
import com.bratetix.commonapp.util.HttpUtil;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.DateUtil;
import lib.util.StringUtil;

public class UserCache implements Serializable {
    /**
     * Captured lazily by getInstance; getCache, saveCache and canExitFromRecommentPage read it, so
     * getInstance must run before any of them.
     */
    private static Application mApp;
    /**
     * The shared user; getCache swaps in a freshly parsed object and saveCache replaces it, so
     * callers should keep the returned reference rather than an older one.
     */
    private static UserCache mUser;
    @Expose
    public String userid;
    @Expose
    public String nickname;
    @Expose
    public String total_send_gift;
    @Expose
    public String exp;
    @Expose
    public String player;
    @Expose
    public String usernumber;
    @Expose
    public String point;
    @Expose
    public String age;
    @Expose
    public String rank_id;
    @Expose
    public String viplevel;
    @Expose
    public String rang;
    @Expose
    public String fans_num;
    @Expose
    public String follow_num;
    @Expose
    public String haoyou_num;
    @Expose
    public String vip_util;
    @Expose
    public String logintype;
    @Expose
    public String pass3;
    @Expose
    public String chat_top;
    @Expose
    public String unique_id;
    @Expose
    public String token;
    @Expose
    public String birthday;
    @Expose
    public String photo_num;
    @Expose
    public String video_num;
    @Expose
    public ArrayList<String> photo_pics;
    @Expose
    public String job;
    @Expose
    public String intro;
    @Expose
    public String gender;
    @Expose
    public String address;
    @Expose
    public String summary;
    @Expose
    public String bust;
    @Expose
    public String bindmobile;
    @Expose
    public String hipline;
    @Expose
    public String waistline;
    @Expose
    public String shengao;
    @Expose
    public String chatbalance;
    @Expose
    public String tizhong;
    @Expose
    public String constellation;
    @Expose
    public String otoprice;
    @Expose
    public String otovoiceprice;
    @Expose
    public String school;
    @Expose
    public String speciality;
    @Expose
    public String hobby;
    @Expose
    public String emotion;
    @Expose
    public String chatpoint;
    @Expose
    public String createtime;
    @Expose
    public String dbzp;
    @Expose
    public String hometown_province;
    @Expose
    public String hometown_city;
    @Expose
    public String person_verify;
    @Expose
    public String company_verify;
    @Expose
    public String tuijianren;
    @Expose
    public String isrootuser;
    @Expose
    public String qr_code;
    @Expose
    public String character;
    @Expose
    public String person_verify2;
    @Expose
    public String guizhu;
    @Expose
    public String imstatus;
    @Expose
    public String guizhu_vailddate;
    @Expose
    public String com_dbzp;
    @Expose
    public String is_show_photo;
    @Expose
    public ArrayList<YingXiang> yinxiang;
    @Expose
    public String qr_link;
    @Expose
    public String income;
    @Expose
    public String diamondmoney;
    @Expose
    public String gamemoney;
    @Expose
    public String update_avatar_time;
    @Expose
    public String wannenghuitoken;
    @Expose
    public String video_intro;
    @Expose
    public String push_video_add;
    @Expose
    public String anchor_rank_id;
    @Expose
    public String video_name;
    @Expose
    public String video_cover;
    @Expose
    public String shoufei_type;
    @Expose
    public String shoufei_price;
    @Expose
    public String shoufei_time_price;
    @Expose
    public String radio_intro;
    @Expose
    public String radio_time;
    @Expose
    public String hello_text;
    @Expose
    public String totalpoint;
    @Expose
    public String cacheKaiboTitle;//开播前缓存的标题
    @Expose
    public boolean isyinshen;
    @Expose
    public int user_role;//1 普通用户   2 明星-名佳  3 运营   5 骑手   6  商家
    @Expose
    public boolean is_no_play; //是否禁播 true 禁播
    @Expose
    public String live_banner;
    @Expose
    public String im_free; // 聊天消息剩余条数
    @Expose
    public String tuijianrentip; // 1 正常显示推荐人填写页面  0
    @Expose
    public String nengliang;//能量值
    @Expose
    public String balance;
    @Expose
    public String balance2;
    @Expose
    public WXOAuth wxOAuth;//微信授权数据
    @Expose
    public boolean ispushon;//推送总开关，true打开
    @Expose
    public boolean isotoon;//陪约总开关，true打开
    @Expose
    public boolean isprivateon;//私聊总开关，true打开
    @Expose
    public boolean isprotecton;//隐私保护总开关，true打开
    /**
     * Gson builds the object through the no-arg constructor, so this true default stays when the
     * stored JSON lacks the key; the same holds for isgift_ani_on.
     */
    @Expose
    public boolean isLocationOn = true;//发送坐标总开关，true打开
    @Expose
    public boolean isgift_ani_on = true;//礼物动画展示总开关，true打开
    @Expose
    public boolean totalrank_show;//送礼总榜单开关，true打开
    /**
     * Epoch milliseconds of the last mobile-data tip; 0 until notify4GTipTime first runs, which
     * makes shouldShow4GTip true at first.
     */
    @Expose
    public long last4GTipTime;//上次4G提示时间
    /**
     * Runtime-only flag set by getCache after a successful parse; validUser needs it as well as a
     * token and userid.
     */
    public boolean isValied = false;

    /**
     * Maps the codes "1" to "12" to localized string resources; any other value, including null,
     * is returned unchanged.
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
        return constellation;
    }

    /**
     * Lazy singleton with no synchronization; it must be called at least once so that mApp is set
     * before storage is touched.
     */
    public static UserCache getInstance() {
        if (mUser == null) {
            mUser = new UserCache();
        }
        if (mApp == null) {
            mApp = App.getInstance();
        }

        return mUser;
    }

    /**
     * Expects im_free to be empty, null or an integer string; for example "3" gives true and "0"
     * gives false.
     */
    public boolean hasChatNum() {
        if (StringUtil.isEmptyOrNull(im_free)) {
            return false;
        }
        return Integer.valueOf(im_free) > 0;
    }

    /**
     * The recommender page is shown only when the server flag is "1" and no recommender has been
     * filled in yet.
     */
    public boolean shouldShowRecommendPage() {
        if ("1".equals(tuijianrentip) && StringUtil.isEmptyOrNull(tuijianren)) {
            return true;
        }
        return false;
    }

    /**
     * Whether the user may leave the recommender page depends only on the app config, not on this
     * user's data.
     */
    public boolean canExitFromRecommentPage() {
        ConfigCache mConfig = ConfigCache.getCache(mApp);
        if (mConfig.forceTuiJianRen()) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when user_role is outside 1 to 6; the default 0, for a user whose role was
     * never set, therefore asks for a role choice.
     */
    public boolean needChooseRole() {
        if (5 == user_role) {// 骑手
            return false;
        }
        if (6 == user_role) {// 商家
            return false;
        }
        if (3 == user_role) {// 官方
            return false;
        }
        if (4 == user_role) {
            return false;
        }
        if (2 == user_role) {// 名佳
            return false;
        }
        if (1 == user_role) {// 普通用户
            return false;
        }
        return true;
    }

    /**
     * Parses follow_num; null, empty or non-numeric text all give 0.
     */
    public int getFavNumInt() {
        try {
            return Integer.valueOf(follow_num);
        } catch (Exception e) {

        }
        return 0;
    }

    public boolean isNoPlay() {

        return is_no_play;
    }


    /**
     * vip_util holds seconds; it is scaled to milliseconds, so "100" gives 100000, and a missing
     * or unparsable value gives 0.
     */
    public long getVipTimeUtilMS() {
        long time = 0;
        try {
            time = Long.valueOf(vip_util);
        } catch (Exception e) {
            return 0;
        }
        return time * 1000;
    }

    /**
     * An expiry time, when present, decides the result on its own: an expired time returns false
     * without looking at viplevel.
     */
    public boolean isVip() {
        long utilTime = getVipTimeUtilMS();
        if (utilTime > 0) {
            long reMain = utilTime - DateUtil.getCurrentMS();
            return reMain > 0;
        }

        // Fallback used only when there is no positive expiry: a viplevel above 0 counts as VIP,
        // and a non-numeric level gives false.
        try {
            return Integer.valueOf(viplevel) > 0;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Account number "10000" counts as root whatever isrootuser holds.
     */
    public boolean isRootUser() {
        if ("10000".equals(usernumber)) {
            return true;// 工程号10000，默认是官方
        }
        return "1".equals(isrootuser);
    }

    public boolean isMingJia() {
        return 2 == user_role;
    }

    /**
     * Player codes "1" and "2" count as seller and "0" as buyer; any other value makes both
     * methods false.
     */
    public boolean isSeller() {
        return "1".equals(player) || "2".equals(player);
    }

    public boolean isBuyer() {
        return "0".equals(player);
    }

    /**
     * Instance method that works on the static mUser, not on this, so it returns the shared user
     * even when called on another instance.
     */
    public UserCache getCache() {
        if (mUser.validUser()) {
            return mUser;// 赋值了，就直接返回
        }

        // The same file name and key are used by saveCache; an empty string means no user is
        // stored.
        SharedPreferences sp = mApp.getSharedPreferences("USERCACHE", Activity.MODE_PRIVATE);
        String json = sp.getString("USERCACHE", "");
        if (StringUtil.isEmptyOrNull(json)) {
            // Nothing stored: the existing object is returned but marked invalid, so validUser
            // stays false.
            mUser.isValied = false;
            return mUser;
        }
        try {
            // Only @Expose fields are read; isValied is not one of them, so it is set explicitly
            // after parsing.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            mUser = gson.fromJson(json, UserCache.class);
            mUser.isValied = true;
            return mUser;
        } catch (Exception e) {
            // Corrupt JSON leaves the previous object in place, marked invalid.
            mUser.isValied = false;
            return mUser;
        }

    }

    /**
     * Replaces the shared user before writing. Passing null stores an empty string and clears the
     * HTTP token, which logs the user out; the next getInstance then creates a blank user.
     */
    public void saveCache(UserCache user) {
        mUser = user;
        SharedPreferences sp = mApp.getSharedPreferences("USERCACHE", Activity.MODE_PRIVATE);
        try {
            SharedPreferences.Editor edit = sp.edit();
            if (user == null) {
                edit.putString("USERCACHE", "");
                HttpUtil.getInstance(mApp).setToken("");
            } else {
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                edit.putString("USERCACHE", gson.toJson(user));
            }
            // commit writes synchronously; exceptions during serialization or writing are
            // swallowed, so the in-memory user may be newer than storage.
            edit.commit();
        } catch (Exception e) {
        }

    }

    /**
     * Only "1" and "0" count as a chosen gender; empty or other codes mean it is still unset.
     */
    public boolean hasGender() {
        if ("1".equals(gender)) {
            return true;
        }
        if ("0".equals(gender)) {
            return true;
        }
        return false;
    }

    /**
     * Writes "0" back into the field when it is empty, so later direct reads see "0" too;
     * getVideo_num does the same.
     */
    public String getPhoto_num() {
        if (StringUtil.isEmptyOrNull(photo_num)) {
            photo_num = "0";
        }
        return photo_num;
    }

    /**
     * Empty values are shown as a fill-in prompt; getRang and getCom_dbzp behave the same way, and
     * getAddress and getCreatetime use a choose prompt.
     */
    public String getIntro() {
        if (StringUtil.isEmptyOrNull(intro)) {
            return "请填写";
        }
        return intro;
    }

    public String getRang() {
        if (StringUtil.isEmptyOrNull(rang)) {
            return "请填写";
        }
        return rang;
    }

    public String getCom_dbzp() {
        if (StringUtil.isEmptyOrNull(com_dbzp)) {
            return "请填写";
        }
        return com_dbzp;
    }

    public String getAddress() {
        if (StringUtil.isEmptyOrNull(address)) {
            return "请选择";
        }
        return address;
    }

    public String getCreatetime() {
        if (StringUtil.isEmptyOrNull(createtime)) {
            return "请选择";
        }
        return createtime;
    }

    /**
     * Verification codes as used here: "2" means in progress and "3" means passed, for company,
     * personal and secondary personal status alike.
     */
    public boolean isQyVerified() {
        if ("3".equals(company_verify)) {
            return true;
        }
        return false;
    }

    public boolean isPVerified() {
        if ("3".equals(person_verify2)) {
            return true;
        }
        return false;
    }

    public boolean isPVerifing() {
        if ("2".equals(person_verify2)) {
            return true;
        }
        return false;
    }

    public boolean isQyVerifing() {
        if ("2".equals(company_verify)) {
            return true;
        }
        return false;
    }

    public boolean isVerified() {
        if ("3".equals(person_verify)) {
            return true;
        }
        return false;
    }

    public boolean isVerifing() {
        if ("2".equals(person_verify)) {
            return true;
        }
        return false;
    }

    public String getVideo_num() {
        if (StringUtil.isEmptyOrNull(video_num)) {
            video_num = "0";
        }
        return video_num;
    }

    /**
     * Secondary verification text is shown only after primary personal verification is "3"; before
     * that a hint is returned. Codes 0/1 mean none, 2 in progress, 3 passed, 4 failed, and unknown
     * codes fall back to none.
     */
    public String getPverify_Txt(Resources resources) {
        if (!"3".equals(person_verify)) {
            return resources.getString(R.string.mergeauth_hint2);
        }

        if ("0".equals(person_verify2) || "1".equals(person_verify2)) {
            return resources.getString(R.string.Verify_txt_null);
        }
        if ("2".equals(person_verify2)) {
            return resources.getString(R.string.Verify_txt_ing);
        }
        if ("3".equals(person_verify2)) {
            return resources.getString(R.string.Verify_txt_ok);
        }
        if ("4".equals(person_verify2)) {
            return resources.getString(R.string.Verify_txt_fail);
        }
        return resources.getString(R.string.Verify_txt_null);
    }

    /**
     * Same code table as getPverify_Txt, applied to person_verify with no prerequisite.
     */
    public String getVerify_Txt(Resources resources) {
        if ("0".equals(person_verify) || "1".equals(person_verify)) {
            return resources.getString(R.string.Verify_txt_null);
        }
        if ("2".equals(person_verify)) {
            return resources.getString(R.string.Verify_txt_ing);
        }
        if ("3".equals(person_verify)) {
            return resources.getString(R.string.Verify_txt_ok);
        }
        if ("4".equals(person_verify)) {
            return resources.getString(R.string.Verify_txt_fail);
        }
        return resources.getString(R.string.Verify_txt_null);
    }

    public String getQiYeVerify_Txt(Resources resources) {
        if ("0".equals(company_verify) || "1".equals(company_verify)) {
            return resources.getString(R.string.Verify_txt_null);
        }
        if ("2".equals(company_verify)) {
            return resources.getString(R.string.Verify_txt_ing);
        }
        if ("3".equals(company_verify)) {
            return resources.getString(R.string.Verify_txt_ok);
        }
        if ("4".equals(company_verify)) {
            return resources.getString(R.string.Verify_txt_fail);
        }
        return resources.getString(R.string.Verify_txt_null);
    }

    /**
     * Requires person_verify2 to be "3"; after that, the text depends only on whether user_role is
     * 2.
     */
    public String getDsVerify_Txt(Resources resources) {
        if (!"3".equals(person_verify2)) {
            return resources.getString(R.string.mergeauth_hint3);
        }
        if (isMingJia())
            return resources.getString(R.string.Verify_txt_ok);
        else
            return resources.getString(R.string.Verify_txt_null);
    }

    /**
     * Counts as verified as soon as any job text is present.
     */
    public String getJobVerify_Txt(Resources resources) {
        if (!StringUtil.isEmptyOrNull(job)) {
            return resources.getString(R.string.Verify_txt_ok);
        }
        return resources.getString(R.string.Verify_txt_null);
    }

    /**
     * Because isMetter always returns true, the result is the passed text whenever person_verify2
     * is "3", and the hint otherwise.
     */
    public String getHyVerify_Txt(Resources resources) {
        if (!"3".equals(person_verify2)) {
            return resources.getString(R.string.mergeauth_hint3);
        }

        if (isMetter())
            return resources.getString(R.string.Verify_txt_ok);
        else
            return resources.getString(R.string.Verify_txt_null);
    }

    /**
     * 是否是明星，目前总是返回 true
     */
    public boolean isMetter() {
        return true;
    }

    /**
     * Empty values display a "private" placeholder; the same applies to school, speciality, height
     * and weight.
     */
    public String getDbzp() {
        if (StringUtil.isEmptyOrNull(dbzp)) {
            return "保密";
        }
        return dbzp;
    }

    public String getSchool() {
        if (StringUtil.isEmptyOrNull(school)) {
            return "保密";
        }
        return school;
    }

    public String getSpeciality() {
        if (StringUtil.isEmptyOrNull(speciality)) {
            return "保密";
        }
        return speciality;
    }

    public String getHeight() {
        if (StringUtil.isEmptyOrNull(shengao)) {
            return "保密";
        }
        return shengao;
    }

    /**
     * The whole string is lowercased before "cm" is removed, so "170CM" gives "170" and any
     * letters left are lowercase; null or empty is returned as is.
     */
    public String getNoUnitShengGao() {
        if (!StringUtil.isEmptyOrNull(shengao)) {
            return shengao.toLowerCase().replace("cm", "");
        }
        return shengao;
    }

    /**
     * Case-insensitive check for "cm", matching how getNoUnitShengGao strips it.
     */
    public boolean shengaoContainUnit() {
        if (StringUtil.isEmptyOrNull(shengao)) {
            return false;
        }
        if (shengao.toLowerCase().contains("cm")) {
            return true;
        }
        return false;
    }

    public String getWeight() {
        if (StringUtil.isEmptyOrNull(tizhong)) {
            return "保密";
        }
        return tizhong;
    }

    public String getNoUnitBust() {
        if (!StringUtil.isEmptyOrNull(bust)) {
            return bust.toLowerCase().replace("cm", "");
        }
        return bust;
    }

    public String getNoUnitWaistline() {
        if (!StringUtil.isEmptyOrNull(waistline)) {
            return waistline.toLowerCase().replace("cm", "");
        }
        return waistline;
    }

    public String getNoUnitHipline() {
        if (!StringUtil.isEmptyOrNull(hipline)) {
            return hipline.toLowerCase().replace("cm", "");
        }
        return hipline;
    }

    /**
     * Same lowercasing and removal as the other unit strippers, but for "kg"; "50KG" gives "50".
     */
    public String getNoUnitTiZhong() {
        if (!StringUtil.isEmptyOrNull(tizhong)) {
            return tizhong.toLowerCase().replace("kg", "");
        }
        return tizhong;
    }

    public boolean tizhongContainUnit() {
        if (StringUtil.isEmptyOrNull(tizhong)) {
            return false;
        }
        if (tizhong.toLowerCase().contains("kg")) {
            return true;
        }
        return false;
    }

    /**
     * All three conditions must hold; a parsed user from storage without a token or userid still
     * fails.
     */
    public boolean validUser() {
        if (StringUtil.isEmptyOrNull(token)) {
            return false;
        }
        if (StringUtil.isEmptyOrNull(userid)) {
            return false;
        }
        return isValied;
    }

    /**
     * An empty or null value gives level 0; otherwise guizhu must be an integer string, or
     * NumberFormatException propagates to the caller.
     */
    public int getGuiZhuLevel() {
        if (StringUtil.isEmptyOrNull(guizhu)) {
            return 0;
        }
        return Integer.valueOf(guizhu);
    }

    public boolean isSearchVip() {
        int level = getGuiZhuLevel();
        return level > 0;
    }

    /**
     * guizhu_vailddate holds epoch seconds, multiplied by 1000 before formatting as
     * year-month-day; empty gives "--".
     */
    public String getGuiZhuDate() {
        if (StringUtil.isEmptyOrNull(guizhu_vailddate)) {
            return "--";
        }
        return DateUtil.formatDate(Long.valueOf(guizhu_vailddate) * 1000l, "yyyy-MM-dd");
    }

    /**
     * 返回距离现在还有多少天
     */
    public String getGuiZhuTime() {
        // Measures against the start-of-day time from DateUtil.getCurrentDayMS rather than the
        // current instant. For example, 172800 seconds past that point gives 172800000 ms, which
        // is 2.0 days, printed with no decimals as "2"; past dates give negative values.
        if (StringUtil.isEmptyOrNull(guizhu_vailddate)) {
            return "--";
        }
        long vailMs = Long.valueOf(guizhu_vailddate) * 1000l;
        long currentMs = DateUtil.getCurrentDayMS();
        long sub = vailMs - currentMs;
        float day = sub / 1000f / 60 / 60 / 24;
        return StringUtil.formatDecimal(day, "0");
    }

    /**
     * A numeric birthday is passed unchanged to formatDate with the app's date pattern. A
     * non-numeric value, or null, which also fails Long.valueOf, falls through: non-empty text is
     * returned raw, otherwise "".
     */
    public String getFormatBirthDay() {
        try {
            return DateUtil.formatDate(Long.valueOf(birthday), Constants.dateFormat);
        } catch (Exception e) {

        }
        if (!StringUtil.isEmptyOrNull(birthday)) {
            return birthday;
        }
        return "";
    }

    /**
     * The account number is used as the integer uid; non-numeric values, or values beyond the int
     * range, give 0.
     */
    public int getAgoraUid() {
        try {
            return Integer.valueOf(usernumber);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Records the current time and persists the whole user right away, so the timestamp survives
     * restarts.
     */
    public void notify4GTipTime() {
        last4GTipTime = DateUtil.getCurrentMS();
        saveCache(this);
    }

    public boolean shouldShow4GTip() {
        // The tip becomes due once more than 30 minutes have passed: 30 × 60 × 1000 = 1800000 ms
        // since the last recorded time.
        return (DateUtil.getCurrentMS() - last4GTipTime) > 30 * 60 * 1000;
    }
}
