/*
 * Electronic library list. Each row shows a cover and a title, and tapping the row opens
 * CommonWebViewActivity with the item's id. A delete icon appears only when the owner enables it;
 * a tap on the icon goes out through ChildClick, while a tap anywhere else on the row opens the
 * detail page.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.bean.DianziWenkuBean;

/**
 * 电子文库列表，可显示删除按钮
 */
public class DianziWenkuAdapter extends BaseDelegateAdapter<DianziWenkuBean> {
    /**
     * Shared by all rows and false by default; it is read only during a bind, so set it before
     * binding or refresh the list afterwards.
     */
    private boolean ifShowDeleteBtn;

    public DianziWenkuAdapter(Context context) {
        super(context);
    }

    public void setIfShowDeleteBtn(boolean ifShowDeleteBtn) {
        this.ifShowDeleteBtn = ifShowDeleteBtn;
    }

    @Override
    public int getItemViewType(DianziWenkuBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, DianziWenkuBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imgCover, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle());
        holder.setGone(R.id.imgDelete, !ifShowDeleteBtn);
        // Attached even while the icon is gone, so showing the icon later needs only a rebind.
        holder.setOnClickListener(R.id.imgDelete, new ChildClick(bean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a String by appending "", so 12 becomes "12", and is sent
                // under KEY_ID; the page title is a fixed string.
                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "电子文库详情").putExtra("KEY_ID", bean.getId() + ""));
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dianzi_wenku;
    }
}
