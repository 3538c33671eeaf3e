/*
 * Drives the chat adapter's voice animation from media player callbacks. Start begins the
 * animation, and both finish and exception stop it, so a failed playback does not leave it
 * running.
 */
package com.bratetix.commonapp.module.message.chat;

import lib.util.MediaPlayerUtil;

class PlayerListener extends MediaPlayerUtil.Listener {

    final ChatFragment fragment;

    PlayerListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // If the adapter does not exist yet, each callback does nothing.
        if (fragment.chatAdapter != null) {
            fragment.chatAdapter.startVoiceAnimation();
        }
    }

    @Override
    public void onFinish() {
        if (fragment.chatAdapter != null) {
            fragment.chatAdapter.stopVoiceAnimation();
        }
    }

    @Override
    public void onException() {
        if (fragment.chatAdapter != null) {
            fragment.chatAdapter.stopVoiceAnimation();
        }
    }
}
