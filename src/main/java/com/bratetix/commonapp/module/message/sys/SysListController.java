/*
 * Owns the RecyclerView for the system notice list and swaps between an empty-state adapter, a
 * linear list adapter and a grid adapter depending on whether items exist and on gridMode. Callers
 * set activity, items, recycler view and listeners, then call init once, which builds all three
 * adapters and both layout managers before choosing one. loadPage merges each fetched page into
 * the shared list, keeps a trailing null as the load-more footer, updates the pull layout's foot
 * state, and ends with refreshItems, which reselects the adapter and notifies it.
 */
package com.bratetix.commonapp.module.message.sys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.bratetix.commonapp.module.common.adapter.EmptyData;
import com.bratetix.commonapp.module.common.adapter.EmptyAdapter;
import com.bratetix.commonapp.module.common.adapter.FooterCallback;
import com.bratetix.commonapp.module.common.adapter.OnLoadMoreListener;
import com.bratetix.commonapp.module.message.MessageManager;
import com.bratetix.commonapp.module.message.sys.adapter.SysListLinearAdapter;
import com.bratetix.commonapp.module.message.sys.adapter.SysMessageAdapter;
import com.bratetix.commonapp.pojo.message.SysNewItem;
import com.bratetix.commonbase.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class SysListController {
    private MyRecyclerView recyclerView;
    private lib.recyclerview.GridLayoutManager gridLayoutManager;
    private lib.recyclerview.LinearLayoutManager linearLayoutManager;
    private EmptyAdapter emptyAdapter;
    private SysMessageAdapter listAdapter;
    private SysListLinearAdapter gridAdapter;
    private ArrayList<SysNewItem> items;
    /**
     * Kept so an empty adapter built later in init receives it; setThumbnail also pushes it to an
     * existing one.
     */
    private Bitmap thumbnail;
    private OnLoadMoreListener loadMoreListener;
    private FooterCallback footerCallback;
    private View emptyView;

    //page size
    private int pageSize = 13;

    /**
     * setPageSize resets this to false, so grid mode set before setPageSize is lost.
     */
    private boolean gridMode = false;
    private int spanCount = 2;

    //view mode
    private final int modeEmpty = 0;
    private final int modeList = 1;
    private final int modeGrid = 2;

    /**
     * Records which adapter is attached so updateView reattaches only on a change; starting at
     * modeEmpty means the first non-empty load always attaches the list or grid adapter.
     */
    private int viewMode = modeEmpty;

    private Activity activity;
    private ArrayList<EmptyData> emptyData;

    /**
     * The empty case always reattaches the empty adapter with the linear manager; the other cases
     * attach only when the mode changes. For example, going from empty to 20 items in list mode
     * attaches listAdapter once, and later loads just notify it in refreshItems.
     */
    private void updateView() {
        if (ListUtil.isEmptyOrNull(items)) {
            emptyAdapter.setRecyclerView(recyclerView);
            emptyAdapter.setEmptyView(emptyView);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(emptyAdapter);
            viewMode = modeEmpty;
        } else {
            if (gridMode) {
                if (viewMode != modeGrid) {
                    gridAdapter.setRecyclerView(recyclerView);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(gridAdapter);
                }
                viewMode = modeGrid;
            } else {
                if (viewMode != modeList) {
                    listAdapter.setRecyclerView(recyclerView);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(listAdapter);
                }
                viewMode = modeList;
            }
        }
    }

    /**
     * Adapters copy the page size only inside init, so this must be called before init to have
     * effect.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.gridMode = false;
    }

    /**
     * Needs activity, items, recyclerView and listeners already set; list and grid adapters are
     * both given the same items list, and updateView picks the empty adapter while that list is
     * empty.
     */
    public void init() {
        emptyAdapter = new EmptyAdapter(activity, emptyData);
        emptyAdapter.setFooterCallback(footerCallback);
        emptyAdapter.setPageSize(pageSize);
        emptyAdapter.setThumbnail(thumbnail);

        gridAdapter = new SysListLinearAdapter(activity, items);
        gridAdapter.setSpanCount(spanCount);
        gridAdapter.setLoadMoreListener(loadMoreListener);
        gridAdapter.setActivity(activity);
        gridAdapter.setPageSize(pageSize);

        listAdapter = new SysMessageAdapter(activity, items);
        listAdapter.setLoadMoreListener(loadMoreListener);
        listAdapter.setActivity(activity);
        listAdapter.setPageSize(pageSize);

        gridLayoutManager = new GridLayoutManager(activity, spanCount);
        linearLayoutManager = new LinearLayoutManager(activity);
        updateView();
    }

    /**
     * Seeds emptyData with one default entry so the empty adapter has a row before any load has
     * finished.
     */
    public SysListController(Activity activity) {
        this.activity = activity;
        emptyData = new ArrayList<>();
        emptyData.add(new EmptyData());
    }

    public void setRecyclerView(MyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setItems(ArrayList<SysNewItem> items) {
        this.items = items;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        if (emptyAdapter != null) {
            emptyAdapter.setThumbnail(thumbnail);
        }
    }

    /**
     * With no items this still leaves the empty adapter attached, since updateView tests emptiness
     * before gridMode.
     */
    public void toggleGridMode() {
        gridMode = !gridMode;
        updateView();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setFooterCallback(FooterCallback footerCallback) {
        this.footerCallback = footerCallback;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * updateView runs before the footer null is appended, so the mode is chosen from real items
     * only. An empty result replaces the empty adapter's data with a single TYPE_EMPTY entry;
     * otherwise the active adapter's loading flag is cleared before notifying.
     */
    private void refreshItems(ArrayList<SysNewItem> list, boolean hasMore) {
        this.items = list;
        updateView();
        if (ListUtil.isEmptyOrNull(this.items)) {
            emptyData.clear();
            emptyData.add(new EmptyData(EmptyData.TYPE_EMPTY));
            emptyAdapter.notifyDataSetChanged();
        } else {
            if (hasMore) {
                // a null entry stands for the load-more footer
                this.items.add(null);
            }
            if (gridMode) {
                gridAdapter.setLoading(false);
                gridAdapter.notifyDataSetChanged();
            } else {
                listAdapter.setLoadRequested(false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On a later page the trailing footer is removed first, so [a, b, null] becomes [a, b] before
     * the new page is appended. A non-empty page disables pull-up and lets the footer drive
     * loading when MessageManager.isPageFull reports true; an empty page adds no footer and sets
     * pull-up from that same check. finishPull runs on both paths to end the pull gesture.
     */
    public void loadPage(PullLayout pullLayout, ArrayList<SysNewItem> allList, int page, int pageSize, int startPage, ArrayList<SysNewItem> pageList) {
        if (page == startPage) {
            allList.clear();
        } else {
            // drop the trailing footer placeholder before appending
            int index = allList.size() - 1;
            SysNewItem item = allList.get(index);
            if (item == null) {
                allList.remove(index);
            }
        }
        if (!ListUtil.isEmptyOrNull(pageList)) {
            pullLayout.setCanPullFoot(false);
            allList.addAll(pageList);
            boolean hasMore = MessageManager.isPageFull(allList, pageSize);
            refreshItems(allList, hasMore);
        } else {
            boolean canLoadMore = MessageManager.isPageFull(allList, pageSize);
            pullLayout.setCanPullFoot(canLoadMore);
            refreshItems(allList, false);
        }
        pullLayout.finishPull();
    }

}
