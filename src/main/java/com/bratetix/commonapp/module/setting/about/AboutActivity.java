/*
 * Builds the about screen through the hooks of BaseTitleActivity: onHandleIntent keeps the TITLE
 * extra, onInitViews finds the views, onInitExtras wires the back button, and onSetupContent fills
 * the title and version and asks the server for the page list, handing the answer to an
 * AboutPageCallback that holds this activity. showPages rebuilds the list from an
 * AboutPageResponse, and each row's AboutPageClickListener calls openPage with its own page.
 * onSetupContent expects the title and the views to be set already by the earlier hooks.
 */
package com.bratetix.commonapp.module.setting.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.config.UrlBuilder;

import lib.util.StringUtil;

/**
 * 关于我们: the app's version and the pages the server lists (v5/about_page_list); a row opens its
 * page in the web screen.
 */
public class AboutActivity extends BaseTitleActivity {

    private ImageView backButton;
    private TextView titleText;
    private TextView versionText;
    private LinearLayout pageList;
    private String title;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // title stays null when the intent has no TITLE extra; onSetupContent then leaves the
        // layout's own title text.
        title = intent.getStringExtra("TITLE");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        versionText = (TextView) findViewById(R.id.tv_version);
        pageList = (LinearLayout) findViewById(R.id.pageListLL);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        // Only the back button uses this activity as its listener; page rows get their own
        // listener in showPages.
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        if (!StringUtil.isEmptyOrNull(title)) {
            titleText.setText(title);
        }
        // getVersionName never returns null, so the format always gets a string, at worst an empty
        // one.
        versionText.setText(String.format(getString(R.string.about_version), getVersionName()));
        // The URL is apiBase + "v5/" + the page-list path, sent with no parameters; the answer
        // goes to AboutPageCallback.
        HttpUtil.getInstance(getApplication()).getAsync(ApiUrl.apiBase + "v5/" + ApiUrl.aboutPageListPath, null, new AboutPageCallback(this));
    }

    private String getVersionName() {
        try {
            // Flags 0 ask for basic package info only, which is enough for versionName.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // Any lookup failure shows an empty version instead of breaking the screen.
            return "";
        }
    }

    /**
     * One row per page; pages without a title are left out.
     */
    final void showPages(AboutPageResponse response) {
        // Clearing first means a repeated answer replaces the rows instead of adding to them.
        pageList.removeAllViews();
        if (response.data == null) {
            // With no data the list stays empty.
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (AboutPageResponse.AboutPage page : response.data) {
            if (page == null || StringUtil.isEmptyOrNull(page.title)) {
                continue;
            }
            // The parent is passed with attachToRoot false, so the row gets pageList's layout
            // params but is added by the explicit addView below.
            View row = inflater.inflate(R.layout.item_about_page, pageList, false);
            TextView nameText = (TextView) row.findViewById(R.id.tv_name);
            nameText.setText(page.title);
            row.setOnClickListener(new AboutPageClickListener(this, page));
            pageList.addView(row);
        }
    }

    final void openPage(AboutPageResponse.AboutPage page) {
        Intent intent = new Intent();
        // The page's url goes through UrlBuilder.build together with apiBase before it is handed
        // to the web screen.
        intent.putExtra("URL", UrlBuilder.build(ApiUrl.apiBase, page.url));
        intent.putExtra("TITLE", page.title);
        // The web screen is looked up by the registry key "WEBACTIVITY" and reads the URL and
        // TITLE extras.
        ActivityRegistry.createActivity("WEBACTIVITY").open(this, intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
