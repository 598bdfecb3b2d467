/*
 * Static helpers for player text: formatting a second count or a millisecond duration as mm:ss, or
 * hh:mm:ss once an hour is reached, and hex-encoding a string's MD5 digest.
 */
package com.tencent.liteav.demo.player.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TCUtils {
    public static String formattedTime(long second) {
        String hs = "";
        String ms = "";
        String ss = "";
        // Example: 3725 s gives hour 1 and remainder 125, then minute 2 and second 5, so the
        // result is 01:02:05.
        long hour = second / 3600;
        second = second % 3600;
        long minute = second / 60;
        second = second % 60;
        // Values under 10 get a leading zero; hours of 100 or more print all their digits.
        if (hour < 10) {
            hs = "0" + hour;
        } else {
            hs = "" + hour;
        }

        if (minute < 10) {
            ms = "0" + minute;
        } else {
            ms = "" + minute;
        }

        if (second < 10) {
            ss = "0" + second;
        } else {
            ss = "" + second;
        }

        if (hour > 0) {
            return hs + ":" + ms + ":" + ss;
        } else {
            return ms + ":" + ss;
        }
    }

    public static String duration(long duration) {
        // Milliseconds are truncated to whole seconds, so 59999 ms gives hour 0, minute 0, second
        // 59 and returns 00:59.
        long second = duration / 1000;
        long hour = second / 3600;
        long minute = (second - hour * 3600) / 60;
        second = second - hour * 3600 - minute * 60;

        if (hour == 0) {
            return asTwoDigit(minute) + ":" + asTwoDigit(second);
        } else {
            return asTwoDigit(hour) + ":" + asTwoDigit(minute) + ":" + asTwoDigit(second);
        }
    }

    public static String asTwoDigit(long time) {
        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    public static String getMD5Encryption(String originPlainText) {
        // Null input, or an unavailable MD5 algorithm, returns this empty string.
        String safeText = "";
        if (originPlainText != null) {
            try {
                MessageDigest alg = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so non-ASCII input hashes according
                // to that charset.
                byte[] digest = alg.digest(originPlainText.getBytes());
                StringBuilder sb = new StringBuilder(digest.length * 2);
                for (byte aDigest : digest) {
                    int positive = aDigest & 0xFF;
                    // A byte below 16 has a zero high nibble and toHexString would give one digit,
                    // so a 0 is prepended to keep two hex characters per byte; 0x0A becomes 0a.
                    if (positive >> 4 == 0) {
                        sb.append("0").append(Integer.toHexString(positive));
                    } else {
                        sb.append(Integer.toHexString(positive));
                    }
                }
                safeText = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return safeText;
    }
}
