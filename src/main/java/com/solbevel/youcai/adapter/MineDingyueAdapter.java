/*
 * Binds one subscribed-account row in a ListView-style adapter. The bean at the row position
 * supplies the cover image (loaded through Universal Image Loader), the title and the display
 * time, and its unread count drives a badge.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.DingYueHaoBean;

/**
 * 已订阅的媒体号、企业号列表，显示未读数
 */
public class MineDingyueAdapter extends BaseListAdapter<DingYueHaoBean> {

    public MineDingyueAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_mine_dingyue;
    }

    @Override
    protected void bindView(View convertView, int position) {
        DingYueHaoBean bean = list.get(position);
        ImageLoader.getInstance().displayImage(bean.getImg_url(), (ImageView) convertView.findViewById(R.id.iv_pic));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getShow_time_str());
        TextView weiduCount = (TextView) convertView.findViewById(R.id.weiduCount);
        // The badge shows only for a positive count, so 3 displays "3" and zero or a negative
        // count hides it. Setting visibility in both branches stops a reused row from keeping an
        // earlier row's badge.
        if (bean.getWeidu() > 0) {
            weiduCount.setVisibility(View.VISIBLE);
            weiduCount.setText(String.valueOf(bean.getWeidu()));
        } else {
            weiduCount.setVisibility(View.GONE);
        }
    }
}
