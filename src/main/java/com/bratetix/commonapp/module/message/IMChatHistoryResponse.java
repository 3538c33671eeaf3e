/*
 * Gson body of a history reply; data is stored only when the api code is ok.
 */
package com.bratetix.commonapp.module.message;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

public class IMChatHistoryResponse extends ResponseResult {
    public ArrayList<IMChatData> data;
    public int hashCode;//请求时传过来 返回时再带回去，用于分辨多种请求
}
