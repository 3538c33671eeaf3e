package com.bratetix.commonapp.module.message.chat.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import lib.util.StringUtil;

/**
 * One QQ emoji: emojiK names its picture (assets emoji/emojiK.png), emojiV is the code written in
 * the text, such as "[smile]". The emoji come from the plist asset emoji/qq_emoji.plist (a dict of
 * picture name to code, in panel order); the App caches them in preferences at start.
 */
public class PlistQqEmojiInfo implements Serializable {
    private static final String PLIST = "emoji/qq_emoji.plist";
    /**
     * Each cache uses its own preferences file, with the same name as its key (see save and read).
     */
    private static final String PREF_HASH = "emoji_hash_cache";
    private static final String PREF_LIST = "emoji_list_cache";

    public String emojiK;
    public String emojiV;

    /**
     * The emoji of the plist, in file order; empty when the asset cannot be read.
     */
    public ArrayList<PlistQqEmojiInfo> getEmojiPlist(Context context) {
        ArrayList<PlistQqEmojiInfo> list = new ArrayList<>();
        // Any read or parse error is swallowed, and the emoji parsed before the error are still
        // returned.
        try (InputStream in = context.getAssets().open(PLIST)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // tag is the innermost open element. It is cleared at each end tag, so whitespace
            // between elements is ignored.
            String tag = null;
            PlistQqEmojiInfo info = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    // A key starts an entry and the next string text completes it. A string with
                    // no pending key is dropped, and a key followed by another key replaces the
                    // first.
                    if ("key".equals(tag)) {
                        info = new PlistQqEmojiInfo();
                        info.emojiK = parser.getText();
                    } else if ("string".equals(tag) && info != null) {
                        info.emojiV = parser.getText();
                        list.add(info);
                        info = null;
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Code to picture name, for turning codes in a text into pictures.
     */
    public HashMap<String, String> getEmojiPlistHash(Context context) {
        HashMap<String, String> map = new HashMap<>();
        for (PlistQqEmojiInfo info : getEmojiPlist(context)) {
            // Keyed by code, so when two pictures share a code the later one wins.
            map.put(info.emojiV, info.emojiK);
        }
        return map;
    }

    public void saveEmojiListCache(ArrayList<PlistQqEmojiInfo> list, Context context) {
        save(context, PREF_LIST, new Gson().toJson(list));
    }

    public void saveEmojiHashCache(HashMap<String, String> map, Context context) {
        save(context, PREF_HASH, new Gson().toJson(map));
    }

    /**
     * The cached list; read from the plist when nothing was cached yet.
     */
    public ArrayList<PlistQqEmojiInfo> getEmojiListCache(Context context) {
        // An empty, unparsable or empty-list cache falls back to parsing the plist on every call;
        // nothing is cached here.
        String json = read(context, PREF_LIST);
        if (!StringUtil.isEmptyOrNull(json)) {
            try {
                ArrayList<PlistQqEmojiInfo> list = new Gson().fromJson(json, new TypeToken<ArrayList<PlistQqEmojiInfo>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    return list;
                }
            } catch (Exception e) {
            }
        }
        return getEmojiPlist(context);
    }

    /**
     * The cached code map; read from the plist when nothing was cached yet.
     */
    public HashMap<String, String> getEmojiHashCache(Context context) {
        String json = read(context, PREF_HASH);
        if (!StringUtil.isEmptyOrNull(json)) {
            try {
                HashMap<String, String> map = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                if (map != null && !map.isEmpty()) {
                    return map;
                }
            } catch (Exception e) {
            }
        }
        return getEmojiPlistHash(context);
    }

    private static void save(Context context, String name, String json) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // commit writes synchronously, so the caller blocks until the value is stored.
        sp.edit().putString(name, json).commit();
    }

    private static String read(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, "");
    }
}
