package com.bratetix.commonapp;

import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.login.login.LoginManager;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.pojo.user.login.LoginResponse;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.server.ApiServer;

/** Test set-up: a user on the API stand-in, signed in on the app the way a login answer is saved. */
public final class Sessions {

    private Sessions() {
    }

    public static Map<String, Object> signedIn(ApiServer api, String mobile, String nickname) {
        Map<String, Object> user = api.store.newUser(mobile, "secret1", nickname);
        LoginResponse answer = new LoginResponse();
        answer.token = api.store.issueToken(String.valueOf(user.get("id")));
        answer.user = new User();
        answer.user.id = String.valueOf(user.get("id"));
        answer.user.haoma = answer.user.id;
        new LoginManager(RuntimeEnvironment.getApplication()).saveLoginInfo(answer, false);
        // the profile a finished login has fetched (users/detail)
        UserCache cache = UserCache.getInstance().getCache();
        cache.nickname = nickname;
        cache.gender = String.valueOf(user.get("gender"));
        UserCache.getInstance().saveCache(cache);
        user.put("token", answer.token);
        return user;
    }
}
