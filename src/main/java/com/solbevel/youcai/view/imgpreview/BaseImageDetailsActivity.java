/*
 * Shows a full-screen, swipeable gallery of the pictures passed in the starting Intent. initView
 * reads the list and sets a PagerAdapter that makes one ImageView per page and loads it with Glide
 * from the address the subclass's getOriginalPath returns. bindEvent keeps the title at "n/total"
 * while swiping, and initData jumps to the requested first page. Both of those use viewPager and
 * imgList, so they need initView to have run first.
 */
package com.solbevel.youcai.view.imgpreview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看原图，标题显示当前位置；子类给出每张图的原图地址
 * Extras: "keyImgList" (ArrayList of T), "keyPosition" (first picture shown).
 */
public abstract class BaseImageDetailsActivity<T> extends BaseActivity {
    private ViewPager viewPager;
    private ArrayList<T> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setStatusAndNavBarColor(R.color.black);
        imgList = (ArrayList<T>) getIntent().getSerializableExtra("keyImgList");
        // A missing extra becomes an empty list. The pager then has no pages and initData's title
        // reads "1/0".
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built anew whenever the pager asks and removed in destroyItem.
                // isViewFromObject can compare the view with the object because the view itself is
                // returned as the page key.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(mContext).load(StringUtil.addPrestrIf(getOriginalPath(imgList.get(position)))).into(imageView);
                // 点击图片关闭浏览
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void bindEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, hence the + 1.
                setTitleText((position + 1) + "/" + imgList.size());
            }
        });
    }

    @Override
    protected void initData() {
        int position = getIntent().getIntExtra("keyPosition", 0);
        // A smooth scroll of false jumps straight to the page. ViewPager fires onPageSelected only
        // when the item changes, so the title is set directly below. For example, keyPosition 2
        // with 5 pictures gives "3/5".
        viewPager.setCurrentItem(position, false);
        setTitleText((position + 1) + "/" + imgList.size());
    }

    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * 一张图的原图地址
     */
    protected abstract String getOriginalPath(T album);
}
