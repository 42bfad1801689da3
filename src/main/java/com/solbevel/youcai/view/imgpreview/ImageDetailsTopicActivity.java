package com.solbevel.youcai.view.imgpreview;

import com.solbevel.youcai.bean.TopicGroupArticleDetailBean;

/**
 * 图片浏览：左右滑动查看原图，标题显示当前位置
 * Extras: "keyImgList" (ArrayList of TopicGroupArticleDetailBean.Album of a group post), "keyPosition" (first picture shown).
 */
public class ImageDetailsTopicActivity extends BaseImageDetailsActivity<TopicGroupArticleDetailBean.Album> {

    @Override
    protected String getOriginalPath(TopicGroupArticleDetailBean.Album album) {
        return album.getOriginal_path();
    }
}
