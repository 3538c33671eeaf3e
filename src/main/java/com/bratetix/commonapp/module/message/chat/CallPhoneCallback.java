/*
 * Call-tip dialog listener that runs the base handling and then dials the chat peer's mobile
 * number through SysUtil. An empty or null number makes the click do nothing more.
 */
package com.bratetix.commonapp.module.message.chat;

import lib.util.StringUtil;
import lib.util.SysUtil;

import com.bratetix.commonapp.report.dialog.CallTipDialog;

class CallPhoneCallback extends CallTipDialog.CallListener {
    final ChatFragment chatFragment;

    CallPhoneCallback(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onCallClick() {
        super.onCallClick();
        String phone = chatFragment.remoteUser.mobile;
        if (!StringUtil.isEmptyOrNull(phone)) {
            SysUtil.callPhone(chatFragment.getActivity(), phone);
        }
    }
}
