/*
 * Renders business-card rows with an avatar, name, company and job title, plus up to two action
 * buttons whose labels come from the bean's left and right button codes. All three click targets
 * use the base class's ChildClick built with the row's bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.MingpianBean;

/**
 * 名片列表。左按钮类型 1 拒绝、3 查看，右按钮类型 2 同意、4 拨打电话，其它类型不显示按钮。
 */
public class MingpianAdapter extends BaseDelegateAdapter<MingpianBean> {
    private int uiType;

    public MingpianAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setUIType(int uiType) {
        this.uiType = uiType;
    }

    @Override
    public int getItemViewType(MingpianBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, MingpianBean bean, int position) {
        holder.setImageUrl(mContext, R.id.avatarIv, bean.getAvatar())
                .setText(R.id.nameTv, bean.getName())
                .setText(R.id.companyTv, bean.getCompany_name())
                .setText(R.id.zhiweiTv, bean.getZhiwei());
        // Left code 1 gives "拒绝" and code 3 gives "查看". Any other code yields null, which hides
        // the left button container below.
        String leftText = bean.getLeftBtnType() == 1 ? "拒绝" : bean.getLeftBtnType() == 3 ? "查看" : null;
        // The right side works the same way: code 2 gives "同意" and code 4 gives "拨打电话". For
        // example, left 3 with right 5 shows only the "查看" button.
        String rightText = bean.getRightBtnType() == 2 ? "同意" : bean.getRightBtnType() == 4 ? "拨打电话" : null;
        holder.setGone(R.id.oneBtnLl, leftText == null);
        holder.setGone(R.id.twoBtnLl, rightText == null);
        holder.setText(R.id.btnOneTv, leftText).setText(R.id.btnTwoTv, rightText);
        holder.setOnClickListener(R.id.oneBtnLl, new ChildClick(bean));
        holder.setOnClickListener(R.id.twoBtnLl, new ChildClick(bean));
        // The certification icon gets its own listener on every row, whatever the button codes
        // are.
        holder.setOnClickListener(R.id.renzhenIv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mingpian;
    }
}
