package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng social SDK's platform names (see com.umeng.socialize.UMShareAPI).
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
