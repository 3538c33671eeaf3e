/*
 * Models one feed post, which can be a picture, video, live, text, project or advert entry, told
 * apart by vod_id, id, photo_type, project_id and adv. Most fields arrive as strings, and the
 * helpers turn them into booleans or numbers by comparing them with fixed codes or parsing them,
 * falling back to false or 0 when a value is missing or malformed. getUser_id and getYinxiang fill
 * a blank field from the nested user on first read and keep it. needShowLock combines the pay
 * fields with the logged-in user from UserCache.
 */
package com.bratetix.commonapp.pojo.dynamic;

import android.text.TextUtils;

import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.pojo.adv.AdvResponse;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.pojo.user.YingXiang;

import java.util.ArrayList;

import lib.util.StringUtil;

public class DynamicItem extends ResponseResult {

    /**
     * When set, needShowLock decides by the current user's VIP state instead of checking is_buy.
     */
    public boolean lockVip=false;

    public boolean isRecord() {
        return "video_record".equals(photo_type);
    }
    public boolean isUpLoad() {
        return "video_upload".equals(photo_type);
    }
    public boolean isText(){
        return "text".equals(photo_type);
    }

    public String id;
    public String vod_id;
    public String notfree;
    public String content;
    public String created_at;
    public String price_unit;//0张照片/1月
    public String photoinfos;//photoinfo-player
    public ArrayList<String> imgs;

    public String project_id;

    /**
     * Falls back to imgs only when imgs_thumb is null; an empty thumbnail list is returned as it
     * is.
     */
    public ArrayList<String> getImgs_thumb() {
        if (imgs_thumb==null){
            return imgs;
        }
        return imgs_thumb;
    }

    public ArrayList<String> imgs_thumb;
    public String is_top;
    public String top_total;

    public String skill_name;
    public String skill_price;

    public boolean is_last_blur = false;//当前这个数据是否是虚化列表的最后一个数据

    public String photo_cost;
    public String photo_type;

    public String comment_num;
    public String like_num;
    public String view_num;
    public String iszan;//动态是否点赞  0 否 ，1 点赞
    public String post_verify;//动态审核状态
    public String is_collect;//动态是否收藏
    public User user;
    public String city;
    public String is_buy;
    public String post_top;
    public String post_top_img;
    public String post_bottom;
    public String post_bottom_img;
    public String post_share_desc;
    public String post_share_image;
    public String post_share_name;
    public String post_share_url;
    public String viewer_source;

    public String update_no;

    public String isliving;

    public String haoma_top;
    public String haoma_bottom;
    public String unit_num;

    public String mingjia_update_avatar_time;
    public String user_id;
    public AdvResponse adv;

    public boolean isAdv() {
        return adv != null;
    }

    //yingxiang
    public String mingshi_content;
    public String mingshi_avatar;
    public String mingshi_nickname;
    public String mingshi_userid;
    public ArrayList<YingXiang> yinxiang;

    public long getCreateTimeMS() {
        try {
            // created_at is a string, so a null or non-numeric value returns 0; "1500000000" gives
            // 1500000000000.
            return Long.valueOf(created_at) * 1000;
        } catch (Exception e) {

        }
        return 0;
    }

    public long getTopUsing() {
        try {
            // Returns top_total minus is_top; "10" and "3" give 7, and if either field is missing
            // or non-numeric the result is 0.
            return Long.valueOf(top_total) - Long.valueOf(is_top);
        } catch (Exception e) {

        }
        return 0;
    }

    public boolean isZan() {
        if ("1".equals(iszan)) {
            return true;
        }
        return false;
    }

    /**
     * 这个动态(项目)是否是审核中
     *
     * @return
     */
    public boolean isInAudit() {

        // Both "2" and "3" count as in audit; any other post_verify value, including null, does
        // not.
        if ("2".equals(post_verify)) {
            return true;
        }
        if ("3".equals(post_verify)) {
            return true;
        }

        return false;
    }


    public boolean isCollected() {
        if ("1".equals(is_collect)) {
            return true;
        }
        return false;
    }

    public String getUser_id() {
        // A blank user_id is copied from user.id and stored, so later calls return it without
        // reading user; with no user it stays blank.
        if (StringUtil.isEmptyOrNull(user_id)) {
            if (user != null) {
                user_id = user.id;
            }
        }
        return user_id;
    }

    public String getVideoCover() {
        if (imgs != null && imgs.size() != 0) {
            // The first image is used; with no images, the cover comes from the user's
            // live_banner, and both paths go through ApiUrl.getImageUrl.
            return ApiUrl.getImageUrl(imgs.get(0));
        }
        return ApiUrl.getImageUrl(user.live_banner);
    }

    //yingxiang

    public ArrayList<YingXiang> getYinxiang() {
        // The list is taken from the user only while the field is null; a list that is already
        // set, even an empty one, is kept.
        if (yinxiang == null) {
            if (user != null) {
                yinxiang = user.yinxiang;
            }
        }
        return yinxiang;
    }

    public boolean isVideo() {
        // Needs both vod_id and id to be non-empty. isPic covers an empty vod_id and isLiving
        // covers vod_id without id, so exactly one of the three holds for any post.
        if (TextUtils.isEmpty(vod_id)==false&& TextUtils.isEmpty(id)==false){
            return true;
        }
        return false;
    }

    public boolean isPic() {
        return TextUtils.isEmpty(vod_id);
    }

    public boolean isFree() {
        // Only notfree "1" marks paid content; null or any other value counts as free.
        return !"1".equals(notfree);
    }

    /**
     * 是否是个人项目
     *
     * @return
     */
    public boolean isProject() {
        // A project_id of "0" counts as no project, the same as null or empty.
        return !StringUtil.isEmptyOrNull(project_id) && !"0".equals(project_id);
    }

    /**
     * 是否在直播，可以连麦
     *
     * @return
     */
    public boolean isLivingStatus() {
        return "1".equals(isliving);
    }
    public boolean isVideoTopUsing(){
        // is_top must parse to a value above zero; an empty, zero, negative or non-numeric value
        // gives false.
        if (StringUtil.isEmptyOrNull(is_top)){
            return false;
        }
        try {
            if (Long.valueOf(is_top)>0){
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 是否在直播
     *
     * @return
     */
    public boolean isLiving() {
        if (!TextUtils.isEmpty(id)){
            return false;
        }
        if (TextUtils.isEmpty(vod_id)){
            return false;
        }
        return true;
    }

    /**
     * 是否需要加锁
     * @return
     */
    public boolean needShowLock() {
        // Checks run in order. A free post, or the viewer's own post, never locks. Next, lockVip
        // decides by VIP state. Otherwise, only a known is_buy other than "1" locks.
        if (isFree()) {
            return false;
        }
        if (user.id.equals(UserCache.getInstance().getCache().userid)) {
            return false;
        }
        if (lockVip) {
            return !UserCache.getInstance().getCache().isVip();
        }
        if (is_buy==null){
            return false;
        }
        // The literal text "null" is treated like a missing is_buy, so it does not lock.
        if ("null".equals(is_buy)){
            return false;
        }
        return !"1".equals(is_buy);
    }
}
