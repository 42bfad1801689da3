/*
 * Fills a fixed home-page block from a BannerContainerBean. The first three banners go into three
 * image slots, and each slot calls AppUtils.doPageJump with its banner when tapped. A fourth
 * banner, if present, shows a live strip with an animated GIF and that banner's title.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;

import java.util.List;

public class HomeCailiaoduanJxAdapter extends BaseDelegateAdapter<BannerContainerBean> {

    public HomeCailiaoduanJxAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(BannerContainerBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, BannerContainerBean bean, int position) {
        final List<HomeBanner> bannerBeans = bean.getBannerBeans();
        // The index picks the slot, and entries past the fourth are ignored. With only two
        // banners, the third slot and the live strip are not touched by this bind.
        for (int i=0;i<bannerBeans.size();i++){
            if (i==0){
                holder.setImageUrl(mContext, R.id.bannerOneIv,bannerBeans.get(i).getImg_url());
                holder.setOnClickListener(R.id.bannerOneIv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the captured list by a fixed index instead of i,
                        // because i changes in the loop and so cannot be captured.
                        AppUtils.doPageJump(mContext,bannerBeans.get(0));
                    }
                });
            }else if (i==1){
                holder.setImageUrl(mContext, R.id.bannerTwoIv,bannerBeans.get(i).getImg_url());
                holder.setOnClickListener(R.id.bannerTwoIv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.doPageJump(mContext,bannerBeans.get(1));
                    }
                });
            }else if (i==2) {
                holder.setImageUrl(mContext, R.id.bannerThreeIv,bannerBeans.get(i).getImg_url());
                holder.setOnClickListener(R.id.bannerThreeIv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.doPageJump(mContext,bannerBeans.get(2));
                    }
                });
            }else if (i==3){
                // Only a fourth entry turns the live strip on. Nothing in this method hides it, so
                // otherwise its visibility comes from the layout.
                holder.setVisiable(R.id.ziboHotLl,true);
                // Glide loads the bundled live_zhibo drawable as an animated GIF into gifView on
                // each bind.
                Glide.with(mContext)
                        .asGif()
                        .load(R.drawable.live_zhibo)
                        .into((ImageView) holder.getView(R.id.gifView));
                holder.setText(R.id.ziboTitleTv,"正在直播："+bannerBeans.get(i).getTitle());
            }
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_jx_home;
    }

}
