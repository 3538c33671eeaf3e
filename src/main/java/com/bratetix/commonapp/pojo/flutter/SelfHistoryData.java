/*
 * Groups three lists of untyped maps under an action field that defaults to "history", so they can
 * be serialized as one object.
 */
package com.bratetix.commonapp.pojo.flutter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class SelfHistoryData implements Serializable {

    public String action = "history";
    public ArrayList<Map> cast;
    public ArrayList<Map> college;
    public ArrayList<Map> live;
}
