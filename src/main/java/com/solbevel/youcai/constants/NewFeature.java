package com.solbevel.youcai.constants;

/**
 * 图片显示质量设置
 */
public class NewFeature {
    public static final int thumbnail_quality = 0;
    public static final int middle_quality = 1;
    public static final int original_quality = 2;

    /**
     * Quality of the pictures in the timeline; anything but thumbnail_quality shows long pictures
     * from their top, filling the width.
     */
    public static int timeline_img_quality = middle_quality;
}
