/*
 * Builds and sends user-related HTTP requests and copies a fetched user into the app's shared
 * caches. These requests report a user, upload a device token, save profile fields, refresh the
 * current user and load another user's detail. Every request goes through the HttpUtil singleton's
 * getAsync with a URL built on ApiUrl.apiBase, and any response goes to a callback object that is
 * handed this repository. updateCache writes a User into PriceCache, TxtCache, PushParamCache and
 * the UserCache singleton, pushes the cached token into HttpUtil, and posts NotifyUserData on the
 * default EventBus. Call setHashCode before loading so posted events carry the caller's tag, and
 * save through buildSaveParams so updateCache can fall back to the remembered recommend value.
 */
package com.bratetix.commonapp.module.user;

import android.app.Activity;
import android.app.Application;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.pay.PriceCache;
import com.bratetix.commonapp.cache.pushvideo.PushParamCache;
import com.bratetix.commonapp.cache.txt.TxtCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.base.ToastHelper;
import com.bratetix.commonapp.pojo.user.Oauths;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.pojo.user.WXOAuth;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.activity.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

/**
 * Extends ToastHelper so requestUserAction can call toastDelayed when a user tries to report
 * themselves.
 */
public class UserRepository extends ToastHelper {
    Application application;
    /**
     * Tag copied into each NotifyUserData posted by updateCache and into otherUserData; it stays 0
     * until setHashCode is called.
     */
    private int hashCode;
    /**
     * One instance is created per repository and reused, so each updateCache posts the same object
     * with its fields overwritten.
     */
    private NotifyUserData notifyData;
    /**
     * Created lazily on the first loadOtherUser call and reused by later calls.
     */
    OtherUserData otherUserData;
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * refreshUser compares this against MAX_RETRY_COUNT; once it is above 3, refreshUser resets it
     * to 0 and sends nothing.
     */
    int retryCount = 0;
    /**
     * Last recommend value passed through buildSaveParams; updateCache uses it when the server
     * returns an empty tuijianren.
     */
    String recommend;
    /**
     * Set only by the BaseActivity overload of saveUser.
     */
    BaseActivity activity;

    public UserRepository(Application application) {
        this.application = application;
        notifyData = new NotifyUserData();
    }

    /**
     * The id is compared with the cached current user's id before any request, so a self-report
     * only shows the tip; userid must be non-null because equals is called on it.
     */
    public void requestUserAction(Activity activity, String userid) {
        if (userid.equals(UserCache.getInstance().getCache().userid)) {
            toastDelayed(activity, activity.getResources().getString(R.string.report_self_tip));
            return;
        }
        String url = ApiUrl.apiBase + "v5/report/person/" + userid + "?";
        HttpUtil.getInstance(application)
                .getAsync(url, null, new UserAuthCallback(this, activity));

    }

    /**
     * Uses a fresh repository on the App instance, so its hashCode is 0 and any event it triggers
     * carries 0.
     */
    public static void refreshCurrentUser() {
        UserRepository repository = new UserRepository(App.getInstance());
        repository.refreshUser();
    }

    /**
     * The callback is null, so this class does nothing with the response.
     */
    public void uploadDeviceToken(String token) {
        RequestParam param = new HttpUtil.ActionParam();
        param.add("device_token", token);
        HttpUtil.getInstance(application)
                .getAsync(ApiUrl.apiBase + "v5/device/token?", param, null);
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    /**
     * The event here is a new NotifyUserData carrying only the cache, with its hashCode left at
     * the default. It is posted only when the cached user is valid and notify is true.
     */
    public static boolean checkValidUser(Application application, boolean notify) {
        NotifyUserData data = new NotifyUserData();
        UserCache cache = UserCache.getInstance().getCache();
        if (cache.validUser()) {
            if (notify) {
                data.userCache = cache;
                EventBus.getDefault().post(data);
            }
            return true;
        }
        return false;
    }

    /**
     * Java chooses between this overload and the BaseActivity one by the argument's static type;
     * this one passes the activity to UserLoginCallback.
     */
    public void saveUser(Activity activity, UserSaveParams params) {
        HttpUtil.ActionParam saveparams = buildSaveParams(params);

        postSaveUser(activity, saveparams);
    }

    /**
     * Adds only fields that are neither null nor empty, so blank form fields are left out of the
     * request. Some keys differ from the field names: province goes out as hometown_province, city
     * as hometown_city, height as shengao, xingge as character and recommend as tuijianren.
     */
    private HttpUtil.ActionParam buildSaveParams(UserSaveParams params) {
        HttpUtil.ActionParam testParams = new HttpUtil.ActionParam();

        if (!StringUtil.isEmptyOrNull(params.birthday)) {
            testParams.add("birthday", params.birthday);
        }
        if (!StringUtil.isEmptyOrNull(params.gender)) {
            testParams.add("gender", params.gender);
        }
        if (!StringUtil.isEmptyOrNull(params.role)) {
            testParams.add("role", params.role);
        }

        if (!StringUtil.isEmptyOrNull(params.nickname)) {
            testParams.add("nickname", params.nickname);
        }

        if (!StringUtil.isEmptyOrNull(params.summary)) {
            testParams.add("summary", params.summary);
        }

        if (!StringUtil.isEmptyOrNull(params.emotion)) {
            testParams.add("emotion", params.emotion);
        }

        if (!StringUtil.isEmptyOrNull(params.job)) {
            testParams.add("job", params.job);
        }

        if (!StringUtil.isEmptyOrNull(params.province)) {
            testParams.add("hometown_province", params.province);
        }

        if (!StringUtil.isEmptyOrNull(params.city)) {
            testParams.add("hometown_city", params.city);
        }

        if (!StringUtil.isEmptyOrNull(params.height)) {
            testParams.add("shengao", params.height);
        }


        if (!StringUtil.isEmptyOrNull(params.tizhong)) {
            testParams.add("tizhong", params.tizhong);
        }

        if (!StringUtil.isEmptyOrNull(params.xingge)) {
            testParams.add("character", params.xingge);
        }

        if (!StringUtil.isEmptyOrNull(params.player)) {
            testParams.add("player", params.player);
        }
        if (!StringUtil.isEmptyOrNull(params.place)) {
            testParams.add("place", params.place);
        }
        if (!StringUtil.isEmptyOrNull(params.radio_intro)) {
            testParams.add("radio_intro", params.radio_intro);
        }
        if (!StringUtil.isEmptyOrNull(params.radio_time)) {
            testParams.add("radio_time", params.radio_time);
        }
        if (!StringUtil.isEmptyOrNull(params.video_name)) {
            testParams.add("video_name", params.video_name);
        }
        if (!StringUtil.isEmptyOrNull(params.video_cover)) {
            testParams.add("video_cover", params.video_cover);
        }
        if (!StringUtil.isEmptyOrNull(params.hello_text)) {
            testParams.add("hello_text", params.hello_text);
        }
        if (!StringUtil.isEmptyOrNull(params.income)) {
            testParams.add("income", params.income);
        }
        if (!StringUtil.isEmptyOrNull(params.photo_pics)) {
            testParams.add("photo_pics", params.photo_pics);
        }
        // Stored before the emptiness check, so a null or empty recommend clears a value
        // remembered from an earlier save.
        this.recommend = params.recommend;
        if (!StringUtil.isEmptyOrNull(params.recommend)) {
            testParams.add("tuijianren", params.recommend);
        }
        if (!StringUtil.isEmptyOrNull(params.unread)) {
            testParams.add("unread", params.unread);
        }
        if (!StringUtil.isEmptyOrNull(params.player)) {
            testParams.add("player", params.player);
        }
        if (!StringUtil.isEmptyOrNull(params.video_intro)) {
            testParams.add("video_intro", params.video_intro);
        }
        if (!StringUtil.isEmptyOrNull(params.chat_top)) {
            testParams.add("chat_top", params.chat_top);
        }
        return testParams;
    }

    /**
     * Both save overloads hit the same users/save endpoint; they differ only in the callback, and
     * this one carries the activity.
     */
    private void postSaveUser(Activity activity, HttpUtil.ActionParam testParams) {
        String url = ApiUrl.apiBase + "v5/users/save?";
        HttpUtil.getInstance(application)
                .getAsync(url, testParams, new UserLoginCallback(this, activity));
    }

    public void saveUser(BaseActivity activity, UserSaveParams params) {
        this.activity = activity;
        HttpUtil.ActionParam saveparams = buildSaveParams(params);

        postSaveParams(saveparams);
    }


    /**
     * UserLoadCallback gets only the repository; the activity is available through the field set
     * by the caller.
     */
    private void postSaveParams(HttpUtil.ActionParam params) {
        String url = ApiUrl.apiBase + "v5/users/save?";
        HttpUtil.getInstance(application)
                .getAsync(url, params, new UserLoadCallback(this));
    }

    /**
     * Rejects a user with an empty id or isblock equal to "1" by calling UserOutData.error and
     * returns before any cache is touched. When fullUpdate is true, push_video_add, isyinshen,
     * isotoon, otoprice and otovoiceprice keep their cached values instead of taking the server's.
     */
    void updateCache(User user, boolean fullUpdate) {
        if (StringUtil.isEmptyOrNull(user.id)) {
            new UserOutData().error("");
            return;
        }
        if ("1".equals(user.isblock)) {
            new UserOutData().error("");
            return;
        }
        // Each side cache is loaded, updated and saved in turn before the user cache is touched.
        PriceCache priceCache = PriceCache.getCache(application);
        priceCache.setDuihuan_bili(user.JF_XNB);
        priceCache.saveCache(application, priceCache);

        TxtCache txtCache = TxtCache.getCache(application);
        txtCache.room_share_title = user.room_share_name;
        txtCache.room_share_des = user.room_share_des;
        txtCache.saveCache(application, txtCache);

        PushParamCache pushParamCache = PushParamCache.getCache(application);
        pushParamCache.setPush_video_fps(user.push_video_fps);
        pushParamCache.setPush_video_IFrame(user.push_video_IFrame);
        pushParamCache.setPush_video_KBitrate_h(user.push_video_KBitrate_h);
        pushParamCache.setPush_video_KBitrate_l(user.push_video_KBitrate_l);
        pushParamCache.setPush_video_KBitrate_m(user.push_video_KBitrate_m);
        pushParamCache.setPush_video_w(user.push_video_w);
        pushParamCache.saveCache(application, pushParamCache);

        UserCache userCache = UserCache.getInstance().getCache();

        // When the server sends no switchs object, push defaults to on; otherwise it is on only
        // when push_on is "1".
        if (user.switchs != null) {
            userCache.ispushon = "1".equals(user.switchs.push_on);
        } else {
            userCache.ispushon = true;
        }

        // Type "1" entries set bindmobile and type "4" entries replace wxOAuth, with canChange
        // true only when force is "1". Other types are ignored, and when several entries share a
        // type the last one wins. Without a type "4" entry, the previously cached wxOAuth stays.
        if (user.oauths != null && user.oauths.size() != 0) {
            for (Oauths oauths : user.oauths) {
                if ("1".equals(oauths.type)) {
                    userCache.bindmobile = oauths.external_name;
                } else if ("4".equals(oauths.type)) {
                    WXOAuth wxOAuth = new WXOAuth();
                    wxOAuth.canChange = "1".equals(oauths.force);
                    wxOAuth.nick = oauths.external_name;
                    userCache.wxOAuth = wxOAuth;
                }
            }
        }

        userCache.userid = user.id;
        userCache.update_avatar_time = user.update_avatar_time;
        userCache.usernumber = user.haoma;
        userCache.unique_id = user.unique_id;
        userCache.live_banner = user.live_banner;

        userCache.nickname = user.nickname;
        userCache.summary = user.summary;
        userCache.age = user.age;
        userCache.gender = user.gender;
        userCache.emotion = user.emotion;


        userCache.rank_id = user.rank_id;//用户等级ID
        userCache.anchor_rank_id = user.anchor_rank_id;
        userCache.fans_num = user.fans_num;  //粉丝数
        userCache.haoyou_num = user.haoyou_num; //好友数
        userCache.photo_num = user.photo_num; //相册数
        userCache.video_num = user.video_num; //视频数
        userCache.hometown_province = user.hometown_province;
        userCache.hometown_city = user.hometown_city;
        userCache.job = user.job;

        userCache.total_send_gift = user.total_send_gift;
        userCache.totalpoint = user.total_ticket;//魅力点序号
        userCache.chatpoint = user.chatpoint;//用户私聊收到印票序号
        userCache.imstatus = user.imstatus;//私聊状态
        if (!fullUpdate) {
            userCache.push_video_add = user.push_video_add;//推流模板
        }


        userCache.balance = user.balance;
        userCache.chatbalance = user.chatbalance;
        userCache.diamondmoney = user.diamondmoney;//钻石数量
        userCache.gamemoney = user.gamemoney;//游戏积分


        userCache.balance2 = user.balance2;//总共可兑换的印票
        userCache.nengliang = user.nengliang;//能量值
        userCache.point = user.ticket;//可兑换的印票

        userCache.person_verify = user.person_verify;//个人认证
        userCache.person_verify2 = user.beibei_verify;//被销认证
        userCache.company_verify = user.company_verify;//企业认证
        userCache.guizhu = user.guizhu;//1则是是公会主播
        userCache.guizhu_vailddate = user.guizhu_vailddate;//公会绑定的截止时间

        userCache.vip_util = user.vip_util;
        userCache.viplevel = user.viplevel;
        userCache.follow_num = user.follow_num;
        userCache.tuijianrentip = user.tuijianrentip;
        userCache.tuijianren = user.tuijianren;
        // Example: the server returns an empty tuijianren after saveUser sent recommend "abc", so
        // the cache keeps "abc".
        if (StringUtil.isEmptyOrNull(userCache.tuijianren) && !StringUtil.isEmptyOrNull(recommend)) {
            userCache.tuijianren = recommend;
        }
        userCache.user_role = user.getUserRole();//用户角色,1：普通用户，2,:会员；3：认证（企业）；4：贵族(守护)；5：认证（个人）
        userCache.qr_code = user.qr_code;
        userCache.qr_link = user.qr_link;

        userCache.constellation = user.constellation;//星座
        userCache.birthday = user.birthday;//生日
        userCache.character = user.character;  //性格修改
        userCache.hobby = user.hobby;  //爱好修改
        userCache.shengao = user.shengao;//身高
        userCache.tizhong = user.tizhong;//体重
        userCache.income = user.income;//年收入
        userCache.exp = user.exp;

        userCache.isrootuser = user.isrootuser;
        // Flags compared with "1".equals become false for any other value, including null.
        userCache.is_no_play = "1".equals(user.is_no_play);
        if (!fullUpdate) {
            userCache.isyinshen = user.isYinShenOn();
        }
        if (!fullUpdate) {
            userCache.isotoon = user.isOTOOn();
            userCache.otoprice = user.onetoone_money;
            userCache.otovoiceprice = user.onetoone_voice_money;
        }


        userCache.totalrank_show = "1".equals(user.rank_show);
        userCache.isprivateon = "1".equals(user.privacy);
        userCache.isprotecton = "1".equals(user.protect);
        userCache.pass3 = user.pass3;
        userCache.shoufei_price = user.shoufei_price;//包月价格
        userCache.shoufei_time_price = user.shoufei_time_price;//按时价格
        userCache.shoufei_type = user.shoufei_type;
        userCache.video_name = user.video_name;
        userCache.video_cover = user.video_cover;
        userCache.radio_intro = user.radio_intro;
        userCache.radio_time = user.radio_time;
        userCache.hello_text = user.hello_text;
        userCache.yinxiang = user.yinxiang;
        userCache.photo_pics = user.photo_pics;
        userCache.im_free = user.im_free;
        userCache.dbzp = user.dbzp;//兑币转盘收益
        userCache.school = user.school;
        userCache.speciality = user.speciality;
        userCache.video_intro = user.video_intro;

        userCache.bust = user.bust;
        userCache.waistline = user.waistline;
        userCache.hipline = user.hipline;
        userCache.is_show_photo = user.is_show_photo;
        userCache.chat_top = user.chat_top;
        userCache.player = user.player;

        // Marked valid just before saving. The HTTP token comes from the cached value, not from
        // the server user. The shared notifyData is then posted with this repository's hashCode.
        userCache.isValied = true;
        UserCache.getInstance().saveCache(userCache);
        HttpUtil.getInstance(application).setToken(userCache.token);
        notifyData.userCache = userCache;
        notifyData.hashCode = hashCode;
        EventBus.getDefault().post(notifyData);
    }

    /**
     * Runs only while the cached user is valid, and checkValidUser is called with notify false so
     * no event is posted here. The response goes to AccountVerifyCallback.
     */
    public void refreshUser() {
        if (!checkValidUser(application, false)) {
            return;
        }
        if (retryCount > MAX_RETRY_COUNT) {
            retryCount = 0;
            return;
        }
        RequestParam param = new HttpUtil.ActionParam();
        param.add("extraparam", "1");
        String url = ApiUrl.apiBase + "v5/users?";
        HttpUtil.getInstance(application)
                .getAsync(url, param, new AccountVerifyCallback(this));
    }


    public void loadOtherUser(String userid) {
        loadOtherUser(userid, null);
    }

    /**
     * Before each request, userid and hashCode are reset on the reused otherUserData and
     * usernumber is cleared. roomnumber is sent only when it is non-empty.
     */
    public void loadOtherUser(String userid, String roomnumber) {
        if (otherUserData == null) {
            otherUserData = new OtherUserData();
        }
        otherUserData.hashCode = hashCode;
        otherUserData.userid = userid;
        otherUserData.usernumber = null;
        HttpUtil.ActionParam params = new HttpUtil.ActionParam();
        if (!StringUtil.isEmptyOrNull(roomnumber)) {
            params.add("roomnumber", roomnumber);
        }
        postWithExtra(params, ApiUrl.apiBase + "v5/users/detail/" + userid + "?");
    }

    /**
     * Mutates the caller's params by adding extraparam "1", the same flag refreshUser sends.
     */
    private void postWithExtra(HttpUtil.ActionParam params, String url) {
        params.add("extraparam", "1");
        HttpUtil.getInstance(application)
                .getAsync(url, params, new UserProfileCallback(this));
    }
}
