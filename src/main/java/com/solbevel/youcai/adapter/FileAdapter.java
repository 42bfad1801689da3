/*
 * Attachment list on the classic adapter base. The base asks onCreateViewHolder for a holder built
 * on R.layout.item_file, and the bind puts only the file's title into it.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.FileBean;

/**
 * 附件列表
 */
public class FileAdapter extends BaseAdapter<FileBean> {

    public FileAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_file);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, FileBean item, int position) {
        // Only the title is bound; no other FileBean field is shown.
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
