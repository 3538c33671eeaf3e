/*
 * Each upload builds a multipart param with the file under "file" and sends it through HttpUtil.
 * The user's picture is sent asynchronously with AvatarUploadCallback; chat files are sent
 * synchronously. upload(path) and uploadToOss block the calling thread, so they belong on worker
 * threads.
 */
package com.bratetix.commonapp.upload.avatar;

import android.app.Activity;
import android.app.Application;

import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.file.UpLoadFileResponse;
import com.bratetix.commonapp.util.ExecuteResponse;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.activity.base.BaseActivity;
import com.bratetix.commonbase.cache.OssCache;
import com.google.gson.Gson;

import java.io.File;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

/**
 * Uploads the user's pictures and chat files to the app server as multipart posts (file part
 * "file"): the avatar or cover to v5/upload_avatar / v5/upload_cover, chat files to
 * v5/upload/file, whose answer carries the file's url; or puts chat files at the object storage
 * domain of the server's config.
 */
public class AvatarUploader {
    final Application application;

    public AvatarUploader(Application application) {
        this.application = application;
    }

    /**
     * Sets the logged-in user's avatar (or cover) picture; a refused or failed upload is shown on
     * the screen.
     */
    public void upload(Activity activity, String path, boolean cover) {
        RequestParam param = new HttpUtil.ActionParam();
        param.add("file", new File(path));
        // Example: cover false gives apiBase + "v5/" + uploadAvatarPath + "?", with nothing after
        // the question mark.
        String url = ApiUrl.apiBase + "v5/" + (cover ? ApiUrl.uploadCoverPath : ApiUrl.uploadAvatarPath) + "?";
        HttpUtil.getInstance(application).postAsync(url, param, new AvatarUploadCallback(activity));
    }

    /**
     * Blocking; null when the file could not be uploaded.
     */
    public UpLoadFileResponse upload(String path) {
        RequestParam param = new HttpUtil.ActionParam();
        param.add("file", new File(path));
        ExecuteResponse er = HttpUtil.getInstance(application).postSync(ApiUrl.apiBase + "v5/upload/file?", param, null);
        // A null ExecuteResponse means no response was received, so null is returned without
        // reading a body.
        if (er == null) {
            return null;
        }
        try {
            String body = er.getResponse().body().string();
            UpLoadFileResponse response = new Gson().fromJson(body, UpLoadFileResponse.class);
            // A reply counts only with codeOk and a non-empty url. A null result from an empty
            // body also falls through to null.
            if (response != null && ApiUrl.codeOk.equals(response.getApi_code()) && !StringUtil.isEmptyOrNull(response.url)) {
                return response;
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally frees the response on every path, including the early return and
            // a failed parse.
            er.getResponse().close();
        }
        return null;
    }

    /**
     * Blocking; puts the file at domain + "/" + OssCache.upload_file_aliyun_filedir + picName, the
     * address the caller sends. False when no domain is configured or the PUT is not answered 2xx,
     * so the caller uploads through upload(path).
     */
    public boolean uploadToOss(BaseActivity activity, String path, OssCache ossCache, String picName) {
        if (StringUtil.isEmptyOrNull(ossCache.upload_file_aliyun_oss_domain)) {
            return false;
        }
        // No separator is added between upload_file_aliyun_filedir and picName. With domain D, dir
        // F and name "p.jpg", the address is D + "/" + F + "p.jpg".
        String url = ossCache.upload_file_aliyun_oss_domain + "/" + OssCache.upload_file_aliyun_filedir + picName;
        return HttpUtil.getInstance(application).putSync(url, new File(path));
    }
}
