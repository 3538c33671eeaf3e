/*
 * Reads a JSON config asset and merges its values into two saved caches, a channel cache and a
 * host cache, then points ApiUrl.apiBase at the cached API host. setApiHost lets a caller override
 * that host in the same way. loadMetaData fills the channel's U value. It first asks AppU.getU
 * using the app key and the app's signing signature, then falls back to the asset's APP_U. Each
 * public method loads the caches it uses into the fields itself, and needsChannelRefresh is called
 * only from loadMetaData, after channelCache has been set there.
 */
package com.bratetix.commonapp.metadata;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.channel.ChannelCache;
import com.bratetix.commonapp.cache.host.HostCache;
import com.bratetix.commonapp.config.ApiUrl;

import java.io.IOException;
import java.io.InputStream;

import lib.appu.AppU;
import lib.util.DataTransUtil;
import lib.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MetadataHelper {

    private static final String TAG = "MetadataHelper";
    private Activity activity;
    /**
     * Null until loadConfigFromAssets or loadMetaData fills it from the saved cache or a fresh
     * instance.
     */
    private ChannelCache channelCache;
    private HostCache hostCache;
    /**
     * Filled only by loadMetaData, then compared with channelCache.secret to spot a changed
     * signature.
     */
    private String appSignature;

    public MetadataHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Treats a missing U and the values "100" and "1000" alike, so a cached U of "100" is replaced
     * just as an empty one would be.
     */
    private boolean needsChannelRefresh() {
        return StringUtil.isEmptyOrNull(channelCache.U)
                || "100".equals(channelCache.U)
                || "1000".equals(channelCache.U);
    }

    /**
     * Uses the activity's Application, so the override lands in the same saved cache that
     * loadConfigFromAssets reads.
     */
    public void setApiHost(String apiHost) {
        setApiHost(apiHost, activity.getApplication());
    }

    /**
     * Starts from the saved caches, or from fresh instances on first run, and lays the asset
     * values over them. Each key overwrites its field only when non-empty, so an empty "HOST"
     * keeps the cached host.
     */
    public void loadConfigFromAssets() {
        channelCache = ChannelCache.getCache(activity.getApplication());
        if (channelCache == null) {
            channelCache = new ChannelCache();
        }
        hostCache = HostCache.getCache(activity.getApplication());
        if (hostCache == null) {
            hostCache = new HostCache();
        }
        try {
            InputStream is = activity.getAssets().open("jusi_qudao.txt");
            String json = DataTransUtil.Input2String(is);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String apiHost = jsonObject.optString("HOST");
                if (!StringUtil.isEmptyOrNull(apiHost)) {
                    hostCache.api_host = apiHost;
                }
                String appAgent = jsonObject.optString("APP_AGENT");
                if (!StringUtil.isEmptyOrNull(appAgent)) {
                    channelCache.AGENT = appAgent;
                }
                String appPlatform = jsonObject.optString("APP_PLATFORM");
                if (!StringUtil.isEmptyOrNull(appPlatform)) {
                    channelCache.STORE_PLAT = appPlatform;
                }
                // Both caches are saved only when the asset parses as JSON; optString cannot
                // throw, so a parse failure means nothing is merged or saved.
                ChannelCache.saveCache(activity.getApplication(), channelCache);
                HostCache.saveCache(activity.getApplication(), hostCache);
            } catch (JSONException e) {
            }
            // Skipped when reading throws, because the IOException jumps straight to the outer
            // catch.
            is.close();
        } catch (IOException e) {
        }
        // Runs even when the asset is missing or unreadable, so a host saved earlier, here or by
        // setApiHost, still becomes the API base.
        if (!StringUtil.isEmptyOrNull(hostCache.api_host)) {
            ApiUrl.apiBase = hostCache.api_host;
        }
    }

    /**
     * An empty apiHost keeps the cached host, yet the cache is still saved and apiBase is
     * reapplied, so passing "" simply restores the last saved host.
     */
    public void setApiHost(String apiHost, Application application) {
        hostCache = HostCache.getCache(application);
        if (hostCache == null) {
            hostCache = new HostCache();
        }
        if (!StringUtil.isEmptyOrNull(apiHost)) {
            hostCache.api_host = apiHost;
        }
        HostCache.saveCache(application, hostCache);
        if (!StringUtil.isEmptyOrNull(hostCache.api_host)) {
            ApiUrl.apiBase = hostCache.api_host;
        }
    }

    /**
     * The order matters: the signature is read first, then the cache, so a changed signature can
     * clear U before the refresh checks below decide whether U needs a new value.
     */
    public void loadMetaData() {
        String appKey = "YOUR_APP_KEY";
        if (!StringUtil.isEmptyOrNull(appKey)) {
            appSignature = AppU.getSignature(activity);
        }
        channelCache = ChannelCache.getCache(activity.getApplication());
        if (channelCache == null) {
            channelCache = new ChannelCache();
        }
        if (!StringUtil.isEmptyOrNull(appSignature)) { // 当前签名存在
            // Only U is cleared here; the secret keeps its old value until the refresh step below
            // overwrites it.
            if (!appSignature.equals(channelCache.secret)) { // 新的签名和缓存的不一致，需要删除缓存
                channelCache.U = null;
            }
        }
        try {
            InputStream is = activity.getAssets().open("jusi_qudao.txt");
            String json = DataTransUtil.Input2String(is);
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (StringUtil.isEmptyOrNull(appKey)) {
                    if (needsChannelRefresh()) {
                        String u = jsonObject.optString("APP_U");
                        channelCache.U = u;
                    }
                } else {
                    // Uses the current signature as the secret, or the cached secret when no
                    // signature was obtained. It stores that choice so the next launch compares
                    // against it.
                    if (needsChannelRefresh()) {
                        String targetSecret = channelCache.secret;
                        if (!StringUtil.isEmptyOrNull(appSignature)) {
                            targetSecret = appSignature;
                        }
                        if (!StringUtil.isEmptyOrNull(targetSecret)) {
                            channelCache.secret = targetSecret;
                        }
                        Log.d(TAG, "getMetaData: app key = " + appKey);
                        channelCache.U = AppU.getU(App.getInstance(), appKey, targetSecret);
                    }
                    // Checked again after getU, so an empty, "100" or "1000" result falls back to
                    // APP_U; optString yields "" when the key is absent, so U may still end up
                    // empty.
                    if (needsChannelRefresh()) {
                        String u = jsonObject.optString("APP_U");
                        channelCache.U = u;
                    }
                }
                Log.d(TAG, "getMetaData: mChannel.U = " + channelCache.U);
                // Reached only when the asset parsed; otherwise a U cleared for a new signature
                // stays cleared only in memory.
                ChannelCache.saveCache(activity.getApplication(), channelCache);
            } catch (JSONException e) {
            }
            is.close();
        } catch (IOException e) {
        }
    }

}
