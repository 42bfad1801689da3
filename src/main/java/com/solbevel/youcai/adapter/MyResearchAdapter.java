/*
 * Shows downloaded research files in a RecyclerView, one title per row. Tapping a row rebuilds the
 * file path in the app's external files directory from the user id, a separator and the title,
 * then tries to open it as a PDF in another app. If no activity can handle it, the app's own
 * FileDisplayActivity is started with the path and name instead.
 */
package com.solbevel.youcai.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FileDisplayActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.DownloadInfo;
import com.solbevel.youcai.utils.FileUtils;

import java.io.File;

public class MyResearchAdapter extends RecycleBaseAdapter<DownloadInfo> {

    public MyResearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_research, parent, false);
        ViewHolderRecycleBase holder = new ViewHolderRecycleBase(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderRecycleBase viewHolderRecycleBase = (ViewHolderRecycleBase) holder;
        // Stores the bound position on the holder, since RecyclerView moves holders between
        // positions.
        viewHolderRecycleBase.setmPosition(position);
        viewHolderRecycleBase.setText(R.id.research_tv, getDatas().get(position).getFileNameTitle());
        // Captured as final so the click listener uses the title of the item bound here.
        final String fileNameTitle = getDatas().get(position).getFileNameTitle();
        viewHolderRecycleBase.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the downloaded file as CommonWebViewActivity does after a download.
                File file = new File(mContext.getExternalFilesDir(null), AppApplication.getInstance().getUserToken().getUser_id() + CommonWebViewActivity.SPERATOR + fileNameTitle);
                try {
                    FileUtils.startActionFile(mContext, file, "application/pdf");
                } catch (ActivityNotFoundException e) {
                    // Runs when startActionFile raises ActivityNotFoundException, meaning no
                    // installed app accepted the intent.
                    mContext.startActivity(new Intent(mContext, FileDisplayActivity.class).putExtra("KEY_FILE_PATH", file.getAbsolutePath()).putExtra("KEY_FILE_NAME", fileNameTitle));
                }
            }
        });
    }
}
