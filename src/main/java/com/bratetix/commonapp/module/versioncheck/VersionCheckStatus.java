package com.bratetix.commonapp.module.versioncheck;

import java.io.Serializable;

/**
 * 版本检查事件
 * status: 0 请求检查，1 检查失败，2 有新版本，3 已是最新版本，4 由后台服务打开更新页面
 * 有新版本时带上新版本的信息
 */
public class VersionCheckStatus implements Serializable {
    public int status;
    public String version;//新版本号（显示用）
    public String url;//安装包下载地址
    public String content;//更新内容
    public boolean force;//是否强制更新

    /**
     * Status stays 0 and all fields stay empty; the update page uses this when the intent carries
     * no status.
     */
    public VersionCheckStatus() {
    }

    public VersionCheckStatus(int status) {
        this.status = status;
    }
}
