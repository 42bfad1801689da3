/*
 * Shows a swipeable pager of images whose URLs come from the "images" string-array extra. initView
 * fills images before initViewPager installs ImagePagerAdapter, which reads images for its page
 * count and loads each page with Glide.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 查看图片，图片地址数组由 "images" 传入
 */
public class ImageViewPreViewActivity extends BaseActivity {

    /**
     * A fixed-size list backed by the intent's array through Arrays.asList. It must be set before
     * the adapter is used.
     */
    protected List<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
    }

    @Override
    protected void initView() {
        setTitleText("查看图片");
        // The "images" extra must be present, because Arrays.asList on a null array throws.
        images = Arrays.asList(getIntent().getStringArrayExtra("images"));
        initViewPager();
    }

    /**
     * 按 images 装好翻页
     */
    protected ViewPager initViewPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The returned pager lets subclasses set it up further, for example its current page.
        viewPager.setAdapter(new ImagePagerAdapter());
        return viewPager;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so an identity check matches a page to its
            // view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh ImageView that fills the container and is fitted to centre,
            // with Glide loading the URL at that position.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(mContext).load(images.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
