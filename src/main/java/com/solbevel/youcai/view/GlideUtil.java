package com.solbevel.youcai.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import cn.valnenia.youcai.R;

/**
 * Glide loads of the app; finish with into(imageView).
 */
public class GlideUtil {

    public static RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(context).load(url);
    }

    /**
     * Avatar, with the default avatar while loading and when it fails.
     */
    public static RequestBuilder<Drawable> loadAvatar(Context context, String url) {
        return Glide.with(context).load(url)
                .apply(RequestOptions.placeholderOf(R.drawable.default_avatar).error(R.drawable.default_avatar));
    }
}
