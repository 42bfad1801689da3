/*
 * Fills each cell of item_my_grid with its tag's image, loaded through Universal Image Loader, and
 * its title.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.TagBean;

/**
 * 推荐专栏宫格
 */
public class ZhuanlanTuijianAdapter extends BaseListAdapter<TagBean> {

    public ZhuanlanTuijianAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_grid;
    }

    @Override
    protected void bindView(View convertView, int position) {
        // displayImage loads the image asynchronously into this cell's ImageView, so bindView
        // returns before the image appears.
        ImageLoader.getInstance().displayImage(list.get(position).getImg_url(), (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
    }
}
