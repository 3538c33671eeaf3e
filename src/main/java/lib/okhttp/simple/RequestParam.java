package lib.okhttp.simple;

import java.io.File;
import java.util.ArrayList;

/**
 * Request parameters in the order they were added: text fields and files.
 */
public class RequestParam {
    /**
     * A list, not a map, so adding order is kept and a repeated key is sent twice.
     */
    private final ArrayList<ParamKV> params = new ArrayList<>();

    public void add(String key, String value) {
        params.add(new ParamKV(key, value, null, ParamKV.TAG_TEXT));
    }

    /**
     * A file sent as a multipart file part (POST and PATCH only).
     */
    public void add(String key, File file) {
        // file must not be null. value is only its last path segment, e.g. "a.jpg" for
        // /sdcard/a.jpg.
        params.add(new ParamKV(key, file.getName(), file, ParamKV.TAG_FILE));
    }

    public ArrayList<ParamKV> getParams() {
        // Returns the live list; changes to it change this RequestParam.
        return params;
    }

    public static class ParamKV {
        public static final int TAG_FILE = 0;
        public static final int TAG_TEXT = 1;
        private final String key;
        private final String value;
        private final File file;
        private final int tag;

        ParamKV(String key, String value, File file, int tag) {
            this.key = key;
            this.value = value;
            // Null for text fields.
            this.file = file;
            this.tag = tag;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        /**
         * 1 = text field, 0 = file.
         */
        public int getTag() {
            return tag;
        }

        public File getFile() {
            return file;
        }
    }
}
