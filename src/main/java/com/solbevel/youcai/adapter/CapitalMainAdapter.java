/*
 * Fills a grid of capital-market categories with an image and a title. While hasParent is false, a
 * tap opens ProjectNewActivity with the tapped category's value under the "category" extra.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.activity.ProjectNewActivity;
import com.solbevel.youcai.bean.CapitalMainBean;

/**
 * 资本市场分类宫格。没有下一级分类时，点击进入该分类的项目列表。
 */
public class CapitalMainAdapter extends BaseListAdapter<CapitalMainBean> {
    /**
     * Read on each getView. The setter does not refresh the grid, so a change shows only once the
     * grid's views are bound again.
     */
    private boolean hasParent;

    public CapitalMainAdapter(Context context) {
        super(context);
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_grid;
    }

    @Override
    protected void bindView(View convertView, final int position) {
        ImageLoader.getInstance().displayImage(list.get(position).getImg_url(), (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
        if (hasParent) {
            // The listener is cleared explicitly because a recycled cell may still carry one from
            // an earlier bind.
            convertView.setOnClickListener(null);
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up at tap time using the bound position.
                    context.startActivity(new Intent(context, ProjectNewActivity.class)
                            .putExtra("category", list.get(position).getValue()));
                }
            });
        }
    }
}
