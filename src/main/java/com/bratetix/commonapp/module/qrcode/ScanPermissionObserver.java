/*
 * Receives a permission result as an RxJava Observer and starts the activity's scanner only when
 * the result is true.
 */
package com.bratetix.commonapp.module.qrcode;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

class ScanPermissionObserver implements Observer<Boolean> {
    final QRScanActivity activity;

    ScanPermissionObserver(QRScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Boolean permissionResult) {
        // A false result, an error or completion does nothing, so the scanner stays off.
        if (permissionResult.booleanValue()) {
            this.activity.startScanner();
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
