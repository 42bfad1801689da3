/*
 * Shows a two-level list: each LingyuBean row gets its title and member count, and the row's
 * nested RecyclerView gets a fresh QiyeLingyuSecondAdapter filled with that bean's children. The
 * child items flow left to right and wrap to new lines through a FlexboxLayoutManager. The
 * parent's onItemClickListener is handed to every child adapter, so a tap on a child item reaches
 * the same listener that was set on this adapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.LingyuBean;
import com.solbevel.youcai.utils.ScreenUtils;

public class QiyeLingyuAdaper extends BaseDelegateAdapter<LingyuBean> {
    public QiyeLingyuAdaper(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(LingyuBean lingyu, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, LingyuBean lingyu, int position) {
        // The count is wrapped as "(N家)"; a member count of 12 shows "(12家)".
        holder.setText(R.id.titleTv, lingyu.getTitle())
                .setText(R.id.sendTitleTv, "(" + lingyu.getMember_count() + "家)");
        RecyclerView recyclerView=(RecyclerView)holder.getView(R.id.recyclerView);
        // A new manager is built on every bind, with vertical scrolling turned off for the nested
        // list so scrolling is left to the enclosing list.
        FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(mContext,FlexDirection.ROW,FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(flexboxLayoutManager);
        // recycled holders already carry the decoration
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each child item gets 10dp of space on its right and below it, converted to
                    // pixels for the device through ScreenUtils.
                    outRect.right = ScreenUtils.dpToPxInt(mContext,10);
                    outRect.bottom=ScreenUtils.dpToPxInt(mContext,10);
                }
            });
        }
        // A fresh child adapter replaces whatever a recycled row held, so a row never shows a
        // previous bean's children.
        QiyeLingyuSecondAdapter qiyeLingyuSecondAdapter=new QiyeLingyuSecondAdapter(mContext);
        qiyeLingyuSecondAdapter.addData(lingyu.getChildren());
        qiyeLingyuSecondAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(qiyeLingyuSecondAdapter);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiyelingyu_one;
    }
}
