/*
 * Bottom dialog with a wheel picker for a date, or for a date and minute when showTime is set,
 * which reports the choice through DateSelectListener. The forward flag picks the allowed range:
 * from today to an offset of 100 ahead, or from an offset of 100 back to today. setForward,
 * setSelectedTime and the showTime constructor flag are read in initData, so they must be set
 * before the dialog builds its views. Either button closes the dialog; only the right button
 * reports a value.
 */
package com.bratetix.commonapp.module.editinfo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.Constants;
import com.bratetix.commonbase.base.dialog.BaseDialog;

import java.util.ArrayList;

import lib.util.DateUtil;
import lib.wheelview.one.TimePickWheelView;
import lib.wheelview.one.widget.WheelView;

public class DateDialog extends BaseDialog implements View.OnClickListener {

    private TimePickWheelView timePicker;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Zero means not set; initData then chooses a default selection instead of using this value.
     */
    private long selectedTime;//一开始默认选中的时间

    private boolean forward = false;

    /**
     * The empty default method lets callers override only what they need.
     */
    public static class ValueCallback2 {
        public void onValueSelected(String value) {
        }
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    private DateDialog.ValueCallback2 callback;
    private boolean showTime;

    public DateDialog(@NonNull Context context, boolean showTime) {
        super(context);
        this.showTime = showTime;
    }

    public DateDialog(@NonNull Context context) {
        super(context);
        this.showTime = false;
    }

    /**
     * This constructor and the cancelable one leave showTime at its default false, so they give
     * date-only mode.
     */
    public DateDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected DateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private ArrayList<Integer> getNumbers() {
        numbers = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            numbers.add(i);
        }
        return numbers;
    }

    private ArrayList<Integer> numbers;

    @Override
    protected void initData(Bundle savedInstanceState) {
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.backgroundColor = getContext().getResources().getColor(R.color.transparent);//界面背景色
        style.dividerColor = getContext().getResources().getColor(R.color.btn_color_no);//滚轮的分割线颜色
        style.textColor = getContext().getResources().getColor(R.color.common_txt_2);//滚轮的显示文字颜色

        // Null if the layout has no tw_date view; the wheel is then left unconfigured.
        if (timePicker != null) {
            if (forward) {
                // Both range ends derive from DateUtil.getCurrentDayMS, passed to
                // DateUtil.getDateOff with field argument 1 and offsets of 100 or -100.
                timePicker.setStartTime(DateUtil.getCurrentDayMS());
                timePicker.setEndTime(DateUtil.getDateOff(DateUtil.getCurrentDayMS(), 1, 100));
            } else {
                timePicker.setStartTime(DateUtil.getDateOff(DateUtil.getCurrentDayMS(), 1, -100));
                timePicker.setEndTime(DateUtil.getCurrentDayMS());
            }

            // The six flags switch wheels in order; showTime enables the first five, otherwise
            // only the first three are shown.
            if (showTime) {
                timePicker.setShowItems(true, true, true, true, true, false);//显示年月日时分
            } else {
                timePicker.setShowItems(true, true, true, false, false, false);//显示年月日
            }
            timePicker.setVisibleNum(5);
            timePicker.setWheelStyle(style);
            // With no preset, forward mode starts on today and backward mode starts at an offset
            // of -20 from today. A preset is passed as is, and initWheels runs last, after range,
            // items, style and selection are set.
            if (selectedTime == 0) {
                if (forward) {
                    timePicker.setSelectedTime(DateUtil.getCurrentDayMS());
                } else {
                    timePicker.setSelectedTime(DateUtil.getDateOff(DateUtil.getCurrentDayMS(),1,-20));
                }
            } else {
                timePicker.setSelectedTime(selectedTime);
            }
            timePicker.initWheels();
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        timePicker = findViewById(R.id.tw_date);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
    }

    @Override
    protected void setWindowParams(Bundle savedInstanceState) {
        super.setWindowParams(savedInstanceState);
        setWindowLayout(1.0f, 0.0f, Gravity.BOTTOM);
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_date);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The left button only falls through to the cancel below.
            case R.id.tv_left:
                break;
            case R.id.tv_right:
                if (dateListener != null) {
                    String text;
                    // The text uses the minute-level format when showTime is set and the date-only
                    // format otherwise. The listener gets both the raw milliseconds and that text.
                    if (showTime) {
                        text = DateUtil.formatDate(timePicker.getSelectedTimeLong(), Constants.dateTimeMinutesFormat);
                    } else {
                        text = DateUtil.formatDate(timePicker.getSelectedTimeLong(), Constants.dateFormat);
                    }
                    dateListener.onDateSelected(timePicker.getSelectedTimeLong(), text);
                }
                break;
        }
        // Runs after every click, so the dialog closes on either button, after the listener has
        // returned.
        cancel();
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    private DateSelectListener dateListener;

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    public interface DateSelectListener {
        void onDateSelected(long timemills, String date);
    }

    public void setCallback(DateDialog.ValueCallback2 callback) {
        this.callback = callback;
    }

}
