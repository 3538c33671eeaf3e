package com.bratetix.commonapp.module.versioncheck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.module.versioncheck.VersionCheckStatus;
import com.bratetix.commonbase.config.ConfigKeys;

import lib.util.IntentUtil;
import lib.util.StringUtil;

/**
 * 版本更新页：显示新版本号和更新内容，“立即更新”用浏览器打开安装包地址；
 * 强制更新时没有“以后再说”，返回键也不能关闭
 */
public class VersionUpdateActivity extends BaseTransActivity {
    private VersionCheckStatus status;
    private TextView versionView;
    private TextView contentView;
    private TextView updateView;
    private TextView laterView;

    @Override
    protected void readIntentExtras(Intent intent) {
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
            if (!StringUtil.isEmptyOrNull(status.url)) {
                startActivity(IntentUtil.getExplorerIntent(status.url));
            }
            if (!status.force) {
                finish();
            }
        } else if (id == R.id.tv_update_later) {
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
