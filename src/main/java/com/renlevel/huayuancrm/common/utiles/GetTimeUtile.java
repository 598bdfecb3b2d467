package com.renlevel.huayuancrm.common.utiles;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** How long ago something was posted, as a feed shows it: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
public class GetTimeUtile {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** For a timestamp in milliseconds (or in seconds when it is that short). */
    public static String getTimeAgo(long time) {
        long millis = time < 100_000_000_000L ? time * 1000 : time;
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
        if (time instanceof Number) {
            return getTimeAgo(((Number) time).longValue());
        }
        if (time instanceof Date) {
            return getTimeAgo(((Date) time).getTime());
        }
        String text = time.toString().trim();
        if (StringUtil.isNumeric(text) && text.length() <= 18) {
            return getTimeAgo(Long.parseLong(text));
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
                if (date != null) {
                    return getTimeAgo(date.getTime());
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return text;
    }
}
