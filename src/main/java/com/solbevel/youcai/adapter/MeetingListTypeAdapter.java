/*
 * Binds MeetingBean items into the vlayout layout item_meeting_new_new, with one view type fixed
 * per adapter instance. It fills the image, time, location, price, view count, status and category
 * fields. It colors the status badge by the integer status and labels the sign-up button by the
 * sign-up flag. System items get an icon drawn before the title, and a non-empty highlight string
 * is passed to the title view.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.CenterImageSpan;
import com.solbevel.youcai.view.HighlightTextView;

/**
 * 会议列表适配器
 */
public class MeetingListTypeAdapter extends BaseDelegateAdapter<MeetingBean> {

    public MeetingListTypeAdapter(Context context) {
        super(context);
    }

    public MeetingListTypeAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    public MeetingListTypeAdapter(Context context, int viewType, LayoutHelper helper) {
        super(context, viewType, helper);
    }

    /**
     * Every item returns the constructor's mViewType, so this adapter contributes exactly one view
     * type.
     */
    @Override
    public int getItemViewType(MeetingBean item, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final MeetingBean bean, int position) {

        // With an empty highLightText the title view's highlight is left untouched, including any
        // value from an earlier row.
        if (!TextUtils.isEmpty(highLightText)) {
            HighlightTextView titleTv = holder.getView(R.id.titleTv);
            titleTv.setHighlightText(highLightText);
        }
        holder.setImageUrl(mContext, R.id.imageIv, StringUtil.addPrestrIf(bean.getImg_url()))
                .setText(R.id.timeTv, bean.getTime()).setText(R.id.addressTv, bean.getLocation())
                .setText(R.id.priceTv, bean.getCanhui_price_str())
                .setText(R.id.clickTv, bean.getClick() + "浏览")
                .setText(R.id.statusTv, bean.getBm_status()).setText(R.id.categoryTv, bean.getCategory_name());
        // The button is shown and its listener cleared before branching, so recycled rows start
        // clean. Status 0 hides the button. Statuses other than 0–3 keep the badge's previous
        // background.
        holder.setGone(R.id.statusBtnTv, false);
        holder.setOnClickListener(R.id.statusBtnTv, null);
        if (bean.getI_bm_status() == 0) {
            holder.setBackgroundColor(R.id.statusTv, Color.parseColor("#E8AA5A"));
            holder.setGone(R.id.statusBtnTv, true);
        } else if (bean.getI_bm_status() == 1) {
            holder.setBackgroundColor(R.id.statusTv, Color.parseColor("#2D50BA"));
        } else if (bean.getI_bm_status() == 2) {
            holder.setBackgroundColor(R.id.statusTv, Color.parseColor("#06be6a"));
        } else if (bean.getI_bm_status() == 3) {
            holder.setBackgroundColor(R.id.statusTv, Color.parseColor("#D32825"));
        }
        // Flag 1 shows "已报名" without a listener. Flag 0 shows "报名" with a listener whose handler
        // is empty. Other flag values keep the old text.
        if (bean.getHasBaoming() == 1) {
            holder.setText(R.id.statusBtnTv, "已报名");
        } else if (bean.getHasBaoming() == 0) {
            holder.setText(R.id.statusBtnTv, "报名");
            holder.setOnClickListener(R.id.statusBtnTv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The title gets two leading spaces and the image span replaces only character 0, sized 30
        // by 15 dp, leaving one space between icon and text. For example, "Expo" becomes "  Expo",
        // with the icon over the first space.
        if (bean.getIs_sys() == 1) {
            SpannableString spannableString = new SpannableString("  " + bean.getTitle());
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.m_i_gf);
            drawable.setBounds(0, 0, ScreenUtils.dpToPxInt(mContext, 30), ScreenUtils.dpToPxInt(mContext, 15));
            CenterImageSpan span = new CenterImageSpan(drawable);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.titleTv, spannableString);
        } else {
            holder.setText(R.id.titleTv, bean.getTitle());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_meeting_new_new;
    }
}
