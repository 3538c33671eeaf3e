package com.bratetix.commonapp.widget.activity.web;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page message passed to closePage: a JSON object whose "type" names what the page asks for,
 * e.g. {"type":"toPersonDetail","userid":"12"} or {"type":"share","sharecallback":1}. Fields the
 * message lacks read as "".
 */
class WebMessage {
    private final JSONObject json;

    WebMessage(String script) throws JSONException {
        // Throws JSONException when the script is not a JSON object.
        json = new JSONObject(script);
    }

    String getType() {
        return json.optString("type");
    }

    String getUserId() {
        return json.optString("userid");
    }

    String getRoomNumber() {
        return json.optString("roomnumber");
    }

    String getShareTitle() {
        return json.optString("sharetitle");
    }

    String getShareUrl() {
        return json.optString("shareurl");
    }

    String getShareDes() {
        return json.optString("sharedes");
    }

    /** The page wants to hear back (getLife) after the share: "sharecallback" 1 or true. */
    boolean isShareCallback() {
        String value = json.optString("sharecallback");
        // optString turns true into "true" and 1 into "1", so both count. Any other value, or a
        // missing field, counts as false.
        return "1".equals(value) || "true".equals(value);
    }

    /** Promotion data handed on as it is. */
    String getTuiguangInfo() {
        // An empty string when absent, like every other field.
        return json.optString("tuiguanginfo");
    }
}
