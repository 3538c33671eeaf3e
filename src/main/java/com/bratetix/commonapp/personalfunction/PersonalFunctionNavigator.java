/*
 * Maps a personal-centre function item to the screen or action its tag selects. openFunction first
 * records the item's use time through PersonalFunCache, then switches on the tag string. Most tags
 * build an Intent carrying the item's name as "TITLE" and start the screen that ActivityRegistry
 * returns for a fixed key. Some cases add a MODE or user fields read from UserCache at tap time.
 * Others check the user's verification state and may show a toast instead, and three pass a URL
 * built by UrlBuilder.withToken from the item's URL and the cached token. A tag with no case does
 * nothing beyond the time record.
 */
package com.bratetix.commonapp.personalfunction;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.function.PersonalFunCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.pojo.personalfunction.FunctionItem;
import com.bratetix.commonbase.config.UrlBuilder;

import lib.util.IntentUtil;
import lib.util.StringUtil;
import lib.util.ToastUtil;

public class PersonalFunctionNavigator {

    public Application application;

    public PersonalFunctionNavigator(Application application) {
        this.application = application;
    }

    /**
     * saveUpTime runs before the switch, so the use time is recorded even for an unmatched tag or
     * when a case only shows a toast. A null tag makes the string switch throw
     * NullPointerException after that record.
     */
    public static void openFunction(Activity activity, FunctionItem functionItem) {
        PersonalFunCache.saveUpTime(App.getInstance(), functionItem);
        switch (functionItem.tag) {
            case "promotion": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                // The fixed uppercase key alone decides which screen ActivityRegistry starts; the
                // Intent only carries extras for it.
                ActivityRegistry.createActivity("TUIGUANGACTIVITY").start(activity, intent);
                break;
            }
            case "release": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYDYNAMICACTIVITY").start(activity, intent);
                break;
            }
            // "release", "playlet" and "dynamic_collect" open the same screen and differ only by
            // MODE: none for release, 2 here and 4 for dynamic_collect.
            case "playlet": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                intent.putExtra("MODE", 2);
                ActivityRegistry.createActivity("MYDYNAMICACTIVITY").start(activity, intent);
                break;
            }
            case "dynamic_collect": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                intent.putExtra("MODE", 4);
                ActivityRegistry.createActivity("MYDYNAMICACTIVITY").start(activity, intent);
                break;
            }
            case "income": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYSHOUYIACTIVITY").start(activity, intent);
                break;
            }
            case "account": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("BALANCEACTIVITY").start(activity, intent);
                break;
            }
            case "setting": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("SETTINGACTIVITY").start(activity, intent);
                break;
            }
            // From here on the break sits after each block instead of inside it. The behaviour is
            // the same: each case still ends before the next one.
            case "about": // 关于
            {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("ABOUTACTIVITY").start(activity, intent);
            }
            break;
            case "level": // 我的等级
            {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYLEVELACTIVITY").start(activity, intent);
            }
            break;
            case "propmall": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("SHOPSINGLEACTIVITY").start(activity, intent);
            }
            break;
            case "prop": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYDAOJUACTIVITY").start(activity, intent);
            }
            break;
            case "task": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYTASKACTIVITY").start(activity, intent);
            }
            break;
            case "livetime": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("LIVETIMEACTIVITY").start(activity, intent);
            }
            break;
            case "signin": { // 签到
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYSIGNACTIVITY").start(activity, intent);
            }
            break;
            case "kaibo": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("PERSONALMYROOMACTIVITY").start(activity, intent);
            }
            break;

            // Unlike its neighbours this case sends no TITLE, only RECORDRECEIVEINDEX set to 1.
            case "diamond": {
                Intent i = new Intent();
                i.putExtra("RECORDRECEIVEINDEX", 1);
                ActivityRegistry.createActivity("BALANCERECORDACTIVITY").start(activity, i);

            }
            break;
            case "adlist": {
                Intent i = new Intent();
                i.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYADLISTACTIVITY").start(activity, i);

            }
            break;
            case "videotop": {
                Intent i = new Intent();
                i.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYVIDEOTOPACTIVITY").start(activity, i);
            }
            break;

            case "bindmobile": {
                Intent bindM_Intent = new Intent();
                bindM_Intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("BINDMOBILEACTIVITY").start(activity, bindM_Intent);
            }
            break;
            case "bindweixin": {
                Intent activityIntent = new Intent();
                activityIntent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("BINDWXACTIVITY").start(activity, activityIntent);
            }
            break;
            case "setpwd": {
                Intent setPIntent = new Intent();
                setPIntent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("SETPWDACTIVITY").start(activity, setPIntent);
            }
            break;
            case "help": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("HELPACTIVITY").start(activity, intent);
            }
            break;
            case "clan": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("JIAZULISTACTIVITY").start(activity, intent);
            }
            break;
            // Opens the editor only while the cached user's tuijianren field is empty. Once it is
            // set, the tap shows nothing, though the use time is already saved.
            case "tuijianren": {
                UserCache userCache = UserCache.getInstance().getCache();
                if (StringUtil.isEmptyOrNull(userCache.tuijianren)) {
                    Intent intent = new Intent();
                    intent.putExtra("TITLE", functionItem.name);
                    ActivityRegistry.createActivity("EDITRECOMMENDACTIVITY").start(activity, intent);
                }
            }
            break;
            case "contribution": {
                // The cache is read at tap time, so USERID is whichever user is cached at that
                // moment.
                UserCache userCache = UserCache.getInstance().getCache();
                Intent ii = new Intent();
                ii.putExtra("USERID", userCache.userid);
                ii.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("USERCONTRIBUTIONACTIVITY").start(activity, ii);
            }
            break;
            case "attention": {
                UserCache userCache = UserCache.getInstance().getCache();
                // Sends the user's id, number and nickname plus FRIENDINDEX 1, whereas
                // "contribution" sends only the id.
                Intent iii = new Intent();
                iii.putExtra("USERID", userCache.userid);
                iii.putExtra("ROOMNUMBER", userCache.usernumber);
                iii.putExtra("TITLE", functionItem.name);
                iii.putExtra("NICKNAME", userCache.nickname);
                iii.putExtra("FRIENDINDEX", 1);
                ActivityRegistry.createActivity("FRIENDLISTACTIVITY").start(activity, iii);
            }
            break;
            case "mgirl": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MGIRLEDITACTIVITY").start(activity, intent);
            }
            break;
            // The checks run in order: an ongoing verification gives one toast, a passed one gives
            // another, and only an unverified user reaches the identity screen.
            case "authentication": {

                UserCache userCache = UserCache.getInstance().getCache();
                // The state messages are toasts, so any activity (the Flutter home too) can show
                // them, here and in the next case.
                if (userCache.isVerifing()) {
                    ToastUtil.toast(activity, activity.getResources().getString(R.string.default_iden_ing));
                } else if (userCache.isVerified()) {
                    ToastUtil.toast(activity, activity.getResources().getString(R.string.default_iden_passed));
                } else {
                    Intent intentIdentity = new Intent();
                    intentIdentity.putExtra("TITLE", functionItem.name);
                    ActivityRegistry.createActivity("IDENTITYACTIVITY").start(activity, intentIdentity);
                }
            }
            break;
            // Basic verification is tested first, so an unverified user gets the default_iden_no
            // toast even while a personal check is pending. Only after that come the pending
            // toast, the passed toast and finally the screen.
            case "personalcertification": {
                UserCache userCache = UserCache.getInstance().getCache();
                if (!userCache.isVerified()) {
                    ToastUtil.toast(activity, activity.getResources().getString(R.string.default_iden_no));
                } else if (userCache.isPVerifing()) {
                    ToastUtil.toast(activity, activity.getResources().getString(R.string.default_piden_ing));
                } else if (userCache.isPVerified()) {
                    ToastUtil.toast(activity, activity.getResources().getString(R.string.default_piden_passed));
                } else {
                    Intent intentPIdentity = new Intent();
                    intentPIdentity.putExtra("TITLE", functionItem.name);
                    ActivityRegistry.createActivity("PIDENTITYACTIVITY").start(activity, intentPIdentity);
                }
            }
            break;

            case "video_fav": {
                Intent i = new Intent();
                i.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("FAVVIDEOLISTACTIVITY").start(activity, i);
            }
            break;
            case "feedback": {
                Intent i = new Intent();
                i.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("FEEDBACKACTIVITY").start(activity, i);
            }
            break;
            case "message": {
                Intent i = new Intent();
                i.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MESSAGESINGLEACTIVITY").start(activity, i);
            }
            break;
            case "skilledit": {
                Intent i = new Intent();
                i.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("MYSKILLLISTACTIVITY").start(activity, i);
            }
            break;
            // Passes the cached pass3 value and no TITLE.
            case "lan_v": {
                Intent i = new Intent();
                i.putExtra("pass3", UserCache.getInstance().getCache().pass3);
                ActivityRegistry.createActivity("LANVAUTHACTIVITY").start(activity, i);
            }
            break;
            // The only case that starts its screen with a null Intent, so that screen receives no
            // extras at all.
            case "qrcode":
                ActivityRegistry.createActivity("QRCODEACTIVITY").start(activity, null);
                break;
            case "webview": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                UserCache userCache = UserCache.getInstance().getCache();
                // The URL is rebuilt on every tap from functionItem.url and the token cached at
                // that moment.
                intent.putExtra("URL", UrlBuilder.withToken(functionItem.url, userCache.token));
                ActivityRegistry.createActivity("WEBACTIVITY").start(activity, intent);
                break;
            }
            // The tokenized URL goes to IntentUtil.getExplorerIntent and is started with
            // activity.startActivity rather than through ActivityRegistry.
            case "browser": {
                UserCache userCache = UserCache.getInstance().getCache();
                Intent activityIntent = IntentUtil.getExplorerIntent(UrlBuilder.withToken(functionItem.url, userCache.token));
                activity.startActivity(activityIntent);
                break;
            }
            // Opens the same web screen as "webview"; the only difference is MODE 1.
            case "price_set": {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                intent.putExtra("MODE", 1);
                UserCache userCache = UserCache.getInstance().getCache();
                intent.putExtra("URL", UrlBuilder.withToken(functionItem.url, userCache.token));
                ActivityRegistry.createActivity("WEBACTIVITY").start(activity, intent);
                break;
            }
            // Last case; a tag not matched by any case leaves the switch without starting
            // anything.
            case "callRecords": // 通话记录
            {
                Intent intent = new Intent();
                intent.putExtra("TITLE", functionItem.name);
                ActivityRegistry.createActivity("OTORECORDACTIVITY").start(activity, intent);
            }
            break;
        }
    }
}
