/*
 * Subscribes to the camera permission request started by requestCameraPermission and opens the
 * camera only when the emitted result is true, so a denial leaves the screen unchanged.
 */
package com.bratetix.commonapp.module.login.regist;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

class PermissionObserver implements Observer<Boolean> {

    final RegistEditInfoActivity activity;

    PermissionObserver(RegistEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean granted) {
        if (granted) {
            activity.openCamera();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
