/*
 * Binds a visitor-list header that has an edit button and a radio group for the public/private
 * filter. Both controls report to the base class's child-click handling with the header's bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.RadioGroup;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 名片访客标题栏：按是否公开筛选，进入编辑
 */
public class MingpianFangwenTitleAdapter extends BaseDelegateAdapter<Object> {

    public MingpianFangwenTitleAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Object bean, int position) {
        holder.setOnClickListener(R.id.eidtBtnLl, new ChildClick(bean));
        final RadioGroup radioGroup = holder.getView(R.id.radioGroup);
        // The listener is set anew on each bind, replacing any earlier listener on the same group.
        // The listener field is checked at change time, so a listener assigned after binding still
        // receives events.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(radioGroup, bean);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mingpian_fangwen_title;
    }
}
