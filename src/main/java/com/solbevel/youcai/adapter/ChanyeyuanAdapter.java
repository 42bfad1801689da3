/*
 * A RecyclerView adapter for TagBean cards that show a title and an image. Tapping a card opens
 * CommonWebViewActivity with the card's id and a screen title that depends on the type given at
 * construction.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.TagBean;

public class ChanyeyuanAdapter extends RecycleBaseAdapter2<TagBean> {
    /**
     * Fixed at construction; 0 selects the first detail title and any other value selects the
     * second.
     */
    private int mType;

    public ChanyeyuanAdapter(Context context,int type) {
        super(context);
        this.mType=type;
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_chanyeyuan;
    }

    @Override
    public void onBindLayoutItem(ViewHolderRecycleBase holder, final TagBean data, int position) {
        holder.setText(R.id.titleTv,data.getTitle());
        // The image address is passed to the holder as stored, with no prefix added.
        holder.setImage(R.id.imgIv,data.getImg_url());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches start the same activity with the same id, and only the "title"
                // extra differs.
                if (mType==0){
                    Intent intent=new Intent(mContext,CommonWebViewActivity.class);
                    intent.putExtra("id",data.getId());
                    intent.putExtra("title","产业园详情");
                    mContext.startActivity(intent);
                }else {
                    Intent intent=new Intent(mContext,CommonWebViewActivity.class);
                    intent.putExtra("id",data.getId());
                    intent.putExtra("title","落地项目详情");
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
