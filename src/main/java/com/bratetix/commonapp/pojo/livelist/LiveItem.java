/*
 * Models one entry in live, video, dynamic and message lists, filled from whichever fields a given
 * list sends, so several getters fall back across alternatives: the person from anchor, user or
 * target, the hot value from ordervalue or hot, thumbnails from imgs_thumb or imgs. The
 * equals-based flag methods match exact string codes and return false for null. Different checks
 * read different fields: type for video or live, photo_type for text and uploads, room_type for
 * voice, isPayMode for charging, and vod_id with id for recorded video.
 */
package com.bratetix.commonapp.pojo.livelist;

import android.text.TextUtils;

import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.BaseItem;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.pojo.user.YingXiang;

import java.util.ArrayList;

import lib.util.StringUtil;

public class LiveItem extends BaseItem {

    public String id;
    public String oto_status;//0免费,1付费
    public User anchor;
    public User user;//非直播数据用的是有这个
    public User target;//消息数据里用的是这个
    public String hot;
    public String ordervalue;
    public String title;
    public String name;
    public String image;//低清封面图地址+后缀
    public String cover;//高清封面图地址+后缀
    public String location;
    public String user_number;//用户ID
    public String type;//live 或者video
    public String voice_type;//房间模式 audio_3=视频直播 audio_2=语音一对一的房间
    public String room_type;//房间类型 voice=语音
    public String shoufei_price;
    public String distance;
    public String lat;
    public String lng;
    public String endtime;
    public String intro;//直播间简介
    public String showtitle;//节目单标题
    public String comment_num;//评论数量
    public String like_num;//顶数量
    public String view_num;//总观看的次数
    public String people_num;//在线人
    public String num;//被购票的次数
    public String iszan;//=1是,=0否
    public String showercate;//所属的游戏的cate_id
    public String roomnumber;//房间号
    public String showcatename;//所属的游戏名称
    public String created_at;//时间戳
    public String user_id;//用户id，动态详情用到
    public String cate_bg_color;//游戏分类背景颜色

    public String img1;//动态详情用到
    public String img2;
    public String img3;
    public String img4;

    public String vod_id;//系统录视频id

    public GameShowListCate native_cate;//游戏分类
    public boolean native_isHead;

    public String onetoone_open;
    //图文详情页参数
    public String photo_type;
    public String content;

    public String haoma_bottom;
    public String haoma_top;
    public String viewer_source;// 直播进入历史表魅力显示 1 (显示魅力) 0 (显示财富)
    public String shoufei_type; //1=计时收费
    public String shoufei_time_price; //计时收费 价格
    public String buy_time; //计时收费 购买时长（秒）
    public String isPayMode; //收费类型 =0 不收费、=1计时模式、=2计件模式、=3密码房
    public int hot_index;//摇摇看 显示的次序,最大的排在底部
    public String is_playlet;//是否是短剧
    public String activity_id;//活动id
    public String post_share_name;//标题
    public String post_share_desc;//简介
    public String post_share_image;//分享封面
    public String post_top_img;//图片地址
    public String post_top;
    public String post_bottom_img;
    public String post_bottom;
    public ArrayList<String> imgs;//详情用到
    public ArrayList<String> imgs_thumb;//详情用到
    public ArrayList<YingXiang> yinxiang;//详情用到


    public boolean isNullItem = false;

    public User getAnchor() {
        // Tries anchor first, then user, then target; returns null only when all three are null.
        if (anchor == null) {

            return user == null ? target : user;
        }
        return anchor;
    }

    public String getHotValue() {
        // A non-empty ordervalue wins; an empty or null one falls back to hot, which may itself be
        // null.
        if (StringUtil.isEmptyOrNull(ordervalue)) {
            return hot;
        }
        return ordervalue;
    }

    public ArrayList<String> getImgs_thumb() {
        if (imgs_thumb == null) {
            return imgs;
        }
        return imgs_thumb;
    }

    public String getPeople_num() {
        // Returns "0" instead of an empty value so callers can display or parse it directly.
        if (StringUtil.isEmptyOrNull(people_num)) {
            return "0";
        }
        return people_num;
    }

    public long getCreateTimeMS() {
        try {
            // created_at is in seconds, so "1500" becomes 1500000 ms; null, blank or non-numeric
            // text throws inside the try and gives 0.
            long time = Long.valueOf(created_at);
            return time * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * vod_id 和 id 都有值时为视频
     */
    public boolean isVideo() {
        // isVideo needs both ids while isPic only needs vod_id empty, so an item with vod_id set
        // and id empty is neither; isVideoLiving covers exactly that case.
        if (TextUtils.isEmpty(vod_id)) {
            return false;
        }
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return true;
    }



    public boolean isPic() {

        return TextUtils.isEmpty(vod_id);
    }

    public boolean isLiving() {
        // An item counts as live until endtime is filled in; any non-empty endtime, even "0",
        // means it has ended.
        if (StringUtil.isEmptyOrNull(endtime)) {
            return true;
        }
        return false;
    }

    public boolean isVideoLiving() {
        if (TextUtils.isEmpty(id)) {
            if (!TextUtils.isEmpty(vod_id)) {
                return true;
            }
        }
        return false;
    }

    public User getUser() {
        // Mirror of getAnchor with user tried first, then anchor, then target.
        if (user == null) {
            return anchor == null ? target : anchor;
        }
        return user;
    }

    public boolean isZan() {
        if ("1".equals(iszan)) {
            return true;
        }
        return false;
    }

    public String getVideoCover() {
        // Uses the first image when imgs has any, else live_banner read from the user field
        // directly rather than through getUser().
        if (imgs != null && imgs.size() != 0) {
            return ApiUrl.getImageUrl(imgs.get(0));
        }
        return ApiUrl.getImageUrl(user.live_banner);
    }

    public boolean isDuanJu() {
        return "1".equals(is_playlet);
    }

    public boolean isJiShiMode() {
        // Charging codes: "1" and "2" count as time-based here, "3" counts only in isPayMode and
        // isShowMode, and "0" or any other value means free.
        return "1".equals(isPayMode) || "2".equals(isPayMode);
    }

    public boolean isPayMode() {
        return "1".equals(isPayMode)
                || "2".equals(isPayMode)
                || "3".equals(isPayMode);
    }

    public boolean isShowMode() {
        return "3".equals(isPayMode);
    }

    public boolean isVideoItem() {
        return "video".equals(type);
    }

    public boolean isLiveItem() {
        return "live".equals(type);
    }

    public boolean isAudioItem() {
        // The empty check comes first because room_type.equals would throw on null; the match is
        // case-sensitive.
        if (StringUtil.isEmptyOrNull(room_type)) return false;
        if (room_type.equals("voice")) {
            return true;
        }
        return false;
    }

    public boolean isText() {
        return "text".equals(photo_type);
    }

    public boolean isUpLoad() {
        return "video_upload".equals(photo_type);
    }

    public boolean isRecord() {
        return "video_record".equals(photo_type);
    }

    public boolean haveBuy() {
        // Any non-empty buy_time counts as bought, including "0".
        return !StringUtil.isEmptyOrNull(buy_time);
    }

    public boolean isOtoFree() {
        return "0".equals(oto_status);
    }

    public boolean isOtoOffLine() {
        return "0".equals(onetoone_open);
    }

}
