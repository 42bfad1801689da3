/*
 * Shows HomeBanner images in a two-column grid and opens each banner's target page on tap through
 * AppUtils.doPageJump. It builds its own LayoutHelper in onCreateLayoutHelper instead of taking
 * one in the constructor.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;

public class HomeXinpingTuijianAdapter extends BaseDelegateAdapter<HomeBanner>{
    public HomeXinpingTuijianAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(HomeBanner sendtofriendsbean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final HomeBanner bean, int position) {
        holder.setImageUrl(mContext, R.id.imageView, bean.getImg_url());
        // Each bind sets a new listener, which replaces the one left on a recycled view, so a tap
        // jumps with the bean that is shown now.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.doPageJump(mContext, bean);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The 15dp gap is used both as the spacing between cells and as the left, right and bottom
        // padding. At density 2 that is 30px on each of those sides, with no top padding.
        int gap = ScreenUtil.dpToPxInt(mContext, 15);
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setAutoExpand(false);
        helper.setBgColor(0xffffffff);
        helper.setGap(gap);
        helper.setPadding(gap, 0,gap, gap);
        return helper;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xinping;
    }
}
