/*
 * Runnable that, when run, has the login activity's metadataHelper load its metadata; it holds no
 * other state.
 */
package com.bratetix.commonapp.module.login.login;

class ClearVerifyCodeTask implements Runnable {
    final LoginActivity activity;

    ClearVerifyCodeTask(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void run() {
        activity.metadataHelper.loadMetaData();
    }
}
