/*
 * Supplies the banner pages of an AutoScrollViewPager: each HomeBanner becomes an inflated page
 * with an image and a title, and a tap is handed to the pager's page-click listener. The pager is
 * kept so that title visibility and the click listener are read from it rather than stored here.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.view.AutoScrollViewPager;

import java.util.ArrayList;

/**
 * 轮播广告页，点击交给轮播控件的页面点击监听
 */
public class MyAdapter extends PagerAdapter {
    private Context context;
    private AutoScrollViewPager viewPager;
    private ArrayList<HomeBanner> list;

    public MyAdapter(Context context, AutoScrollViewPager viewPager, ArrayList<HomeBanner> list) {
        this.context = context;
        this.viewPager = viewPager;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final HomeBanner banner = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_auto_scroll_page, container, false);
        ImageLoader.getInstance().displayImage(banner.getImg_url(), (ImageView) view.findViewById(R.id.imageIv));
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        titleTv.setText(banner.getTitle());
        // Title visibility is read when the page is created; pages already built keep the state
        // they were given.
        titleTv.setVisibility(viewPager.isTitleVisiable() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, so one set after the pages exist still
                // works. If no listener is set, the tap is ignored.
                if (viewPager.getOnPageClickListener() != null) {
                    viewPager.getOnPageClickListener().onPageClick(banner);
                }
            }
        });
        container.addView(view);
        // The page view itself is the key object, which is why isViewFromObject compares identity
        // and destroyItem casts the object back to View before removing it.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
