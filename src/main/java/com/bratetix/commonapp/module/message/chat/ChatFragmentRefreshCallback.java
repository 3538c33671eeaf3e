/*
 * Confirm-dialog listener: pressing OK runs the base handling, then asks the chat fragment to show
 * its choose dialog.
 */
package com.bratetix.commonapp.module.message.chat;

import com.bratetix.commonapp.report.dialog.SubmitTipDialog;

class ChatFragmentRefreshCallback extends SubmitTipDialog.ConfirmDialogListener {
    final ChatFragment chatFragment;

    ChatFragmentRefreshCallback(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onOkClick() {
        super.onOkClick();
        chatFragment.showChooseDialog();
    }
}
