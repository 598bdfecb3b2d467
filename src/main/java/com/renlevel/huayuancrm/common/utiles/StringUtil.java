package com.renlevel.huayuancrm.common.utiles;

import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Text helpers: message-list times, dates in a pattern, file names, digit checks, masked ID card numbers. */
public class StringUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Date texts a server may send instead of a timestamp, tried in this order. */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * The time of a chat message as a message list shows it: the clock time ("HH:mm") today,
     * "昨天" yesterday, the weekday within the last week, otherwise the date ("yyyy/MM/dd").
     */
    public static String getWeekOfDate(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        long days = daysBetween(then, now);
        if (days <= 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(then.getTime());
        }
        if (days == 1) {
            return "昨天";
        }
        if (days < 7) {
            return WEEK_DAYS[then.get(Calendar.DAY_OF_WEEK) - 1];
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(then.getTime());
    }

    /** Whole calendar days from {@code from} to {@code to}. */
    private static long daysBetween(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24d * 60 * 60 * 1000));
    }

    /** A timestamp (milliseconds, or seconds when it is that short) in the given date pattern. */
    public static String getDateTimeString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis(time)));
    }

    /**
     * A time given as a number, a numeric text or a date text ("yyyy-MM-dd HH:mm:ss", ...) in the
     * given pattern; "" for null, and the text itself when it cannot be read as a time.
     */
    public static String getDateTimeString(Object time, String pattern) {
        if (time == null) {
            return "";
        }
        Long millis = toMillis(time);
        return millis == null ? time.toString().trim()
                : new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A timestamp in milliseconds, given in milliseconds or, when it is that short, in seconds. */
    static long millis(long time) {
        return time < 100_000_000_000L ? time * 1000 : time;
    }

    /**
     * A time given as a number (see {@link #millis}), a date, a numeric text or a date text
     * ("yyyy-MM-dd HH:mm:ss", ...) in milliseconds; null when it cannot be read as a time.
     */
    static Long toMillis(Object time) {
        if (time instanceof Number) {
            return millis(((Number) time).longValue());
        }
        if (time instanceof Date) {
            return ((Date) time).getTime();
        }
        String text = time.toString().trim();
        if (isNumeric(text) && text.length() <= 18) {
            return millis(Long.parseLong(text));
        }
        for (String p : DATE_PATTERNS) {
            try {
                Date date = new SimpleDateFormat(p, Locale.CHINA).parse(text);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /** The file's name with its extension, without the folder ("" for null). */
    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    /** Whether the text is a non-empty run of the digits 0-9. */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && Util.isNumeric(text);
    }

    /**
     * An ID card number with its middle hidden: the first and last four characters stay, the rest
     * become '*' (short numbers keep only their first and last character). "" for null.
     */
    public static String desensitizedIdNumber(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            return "";
        }
        String id = idNumber.trim();
        int keep = id.length() >= 10 ? 4 : 1;
        if (id.length() <= keep * 2) {
            return id;
        }
        StringBuilder masked = new StringBuilder(id.substring(0, keep));
        for (int i = keep; i < id.length() - keep; i++) {
            masked.append('*');
        }
        return masked.append(id.substring(id.length() - keep)).toString();
    }
}
