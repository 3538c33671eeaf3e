/*
 * Lists system notices in a pull-to-refresh RecyclerView. onSetupContent calls refresh, which
 * resets the page and calls requestPage; that builds the SysListController once, creates the
 * MessageManager lazily and asks it for one page. The result arrives later as a SysMsgListData
 * event on the main thread, and onTagLiveResult hands it with the current page to the controller,
 * which replaces or appends items. Pull-down refresh, pull-up and the adapter's load-more row all
 * call back into refresh or loadMore through small listener classes.
 */
package com.bratetix.commonapp.module.message.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.module.common.adapter.OnLoadMoreListener;
import com.bratetix.commonapp.module.message.MessageManager;
import com.bratetix.commonapp.module.message.SysMsgListData;
import com.bratetix.commonapp.pojo.message.SysNewItem;
import com.bratetix.commonbase.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SysListActivity extends BaseTitleActivity {

    private ImageView backButton;

    private PullLayout pullLayout;
    private MyRecyclerView recyclerView;

    private MessageManager model;
    private ArrayList<SysNewItem> newsItems;

    /**
     * page holds the most recently requested page and is read when the result event arrives; equal
     * to startPage means the result replaces the list instead of appending.
     */
    private final int startPage = 0;
    private final int pageSize = 100;
    private int page = 0;
    private SysListController controller;

    /**
     * Runs on every request but builds the list and controller only once. The controller shares
     * newsItems, shows it with its own page size of 13 while requests use 100, and its setters
     * must precede init because init builds the adapters from them.
     */
    private void startBackgroundInit() {
        if (newsItems == null) {
            newsItems = new ArrayList<>();
        }

        if (controller == null) {
            controller = new SysListController(this);
            controller.setPageSize(13);
            controller.setItems(newsItems);
            controller.setRecyclerView(recyclerView);
            controller.setLoadMoreListener(getLoadMoreListener());
            controller.init();
        }
    }

    /**
     * Does nothing until the first requestPage has created the model; otherwise the next page
     * comes from MessageManager.getPageCount over the items already held and the 100 page size.
     */
    final void loadMore() {
        if (model == null) {
            return;
        }
        page = MessageManager.getPageCount(newsItems, pageSize);
        requestPage();
    }

    private OnLoadMoreListener loadMoreListener;

    /**
     * One listener instance is created lazily and reused across calls.
     */
    private OnLoadMoreListener getLoadMoreListener() {
        if (loadMoreListener == null) {
            loadMoreListener = new SysListLoadMoreListener(this);
        }
        return loadMoreListener;
    }

    /**
     * The controller is ensured before the request so onTagLiveResult always has one to hand the
     * result to.
     */
    private void requestPage() {
        startBackgroundInit();
        if (model == null) {
            model = new MessageManager(getApplication());
        }

        model.loadSysNotice(page, pageSize);

    }

    /**
     * Resetting to startPage makes loadPage clear the list when this page's result arrives.
     */
    final void refresh() {
        page = startPage;
        requestPage();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        pullLayout = findViewById(R.id.pullView);
        recyclerView = findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        pullLayout.setPullableView(recyclerView);
        // Pull-up starts disabled; loadPage turns it on only when an empty page comes back and the
        // list is still full by page size.
        pullLayout.setCanPullFoot(false);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_syslist);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        backButton.setOnClickListener(this);

        pullLayout.setPullListener(new SysListPullListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subscribing before super.onCreate means the subscriber is registered before the base
        // lifecycle continues, and onDestroy removes it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it touches views through the controller; uses page as it
     * stands when the event is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagLiveResult(SysMsgListData msgListData) {
        controller.loadPage(pullLayout, newsItems, page, pageSize, startPage, msgListData.list);
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        // First load of the screen, through the same path as a pull-down refresh.
        refresh();
    }

}
