/*
 * Both public checks reduce their argument to a user id and share one private check, which returns
 * a new CheckResult each time.
 */
package com.bratetix.commonapp.flavors;

import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.pojo.user.User;

import lib.util.StringUtil;

/**
 * 本版本的私聊规则：双方都要有用户 id 才能聊天，发消息不扣费
 */
public class ChatChecker {

    /**
     * 检查自己能否私聊
     */
    public static CheckResult check(UserCache user) {
        return check(user == null ? null : user.userid);
    }

    /**
     * 检查对方能否私聊
     */
    public static CheckResult check(User user) {
        return check(user == null ? null : user.userid);
    }

    private static CheckResult check(String userid) {
        CheckResult result = new CheckResult();
        // A null user, a null id or an empty id each block chat with a reason; otherwise the
        // defaults stand, allowing chat with no charge.
        if (StringUtil.isEmptyOrNull(userid)) {
            result.canChat = false;
            result.reason = "用户信息不存在，无法私聊";
        }
        return result;
    }
}
