/*
 * Shows an auto-scrolling top banner. The AutoViewPager is found in the first bound holder and
 * kept in a field. Each bind then installs a new AutoBannerAdapter over the container's banners,
 * with an interval argument of 5000.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.view.swipeview.AutoViewPager;

public class HomeCailiaoduanTopBannerAdapter extends BaseDelegateAdapter<BannerContainerBean> {

    private AutoViewPager autoViewPager;

    public HomeCailiaoduanTopBannerAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(BannerContainerBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, BannerContainerBean bean, int position) {
        // The pager is cached on first bind, and its 345:138 rate is set only then. Later binds
        // reuse that cached pager even if a different holder is passed.
        if (autoViewPager==null){
            autoViewPager = holder.getView(R.id.autoViewPager);
            autoViewPager.setRate(345,138);
        }
        autoViewPager.init(new AutoBannerAdapter(mContext,bean.getBannerBeans(),0),5000);
        // Auto-play starts only with two or more banners, so a single banner stays still.
        if (bean.getBannerBeans().size()>1){
            autoViewPager.start();
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_top_banner;
    }
}
