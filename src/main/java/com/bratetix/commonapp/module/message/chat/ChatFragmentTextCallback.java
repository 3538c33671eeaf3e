/*
 * Report-reason listener: after the base handles the chosen reason, the fragment's
 * requestUserAction is called for the current peer. The reason itself is not passed on.
 */
package com.bratetix.commonapp.module.message.chat;

import com.bratetix.commonapp.report.ReportReasonDialog;

class ChatFragmentTextCallback extends ReportReasonDialog.ReasonListener {
    final ChatFragment chatFragment;

    ChatFragmentTextCallback(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onReasonSelected(String reason) {
        super.onReasonSelected(reason);
        chatFragment.requestUserAction(chatFragment.remoteId);
    }
}
