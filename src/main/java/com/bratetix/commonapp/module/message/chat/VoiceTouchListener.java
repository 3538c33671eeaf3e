/*
 * Turns a press, slide and release on the voice button into recording control. Pressing starts a
 * recording and stores the press position in the fragment's touchDownY. Sliding up more than 150
 * from that point switches to the cancel tip, and releasing either stops or finishes the
 * recording.
 */
package com.bratetix.commonapp.module.message.chat;

import android.view.MotionEvent;
import android.view.View;

import com.bratetix.commonapp.R;
import com.bratetix.commonbase.config.StoragePaths;

import lib.util.DateUtil;

class VoiceTouchListener implements View.OnTouchListener {

    final ChatFragment fragment;

    VoiceTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.touchDownY = event.getY();
                // Each recording file is named after the current milliseconds, so successive
                // presses write to different files.
                fragment.voiceRecordView.startRecord(StoragePaths.VOICE_DIR + DateUtil.getCurrentMS() + ".mp3");
                break;
            case MotionEvent.ACTION_CANCEL:
                fragment.voiceRecordView.stopRecord();
                break;
            case MotionEvent.ACTION_UP:
                float y = event.getY();
                // For example, a press at y 900 and a release at 720 gives 180, which is over 150,
                // so the recording is stopped rather than finished.
                if (fragment.touchDownY - y > 150) {
                    fragment.voiceRecordView.stopRecord();
                    break;
                } else {
                    fragment.voiceRecordView.finishRecord();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                y = event.getY();
                // This uses the same 150 limit as the release check, so the tip shown while moving
                // matches what releasing at that point will do.
                if (fragment.touchDownY - y > 150) {
                    fragment.voiceRecordView.setTip(fragment.getResources().getString(R.string.Chat_songkai_cancel));
                    fragment.voiceRecordView.setCancelState(true);
                } else {
                    fragment.voiceRecordView.setTip(fragment.getResources().getString(R.string.Chat_up_cancel));
                    fragment.voiceRecordView.setCancelState(false);
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the following move and up events
        // coming to this listener.
        return true;
    }
}
