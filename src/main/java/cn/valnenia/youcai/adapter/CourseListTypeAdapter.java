/*
 * Binds course items to the cursor_list_type layout with the same fields as the grid form: images,
 * learner count, title, pin marker and colour-coded tag chips. All items share view type 0. Here a
 * missing tag string leaves the tag row INVISIBLE rather than GONE, so the row keeps its height.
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

public class CourseListTypeAdapter extends BaseDelegateAdapter<DaxueCourseBean> {

    public CourseListTypeAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(DaxueCourseBean data, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cursor_list_type;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, DaxueCourseBean data, int position) {
        // A total_learn of 45 shows as "45人学习".
        holder.setImageUrl(mContext, R.id.imageIv, data.getImg_url())
                .setImageUrl(mContext, R.id.tagImg, data.getTag_img())
                .setText(R.id.totalTv, data.getTotal_learn()+"人学习")
                .setText(R.id.titleTv, data.getTitle());
        if (data.getIs_top() == 1) {
            holder.setGone(R.id.zhidingImg, false);
        } else {
            holder.setGone(R.id.zhidingImg, true);
        }

        LinearLayout idTagContentLl = (LinearLayout) holder.getView(R.id.tagContentLl);
        // Required because the holder is reused; otherwise chips from the previously bound course
        // would stay in the row.
        idTagContentLl.removeAllViews();
        String tags = data.getTags();
        int hPadding = ScreenUtil.dpToPxInt(mContext, 4);
        int vPadding = ScreenUtil.dpToPxInt(mContext, 2);
        if (!StringUtil.isEmpty(tags)) {
            idTagContentLl.setVisibility(View.VISIBLE);
            // For "x,,y" the array has three entries. The empty middle one is skipped, and "y"
            // keeps index 2 for margin and colour.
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
                // Every chip after index 0 gets a 4dp start margin; the first sits flush.
                if (i != 0) {
                    layoutParams.setMarginStart(ScreenUtil.dpToPxInt(mContext, 4));
                }
                textView.setLayoutParams(layoutParams);
                // Palette by index: 0, 1 and 2 each have a text and background pair, and higher
                // indexes keep the default TextView look.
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
            // INVISIBLE keeps the row's space, so rows with and without tags line up at the same
            // height.
            idTagContentLl.setVisibility(View.INVISIBLE);
        }
    }
    
}
