/*
 * Keeps one selected Calendar time and shows it on up to six wheels, from year down to second.
 * Each wheel holds only the values that keep the time between startTime and endTime. initWheels
 * clamps the selection into range, builds a wheel for each shown field and fills all fields with
 * refill(0). When a wheel turns, onSelected writes that field, clamps again and refills the fields
 * after it, since their allowed values depend on the fields before them. Hidden fields are still
 * clamped and adjusted, just without a wheel.
 */
package lib.wheelview.one;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lib.wheelview.one.widget.WheelView;

/**
 * Date/time picker: one wheel per shown field (year, month, day, hour, minute, second), each
 * limited so the picked time stays between the start and end times. Configure with the setters,
 * then call initWheels.
 */
public class TimePickWheelView extends LinearLayout implements WheelView.OnSelectedListener {
    /**
     * The order matters: refill and onSelected treat each index as more significant than every
     * later one.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private long startTime = 0;
    private long endTime = Long.MAX_VALUE;
    private boolean[] showItems = {true, true, true, false, false, false};
    private int visibleNum = 5;
    private WheelView.WheelStyle wheelStyle = new WheelView.WheelStyle();
    private final Calendar selected = Calendar.getInstance();
    /**
     * Indexed like FIELDS; entries for hidden fields are null.
     */
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    /**
     * mins[i] is the field value at wheel index 0, so index n stands for mins[i] + n. With a start
     * in March (Calendar month 2), month index 1 means April (3).
     */
    private final int[] mins = new int[FIELDS.length];

    public TimePickWheelView(Context context) {
        this(context, null);
    }

    public TimePickWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setShowItems(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        showItems = new boolean[]{year, month, day, hour, minute, second};
    }

    public void setVisibleNum(int visibleNum) {
        this.visibleNum = visibleNum;
    }

    public void setWheelStyle(WheelView.WheelStyle wheelStyle) {
        this.wheelStyle = wheelStyle;
    }

    public void setSelectedTime(long time) {
        selected.setTimeInMillis(time);
    }

    public long getSelectedTimeLong() {
        return selected.getTimeInMillis();
    }

    /** Builds the wheels from the settings. */
    public void initWheels() {
        removeAllViews();
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = null;
            if (showItems[i]) {
                WheelView wheel = new WheelView(getContext());
                wheel.setVisibleNum(visibleNum);
                wheel.setWheelStyle(wheelStyle);
                wheel.setOnSelectedListener(this);
                // The year wheel gets weight 1.4 and every other wheel 1, giving four-digit years
                // more width.
                addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1f));
                wheels[i] = wheel;
            }
        }
        refill(0);
    }

    @Override
    public void onSelected(WheelView wheelView, int index) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == wheelView) {
                // Setting day 1 before changing another field keeps the date from rolling over;
                // the saved day is then capped to the new month. Without that, Jan 31 with
                // February picked would become Feb 31, which a lenient Calendar turns into early
                // March.
                int day = selected.get(Calendar.DAY_OF_MONTH);
                if (FIELDS[i] != Calendar.DAY_OF_MONTH) {
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                }
                // The wheel gives an index; adding mins[i] turns it into the field's value.
                selected.set(FIELDS[i], mins[i] + index);
                if (FIELDS[i] != Calendar.DAY_OF_MONTH) {
                    // A shorter month may not have the day that was picked.
                    selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                // A lower field can still fall outside the range. For example, with a start at
                // 10:30, moving from 11:15 to hour 10 gives 10:15, which this raises to 10:30.
                clampToRange();
                // Only fields after i are refilled, because only their limits depend on field i.
                refill(i + 1);
                return;
            }
        }
    }

    private void clampToRange() {
        if (selected.getTimeInMillis() < startTime) {
            selected.setTimeInMillis(startTime);
        } else if (selected.getTimeInMillis() > endTime) {
            selected.setTimeInMillis(endTime);
        }
    }

    /** Refills the wheels from field index `from` on, each limited by the fields above it. */
    private void refill(int from) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);
        // atStart stays true while every earlier field equals the start time's field; only then
        // does the start limit field i. If the start's year is selected, the months begin at the
        // start's month; in any later year they begin at January. atEnd works the same way for the
        // end.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            // The actual minimum and maximum follow selected's current month and year, so the day
            // maximum runs from 28 to 31.
            int min = atStart ? start.get(f) : selected.getActualMinimum(f);
            int max = atEnd ? end.get(f) : selected.getActualMaximum(f);
            if (i >= from) {
                // Pulls the selected value into [min, max], e.g. minute 5 with min 30 becomes 30.
                int value = Math.max(min, Math.min(max, selected.get(f)));
                if (f == Calendar.YEAR || f == Calendar.MONTH) {
                    // Keep Feb 29 / the 31st from spilling into the next month.
                    int day = selected.get(Calendar.DAY_OF_MONTH);
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                    selected.set(f, value);
                    selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                } else {
                    selected.set(f, value);
                }
                mins[i] = min;
                if (wheels[i] != null) {
                    List<String> labels = new ArrayList<>();
                    for (int v = min; v <= max; v++) {
                        // Months count from 0 in Calendar, from 1 on the wheel.
                        int shown = f == Calendar.MONTH ? v + 1 : v;
                        // Years are shown plain and other fields zero-padded: Calendar month 0
                        // shows "01" and minute 5 shows "05".
                        labels.add(f == Calendar.YEAR ? String.valueOf(shown) : String.format(Locale.US, "%02d", shown));
                    }
                    // value - min is the wheel index of the selected value.
                    wheels[i].setItems(labels, value - min);
                }
            }
            // Runs for fields before `from` as well, so the limits of the refilled fields still
            // depend on every field above them.
            atStart = atStart && selected.get(f) == start.get(f);
            atEnd = atEnd && selected.get(f) == end.get(f);
        }
    }
}
