/*
 * Renders voting search results in a plain list. For each position it reads the GoodTouPaio from
 * the base list and loads its image from the app's server prefix plus the image path. It then
 * fills in the title and a vote-count line.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 投票评选搜索结果列表
 */
public class CommonToupiaoAdapter extends BaseListAdapter<GoodTouPaio> {

    public CommonToupiaoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_common_toupiao;
    }

    @Override
    protected void bindView(View convertView, int position) {
        // list is the base adapter's data, indexed by the same position the list view asks for.
        GoodTouPaio item = list.get(position);
        // img_url is treated as a path relative to the server prefix, which AppApplication
        // supplies and which is put in front of it.
        ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre() + item.getImg_url(), (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_piaoshu)).setText("票数： " + item.getVoteNum());
    }
}
