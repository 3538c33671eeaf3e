package lib.util;

import android.content.res.Resources;

import com.bratetix.commonbase.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    /**
     * Long arithmetic throughout: DAY is 86,400,000 ms.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtil() {
    }

    public static long getCurrentMS() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since the epoch, which is UTC whatever the device's zone. */
    public static long getCurrentUtcMS() {
        return System.currentTimeMillis();
    }

    /** 今天 0 点的毫秒数 */
    public static long getCurrentDayMS() {
        // Midnight is taken in the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * @param field  a Calendar field, e.g. Calendar.YEAR (1)
     * @param amount how many of it to add (negative goes back)
     */
    public static long getDateOff(long ms, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.add(field, amount);
        return c.getTimeInMillis();
    }

    public static String formatDate(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /** Parses the text; 0 when it does not match the pattern. */
    public static long formatDate(String date, String pattern) {
        try {
            // A null date or pattern also gives 0, through the caught NullPointerException. Note
            // that 0 is also the epoch itself.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Relative text ("刚刚", "5分钟前", "3小时前") within a day, else the time in the pattern. */
    public static String getFixedTime(Resources res, long time, String pattern) {
        return getFixedTime(res, time, pattern, 1);
    }

    /**
     * Relative text for times less than {@code days} days ago (just now, minutes, hours, days);
     * older or future times are formatted with the pattern.
     */
    public static String getFixedTime(Resources res, long time, String pattern, int days) {
        long d = getCurrentMS() - time;
        // A negative difference (a future time) is formatted, as is anything `days` days or more
        // ago. days * DAY is computed in long.
        if (d < 0 || d >= days * DAY) {
            return formatDate(time, pattern);
        }
        if (d < MINUTE) {
            return res.getString(R.string.lib_time_just_now);
        } else if (d < HOUR) {
            // Counts round down. For example, 119 s ago gives 1 minute.
            return res.getString(R.string.lib_time_minutes_ago, (int) (d / MINUTE));
        } else if (d < DAY) {
            return res.getString(R.string.lib_time_hours_ago, (int) (d / HOUR));
        }
        // Reached only when days > 1. For example, with days = 7, a time 50 hours ago gives 2
        // days.
        return res.getString(R.string.lib_time_days_ago, (int) (d / DAY));
    }
}
