package com.renlevel.huayuancrm.common.utiles;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** How long ago something was posted, as a feed shows it: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
public class GetTimeUtile {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** For a timestamp in milliseconds (or in seconds when it is that short). */
    public static String getTimeAgo(long time) {
        return timeAgo(StringUtil.millis(time));
    }

    private static String timeAgo(long millis) {
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(then.getTime());
    }

    /**
     * For a time given as a number, a numeric text or a date text ("yyyy-MM-dd HH:mm:ss"); "" for
     * null, and the text itself when it cannot be read as a time.
     */
    public static String getTimeAgo(Object time) {
        if (time == null) {
            return "";
        }
        Long millis = StringUtil.toMillis(time);
        return millis == null ? time.toString().trim() : timeAgo(millis);
    }
}
