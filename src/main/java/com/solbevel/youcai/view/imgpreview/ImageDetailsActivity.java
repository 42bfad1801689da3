package com.solbevel.youcai.view.imgpreview;

import com.solbevel.youcai.bean.WeiboBean;

/**
 * 图片浏览：左右滑动查看原图，标题显示当前位置
 * Extras: "keyImgList" (ArrayList of WeiboBean.WeiboAlbum), "keyPosition" (first picture shown).
 */
public class ImageDetailsActivity extends BaseImageDetailsActivity<WeiboBean.WeiboAlbum> {

    @Override
    protected String getOriginalPath(WeiboBean.WeiboAlbum album) {
        return album.getOriginal_path();
    }
}
