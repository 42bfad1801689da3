/*
 * Static text helpers for the app: null, blank and empty checks, small conversions of case, URL
 * encoding, HTML entities and full-width characters, coloring matches in text with spans,
 * prefixing relative paths with the site host, trimming a timestamp to its date and checking
 * integer strings. Many guards go through isEmpty, so its rule that the literal text "null" counts
 * as empty carries into those helpers; matchHightLightText uses TextUtils.isEmpty instead. No
 * helper keeps state.
 */
package cn.valnenia.youcai.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类</br>
 */
public class StringUtil {

    /**
     * Throwing here, not only making the constructor private, also stops creation through
     * reflection.
     */
    private StringUtil() {
        throw new AssertionError();
    }

    /**
     * 测试字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // trim() drops leading and trailing characters up to the space character, so null, "" and
        // " \t\n" all count as blank.
        return (str == null || str.trim().length() == 0);
    }

    /**
     * 判断字符串是否是空的
     *
     * @param input
     * @return
     */
    public static boolean isEmpty(CharSequence input) {
        // Besides null and zero length, the four-character text "null" counts as empty;
        // String.equals matches only when the input is itself a String, so a StringBuilder holding
        // "null" is not empty.
        return input == null || input.length() == 0||"null".equals(input);
    }

    public static int length(CharSequence input) {
        return (input == null) ? 0 : input.length();
    }

    /**
     * 如果输入的对象或字符串为空，则返回空字符串（“”）
     *
     * @param obj
     * @return 如果给定对象或字符串为空，则返回空字符串（“”）
     */
    public static String nullStrToEmpty(Object obj) {
        if (obj == null) {
            return "";
        }

        return (obj instanceof String ? (String) obj : obj.toString());
    }

    /**
     * 首字母大写
     *
     * @param str
     * @return
     */
    public static String capitalizeFirstLetter(String str) {
        if (isEmpty(str)) {
            return str;
        }

        char c = str.charAt(0);

        // Only a leading lower-case letter changes: "abc" becomes "Abc", while "Abc" and "1abc"
        // come back unchanged.
        if (!Character.isLetter(c) || Character.isUpperCase(c)) {
            return str;
        }

        return new StringBuilder(str.length()).append(Character.toUpperCase(c)).append(str.substring(1)).toString();
    }

    /**
     * UTF-8编码
     *
     * @param srcStr
     * @return
     */
    public static String utf8Encode(String srcStr) {
        // When the default-charset byte count equals the char count, as for plain ASCII under
        // UTF-8, the text is returned unencoded, so "a b" keeps its space; once any character
        // needs more bytes, the whole string is encoded, so "a 中" becomes "a+%E4%B8%AD".
        if (isEmpty(srcStr) || srcStr.getBytes().length == srcStr.length()) {
            return srcStr;
        }
        try {
            return URLEncoder.encode(srcStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
        }
    }

    /**
     * UTF-8编码
     *
     * @param srcStr
     * @param defValue 如果编码出现异常，将返回此默认值
     * @return
     */
    public static String utf8Encode(String srcStr, String defValue) {
        // Same shortcut as the one-argument overload; the failure branch returns defValue instead
        // of throwing.
        if (isEmpty(srcStr) || srcStr.getBytes().length == srcStr.length()) {
            return srcStr;
        }
        try {
            return URLEncoder.encode(srcStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return defValue;
        }
    }

    /**
     * 得到a标签之间的内容
     *
     * @param href
     * @return
     */
    public static String getHrefInnerHtml(String href) {
        if (isEmpty(href)) {
            return "";
        }
        // matches() needs the whole input to fit, and the greedy leading .* lets the last anchor
        // win, so "<a>one</a><a>two</a>" yields "two"; input with line breaks does not match,
        // since . skips them, and neither does an anchor with no inner text.
        String hrefReg = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
        Pattern hrefPattern = Pattern.compile(hrefReg, Pattern.CASE_INSENSITIVE);
        Matcher m = hrefPattern.matcher(href);
        if (m.matches()) {
            return m.group(1);
        }
        return href;
    }


    /**
     * 去掉html中的转义字符
     *
     * @param str
     * @return
     */
    public static String htmlEscapeCharsToString(String str) {
        if (!isEmpty(str)) {
            // &amp; is replaced last so an escaped entity stays one level escaped: "&amp;lt;"
            // becomes "&lt;", not "<".
            return str.replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&quot;", "\"")
                    .replaceAll("&amp;", "&");
        }

        return str;
    }


    /**
     * 全角转半角
     *
     * @param input 需要转化的字符串
     * @return
     */
    public static String fullWidthToHalfWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }

        char c[] = input.toCharArray();

        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Full-width forms U+FF01 to U+FF5E sit exactly 65248 (0xFEE0) above ASCII ! to ~,
                // so 'Ａ' (U+FF21) becomes 'A' (U+0041).
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = c[i];
            }
        }

        return new String(c);
    }

    /**
     * 半角转全角
     *
     * @param input 需要转化的字符串
     * @return
     */
    public static String halfWidthToFullWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }

        char c[] = input.toCharArray();

        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // Space is handled apart because its full-width form is U+3000, not 32 + 65248.
                c[i] = '\u3000';
            } else if (c[i] >= 33 && c[i] < '\u007F') {
                // The reverse shift: '!' (33) becomes U+FF01; control characters and DEL are left
                // as they are.
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = c[i];
            }
        }

        return new String(c);
    }


    /**
     * 为了显示关键字
     *
     * @param text           原始字符，即text
     * @param pattern        正则，即需要高亮的字符
     * @param backColor      图案背后显示的颜色
     * @param foregroundColor 图案本身显示的颜色
     */
    public static void showKeywords(TextView view, String text, String pattern, String foregroundColor, String backColor) {
        if (isEmpty(text) || isEmpty(pattern)) {
            view.setText(text);
            return;
        }

        // The builder copies text, so match offsets from the matcher below are valid positions in
        // it.
        SpannableStringBuilder styleText = new SpannableStringBuilder(text);

        //CASE_INSENSITIVE,表示搜索是不区分大小写的
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);

        // pattern is read as a regular expression, so . or ( in a keyword act as syntax; each
        // match gets both spans, and Color.parseColor throws IllegalArgumentException for a color
        // string it cannot read.
        while (m.find()) {
            int start = m.start(0);
            int end = m.end(0);
            styleText.setSpan(new BackgroundColorSpan(Color.parseColor(backColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleText.setSpan(new ForegroundColorSpan(Color.parseColor(foregroundColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(styleText);
    }

    /**
     * 添加站点前缀
     * @param s
     * @return
     */
    public static String addPrestrIf(String s){

        if(!isEmpty(s)&&s.startsWith("file:///android_asset/")){
            return  s;
        }

        // Any non-empty value not starting with "http" (which also covers "https") gets the host
        // prepended with no separator added, so "/a.png" becomes host + "/a.png".
        if(!isEmpty(s)&&!s.startsWith("http")){
          return   "http://m.site.example"+s;
        }
        return    s;
    }

    /**
     * 2020-06-03T00:00:00转成2020-06-03
     * @param dateStr
     * @return
     */
    public static String formatDateLongToShort(String dateStr) {
        Date date = null;
        // parse reads a date from the start and ignores the rest, so "yyyy-MM-ddTHH:mm:ss" text
        // parses and formats back to just its date part; on failure the input is returned
        // unchanged.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format1.parse(dateStr);
            dateStr = format1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * 匹配文字高亮显示
     * @param originalText 原文字
     * @param searchText   特殊文字
     */
    public static SpannableString matchHightLightText(String originalText, String searchText) {
        // Unlike isEmpty, TextUtils.isEmpty checks only null and zero length, so "null" is treated
        // as ordinary text.
        if (TextUtils.isEmpty(originalText)) {
            return new SpannableString("");
        }
        if (TextUtils.isEmpty(searchText)) {
            return new SpannableString(originalText);

        }
        SpannableString spannableString = new SpannableString(originalText);
        // Pattern.quote makes the search text literal and matching is case-sensitive, unlike
        // showKeywords.
        Pattern p = Pattern.compile(Pattern.quote(searchText));
        Matcher m = p.matcher(originalText);
        while (m.find()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#06BE6A")),
                    m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

    /**
     * 判断str，是否为Int
     * @param str
     * @return
     */
    public static boolean isInteger(String str)  {
        // Checks form only: an optional sign and ASCII digits of any length, so "99999999999"
        // matches though it lies outside the int range.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return str != null && pattern.matcher(str).matches();
    }

}
