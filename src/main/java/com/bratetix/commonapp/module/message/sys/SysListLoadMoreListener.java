/*
 * Forwards the adapter's load-more callback to the owning SysListActivity, which requests the next
 * page.
 */
package com.bratetix.commonapp.module.message.sys;

import com.bratetix.commonapp.module.common.adapter.OnLoadMoreListener;

class SysListLoadMoreListener extends OnLoadMoreListener {

    final SysListActivity activity;

    SysListLoadMoreListener(SysListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
