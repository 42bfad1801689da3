/*
 * Binds course items to the cursor layout: two images loaded from URLs, a learner count, the
 * title, a pin marker and a row of tag chips. The chips are built from a comma-separated string.
 * Every item uses view type 0. The tag row is rebuilt on each bind, because holders are recycled
 * and carry the previous item's chips.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.DaxueCourseBean;

public class CourseAdapter extends BaseDelegateAdapter<DaxueCourseBean> {

    public CourseAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(DaxueCourseBean data, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cursor;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, DaxueCourseBean data, int position) {
        // The count gets a suffix, so a total_learn of 120 shows as "120人学习".
        holder.setImageUrl(mContext, R.id.imageIv, data.getImg_url())
                .setImageUrl(mContext, R.id.tagImg, data.getTag_img())
                .setText(R.id.totalTv, data.getTotal_learn() + "人学习")
                .setText(R.id.titleTv, data.getTitle());

        // Only is_top == 1 passes false to setGone for the pin image; 0 or any other value passes
        // true.
        if (data.getIs_top() == 1) {
            holder.setGone(R.id.zhidingImg, false);
        } else {
            holder.setGone(R.id.zhidingImg, true);
        }

        LinearLayout idTagContentLl = (LinearLayout) holder.getView(R.id.tagContentLl);
        // Clears chips left by the item this holder showed before; without it, tags from earlier
        // binds would pile up in the row.
        idTagContentLl.removeAllViews();
        String tags = data.getTags();
        int hPadding = ScreenUtil.dpToPxInt(mContext, 4);
        int vPadding = ScreenUtil.dpToPxInt(mContext, 2);
        if (!StringUtil.isEmpty(tags)) {
            idTagContentLl.setVisibility(View.VISIBLE);
            // Empty pieces stay in the array but are skipped below. For "a,,b" the split gives
            // three entries, and "b" keeps index 2, so it gets the third colour pair.
            String[] split = tags.split(",");
            for (int i = 0; i < split.length; i++) {
                if (StringUtil.isEmpty(split[i])) {
                    continue;
                }
                TextView textView = new TextView(mContext);
                textView.setText(split[i]);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(10);
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The chip at index 0 has no start margin; every later chip gets 4dp, which spaces
                // the chips apart.
                if (i != 0) {
                    layoutParams.setMarginStart(ScreenUtil.dpToPxInt(mContext, 4));
                }
                textView.setLayoutParams(layoutParams);
                // Colours follow the split index, not the number of chips shown. Indexes 0, 1 and
                // 2 each get a fixed text and background pair; index 3 and later keep the TextView
                // defaults.
                if (i == 0) {
                    textView.setTextColor(Color.parseColor("#7A9DF8"));
                    textView.setBackgroundColor(Color.parseColor("#E9EFFD"));
                } else if (i == 1) {
                    textView.setTextColor(Color.parseColor("#4FAD70"));
                    textView.setBackgroundColor(Color.parseColor("#E5F4ED"));
                } else if (i == 2) {
                    textView.setTextColor(Color.parseColor("#EE8383"));
                    textView.setBackgroundColor(Color.parseColor("#FCEEEA"));
                }
                idTagContentLl.addView(textView);
            }
        } else {
            // With a null or empty tag string the row is GONE, so it takes no space in the layout.
            idTagContentLl.setVisibility(View.GONE);
        }
    }

}
