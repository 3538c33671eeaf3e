/*
 * Stores the system news list on the owner's shared sysMsgListData and posts that same object
 * after every request. The list is set to null on an error code, an exception or a network
 * failure. It also records the newest item id in MessageCache so that unseen system news can be
 * flagged.
 */
package com.bratetix.commonapp.module.message;

import com.google.gson.Gson;
import com.bratetix.commonapp.cache.message.MessageCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.message.SysNewItem;
import com.bratetix.commonapp.pojo.message.SysNewsListResponse;
import com.bratetix.commonapp.util.HttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.ListUtil;

class SysNewsCallback extends HttpCallback {
    final MessageManager owner;

    SysNewsCallback(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String msg) {
        try {
            Gson gson = new Gson();
            SysNewsListResponse msgResponse = gson.fromJson(msg, SysNewsListResponse.class);
            if (msgResponse.getApi_code().equals(ApiUrl.codeOk)) {
                ArrayList<SysNewItem> sysNewItemArrayList = msgResponse.data;
                owner.sysMsgListData.list = sysNewItemArrayList;
                //检查最后一条id有没有改变，有的话说明有新的系统消息
                MessageCache cache = MessageCache.getCache(owner.application);
                // Only item 0's id is compared. A new id is recorded and marked unread, while the
                // same id leaves lastsysisread alone, so an item already read stays read. An empty
                // or null list clears the id and counts as read.
                if (!ListUtil.isEmptyOrNull(sysNewItemArrayList)) {
                    SysNewItem newItem = sysNewItemArrayList.get(0);
                    if (!newItem.id.equals(cache.lastsysid)) {
                        cache.lastsysid = newItem.id;
                        cache.lastsysisread = false;
                    }
                } else {
                    cache.lastsysid = null;
                    cache.lastsysisread = true;
                }
                MessageCache.saveCache(owner.application, cache);
            } else {
                owner.sysMsgListData.list = null;
            }

        } catch (Exception e) {
            // A null item id or a parse failure lands here; the request is also reported through
            // HttpUtil.
            owner.sysMsgListData.list = null;
            HttpUtil.getInstance(owner.application).reportRequestError(callMessage);
        }
        EventBus.getDefault().post(owner.sysMsgListData);

    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable e) {
        owner.sysMsgListData.list = null;
        EventBus.getDefault().post(owner.sysMsgListData);

    }
}
