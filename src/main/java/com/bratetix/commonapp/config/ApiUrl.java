/*
 * Builds the URL strings the app uses to reach its servers and load images. Host fields start from
 * defaults chosen by ServerConfig.hostConfigLoaded; when that flag is false, refreshHosts
 * overwrites them from HostCache, once in the static block and again whenever a caller invokes it.
 * Image helpers return absolute http(s) values unchanged and put imgHost in front of anything
 * else. The H5 template builders collect query pairs in a RequestParam and join them as key=value
 * pairs separated by &. The long run of constants holds relative endpoint paths that callers join
 * to a host and then extend with a query string or an id.
 */
package com.bratetix.commonapp.config;

import android.content.Context;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.host.HostCache;

import java.util.ArrayList;

import lib.okhttp.simple.RequestParam;
import lib.util.DateUtil;
import lib.util.StringUtil;

/**
 * All members are static, so every caller reads and writes the same host fields; a refreshHosts
 * call changes the URLs that later helper calls build, everywhere in the app.
 */
public class ApiUrl {
    /**
     * Declared as an int while codeOk and codeError are strings, so it is compared against a
     * numeric code rather than a string one.
     */
    public static final int codeOtherDevice = 505;
    public static final String codeOk = "200";
    public static final String codeError = "500";
    /**
     * Static initializers and the static block run in textual order, so each host field gets this
     * default first and refreshHosts may overwrite it right after. apiBase keeps a trailing slash
     * so relative paths can be appended directly.
     */
    public static String apiBase = ServerConfig.hostConfigLoaded ? "" : "https://m.live-host.example/";// 主目标网站
    /**
     * Ends with a slash, matching refreshHosts, which appends "/" to the cached list_host so that
     * list paths such as liveHotListPath concatenate without a separator.
     */
    public static String listHost = ServerConfig.hostConfigLoaded ? "" : "https://m.live-host.example/";// 主目标网站
    /**
     * Has no trailing slash; every image helper below supplies the leading "/" of its path, and
     * getImageUrl expects the caller's path to start with one.
     */
    public static String imgHost = ServerConfig.hostConfigLoaded ? "" : "https://m.live-host.example";//图片地址
    /**
     * Empty under both branches, so every websocket address comes only from refreshHosts reading
     * HostCache.
     */
    public static String websocketHost = ServerConfig.hostConfigLoaded ? "" : "";// websocket 地址
    /**
     * When the cache has no websocket_1v1 value, refreshHosts copies websocketHost into this field
     * instead of leaving it empty.
     */
    public static String websocket1v1Host = ServerConfig.hostConfigLoaded ? "" : "";// websocket 地址(1v1)
    public static String websocketSecretHost = ServerConfig.hostConfigLoaded ? "" : "";// websocket 地址(secret)
    public static String websocketYuyinHost = ServerConfig.hostConfigLoaded ? "" : "";// websocket 地址(语音)
    /**
     * Empty under both branches; only the cache branch of refreshHosts fills it, with rtc_url or
     * else websocketHost.
     */
    public static String rtcHost = !ServerConfig.hostConfigLoaded ? "" : "";
    /**
     * A bare host name with no scheme and no slash, unlike the other host fields.
     */
    public static String imHost = ServerConfig.hostConfigLoaded ? "im.chat-host.example" : "m.live-host.example";
    /**
     * The condition is negated here, so the non-empty default applies when hostConfigLoaded is
     * false, the same case as apiBase.
     */
    public static String roomShareHost = !ServerConfig.hostConfigLoaded ? "https://m.live-host.example" : "";
    /**
     * Not conditional at initialization; refreshHosts clears it when hostConfigLoaded is true and
     * otherwise sets it from api_host or this same default.
     */
    public static String apiHost = "https://m.live-host.example/";

    public static String placeholderHost = "";
    /**
     * Millisecond timestamp shared by every getAvatarUrl call that has no stamp of its own; it
     * stays at 0 until the first such call and resetAvatarStamp puts it back to 0.
     */
    private static long avatarStamp = 0;

    // 类加载时按缓存刷新各个地址
    static {
        // refreshHosts reads HostCache through App.getInstance(), so the first use of ApiUrl
        // triggers a cache read.
        refreshHosts();
        // With the stamp at 0, the first getAvatarUrl call without a stamp sees a gap larger than
        // 600000 and takes the current time.
        avatarStamp = 0L;
    }

    /**
     * Appends the stamp as a bare token after "&", not as a key=value pair, so it only changes the
     * URL string that image caches key on. With a caller-supplied avstamp the URL is fixed;
     * without one, the shared avatarStamp is used.
     */
    public static String getAvatarUrl(String uid, String avstamp) {
        if (StringUtil.isEmptyOrNull(avstamp)) {
            long newstamp = DateUtil.getCurrentMS();
            // The shared stamp moves only when more than 600000 ms (ten minutes) have passed, so
            // calls within a window get identical URLs. Example: stamp 1000000, call at 1300000
            // gives a gap of 300000, so the stamp is kept; a call at 1700000 gives a gap of
            // 700000, so the stamp becomes 1700000.
            if (newstamp - avatarStamp > 600000) {
                avatarStamp = newstamp;
            }
            avstamp = String.valueOf(avatarStamp);
        }

        return imgHost + "/apis/avatar.php?uid=" + uid + "&" + avstamp;
    }

    /**
     * Unlike getAvatarUrl this has no default stamp: an empty avstamp leaves a trailing "&", and a
     * null one is written as the text "null" by Java string concatenation.
     */
    public static String getAvatarByNumberUrl(String usernumber, String avstamp) {

        return imgHost + "/apis/avatar.php?usernumber=" + usernumber + "&" + avstamp;
    }

    /**
     * Built on apiBase, which is empty when hostConfigLoaded is true, so in that case the result
     * is only the query string starting with "?".
     */
    public static String getOptUserUrl(String optUserId, String userId) {
        return apiBase + "?optuserid=" + optUserId + "&userid=" + userId;
    }

    public static String getShowGiftUrl(String showgif) {
        if (showgif == null) {
            showgif = "";
        }
        if (showgif.contains("http://") || showgif.contains("https://")) {
            return showgif;
        }
        return imgHost + "/static_data/showGift/mobile/" + showgif;
    }

    /**
     * Same passthrough rule as getShowGiftUrl; relative names go under the show cover directory.
     */
    public static String getShowCoverUrl(String showgif) {
        if (showgif == null) {
            showgif = "";
        }
        if (showgif.contains("http://") || showgif.contains("https://")) {
            return showgif;
        }
        return imgHost + "/static_data/showcover/" + showgif;
    }

    /**
     * Same passthrough rule as getShowGiftUrl; relative names go under the gift directory, without
     * the mobile subfolder that show gifts use.
     */
    public static String getGiftUrl(String showgif) {
        if (showgif == null) {
            showgif = "";
        }
        if (showgif.contains("http://") || showgif.contains("https://")) {
            return showgif;
        }
        return imgHost + "/static_data/gift/" + showgif;
    }

    /**
     * No separator is added between imgHost and img, so a relative path needs its own leading "/".
     * Example: "/a/b.png" becomes imgHost + "/a/b.png", while "a/b.png" would run straight into
     * the host name.
     */
    public static String getImageUrl(String img) {
        if (img == null) {
            img = "";
        }
        if (img.contains("http://") || img.contains("https://")) {
            return img;
        }
        return imgHost + img;
    }

    /**
     * Returns the same result as getImageUrl for every input; the empty string in the
     * concatenation adds nothing.
     */
    public static String getFullUrl(String imgPath) {
        if (imgPath == null) {
            imgPath = "";
        }
        if (imgPath.contains("http://") || imgPath.contains("https://")) {
            return imgPath;
        }
        return imgHost + "" + imgPath;
    }

    /**
     * Delegates to buildMyListUrl with url in the token slot and widthheight in the roomnumber
     * slot, so the result is a mylist template URL carrying them under those keys.
     */
    public static String getSizedUrl(String url, String widthheight) {
        return buildMyListUrl(url, widthheight, "");
    }

    /**
     * Gives the same result as getMyListWithRoomUrl for the same arguments.
     */
    public static String getMyListByRoomUrl(String token, String roomnumber) {
        return buildMyListUrl(token, roomnumber, "");
    }

    /**
     * Passes type "2" with no roomnumber, so the query ends in "type=2".
     */
    public static String getSmallUrl(String url) {
        return getTypedUrl(url, "2");
    }

    //用这个可以不传width和height
    public static String getTypedUrl(String url, String type) {
        // A null roomnumber makes buildMyListUrl skip the roomnumber pair, and url is placed under
        // the token key.
        return buildMyListUrl(url, null, type);
    }

    /**
     * Inserts width and height, written back to back with no separator and followed by "_", in
     * front of the last path segment. Example: "/img/a.jpg" with 100 and 200 becomes imgHost +
     * "/img/100200_a.jpg". There is no absolute-URL check, so an http(s) value also gets imgHost
     * put in front of it.
     */
    public static String buildThumbUrl(String fromurl, int width, int height) {
        if (fromurl == null) {
            fromurl = "";
        }
        // A value with no "/" gets no size prefix and is returned as imgHost + fromurl; a null
        // value becomes "" and yields imgHost alone.
        int idx = fromurl.lastIndexOf("/");
        if (idx >= 0) {
            StringBuilder full = new StringBuilder();
            full.append(fromurl.substring(0, idx + 1));
            // The empty strings force string concatenation, so the two ints are joined as text
            // instead of being added: 100 and 200 give "100200", not "300".
            full.append("" + width + "" + height + "_");
            full.append(fromurl.substring(idx + 1, fromurl.length()));
            return imgHost + full.toString();
        } else {
            return imgHost + fromurl;
        }
    }

    /**
     * Same passthrough rule as the other image helpers; relative names go under the Android car
     * image directory.
     */
    public static String getCarImageUrl(String img) {
        if (img == null) {
            img = "";
        }
        if (img.contains("http://") || img.contains("https://")) {
            return img;
        }
        return imgHost + "/static_data/car/mobile_android/" + img;
    }

    /**
     * With hostConfigLoaded true it clears most hosts and sets imHost, and leaves
     * websocket1v1Host, websocketSecretHost and rtcHost as they were. Otherwise each field takes
     * the cached value when it is non-empty and a default when it is not. The socket and rtc
     * fields fall back to websocketHost, so that field is set before them.
     */
    public static void refreshHosts() {
        if (ServerConfig.hostConfigLoaded) {
            apiBase = "";
            listHost = "";
            imgHost = "";
            websocketHost = "";
            websocketYuyinHost = "";
            imHost = "im.chat-host.example";
            roomShareHost = "";
            apiHost = "";

        } else {
            // When getCache returns null the whole branch is skipped and every host keeps whatever
            // value it already had, from the initializers or an earlier refresh.
            HostCache hostCache = HostCache.getCache(App.getInstance());
            if (hostCache != null) {
                if (!StringUtil.isEmptyOrNull(hostCache.img_host)) {
                    imgHost = hostCache.img_host;
                } else {
                    imgHost = "https://m.live-host.example";
                }
                // Must stay ahead of the four fallbacks below, which copy websocketHost; moved
                // after them, they would copy the previous refresh's value instead of this one.
                if (!StringUtil.isEmptyOrNull(hostCache.websocket_host)) {
                    websocketHost = hostCache.websocket_host;
                } else {
                    // An empty cached websocket address leaves websocketHost empty, and the
                    // fallbacks below then copy that empty value too.
                    websocketHost = "";
                }
                if (!StringUtil.isEmptyOrNull(hostCache.websocket_1v1)) {
                    websocket1v1Host = hostCache.websocket_1v1;
                } else {
                    websocket1v1Host = websocketHost;
                }
                if (!StringUtil.isEmptyOrNull(hostCache.websocket_yuyin)) {
                    websocketYuyinHost = hostCache.websocket_yuyin;
                } else {
                    websocketYuyinHost = websocketHost;
                }
                if (!StringUtil.isEmptyOrNull(hostCache.rtc_url)) {
                    rtcHost = hostCache.rtc_url;
                } else {
                    // rtc_url falls back to the websocket address, not to a separate rtc default.
                    rtcHost = websocketHost;
                }
                if (!StringUtil.isEmptyOrNull(hostCache.websocket_secret)) {
                    websocketSecretHost = hostCache.websocket_secret;
                } else {
                    websocketSecretHost = websocketHost;
                }
                if (!StringUtil.isEmptyOrNull(hostCache.im_host)) {
                    imHost = hostCache.im_host;
                } else {
                    imHost = "m.live-host.example";
                }
                if (!StringUtil.isEmptyOrNull(hostCache.list_host)) {
                    listHost = hostCache.list_host + "/";
                } else {
                    listHost = "https://m.live-host.example/";
                }
                if (!StringUtil.isEmptyOrNull(hostCache.room_share_address)) {
                    roomShareHost = hostCache.room_share_address;
                } else {
                    roomShareHost = "https://m.live-host.example";
                }
                if (!StringUtil.isEmptyOrNull(hostCache.api_host)) {
                    // Used exactly as cached, with no slash appended, unlike listHost.
                    apiHost = hostCache.api_host;
                } else {
                    apiHost = "https://m.live-host.example/";
                }


            }
        }

    }

    /**
     * After this, the next getAvatarUrl call without a stamp takes the current time, because any
     * current millisecond value minus 0 exceeds 600000, which changes the avatar URLs and bypasses
     * cached images.
     */
    public static void resetAvatarStamp() {
        avatarStamp = 0;
    }

    /**
     * Reads scheme, host and path from string resources, which can differ per build flavor. The
     * path is appended directly after the host, so any "/" between them has to come from the path
     * resource.
     */
    public static String getJsSchemeUrl(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.flav_js_scheme));
        sb.append("://");
        sb.append(context.getResources().getString(R.string.flav_js_host));
        sb.append(context.getResources().getString(R.string.flav_js_path));
        return sb.toString();
    }

    /**
     * Passes a null roomnumber, so that pair is skipped, but type "" is still added and the query
     * ends in "type=".
     */
    public static String getMyListUrl(String token) {
        return buildMyListUrl(token, null, "");
    }

    public static String getMyListWithRoomUrl(String token, String roomnumber) {
        return buildMyListUrl(token, roomnumber, "");
    }

    /**
     * Pairs are added in the order token, optional roomnumber, from, type and joined in the list
     * order getParams returns. Example, if RequestParam keeps insertion order: token "t", null
     * roomnumber, type "2" gives "token=t&from=android&type=2". The result has no leading slash,
     * so callers prepend a host ending in "/".
     */
    private static String buildMyListUrl(String token, String roomnumber, String type) {

        RequestParam param = new RequestParam();
        param.add("token", token);
        if (!StringUtil.isEmptyOrNull(roomnumber)) {
            param.add("roomnumber", roomnumber);
        }
        param.add("from", "android");
        param.add("type", type);
        ArrayList<RequestParam.ParamKV> params = param.getParams();
        String parastr = "";
        // The first pair is written without a separator and each later one is prefixed with "&",
        // so the query never starts with "&".
        for (int i = 0; i < params.size(); i++) {
            RequestParam.ParamKV kv = params.get(i);
            if (i == 0) {
                parastr += kv.getKey() + "=" + kv.getValue();
            } else {
                parastr += "&" + kv.getKey() + "=" + kv.getValue();
            }
        }
        return "iumobile/h5/templates/mylist.html?" + parastr;
    }

    /**
     * Same joining loop as buildMyListUrl with only token and from, giving a relative dispatch
     * list template path.
     */
    public static String getDispatchListUrl(String token) {
        RequestParam param = new RequestParam();
        param.add("token", token);
        param.add("from", "android");
        ArrayList<RequestParam.ParamKV> params = param.getParams();
        String parastr = "";
        for (int i = 0; i < params.size(); i++) {
            RequestParam.ParamKV kv = params.get(i);
            if (i == 0) {
                parastr += kv.getKey() + "=" + kv.getValue();
            } else {
                parastr += "&" + kv.getKey() + "=" + kv.getValue();
            }
        }
        return "iumobile/h5/templates/dispatchlist.html?" + parastr;
    }

    /**
     * Same passthrough rule as the other image helpers; relative icon names go under the user icon
     * directory.
     */
    public static String getUserIcoUrl(String ico) {
        if (ico == null) {
            ico = "";
        }
        if (ico.contains("http://") || ico.contains("https://")) {
            return ico;
        }
        return imgHost + "/img/lvv2/userico/" + ico;
    }

    /**
     * Adds token, from and orderid in that order, then joins them with the same loop, producing a
     * relative order detail template path.
     */
    public static String getOrderDetailUrl(String token, String orderid) {
        RequestParam param = new RequestParam();
        param.add("token", token);
        param.add("from", "android");
        param.add("orderid", orderid);
        ArrayList<RequestParam.ParamKV> params = param.getParams();
        String parastr = "";
        for (int i = 0; i < params.size(); i++) {
            RequestParam.ParamKV kv = params.get(i);
            if (i == 0) {
                parastr += kv.getKey() + "=" + kv.getValue();
            } else {
                parastr += "&" + kv.getKey() + "=" + kv.getValue();
            }
        }
        return "iumobile/h5/templates/order_detail.html?" + parastr;
    }

    /**
     * roomnumber, customer, emeccid and showerid are added only when non-empty, so absent values
     * leave no empty pairs. skillid's inclusion is decided by showerId, not by skillid, so a call
     * without showerId also drops skillid, and a null skillid with a showerId is added as is.
     */
    public static String getOrderH5Url(String skillid, String token, String roomnumber, String emeccid, String customer, String showerId) {
        RequestParam param = new RequestParam();
        param.add("token", token);
        if (!StringUtil.isEmptyOrNull(roomnumber)) {
            param.add("roomnumber", roomnumber);
        }
        param.add("from", "android");
        if (!StringUtil.isEmptyOrNull(customer)) {
            param.add("customer", customer);
        }
        if (!StringUtil.isEmptyOrNull(emeccid)) {
            param.add("emeccid", emeccid);
        }
        if (!StringUtil.isEmptyOrNull(showerId)) {
            param.add("showerid", showerId);
        }
        if (!StringUtil.isEmptyOrNull(showerId)) {
            param.add("skillid", skillid);
        }
        // Pairs are joined in the order they were added: token, roomnumber, from, customer,
        // emeccid, showerid, skillid, each present only under the conditions above.
        ArrayList<RequestParam.ParamKV> params = param.getParams();
        String parastr = "";
        for (int i = 0; i < params.size(); i++) {
            RequestParam.ParamKV kv = params.get(i);
            if (i == 0) {
                parastr += kv.getKey() + "=" + kv.getValue();
            } else {
                parastr += "&" + kv.getKey() + "=" + kv.getValue();
            }
        }
        return "iumobile/h5/templates/order.html?" + parastr;
    }

    /**
     * Every SparePath constant from here to companySparePath is an empty string, so concatenating
     * one into a URL leaves it unchanged.
     */
    public static final String hostSparePath = "";
    public static final String apiSparePath = "";
    public static final String webSparePath = "";
    public static final String shareSparePath = "";
    public static final String socketSparePath = "";
    public static final String liveListSparePath = "";
    public static final String ajaxSparePath = "";
    public static final String clanSparePath = "";
    public static final String filterSparePath = "";
    public static final String gameSparePath = "";
    public static final String chargeSparePath = "";
    public static final String chargeChannelSparePath = "";
    public static final String userSparePath = "";
    public static final String roomWanSparePath = "";
    public static final String personSparePath = "";
    public static final String activitySparePath = "";
    public static final String showSparePath = "";
    public static final String onlineSparePath = "";
    public static final String companySparePath = "";

    /**
     * Paths here carry no leading slash and are meant to follow a host ending in "/". Those ending
     * in "?" take query pairs appended directly, those ending in "/" take an id or segment, and
     * those with neither are used as they stand.
     */
    public static final String userCodePath = "users/code?";
    public static final String phoneLoginPath = "phone/login?";
    public static final String oauthPath = "users/oauth?";
    public static final String setPwdPath = "users/set-pwd?";
    public static final String chargeLianlianPath = "charge/ll/android?";
    public static final String userSavePath = "users/save?";
    public static final String userBindPath = "users/bind?";
    public static final String resetPwdPath = "users/reset-pwd?";
    /**
     * Has no "?" or "/" suffix, so callers supply any query separator themselves.
     */
    public static final String uploadAvatarPath = "upload_avatar";
    public static final String avatarPath = "avatar";
    public static final String freshAvatarPath = "fresh_avatar?";
    public static final String liveNewListPath = "live/list/new?";
    public static final String liveHotListPath = "live/list/hot?";
    public static final String liveTecListPath = "live/list/tec?";
    public static final String liveGameRecommendListPath = "live/list/game_recommend?";
    public static final String liveVoiceHotListPath = "live/list/voicehot?";
    public static final String liveVideoHotListPath = "live/list/videohot?";
    public static final String liveGameListPath = "live/list/game?";
    /**
     * Ends with "/", so a tag segment follows it rather than a query string.
     */
    public static final String liveVoiceTagListPath = "live/list/voice-tag/";
    public static final String liveAnchorTagListPath = "live/list/anchor-tag/";
    public static final String liveOneToOneListPath = "live/list/onetoone?";
    public static final String liveTagListPath = "live/tag/list?";
    public static final String liveFollowListPath = "live/list/follow?";
    public static final String appUpdatePath = "app_update";
    public static final String systemNoticePath = "system/notice?";
    public static final String userChargePath = "usercharge?";
    public static final String withdrawTime2Path = "withdraw-time2?";
    public static final String withdrawTimePath = "withdraw-time?";
    public static final String chargeWechatPath = "charge/wx/android?";
    public static final String chargeAlipayPath = "charge/zfb/android?";
    public static final String chargeHuaweiPath = "charge/hw/android?";

    /**
     * From here on the paths follow the same suffix rule: "?" for a query, "/" for an appended id,
     * none for a bare endpoint.
     */
    public static final String getPlayAuthPath = "get/playauth?";
    public static final String zhuboYingxiangPath = "zhuboyingxiang?";
    public static final String zhuboYingxiangSetPath = "zhuboyingxiang_set?";
    public static final String deviceTokenPath = "device/token?";
    public static final String userVerifyPath = "userVerify?";
    public static final String fcmTokenPath = "fcm/token?";
    public static final String yinshenSetPath = "yinshen_set?";
    public static final String applyUploadPath = "apply/upload?";
    public static final String applyCompanyInfoPath = "apply/companyInfo?";
    public static final String applyCompanyPath = "apply/company?";
    public static final String applyTranPath = "apply/tran?";
    public static final String applyShoperPath = "apply/shoper?";
    public static final String applyStatusPath = "apply/status?";
    public static final String applyInviteInfoPath = "apply/inviteInfo?";
    /**
     * Holds the same string as deviceTokenPath, so either constant yields the same endpoint.
     */
    public static final String deviceTokenAltPath = "device/token?";
    public static final String avatarFrameListPath = "avatar/frameList?";
    public static final String phoneGetNumberPath = "phone/getNumber?";

    /**
     * A bare endpoint name with no suffix, like getRoomWanPath and the show start and end paths
     * further down.
     */
    public static final String getRoomNumberPath = "get_roomnumber";

    public static final String liveRoomFreeOptionPath = "liveroom/shoufeioption?";


    public static final String searchPath = "search?";
    public static final String addEvaluatePath = "add/evaluate?";
    public static final String friendsPath = "friends?";
    public static final String commentDelete65Path = "comment/delete/65?";
    public static final String showListCatePath = "show_list_cate?";
    public static final String clanTopMinxingPath = "clan_top_minxing?";
    public static final String searchFriendPath = "search-friend?";
    /**
     * Ends with "/", so the item id to buy is appended straight after it.
     */
    public static final String vipBuyPath = "vip/buy/";
    public static final String rankOnlinePath = "rankinglist/online?";
    public static final String rankGiftPath = "rankinglist/gift?";
    public static final String rankCharmPath = "rankinglist/charm?";
    public static final String liveRecordPath = "live_record?";
    public static final String liveRecordEndPath = "live_record_end?";
    public static final String liveTimeAllPath = "live_time_all?";
    public static final String totalTimeTodayPath = "total_time_today?";
    public static final String liveCateListPath = "live/catelist?";
    public static final String getRoomWanPath = "get_room_wan";
    public static final String getRoomWanRoomPath = "get_room_wan_room";
    public static final String roomWanEditPath = "room_wan_edit";
    public static final String roomWanDelPath = "room_wan_del";
    public static final String shareSuccessRedPath = "share_success_qianghongbao?";
    public static final String liveAnytimePath = "live_anytime?";
    public static final String guizhuListPath = "guizhulist?";
    public static final String guizhuRecommendListPath = "guizhu/recommendList?";
    public static final String guizhuRecommendPath = "guizhu/recommend?";
    public static final String immsgSayHelloPath = "immsg/sayHello?";
    public static final String weatherInfoPath = "weather/info?";
    public static final String jubaoAddPath = "jubao/add?";
    public static final String showRecommendPath = "show/recommend?";
    public static final String schoolShareLogPath = "school/shareLog?";
    public static final String isBuyPath = "is/buy?";
    public static final String buyPhotoPath = "buy/photo?";
    public static final String workDetailPath = "work/detail?";
    public static final String workPostPath = "work/post?";
    public static final String lingjiangtaiListPath = "lingjiangtai/list?";
    public static final String workCollectPath = "work/collect?";
    public static final String workUncollectPath = "work/uncollect?";
    public static final String personVideoPath = "person/video?";
    public static final String haomaListPath = "haoma/list?";
    public static final String recruitPostPath = "recruit/post?";
    /**
     * Has no suffix, so a query string would need its own "?".
     */
    public static final String pkThemeWordsPath = "pk/themeWords";
    public static final String commentAddPostPath = "comment/add/post/";
    public static final String postPath = "post?";
    public static final String postListPath = "post/list?";
    /**
     * Holds the same string as postListPath, while postListSlashPath below is the variant that
     * takes a path segment.
     */
    public static final String postListAltPath = "post/list?";
    public static final String postListSlashPath = "post/list/";
    public static final String postDetailPath = "post/detail/";
    public static final String postCommentStarPath = "post/commentStar?";
    public static final String postCommentUnstarPath = "post/commentUnstar?";
    /**
     * Ends with "/", so the post id follows it directly.
     */
    public static final String postUnsetPath = "post/upset/";
    public static final String tagsAnchorPath = "tags/anchor?";
    public static final String postCatePath = "post/cate?";
    public static final String postMyListPath = "post/mylist?";
    public static final String exchangePath = "exchange?";
    public static final String exchangeListPath = "exchange/list?";
    public static final String goodsListPath = "goods/list?";
    public static final String groupDetailPath = "group/detail?";
    public static final String groupListPath = "group/list?";
    public static final String groupMembersPath = "group/members?";
    public static final String configBankPath = "config/bank?";
    public static final String bankListPath = "bank/list?";
    public static final String bankBindPath = "bank/bind?";
    public static final String userBindBankPath = "user/bindBank?";
    public static final String withdrawListPath = "withdraw/list?";
    public static final String withdrawPath = "withdraw?";
    public static final String withdraw2Path = "withdraw2?";
    public static final String gameShouyiPath = "game/shouyi?";
    public static final String gameShouyiRecordPath = "game/shouyi_jilu?";
    public static final String activityUsersPath = "activity/users?";
    public static final String activityVotePath = "activity/vote?";

    public static final String backpackListPath = "user/backpack/list?";
    public static final String userPointListPath = "user_point_list?";
    public static final String adBannerPath = "adbanner?";
    /**
     * Holds the same string as adBannerPath.
     */
    public static final String adBannerAltPath = "adbanner?";
    public static final String adListPath = "ad/list?";

    public static final String aboutPageListPath = "about_page_list?";
    public static final String playInviteUserPath = "play/inviteUser?";
    public static final String newsStarCommentPath = "news/starComment?";
    public static final String newsFollowInvitePath = "news/followInvite?";

    public static final String activityIndexPath = "activity/index?";

    public static final String activityDetailPath = "activity/detail?";

    public static final String activityApplyPath = "activity/apply?";

    public static final String personalFunctionListPath = "personal_function_list?";
    public static final String personSendGiftPath = "person/sendgift?";
    public static final String yinxiangListPath = "yinxiang/list?";
    public static final String personYinxiangCatePath = "person/yinxiangcate?";
    public static final String horseListPath = "horse/list?";
    public static final String horseBuyPath = "horse/buy/";
    public static final String skillApplyPath = "skill/apply?";
    public static final String skillDetailPath = "skill/detail?";
    public static final String skillTypePath = "skill/type?";
    public static final String skillTypeListPath = "skill/typelist?";
    public static final String signPath = "sign";
    public static final String personFollowPath = "person/follow?";
    public static final String personOnlinePath = "person/online?";
    public static final String personFilterPath = "person/filter?";
    public static final String uploadCoverPath = "upload_cover";
    public static final String liveToutiaoListPath = "live/list/toutiao?";
    public static final String liveNearbyListPath = "live/list/nearby/";
    public static final String autoMatchPath = "auto-match?";

    public static final String rankHeroPath = "rankinglist/yingxiong?";
    public static final String rankActivityGiftListPath = "rankinglist/activitygiftlist?";
    public static final String rankActivityGiftPath = "rankinglist/activitygiftrank?";
    public static final String rankGiftStarListPath = "rankinglist/giftstarlist?";
    public static final String rankGiftStarPath = "rankinglist/giftstarrank?";

    public static final String classZanPath = "class/zan?";
    public static final String classDelEvaPath = "class/delEva?";

    /**
     * The onetoone list paths mirror the live list ones above; the anchor-tag variant ends with
     * "/" and takes a tag segment.
     */
    public static final String oneToOneFollowListPath = "onetoone/list/follow?";
    public static final String oneToOneHotListPath = "onetoone/list/hot?";

    public static final String oneToOneNewListPath = "onetoone/list/new?";
    public static final String oneToOneAnchorTagListPath = "onetoone/list/anchor-tag/";

    public static final String oneToOneInvitePath = "onetoone/invite?";
    public static final String oneToOneTimeLeftPath = "onetoone/timeleft?";
    public static final String oneToOneTimeCostPath = "onetoone/timecost?";
    public static final String oneToOneStatusPath = "onetoone/status?";
    public static final String oneToOneSetPath = "onetoone_set?";
    public static final String oneToOneFailPath = "onetoone_fail?";
    public static final String oneToOneScorePath = "onetoone_score?";
    public static final String oneToOneSlideInfoPath = "onetoone/slideinfo?";
    public static final String learnFinishPath = "learn_finish?";

    /**
     * Starts with the same iumobile prefix as the H5 template paths built above, but points at a
     * PHP script that takes query pairs.
     */
    public static final String mobileApiIndexPath = "iumobile/apis/index.php?";
    public static final String googlePayPath = "apis/googlepay/index.php?";
    public static final String loginPath = "users/login?";
    public static final String logoutPath = "users/logout?";
    public static final String welcomePath = "ios_welcome?";
    public static final String configPath = "config?";
    public static final String localNewsListPath = "localnews/list?";
    /**
     * The ajax paths name PHP scripts directly and end with "?", so query pairs follow the script
     * name.
     */
    public static final String buyGuardAjaxPath = "ajax/buy_guard.php?";
    public static final String allAgentAjaxPath = "ajax/get_all_agent.php?";
    public static final String chargeListPath = "chargelist?";
    public static final String skillOrderChargeListPath = "skillorder/chargelist?";
    public static final String allClanAjaxPath = "ajax/get_all_clan.php?";
    /**
     * Ends with "/", so the user id is appended as a path segment.
     */
    public static final String userDetailPath = "users/detail/";
    public static final String clanListPath = "clan_list?";
    public static final String clanDetailPath = "clan_detail?";
    public static final String oneToOneLogListPath = "onetoone/loglist?";
    public static final String applyJoinClanPath = "ajax/applyjoinclan.php?";
    public static final String applyQuitClanPath = "ajax/applyquitclan.php?";
    public static final String liveClanListPath = "live/list/clan?";
    public static final String usersPath = "users?";
    public static final String certificationPath = "certification?";
    public static final String aliRpbPath = "ali/getalirpb?";
    public static final String aliRpbResultPath = "ali/getalirpbresult?";
    public static final String certificationQueryPath = "certification_query?";
    public static final String rankPersonPath = "rankinglist/person?";
    public static final String rankRoomPersonPath = "rankinglist/roomperson?";
    public static final String activityRankPath = "activity/rankinglist?";
    public static final String rankPlatformReceivePath = "rankinglist/plateformreceive?";
    public static final String rankPlatformPath = "rankinglist/platform?";
    public static final String oneToOneListPath = "onetoone_list?";
    public static final String roomAjaxPath = "ajax/room.php?";
    public static final String hobbyListPath = "hobby/list?";
    public static final String hobbySetPath = "hobby/set?";
    public static final String postIsStarPath = "post/isstar/";
    public static final String postStarPath = "post/star/";
    public static final String postUnstarPath = "post/unstar/";
    public static final String postCollectPath = "post/collect?";
    public static final String postUncollectPath = "post/uncollect?";
    public static final String reportPostPath = "report/post/";
    public static final String reportPersonPath = "report/person/";
    /**
     * The blacklist add and delete paths end with "/" and take the target id, while
     * blacklistListPath takes a query.
     */
    public static final String blacklistAddPath = "blacklist/add/";
    public static final String blacklistDeletePath = "blacklist/delete/";
    public static final String postTopListPath = "post_top_list?";
    public static final String liveUnkickoutPath = "live/unkickout/";
    public static final String blacklistListPath = "blacklist/list?";
    public static final String leaveRankingPath = "leave/ranking?";
    public static final String tagsAnchor2Path = "tags/anchor2?";
    public static final String waitListPath = "wait/list?";
    public static final String waitPkPath = "wait/pk?";
    public static final String replyQuestionsPath = "reply/questions?";
    public static final String replySettingPath = "reply/setting?";
    public static final String postDeletePath = "post/delete/";
    public static final String postLikeListPath = "post/likelist/";
    public static final String commentListPostPath = "comment/list/post/";
    public static final String skillOrderCommentListPath = "skillorder/commentlist?";
    public static final String commentDeletePath = "comment/delete/";
    public static final String passCommentPath = "pass/comment?";
    public static final String favPhoneListPath = "fav_phonelist?";
    public static final String filterPath = "filter?";
    public static final String personNewPeoplePath = "person/newpeople?";
    public static final String personNearPersonPath = "person/nearperson?";
    public static final String personBluePersonPath = "person/blueperson?";
    public static final String oneToOneRecommendListPath = "onetoone/list/recommend?";
    public static final String personVisitLogPath = "person/visitlog?";
    public static final String haomaBuyPath = "haoma/buy/";
    public static final String emoticonBuyPath = "emoticon/buy?";
    public static final String vipListPath = "vip/list?";
    public static final String vipGuardPath = "vip/guard?";
    public static final String vipGuard2Path = "vip/guard2?";
    public static final String gameListPath = "game/list?";
    public static final String guardListPath = "guard/list?";
    public static final String gamePath = "game?";
    public static final String fansPath = "fans?";
    public static final String tuiguangUsersPath = "tuiguang_users?";
    public static final String followsPath = "follows?";
    /**
     * The follow and unfollow paths end with "/", so the target id is appended; followsPath and
     * fansPath take a query instead.
     */
    public static final String followPath = "follow/";
    public static final String unfollowPath = "unfollow/";
    public static final String personSetCityPath = "person/setCity?";
    public static final String regionCitiesPath = "region/cities?";
    public static final String regionCityPath = "region/city/";
    public static final String regionProvincePath = "region/province?";
    public static final String protectValidatePath = "protect/vaildate?";
    public static final String aliLoginStringPath = "ali/loginstring?";
    public static final String userGiftSendListPath = "user/gift/send/list?";
    public static final String userGiftReceiveListPath = "user/gift/receive/list?";
    public static final String tuiguangShouyiPath = "tuiguang_shouyi?";
    public static final String xingtanYongjinPath = "xingtan/yongjin?";
    public static final String xingtanDetailPath = "xingtan/detail?";
    public static final String xingtanTuiguangPath = "xingtan/tuiguang?";
    public static final String myShowsPath = "my/shows?";
    public static final String shareSuccessPath = "share/success?";
    public static final String userHorsePath = "users/horse?";
    public static final String emoticonShopListPath = "emoticon/shopList?";
    public static final String emoticonMyListPath = "emoticon/myList?";
    public static final String userHorseActivePath = "users/horse/active/";
    public static final String userHaomaPath = "users/haoma?";
    public static final String userHaomaActivePath = "users/haoma/active/";
    public static final String haomaRenewPath = "haoma/renew/";
    public static final String taskListPath = "task/list?";
    public static final String taskDailyPath = "task/daily?";
    public static final String taskLingPath = "task/ling?";
    /**
     * A flat form next to the nested taskLingPath above; both end with "?".
     */
    public static final String legacyTaskLingPath = "task_ling?";
    public static final String seeSigninPath = "see-signin?";
    public static final String signinPath = "signin?";
    public static final String userSwitchPushPath = "user/switch/push?";
    public static final String totalRankShowPath = "totalrank/show?";
    public static final String privacyOptionPath = "privacy/option?";
    public static final String protectPath = "protect?";
    public static final String helpListPath = "help/list?";
    public static final String noticeNumPath = "notice/num?";
    public static final String giftListPath = "gift/list?";
    public static final String giftCatePath = "gift/cate?";
    public static final String noticeListPath = "notice/list?";
    /**
     * Holds the same string as noticeNumPath.
     */
    public static final String noticeNumAltPath = "notice/num?";
    public static final String skillShowListPath = "skill/showlist?";
    public static final String applySignBluePath = "applysign/blue?";
    public static final String inviteStatisticsPath = "invite/statistics?";
    public static final String inviteListPath = "invite/list?";
    public static final String chatroomValidPath = "chatroom/vaild?";
    public static final String skillOrderStatusPath = "skillorder/status?";
    public static final String skillOrderFinishPath = "skillorder/finish?";
    public static final String skillOrderConfirmPath = "skillorder/confirm?";
    public static final String skillOrderShowerGetPath = "skillorder/showerget?";
    public static final String skillOrderNewestPath = "skillorder/newestorder?";
    public static final String personOnMicPath = "person/onmic?";
    public static final String chatroomOnMicPath = "chatroom/onmic?";
    public static final String musicMyListPath = "music/mylist?";
    public static final String musicSearchPath = "music/search?";
    public static final String webrtcDoPath = "webrtc/do?";
    public static final String fanCardPath = "fan/fancard?";
    public static final String personPkRankInfoPath = "person/pkrankinfo?";
    public static final String personOpenTypePath = "person/opentype?";
    public static final String placeListPath = "place/list?";
    public static final String mallHotIndexPath = "mall/hotindex?";
    public static final String mallProductListPath = "mall/productlist?";
    public static final String mallCateListPath = "mall/catelist?";
    public static final String applyBoatPath = "apply/boat?";
    public static final String mallAddProductPath = "mall/addproduct?";
    public static final String mallEditProductPath = "mall/editproduct?";
    public static final String mallProductPath = "mall/product?";
    public static final String classDetailPath = "class/detail?";
    public static final String lessonListPath = "lesson_list?";
    public static final String classEvaluatePath = "class/evaluate?";
    public static final String classBuyFreePath = "class/buyfree?";
    public static final String feedbackAjaxPath = "ajax/feedback.php?";
    /**
     * This path and the three after it are bare names with no suffix.
     */
    public static final String getRoomInfoPath = "get_room_info";
    public static final String startShowPath = "startshow";
    public static final String endShowPath = "endshow";
    public static final String getUserListPath = "getuserlist";
    /**
     * Carries its own "v4/" segment, so the version lives in the path rather than in the host.
     */
    public static final String indexTipListPath = "v4/indextip/list?";
    public static final String joinPostPath = "join/post?";
    public static final String activityListPath = "activity/list?";
    public static final String onlineClassListPath = "online/classList?";
    public static final String onlineCollectPath = "online/collect?";
    public static final String userMingjiaPath = "user/getMingjia?";
    public static final String searchWordsPath = "search/words?";
    public static final String liveSearchListPath = "live/list/search?";
    public static final String agentMyJoinPath = "agent/myJoin?";
    public static final String guardMyListPath = "guard/myList?";
    public static final String activityCreatePath = "activity/create?";
    public static final String playTypePath = "play/type?";
    public static final String playThemePath = "play/theme?";
    public static final String playUploadPath = "play/upload?";
    public static final String businessPostPath = "business/post?";
    public static final String movieProjectPostPath = "movieproject/post?";
    public static final String playCollectionPath = "play/collection?";
    public static final String guardInfoPath = "guard/info?";
    public static final String newsNumPath = "news/num?";
    public static final String companyInfoSavePath = "companyInfo/save?";
    public static final String scanSuccessPath = "scan/scanSuccess?";
    /**
     * The four paths from here to the end share the same IM prefix and each ends with "?" for
     * query pairs.
     */
    public static final String imUserListPath = "JusiIM/userList?";
    public static final String imHistoryPath = "JusiIM/history?";
    public static final String imDelHistoryPath = "JusiIM/delHistory?";
    public static final String imTopUserPath = "JusiIM/topUser?";
}
