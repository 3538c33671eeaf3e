/*
 * Hosts a single chat. It reads the peer id, nickname, chat type, optional shop info and an
 * extraMap JSON from the start intent, then builds a ChatFragment from them and shows it through a
 * FragmentSwitcher. It registers on EventBus in onCreate, and in onDestroy it unregisters and
 * removes the fragment. It records the raw screen position of each touch-down for
 * startBackgroundInit. The fragment closes the activity through FinishCallback.
 */
package com.bratetix.commonapp.module.message.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.module.home.event.ShopInfo;
import com.bratetix.commonapp.module.user.NotifyUserData;
import com.bratetix.commonbase.fragment.FragmentSwitcher;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseTitleActivity {

    /**
     * Found in onInitViews and passed to saveScreenHeight once loading is ready, so it must be
     * found before onReadyToLoad runs.
     */
    private LinearLayout parentLayout;
    private String extraText;
    private String userId;
    private String nickname;
    private String extraMap;
    private int chatGroupType;
    private String pendingText;
    private ShopInfo shopInfo;
    private boolean pendingFlag;

    private FragmentSwitcher fragmentHelper;
    private ChatFragment chatFragment;

    /**
     * One reused Point updated on every ACTION_DOWN. startBackgroundInit returns this same
     * instance, so holders of it also see later touches.
     */
    private Point touchPoint = new Point();


    /**
     * Relies on userId, nickname, chatGroupType and shopInfo already being read from the intent.
     * Shop info is passed only when present, and FinishCallback lets the fragment close this
     * activity.
     */
    private void initFragment() {
        fragmentHelper = new FragmentSwitcher(this, R.id.framelayout);
        chatFragment = new ChatFragment();
        chatFragment.setRemoteId(userId);
        chatFragment.setRemoteName(nickname);
        chatFragment.setChatType(chatGroupType);
        if (shopInfo != null) {
            chatFragment.setShopInfo(shopInfo);
        }
        chatFragment.setChatListener(new FinishCallback(this));
        fragmentHelper.showFragment(chatFragment);
    }


    /**
     * Reuses the caller's intent and only redirects its target to this class, so its extras reach
     * the chat. With no intent, a bare one is created.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, ChatActivity.class);
        } else {
            intent.setClass(context, ChatActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * chatGroupType defaults to 0 when absent. parseExtraMap runs last so it can fill in userId
     * when no USERID extra was given.
     */
    private void readIntent(Intent intent) {
        userId = intent.getStringExtra("USERID");
        nickname = intent.getStringExtra("NICKNAME");
        chatGroupType = intent.getIntExtra("CHATGROUPTYPE", 0);
        extraMap = intent.getStringExtra("extraMap");
        shopInfo = (ShopInfo) intent.getSerializableExtra("data");
        parseExtraMap(extraMap);
    }

    /**
     * Acts only when userId is empty and extraMap is non-empty. A non-empty group_id wins: the id
     * becomes "G" plus group_id and the chat type becomes 1. Otherwise userid is used. Example:
     * {"group_id":"12"} gives userId "G12" and type 1. Invalid JSON is logged and leaves userId
     * unchanged.
     */
    private void parseExtraMap(String extrajson) {
        if (StringUtil.isEmptyOrNull(userId)) {
            if (!StringUtil.isEmptyOrNull(extraMap)) {
                String userid = "";
                try {
                    String uid = new JSONObject(extrajson).optString("userid");
                    String group_id = new JSONObject(extrajson).optString("group_id");
                    if (!StringUtil.isEmptyOrNull(group_id)) {
                        userid = "G" + group_id;
                        chatGroupType = 1;
                    } else if (!StringUtil.isEmptyOrNull(uid)) {
                        userid = uid;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!StringUtil.isEmptyOrNull(userid)) {
                    userId = userid;
                }
            }
        }
    }

    /**
     * Removes every G character anywhere in the id, so "G12" becomes "12". Null or empty ids are
     * returned as given.
     */
    private String stripGroupPrefix(String id) { // 去掉G前缀
        if (!StringUtil.isEmptyOrNull(id)) {
            if (id.contains("G")) {
                id = id.replace("G", "");
            }
        }
        return id;
    }


    @Override
    protected void onReadyToLoad() {
        super.onReadyToLoad();
        saveScreenHeight(parentLayout);
    }

    @Override
    protected void onResumeWork() {
        super.onResumeWork();
    }

    protected Point startBackgroundInit() {
        return touchPoint;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        readIntent(intent);
    }

    /**
     * Records the raw screen coordinates of touch-downs before normal dispatch, and the event
     * itself is passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchPoint.x = (int) ev.getRawX();
            touchPoint.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        parentLayout = (LinearLayout) findViewById(R.id.parentLL);

    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
    }

    protected void onSendSuccess() {
    }

    protected void onReceiveText(String s) {
    }

    protected void handleExtraMessage(String first, String second, String third, String fourth, String fifth) {
    }

    protected void setPending(String s, boolean pendingFlag) {
        this.pendingText = s;
        this.pendingFlag = pendingFlag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatBalanceEvent(NotifyUserData data) {
    }

    /**
     * Registers before super.onCreate, so the subscription exists during all of the base class's
     * creation work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Log.d("ChatActivity...", "onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters first, then removes the chat fragment before the base teardown. fragmentHelper
     * is set in initFragment, so that must have run before this point.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        fragmentHelper.removeFragment(chatFragment);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds and shows the chat fragment from the fields read out of the intent.
     */
    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        initFragment();
    }
}
