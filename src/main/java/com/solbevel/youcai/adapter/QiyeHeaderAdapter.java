/*
 * Binds the header row of a company account page: logo, name and a follow label from the bean's
 * nested account record, plus click handlers on four entry areas and on the follow label. Each
 * item reports the same view type and uses one fixed layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.QiyeHeaderBean;

/**
 * 企业号主页头部：企业信息、关注按钮和企业详情、产品、动态、红包入口
 */
public class QiyeHeaderAdapter extends BaseDelegateAdapter<QiyeHeaderBean> {

    public QiyeHeaderAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(QiyeHeaderBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, QiyeHeaderBean bean, int position) {
        DingYueHaoBean dingYueHaoBean = bean.getDingYueHaoBean();
        // The nested record may be null. Then logo, title and follow text are not set on this
        // bind, but the click handlers are still attached.
        if (dingYueHaoBean != null) {
            // The follow label reads "已关注" only when hasding equals 1; any other value shows "+
            // 关注".
            holder.setImageUrl(mContext, R.id.logoIv, dingYueHaoBean.getImg_url())
                    .setText(R.id.titleTv, dingYueHaoBean.getTitle())
                    .setText(R.id.guanzuTv, dingYueHaoBean.getHasding() == 1 ? "已关注" : "+ 关注");
        }
        holder.setOnClickListener(R.id.oneRl, new ChildClick(bean));
        holder.setOnClickListener(R.id.twoRl, new ChildClick(bean));
        holder.setOnClickListener(R.id.threeRl, new ChildClick(bean));
        holder.setOnClickListener(R.id.fourRl, new ChildClick(bean));
        holder.setOnClickListener(R.id.guanzuTv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiye_header;
    }
}
