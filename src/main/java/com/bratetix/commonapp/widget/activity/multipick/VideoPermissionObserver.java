/*
 * Receives the storage permission result as one Boolean. When it is true, loader 0 starts with the
 * activity as its callbacks and loads every video; when it is false, a message dialog is shown
 * instead. Subscription, errors and completion are ignored.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

class VideoPermissionObserver implements Observer<Boolean> {
    final MultiVideoPickActivity activity;

    VideoPermissionObserver(MultiVideoPickActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onSubscribe(Disposable d) {
    }

    @Override 
    public void onNext(Boolean b) {
        if (b.booleanValue()) {
            this.activity.getSupportLoaderManager().initLoader(0, null, this.activity);
        } else {
            this.activity.showMessageDialog("您未通过读写权限，无法显示本地视频");
        }
    }

    @Override 
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
