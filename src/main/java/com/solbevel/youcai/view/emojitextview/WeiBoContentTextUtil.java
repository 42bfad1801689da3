/*
 * Scans text once with a combined pattern and adds spans in place on a builder. Bracketed emoji
 * tokens that name a known classic emotion become ImageSpans sized to the TextView's text size,
 * while @names, #topics# and http(s) links get the highlight colour. Spans do not change the text,
 * so match offsets stay valid while the builder is both searched and marked.
 */
package com.solbevel.youcai.view.emojitextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.solbevel.youcai.emotionkeyboard.EmotionUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats the text of a post or comment: @names, #topics# and links in the highlight colour,
 * [name] tokens as emoji images sized to the text.
 */
public class WeiBoContentTextUtil {
    private static final String AT = "@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}";
    private static final String TOPIC = "#[^#]+#";
    private static final String EMOJI = "\\[(\\S+?)\\]";
    private static final String URL = "https?://[a-zA-Z0-9+&@#/%?=~_\\-|!:,.;]*[a-zA-Z0-9+&@#/%=~_|]";
    private static final String ALL = "(" + AT + ")|(" + TOPIC + ")|(" + EMOJI + ")|(" + URL + ")";
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#4D7CB5");

    public static SpannableStringBuilder getWeiBoContent(String source, Context context, TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source == null ? "" : source);
        Matcher matcher = Pattern.compile(ALL).matcher(spannableStringBuilder);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (matcher.group(3) != null) {
                // The lookup receives the token with its brackets; -1 means unknown, and such a
                // token is left as plain, uncoloured text.
                int resId = EmotionUtils.getImgByName(EmotionUtils.EMOTION_CLASSIC_TYPE, matcher.group(3));
                if (resId != -1) {
                    Drawable drawable = context.getResources().getDrawable(resId);
                    int size = (int) textView.getTextSize();
                    drawable.setBounds(0, 0, size, size);
                    spannableStringBuilder.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
