/*
 * Renders video comments in a vlayout list, filling in avatar, nickname, place, time and comment
 * text. Bracketed emoji codes in the comment are drawn as inline images. A comment whose ID is -1
 * gets a dark background, and the visibility flags of zanLl and zuozeTv are swapped for it. Other
 * comments show their thumb-up count and a red or white heart, chosen by thumb-up status.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.VideoComment;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.emotionkeyboard.EmotionUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCommentAdapter extends BaseVlayoutAdapter<VideoComment> {

    public VideoCommentAdapter(Context context,LayoutHelper layoutHelper) {
        super(context,layoutHelper);

    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.video_comment;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, VideoComment item, int position) {
        holder.setImageUrl(mContext, R.id.avatarIv, StringUtil.addPrestrIf(item.getUserAvatar()))
                .setText(R.id.nickNameTv, item.getNickName())
                .setText(R.id.addressTv, item.getPlace())
                .setText(R.id.timeTv, item.getTime())
                .setText(R.id.contentTv, parseEmoji(item.getComment()));//显示评论内容
        // Both branches set the same views (zanLl, zuozeTv and the rootLl background) with
        // opposite values, so a recycled holder never keeps the other kind's look; #00000000 is
        // fully transparent.
        if (item.getID() == -1) {
            holder.setGone(R.id.zanLl, true)
                    .setGone(R.id.zuozeTv, false)
                    .setBackgroundColor(R.id.rootLl, Color.parseColor("#323232"));
        } else {
            holder.setGone(R.id.zanLl, false)
                    .setGone(R.id.zuozeTv, true)
                    .setBackgroundColor(R.id.rootLl, Color.parseColor("#00000000"))
                    .setText(R.id.zanCountTv, item.getThumbupCount() + "");//显示赞的数量
            // Only status 1 shows the red heart; any other value shows the white one.
            if (item.getThumbupStatus() == 1) {//点赞设置图标
                holder.setImageResource(R.id.zanIv, R.drawable.xin_c_red);
            } else {
                holder.setImageResource(R.id.zanIv, R.drawable.xin_c_white);
            }
        }
    }

    /**
     * Scans the text for [code] runs and lays an ImageSpan over each code that maps to an emotion
     * drawable, leaving the characters underneath. Example: "hi[abc]" matches "[abc]" with start 2
     * and end 7. The lookup uses the whole key, brackets included.
     */
    private SpannableStringBuilder parseEmoji(String source) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(source);
        // The lazy \S+? stops at the first closing bracket, so "[a][b]" yields two keys; a space
        // inside the brackets prevents a match.
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            String key = matcher.group();
            int start = matcher.start();
            final int end = start + key.length();
            // A failed lookup or missing resource throws and is logged. That code stays plain
            // text, and later matches are still processed.
            try {
                int resId = EmotionUtils.getImgByName(EmotionUtils.EMOTION_CLASSIC_TYPE, key);
                Drawable drawable = mContext.getResources().getDrawable(resId);
                if (drawable != null) {
                    // Each emoji is a square 17sp on a side, converted to pixels for the current
                    // screen.
                    drawable.setBounds(0, 0, ScreenUtils.sp2px(mContext, 17), ScreenUtils.sp2px(mContext, 17));
                    ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM) {
                        @Override
                        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                            Drawable drawable = getDrawable();
                            canvas.save();
                            // Example: bottom 60, drawable bounds bottom 40 and descent 8 give
                            // transY = 60 - 40 - 4 = 16.
                            int transY = bottom - drawable.getBounds().bottom - paint.getFontMetricsInt().descent / 2;//使表情能跟文字居中对齐
                            canvas.translate(x, transY);
                            drawable.draw(canvas);
                            canvas.restore();
                        }
                    };
                    spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }
}
