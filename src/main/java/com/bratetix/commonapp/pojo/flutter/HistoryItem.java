/*
 * Serializable pair of string fields, an id and a time, with no behavior.
 */
package com.bratetix.commonapp.pojo.flutter;

import java.io.Serializable;

public class HistoryItem implements Serializable {
    public String id; //数据id
    public String time;//观看时间
}
