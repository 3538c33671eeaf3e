/*
 * Keeps the voice button's label in step with each recording state: start, cancel, stop, finish
 * and error. Finished recordings long enough to send are passed to the chat manager with their
 * file and duration.
 */
package com.bratetix.commonapp.module.message.chat;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.widget.view.chat.VoiceRecordView;

class VoiceRecordListener extends VoiceRecordView.RecordListener {

    final ChatFragment fragment;

    VoiceRecordListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.voiceView.setText(fragment.getResources().getString(R.string.Chat_songkai_send));
    }

    @Override
    public void onCancel(long duration) {
        // A cancel with a duration under 500 counts as too short. It shows the Chat_time_tip toast
        // and restores the Chat_anzhu_txt label, while a longer cancel shows Chat_error_tip
        // instead.
        if (duration < 500) {
            fragment.showToastShort(fragment.getResources().getString(R.string.Chat_time_tip));
            fragment.voiceView.setText(fragment.getResources().getString(R.string.Chat_anzhu_txt));
        } else {
            fragment.voiceView.setText(fragment.getResources().getString(R.string.Chat_error_tip));
        }
    }

    @Override
    public void onStop() {
        fragment.voiceView.setText(fragment.getResources().getString(R.string.Chat_anzhu_txt));
    }

    @Override
    public void onFinish(String file, long duration) {
        fragment.voiceView.setText(fragment.getResources().getString(R.string.Chat_anzhu_txt));
        // The label is reset before this check, so a recording of, say, 300 still restores the
        // button but is dropped without sending. A recording of 500 or more goes to
        // sendVoiceAsync.
        if (duration < 500) {
            fragment.showToastShort(fragment.getResources().getString(R.string.Chat_time_tip));
            return;
        }
        fragment.chatManager.sendVoiceAsync(file, duration);
    }

    @Override
    public void onError() {
        fragment.voiceView.setText(fragment.getResources().getString(R.string.Chat_error_tip));
    }
}
