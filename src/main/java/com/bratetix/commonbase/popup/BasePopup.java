package com.bratetix.commonbase.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bratetix.commonbase.R;
import com.bratetix.commonbase.activity.abs.AbsActivity;

import lib.util.DisplayUtil;

/**
 * Base for popups that build a PopupWindow lazily. Subclasses supply data setup, view binding and
 * listeners, and the first show, dismiss or getPopupWindow call runs create(). Size, focus,
 * outside touch, layout id and content view are plain fields read only inside create(), so their
 * setters must run before that first call; later changes do not reach the window already built.
 * create() calls the hooks in a fixed order, which gives subclasses entry points before data
 * setup, around inflation and after binding.
 */
public abstract class BasePopup {
    private PopupWindow popupWindow;
    /**
     * -1 means no layout; create() then keeps whatever view setContentView supplied.
     */
    private int layoutId = -1;

    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    private boolean focusable = true;
    private boolean outsideTouchable = true;

    private Context context;

    public BasePopup(Context context) {
        this.context = context;
    }

    /**
     * Height as a fraction of the screen, truncated to whole pixels: a 1920-pixel-high display
     * with ratio 0.5 gives 960.
     */
    public void setHeightRatio(float ratio) {
        height = (int) (DisplayUtil.getDisplayMetrics(getContext()).heightPixels * ratio);
    }

    public void setWidthRatio(float ratio) {
        width = (int) (DisplayUtil.getDisplayMetrics(getContext()).widthPixels * ratio);
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Each call builds a new PopupWindow and runs every hook again; the show methods call it only
     * while popupWindow is still null.
     */
    public void create() {


        beforeInit();
        //初始化界面数据
        initData();

        beforeInflate();
        // Inflating without a parent ignores the layout root's own layout parameters, so the
        // window size comes only from width and height.
        if (layoutId != -1) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        }

        onPopupCreated();


        //设置宽高
        popupWindow = new PopupWindow(contentView,
                width, height, focusable);

        //设置为true,那么触摸非 PopupWindow 区域，PopupWindow 会消失
        popupWindow.setOutsideTouchable(outsideTouchable);


        popupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_transparent));

        //初始化视图
        bindView(contentView);
        afterBindView();


        //设置点击监听
        initListener();

        // Runs at the end of create(), before any show call actually displays the window.
        onShown();
    }

    /**
     * If nothing has been built yet, the whole popup is created first so that there is a window to
     * dismiss.
     */
    public void dismiss() {
        if (popupWindow == null) {
            create();
        }
        popupWindow.dismiss();
    }


    /**
     * 界面inflate前调用
     */
    protected void beforeInflate() {

    }

    protected void beforeInit() {

    }

    protected void afterBindView() {

    }

    protected void onShown() {

    }

    public Context getContext() {
        return context;
    }


    /**
     * 初始化事件
     */
    protected abstract void initListener();

    /**
     * 初始化界面
     */
    protected abstract void bindView(View view);

    /**
     * 界面inflate后、创建popupwindow前调用
     */
    public void onPopupCreated() {

    }


    public PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            create();
        }
        return popupWindow;
    }

    /**
     * 初始化界面数据
     */
    protected abstract void initData();

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Passing false turns off both outside touch and focus. Passing true restores outside touch
     * only when both are off, and focus stays false: setAutoDismiss(false) then
     * setAutoDismiss(true) ends with outsideTouchable true and focusable false.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        if (!autoDismiss) {
            setOutsideTouchable(false);
            setFocusable(false);
        } else if (!focusable && !outsideTouchable) {
            setOutsideTouchable(true);
        }
    }


    public void showDropDown(View anchor) {
        if (popupWindow == null) {
            create();
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void showDropDownAt(View anchor, int xoff, int yoff) {
        if (popupWindow == null) {
            create();
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * The gravity overload of showAsDropDown exists only from API 19; the annotation just silences
     * the lint check.
     */
    @SuppressLint("NewApi")
    public void showDropDownAtGravity(View anchor, int xoff, int yoff, int gravity) {
        if (popupWindow == null) {
            create();
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Kept only while layoutId stays -1; otherwise create() overwrites it with the inflated view.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) {
            create();
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows a toast through the host activity; if the context is not an AbsActivity, the cast
     * throws and the tip is dropped silently.
     */
    public void showTip(String tip) {
        try {
            AbsActivity absActivity=(AbsActivity) getContext();
            absActivity.showToast(tip);
        }catch (Exception e){
        }
    }

    /**
     * Same cast-and-swallow pattern, but it shows a message dialog.
     */
    public void showLoadingTip(String tip){
        try {
            AbsActivity absActivity=(AbsActivity) getContext();
            absActivity.showMessageDialog(tip);
        }catch (Exception e){
        }
    }
}
