/*
 * Pages banner images in a carousel, loading each banner's image URL through
 * StringUtil.addPrestrIf with Glide. The adapter registers itself as its own click listener, so a
 * tap hands the tapped banner to AppUtils.doPageJump.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.BaseViewPagerAdapter;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;

import java.util.List;

public class CarouselAdapter extends BaseViewPagerAdapter<HomeBanner> implements BaseViewPagerAdapter.OnAutoViewPagerItemClickListener<HomeBanner> {

    public CarouselAdapter(Context context,List<HomeBanner> list) {
        super(context,list);
        setListener(this);
    }

    public CarouselAdapter(Context context, List<HomeBanner> list, int radius) {
        super(context,list);
        setListener(this);
        // Stored in the inherited radius field after the base constructor runs; the two-argument
        // constructor leaves it at the base class's value.
        this.radius = radius;
    }

    @Override
    public void loadImage(ImageView imageView, int position, HomeBanner item) {
        Glide.with(mContext).load(StringUtil.addPrestrIf(item.getImg_url())).into(imageView);
    }

    @Override
    public void onItemClick(int position, HomeBanner item) {
        AppUtils.doPageJump(mContext,item);
    }
}
