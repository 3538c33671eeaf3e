/*
 * Gives Gson the full HashMap<String, String> type for parsing stored push-click JSON.
 */
package com.bratetix.commonapp.cache;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ClickPushMsgTypeToken extends TypeToken<HashMap<String, String>> {
}
