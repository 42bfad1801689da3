package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.YixiangBeanForCMF;

/**
 * 收到的意向。未入驻材料馆时只有一个空的意向，显示入驻提示。
 */
public class YixiangAdapter extends BaseDelegateAdapter<YixiangBeanForCMF> {
    private static final int TYPE_YIXIANG = 0;
    private static final int TYPE_RUZHU = 1;

    /**
     * getItemViewType picks one of two row kinds for each bean, getLayoutId maps that kind to a
     * layout, and onBindHolder branches on the holder's kind. A bean whose title and user name are
     * both empty gets the ruzhu layout with a single clickable ruzhuTv. Every other bean gets the
     * intent layout with time, title, name, phone, company and content.
     */
    public YixiangAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(YixiangBeanForCMF bean, int position) {
        // Both fields must be empty for the ruzhu row; a bean with only a title still shows as an
        // intent.
        return StringUtil.isEmpty(bean.getTitle()) && StringUtil.isEmpty(bean.getUser_name()) ? TYPE_RUZHU : TYPE_YIXIANG;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YixiangBeanForCMF bean, int position) {
        // Branching on the holder's type keeps binding in step with the layout that getLayoutId
        // chose for it.
        if (holder.getItemViewType() == TYPE_RUZHU) {
            holder.setOnClickListener(R.id.ruzhuTv, new ChildClick(bean));
            // Returns early, so none of the intent text setters run on a ruzhu row.
            return;
        }
        holder.setTextReplaceByGang(R.id.addTimeTv, bean.getAdd_time_str())
                .setTextReplaceByGang(R.id.titleTv, "收到：" + bean.getTitle())
                .setTextReplaceByGang(R.id.nickNameTv, "姓名：" + bean.getUser_name())
                .setTextReplaceByGang(R.id.mobileTv, "电话：" + bean.getUser_tel())
                .setTextReplaceByGang(R.id.companyNameTv, "公司：" + bean.getCompany_name())
                .setTextReplaceByGang(R.id.contentTv, "详细内容：" + bean.getContent());
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_RUZHU) {
            return R.layout.item_yixiang_ruzhu;
        }
        return R.layout.item_yixiang;
    }
}
