/*
 * Shows the found version and its notes, and on tap downloads the package on a plain thread, then
 * hands it to the system installer through a FileProvider content URI. The downloading flag is set
 * before the thread starts and cleared back on the main thread, so repeated taps cannot start a
 * second download. With force set, the later button is hidden, back is swallowed, and the page
 * stays open even after the installer starts.
 */
package com.bratetix.commonapp.module.versioncheck.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.module.versioncheck.VersionCheckStatus;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.config.ConfigKeys;
import com.bratetix.commonbase.config.StoragePaths;

import java.io.File;

import lib.util.StringUtil;

/**
 * 版本更新页：显示新版本号和更新内容，“立即更新”把安装包下载到 StoragePaths.downloadDir 后交给系统安装；
 * 强制更新时没有“以后再说”，返回键也不能关闭
 */
public class VersionUpdateActivity extends BaseTransActivity {
    private VersionCheckStatus status;
    private TextView versionView;
    private TextView contentView;
    private TextView updateView;
    private TextView laterView;
    private boolean downloading;

    @Override
    protected void readIntentExtras(Intent intent) {
        // A missing extra becomes an empty status, so later code never null-checks it; with no url
        // the update button then does nothing, and force false leaves the page closable.
        status = (VersionCheckStatus) intent.getSerializableExtra(ConfigKeys.updateStatus);
        if (status == null) {
            status = new VersionCheckStatus();
        }
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_version_update);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        versionView = (TextView) findViewById(R.id.tv_update_version);
        contentView = (TextView) findViewById(R.id.tv_update_content);
        updateView = (TextView) findViewById(R.id.tv_update_ok);
        laterView = (TextView) findViewById(R.id.tv_update_later);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String version = StringUtil.isEmptyOrNull(status.version) ? "" : status.version;
        versionView.setText(getResources().getString(R.string.update_version_title, version));
        contentView.setText(StringUtil.isEmptyOrNull(status.content) ? "" : status.content);
        laterView.setVisibility(status.force ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        updateView.setOnClickListener(this);
        laterView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_update_ok) {
            if (!StringUtil.isEmptyOrNull(status.url) && !downloading) {
                startDownload();
            }
        } else if (id == R.id.tv_update_later) {
            finish();
        }
    }

    /**
     * 后台下载，文件名取下载地址的最后一段；结束后回到主线程
     */
    private void startDownload() {
        downloading = true;
        updateView.setText(R.string.update_downloading);
        String name = Uri.parse(status.url).getLastPathSegment();
        // downloadDir is joined without a separator, so it must end with one; a url ending in
        // /files/app-2.apk saves as downloadDir plus app-2.apk, and a url with no last segment
        // falls back to update.apk.
        final File file = new File(StoragePaths.downloadDir + (StringUtil.isEmptyOrNull(name) ? "update.apk" : name));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call made off the main thread; its boolean decides whether onDownloaded
                // receives the file or null.
                final boolean done = HttpUtil.getInstance(getApplication()).downloadFile(status.url, file.getAbsolutePath(), null);
                // Views may only be touched on the main thread, so the result is posted back
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDownloaded(done ? file : null);
                    }
                });
            }
        }).start();
    }

    /**
     * 下载成功交给系统安装，非强制更新时关闭页面；失败时提示，可以再点一次
     */
    private void onDownloaded(File file) {
        downloading = false;
        updateView.setText(R.string.update_ok);
        if (file == null) {
            showToast(getResources().getString(R.string.update_download_fail));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider", which must match a provider
        // declared for this app whose paths cover the download directory, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (!status.force) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!status.force) {
            super.onBackPressed();
        }
    }
}
