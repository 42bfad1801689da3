/*
 * Shows a pager over the image paths in "keyImgList". The images must be set before initViewPager,
 * and the pager opens at index "keyPosition", which defaults to 0.
 */
package com.solbevel.youcai.activity;

/**
 * 预览已选图片：图片路径列表由 "keyImgList" 传入，从 "keyPosition" 那一张开始显示
 */
public class PreviewImageActivity extends ImageViewPreViewActivity {

    @Override
    protected void initView() {
        setTitleText("预览");
        images = getIntent().getStringArrayListExtra("keyImgList");
        initViewPager().setCurrentItem(getIntent().getIntExtra("keyPosition", 0));
    }
}
