/*
 * Receives the delayed messages VoiceRecordView posts and, while it is still recording, refreshes
 * its volume icon, which posts the next message and keeps the poll going.
 */
package com.bratetix.commonapp.widget.view.chat;

import android.os.Handler;
import android.os.Message;

class RecordPollHandler extends Handler {
    final VoiceRecordView owner;

    RecordPollHandler(VoiceRecordView voicerecordview) {
        this.owner = voicerecordview;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.recording) {
            owner.updateVolumeIcon();
        }
    }
}
