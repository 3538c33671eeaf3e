/*
 * A pull-to-refresh gesture on the chat view makes the fragment call startBackgroundInit.
 */
package com.bratetix.commonapp.module.message.chat;

import lib.pulllayout.PullLayout;

class PullRefreshListener extends PullLayout.OnPullListener {

    final ChatFragment fragment;

    PullRefreshListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullLayout pull_layout) {
        fragment.startBackgroundInit();
    }
}
