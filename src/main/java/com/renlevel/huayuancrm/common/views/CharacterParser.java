package com.renlevel.huayuancrm.common.views;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.Locale;

/**
 * Turns Chinese text into its pinyin initials (smallest working version: "北京" gives "bj", not full pinyin).
 * <p>
 * The callers only need the first letter of a name to group and sort cities, so each Han
 * character becomes the lower-case first letter of its reading and every other character is kept
 * as it is (ASCII letters lower-cased). The 3755 common characters of GB2312 level 1 are stored in
 * pinyin order, so their initial comes from their GB2312 code; rarer characters are placed by a
 * Chinese {@link Collator} (pinyin order on Android) against the first character of each letter.
 * A character that neither way can place is kept unchanged, so the caller files it under "#".
 * Characters with several readings get the one GB2312 files them under, except 重 (c, as in 重庆).
 */
public class CharacterParser {

    /** GB2312 section*100+position where each initial starts; the last entry ends level 1. */
    private static final int[] LEVEL1_STARTS = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /** First character of each initial in pinyin collation order, matching LETTERS. */
    private static final String COLLATION_STARTS = "阿八嚓咑妸发旮哈丌咔垃呣拏噢妑七呥仨他屲夕丫帀";

    private static volatile CharacterParser instance;

    private final Collator collator;
    private final boolean collatorKnowsPinyin;

    private CharacterParser() {
        collator = Collator.getInstance(Locale.CHINA);
        // The JVM's own Chinese collation is not in pinyin order; only trust one that places a
        // few known characters under their letters.
        collatorKnowsPinyin = initialByCollator('北') == 'b' && initialByCollator('衢') == 'q'
                && initialByCollator('漯') == 'l';
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            synchronized (CharacterParser.class) {
                if (instance == null) {
                    instance = new CharacterParser();
                }
            }
        }
        return instance;
    }

    /**
     * Pinyin initials of every Han character in text, other characters unchanged; "" for null.
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                out.append(Character.toLowerCase(c));
                continue;
            }
            // Place names use a reading GB2312 does not file it under: 重庆 is Chongqing.
            char initial = c == '重' ? 'c' : initialByGb2312(c);
            if (initial == 0 && collatorKnowsPinyin && isHan(c)) {
                initial = initialByCollator(c);
            }
            out.append(initial != 0 ? initial : c);
        }
        return out.toString();
    }

    private static boolean isHan(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /** Initial of a GB2312 level-1 character, or 0 when c is not one. */
    private static char initialByGb2312(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= LEVEL1_STARTS[i] && code < LEVEL1_STARTS[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return 0;
    }

    /** Initial found by collating c against the first character of each letter, or 0. */
    private char initialByCollator(char c) {
        String s = String.valueOf(c);
        char found = 0;
        for (int i = 0; i < COLLATION_STARTS.length(); i++) {
            if (collator.compare(s, String.valueOf(COLLATION_STARTS.charAt(i))) >= 0) {
                found = LETTERS.charAt(i);
            } else {
                break;
            }
        }
        return found;
    }
}
