/*
 * Receives a Boolean result and, on true, switches the input bar to voice mode: the voice icon and
 * text field become invisible while the input icon and voice view appear. Using INVISIBLE rather
 * than GONE keeps the hidden views' space in the layout. False, errors and completion change
 * nothing.
 */
package com.bratetix.commonapp.module.message.chat;

import android.view.View;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

class VisibilityObserver implements Observer<Boolean> {
    final ChatFragment chatFragment;

    VisibilityObserver(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean b) {
        if (b) {
            chatFragment.voiceIcon.setVisibility(View.INVISIBLE);
            chatFragment.inputIcon.setVisibility(View.VISIBLE);
            chatFragment.inputEdit.setVisibility(View.INVISIBLE);
            chatFragment.voiceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
