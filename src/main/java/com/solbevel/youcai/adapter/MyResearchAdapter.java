package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.DownloadInfo;

/**
 * RecyclerView adapter showing each DownloadInfo's file name title.
 */
public class MyResearchAdapter extends RecycleBaseAdapter<DownloadInfo> {

    public MyResearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so layout params apply.
        View view = mInflater.inflate(R.layout.item_my_research, parent, false);
        ViewHolderRecycleBase holder = new ViewHolderRecycleBase(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderRecycleBase viewHolderRecycleBase = (ViewHolderRecycleBase) holder;
        // Holders move between positions, so the current position is stored on every bind.
        viewHolderRecycleBase.setmPosition(position);
        viewHolderRecycleBase.setText(R.id.research_tv, getDatas().get(position).getFileNameTitle());
    }
}
