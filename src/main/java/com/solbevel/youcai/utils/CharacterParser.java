/*
 * Gives a Latin spelling of a string for sorting and grouping by letter. From Android 10 on it
 * uses the ICU transliterator, built on first use and then reused, and removes the spaces it puts
 * between syllables. On older systems each Chinese character that GB2312 can encode becomes only
 * its initial letter, and every other character passes through unchanged.
 */
package com.solbevel.youcai.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.nio.charset.Charset;

/**
 * 汉字转拼音，用于按拼音首字母排序和分组（如 "张三" → "zhangsan"）。Other characters are kept.
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();

    /**
     * GB2312 area/position codes where each initial letter begins, for the older systems without
     * the ICU transliterator; there each Chinese character gives only its initial.
     */
    private static final int[] AREA_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * 23 letters against 24 bounds: letter i covers codes from AREA_CODES[i] up to but not
     * including AREA_CODES[i + 1], so the last bound only closes the range of 'z'; i, u and v have
     * no entry.
     */
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private Transliterator transliterator;

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            // "张三" becomes "zhang san" and then "zhangsan".
            return transliterator.transliterate(chs).replace(" ", "");
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            buffer.append(getInitial(chs.charAt(i)));
        }
        return buffer.toString();
    }

    private char getInitial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // ASCII, and characters GB2312 cannot encode (replaced by a single byte), give fewer than
        // two bytes and come back unchanged.
        if (bytes.length < 2) {
            return c;
        }
        // Each byte minus 160 gives area and position; bytes 0xB0 and 0xA1 give (176 - 160) * 100
        // + (161 - 160) = 1601, the first bound, so 'a'.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                return INITIALS[i];
            }
        }
        // Codes below the first bound or from the last bound on, such as symbols, come back
        // unchanged.
        return c;
    }
}
