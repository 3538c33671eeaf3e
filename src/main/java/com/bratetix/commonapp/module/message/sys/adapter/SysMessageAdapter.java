/*
 * Feeds a RecyclerView of system messages, where a null entry in the data list stands for a
 * loading footer. getItemViewType maps each position to footer, normal or, when mode is 55,
 * special. createItemView inflates the footer layout for footers and the message layout for both
 * other types, and SysMessageViewHolder then finds the text fields. Binding a message fills its
 * text and adds a click listener that opens the message URL in a web page. Binding the footer asks
 * the listener for the next page, once per request cycle.
 */
package com.bratetix.commonapp.module.message.sys.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.common.adapter.OnLoadMoreListener;
import com.bratetix.commonapp.pojo.message.SysNewItem;
import com.bratetix.commonbase.banner.BaseRecyclerAdapter;
import com.bratetix.commonbase.config.UrlBuilder;

import java.util.ArrayList;

import lib.util.DisplayUtil;

public class SysMessageAdapter extends BaseRecyclerAdapter<SysMessageViewHolder, SysNewItem> {

    /**
     * View-type codes: only TYPE_FOOTER gets its own layout, while TYPE_NORMAL and TYPE_SPECIAL
     * both use item_sys_list.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_SPECIAL = 2;
    private int mode = 0;
    /**
     * Keeps load-more calls from repeating: the footer bind sets this true, and only the caller
     * resets it through setLoadRequested(false).
     */
    private boolean loadRequested = false;
    private OnLoadMoreListener loadMoreListener;
    private View headerView;
    private int itemWidth;
    private Activity activity;

    public SysMessageAdapter(Context c, ArrayList<SysNewItem> data) {
        super(c, data);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == TYPE_FOOTER) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else {
            if (viewType == TYPE_NORMAL) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_sys_list, parent, false);
            } else {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_sys_list, parent, false);
            }
        }

        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must run before the mode check; otherwise in mode 55 the footer would get
        // the message layout.
        SysNewItem item = getItem(position);
        if (item == null) {
            return TYPE_FOOTER;
        }
        if (mode == 55) {
            return TYPE_SPECIAL;
        }
        return TYPE_NORMAL;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected SysMessageViewHolder createViewHolder(ViewGroup parent, View rootView, int viewType) {
        return new SysMessageViewHolder(rootView);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLoadRequested(boolean loadRequested) {
        this.loadRequested = loadRequested;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    protected void afterBindViewHolder(SysMessageViewHolder holder, int position) {
        SysNewItem item = getItem(position);
        if (item != null) {
            View.OnClickListener listen = new WebLinkClickListener(item);
            // Measured only once, while still zero: the header's width if a header is set,
            // otherwise the screen width in pixels.
            if (itemWidth == 0) {
                if (headerView == null) {
                    itemWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
                } else {
                    itemWidth = headerView.getWidth();
                }
            }
            holder.titleView.setText(item.title);
            // The holder's content and time views are null when the row layout lacks those ids, so
            // they are filled only if found.
            if (holder.contentView != null) {
                holder.contentView.setText(item.content);
            }
            if (holder.timeView != null) {
                holder.timeView.setText(item.getStrdate());
            }
            holder.itemView.setOnClickListener(listen);
        } else {//footer
            // The footer is stretched to the header's width, or to the full screen width when
            // there is no header.
            if (headerView == null) {
                holder.itemView.getLayoutParams().width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = headerView.getWidth();
            }
            // Only the first footer bind after a reset calls onLoadMore. For example, if the
            // footer scrolls in and out twice before the page arrives, that still triggers one
            // load.
            if (!loadRequested) {
                loadRequested = true;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    private class WebLinkClickListener implements View.OnClickListener {
        private SysNewItem item;

        public WebLinkClickListener(SysNewItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The token stays empty when the cache reports no valid user, so the URL still opens,
            // with an empty token appended.
            UserCache cache = UserCache.getInstance().getCache();
            String token = "";
            if (cache.validUser()) {
                token = cache.token;
            }
            Intent intent = new Intent();
            intent.putExtra("URL", UrlBuilder.appendToken(item.getUrl(), token));
            intent.putExtra("TITLE", item.title);
            // Starts from the activity given to setActivity, so that must be set before any
            // message is clicked.
            ActivityRegistry.createActivity("WEBACTIVITY").start(activity, intent);
        }
    }
}
