/*
 * Connects the pull layout's gestures to SysListActivity: pulling down calls refresh from the
 * first page, and pulling up calls loadMore for the next page.
 */
package com.bratetix.commonapp.module.message.sys;

import lib.pulllayout.PullLayout;

class SysListPullListener extends PullLayout.PullListener {
    final SysListActivity activity;

    SysListPullListener(SysListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullLayout view) {
        activity.loadMore();
    }

    @Override
    public void onRefresh(PullLayout view) {
        activity.refresh();
    }
}
