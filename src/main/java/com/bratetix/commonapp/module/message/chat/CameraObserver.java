/*
 * Receives a Boolean result. On true, it sets the fragment's picPath to a new file in the image
 * cache directory, named from the current milliseconds plus .jpg, and starts the camera writing to
 * that file with request code 3. False, errors and completion do nothing.
 */
package com.bratetix.commonapp.module.message.chat;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

import com.bratetix.commonbase.config.StoragePaths;
import lib.util.DateUtil;
import lib.util.SysUtil;

class CameraObserver implements Observer<Boolean> {
    final ChatFragment chatFragment;

    CameraObserver(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean b) {
        if (b) {
            chatFragment.picPath = StoragePaths.imageCacheDir + DateUtil.getCurrentMS() + ".jpg";
            SysUtil.startCamera(chatFragment, new File(chatFragment.picPath), 3);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
