package com.bratetix.commonbase.config;

import android.content.Context;

import java.io.File;

/**
 * The app's folders, each ending in a separator. Set by init (BaseApp.onCreate) under the app's
 * external files folder, or its internal one when there is no external storage.
 */
public final class StoragePaths {
    public static String basePath;
    public static String chatFileDir;   // 聊天收到的文件
    public static String downloadDir;   // 下载
    public static String glideCacheDir; // 图片加载缓存
    public static String imageCacheDir; // 拍照等图片
    public static String photoDir;      // 头像照片
    public static String tempDir;       // 临时文件
    public static String realDir;       // 保存的音乐
    public static String VOICE_DIR;     // 语音
    public static String ROOM_BG_DIR;   // 房间背景

    private StoragePaths() {
    }

    public static void init(Context context) {
        // Null when shared storage is not available.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // The base folder itself, with a trailing separator.
        basePath = dir(base, "");
        chatFileDir = dir(base, "chatfile");
        downloadDir = dir(base, "download");
        // The image loader's cache is under the cache folder, which the system may clear.
        glideCacheDir = dir(context.getCacheDir(), "glide");
        imageCacheDir = dir(base, "image");
        photoDir = dir(base, "photo");
        tempDir = dir(base, "temp");
        realDir = dir(base, "music");
        VOICE_DIR = dir(base, "voice");
        ROOM_BG_DIR = dir(base, "roombg");
    }

    private static String dir(File parent, String name) {
        File f = name.isEmpty() ? parent : new File(parent, name);
        // The path is returned whether or not the folder could be made.
        f.mkdirs();
        // The trailing separator lets callers append a file name directly: downloadDir + "a.jpg".
        return f.getAbsolutePath() + File.separator;
    }
}
