/*
 * Binds picture cards with a thumbnail and a title. Tapping a card passes that bean's jump
 * descriptor to AppUtils.doPageJump.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ZhilianBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.utils.AppUtils;
import cn.valnenia.youcai.util.StringUtil;

public class ZhilianPicAdapter extends BaseVlayoutAdapter<ZhilianBean> {


    public ZhilianPicAdapter(Context mContext, LayoutHelper layoutHelper) {
        super(mContext, layoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, final ZhilianBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imageView, StringUtil.addPrestrIf(bean.getImg_thumb()))
                .setText(R.id.titleTv, bean.getTitle());

        // The click listener is replaced on every bind and captures the final bean, so a recycled
        // card always jumps for the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.doPageJump(mContext, bean.getJumpDto());
            }
        });
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_zhilian_pic;
    }
}
