/*
 * Carries the reply to a start-show request and interprets it: isStartError flags a showid of
 * exactly "0", hasPwd reports a non-empty roompwd, and getErrorMsg uses msg or falls back to a
 * string resource.
 */
package com.bratetix.commonapp.pojo.room;

import android.content.res.Resources;

import com.bratetix.commonapp.R;

import java.io.Serializable;

import lib.util.StringUtil;

public class StartShowResult implements Serializable {
    public String showid;
    public String roompwd;
    public String whiteboard;
    public String msg;
    public int hashCode;

    public boolean isStartError(){
        // A missing or empty showid is not treated as an error; only the literal "0" is.
        if(StringUtil.isEmptyOrNull(showid)){
            return false;
        }
        return "0".equals(showid);
    }
    public boolean hasPwd(){
        return !StringUtil.isEmptyOrNull(roompwd);
    }

    public String getErrorMsg(Resources resources) {
        if(StringUtil.isEmptyOrNull(msg))
        {
            return resources.getString(R.string.room_tip_error_startshow);
        }
        return msg;
    }
}
