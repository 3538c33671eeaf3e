/*
 * Abstract AbsFragment subclass that answers View.OnClickListener and Navigator with empty bodies,
 * so a subclass overrides only the callbacks it needs. It routes AbsFragment's hooks to its own
 * empty template methods: onInitWidgets runs onSetupLayout then setContentLayout, and onFindViews
 * runs findViews then onInitViews. onInitData and onVisibleLazy call the parent first and then
 * initData or onResumeWork, and onInitContent runs onSetupContent. The remaining helpers pass
 * layout ids, view lookups and toasts straight to AbsFragment.
 */
package com.bratetix.commonbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratetix.commonbase.fragment.abs.AbsFragment;
import com.bratetix.commonbase.navigation.Navigator;

public abstract class BaseCallbackActivity extends AbsFragment implements View.OnClickListener, Navigator {
    /**
     * Empty, so clicks routed to this listener do nothing unless a subclass overrides onClick.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Every Navigator method from here down, the event reporters included, does nothing in this
     * class; a subclass that relies on navigation or reporting must override it.
     */
    @Override
    public void openActivityForResult(int requestCode, Intent intent) {

    }

    @Override
    public void reportEvent(String category, String action) {

    }

    @Override
    public void reportEventWithLabel(String category, String action, String label) {

    }

    @Override
    public void reportEventWithParams(String category, String action, String label, String value) {

    }

    @Override
    public void reportEventWithFlag(String category, String action, String label, boolean isStart) {

    }

    @Override
    public void openPage(String page) {

    }

    @Override
    public void closePage(String page) {

    }

    @Override
    public void finishPage2(String page) {

    }

    @Override
    public void navigateTo(String page) {

    }

    @Override
    public void replacePage(String page) {

    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void clearStack() {

    }

    /**
     * AbsFragment's steps, under the names the fragments on this base write: layout, views and
     * content.
     */
    @Override
    protected void onInitWidgets(Bundle savedInstanceState) {
        // Kept in this order so a subclass can set its layout id through setLayout in
        // onSetupLayout before its setContentLayout runs.
        onSetupLayout(savedInstanceState);
        setContentLayout(savedInstanceState);
    }

    @Override
    protected void onFindViews(Bundle savedInstanceState) {
        findViews(savedInstanceState);
        onInitViews(savedInstanceState);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Parent first, so initData runs after AbsFragment's own data step; removing the super
        // call would skip that step.
        super.onInitData(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onInitContent(Bundle savedInstanceState) {
        onSetupContent(savedInstanceState);
    }

    @Override
    protected void onVisibleLazy() {
        // Parent first, then onResumeWork; onResumeWork is reached only through onVisibleLazy.
        super.onVisibleLazy();
        onResumeWork();
    }

    /** Sets the layout id (before inflation). */
    protected void onSetupLayout(Bundle savedInstanceState) {
    }

    protected void setContentLayout(Bundle savedInstanceState) {
    }

    protected void findViews(Bundle savedInstanceState) {
    }

    protected void onInitViews(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void onSetupContent(Bundle savedInstanceState) {
    }

    /** Each resume, once initialised. */
    protected void onResumeWork() {
    }

    protected void setLayout(int layoutResId) {
        setLayoutResId(layoutResId);
    }

    protected View findView(int resId) {
        return findViewById(resId);
    }

    public void showHint(String str) {
        // showHint gives the short toast and showToast the long one, although the names do not say
        // so.
        showToastShort(str);
    }

    public void showToast(String str) {
        showToastLong(str);
    }
}
