/*
 * Binds a vertical timeline of records, each with its time and content. Every row sizes its
 * connecting line to the measured height of its content text, hides one top view on the first row
 * and hides the connecting line on the last row.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.XundanJiluBean;
import com.solbevel.youcai.utils.ScreenUtils;

public class XundanJiluAdapter extends BaseDelegateAdapter<XundanJiluBean> {
    /**
     * Width that content text is measured at: screen width minus 41dp, fixed once in the
     * constructor.
     */
    private int viewWidth;
    public XundanJiluAdapter(Context context,int viewType) {
        super(context,viewType);
        viewWidth = (int) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(mContext,41));
    }

    @Override
    public int getItemViewType(XundanJiluBean xundanJiluBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, XundanJiluBean chanpinBean, int position) {
        holder
                .setText(R.id.addTimeTv,chanpinBean.getAdd_time())
                .setText(R.id.contentTv,chanpinBean.getContent());

        View lineIndicator=holder.getView(R.id.lineIndicator);
        ViewGroup.LayoutParams layoutParams=lineIndicator.getLayoutParams();
        // Lays the content out offscreen with contentTv's paint at viewWidth, spacing multiplier
        // 1.0, 4dp extra spacing and font padding on, then adds 30dp; for example, text measuring
        // 120px at density 3 gives a line of 120 + 90 = 210px.
        layoutParams.height=new StaticLayout(chanpinBean.getContent(), ((TextView) holder.getView(R.id.contentTv)).getPaint(),viewWidth,Layout.Alignment.ALIGN_NORMAL,1.0f, ScreenUtils.dpToPx(mContext,4f),true).getHeight()+ScreenUtils.dpToPxInt(mContext,30);
        lineIndicator.setLayoutParams(layoutParams);



        // Both visibility calls are made on every bind, so a recycled holder never keeps the state
        // of another position.
        if(position==0)
            holder.setVisiable(R.id.oneView,false);
        else
            holder.setVisiable(R.id.oneView,true);

        // With a single record, position 0 is both first and last, so oneView and the line are
        // both hidden.
        if(position==getDatas().size()-1)
            holder.setVisiable(R.id.lineIndicator,false);
        else
            holder.setVisiable(R.id.lineIndicator,true);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xundan_julu;
    }
}
