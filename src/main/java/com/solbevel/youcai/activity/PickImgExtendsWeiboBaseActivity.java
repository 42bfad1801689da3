package com.solbevel.youcai.activity;

import android.widget.ImageView;

import java.util.Map;

/**
 * PickImgActivity for the contacts / group (weibo) screens, which name the image map setImageMap.
 */
public abstract class PickImgExtendsWeiboBaseActivity extends PickImgActivity {

    protected void setImageMap(Map<Integer, ImageView> imgMap) {
        setImageViews(imgMap);
    }
}
