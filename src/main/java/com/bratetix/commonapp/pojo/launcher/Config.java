/*
 * Carries launcher configuration as a serializable bean of public string fields with no methods,
 * so every number, ratio, price and on/off flag arrives as text and each reader must parse or
 * compare it itself. The fields cover upload and server addresses, login and sharing keys,
 * currency names and exchange ratios, and feature switches.
 */
package com.bratetix.commonapp.pojo.launcher;

import java.io.Serializable;

public class Config implements Serializable {

    public String tuijianphone;
    public String tuijianrenforce;
    public String app_launch_tip;
    public String upload_file_api_address;
    public String qq_oauth_consumer_key;
    public String chat_address;//弹幕消息发送地址
    public String kaibo_title;
    public String kefu_wx_1;
    public String kefu_wx_2;
    public String qq_oauth_consumer_secret;
    public String upload_file_aliyun_access_key;
    public String upload_file_aliyun_oss_name;
    public String upload_file_aliyun_oss_domain;
    public String upload_file_aliyun_access_id;
    public String userlist_domain;
    //im服务器地址
    public String im_domain;
    public String weibo_AKEY;
    public String weibo_SKEY;
    public String weibo_REDICT_URL;
    public String wx_login_AppID;
    public String wx_login_AppSecret;
    public String android_alilogin_secret;
    public String company_name;
    public String phone_number;
    public String site_info_email;
    public String yuyin;
    public String pay_manual;
    public String androidstore_ing;

    public String cdn_domain;
    public String person_verify;
    public String money_name;//=暂无金额 虚拟货币进行充值货币正常显示

    public String money_name2;//=金币
    public String usernumber_name;//=房产号码 正常显示虚拟货币进行充值所有显示
    public String force_mobile;//=1
    public String show_info_level;//房间内用户显示开关1=显示0=关闭
    /**
     * Once parsed as a number, a value of "10" turns 3 yuan into 30 virtual coins; a blank or
     * non-numeric value cannot be parsed.
     */
    public String RMB_XNB;//充值比例，例如为10即1元 = 10虚拟币
    public String RMB_GAME;//充值比例，例如为1即1元 = 1游戏币
    public String diamond_money_name;//钻石指定名称
    public String money_name3; //贡献
    public String money_name4; //魅力
    public String secret_room;//1=开启秘密房 正常显示0=关闭秘密房
    public String RMB_XNB2;//金币转换兑换比例1元等于多少金币
    public String payroom_free_guizu;//付费房间贵族是否可以免费进入0=否1=是
    public String home_tip;//游戏提示语
    public String upload_mult_file_api_address;//多文件同时上传地址

    public String upload_file_api_radio_address;//上传音频文件
    public String upload_file_type;
    public String gamehall_url;//游戏大厅地址
    public String home_tip_url;//游戏提示语地址
    public String say_hi_num;//打招呼按钮点击数值
    /**
     * Compared as text rather than as a boolean, like the other on/off fields here.
     */
    public String isPk;//直播带pk按钮 = 1 显示按钮  =0，关闭按钮
    public String address_1v1;
    public String announce_price;//公布信息价格
    public String room_share_address;//房间点击右下角推广链接
    public String flymsg_price;//弹幕消息发送消息消耗的金币数额
    public String im_tip;//大厅提示公告
    public String appicon_tag;
    /**
     * These three login switches are strings like the other flags; this class sets no default, so
     * an absent value stays null.
     */
    public String use_weixin_login;
    public String use_qq_login;
    public String use_weibo_login;
    public String first_login_gift;
    public String quanfu_hongbao_price;//全服红包价格或红包默认金额
    public String needGiftBag;//是否设置送礼必须送到背包
    public String needGiftCate; //判断是那一类的id 照片墙、心情墙...

    public String rtc_url;
    /**
     * Given in minutes, so "5" becomes 300000 milliseconds when converted for a timer.
     */
    public String playlet_time;//短剧多少分钟后出现支付遮罩  以分钟为单位

}
