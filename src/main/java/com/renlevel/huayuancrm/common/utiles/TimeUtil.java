package com.renlevel.huayuancrm.common.utiles;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Timestamps as dates, and the countdown text to a moment. */
public class TimeUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** A millisecond timestamp in the pattern ("yyyy-MM-dd HH:mm:ss" when the pattern is empty). */
    public static String timeStamp2Date(long timeMillis, String pattern) {
        String p = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(p, Locale.CHINA).format(new Date(timeMillis));
    }

    /** {@code time} seconds left as "兑换倒计时：d天h时m分s秒"; all zero when none are left. */
    public static String getWithdrawTime(long time) {
        long left = Math.max(0, time);
        long days = left / 86400;
        long hours = left % 86400 / 3600;
        long minutes = left % 3600 / 60;
        long seconds = left % 60;
        return "兑换倒计时：" + days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
    }
}
