/*
 * Shows a video's episodes in a four-column grid inside a bottom sheet and closes the sheet when a
 * VideoEntity appears on the RxBus. builder fills the VideoChooseAdapter, wires the close button
 * and registers the bus subscription. The dialog is created after the registration, but the
 * consumer reads dialog only when an event arrives. The caller owns the returned Disposable and
 * must dispose it, since nothing here does.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.VideoChooseAdapter;
import com.solbevel.youcai.bean.VideoDetailBean;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Bottom sheet listing the episodes of a video. Tapping an episode posts it on the RxBus (the
 * video screen plays it) and closes the sheet. The sheet's own subscription, which keeps the
 * highlighted episode current, must be disposed with the screen (getDisposablevideo).
 */
public class ActionSheetVideoDialog {
    private Context context;
    private Dialog dialog;
    private VideoChooseAdapter adapter;
    private Disposable disposablevideo;

    public ActionSheetVideoDialog(Context context) {
        this.context = context;
    }

    public ActionSheetVideoDialog builder(ArrayList<VideoDetailBean.VideoEntity> videoList) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet_video, null);
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new VideoChooseAdapter(context);
        adapter.addData(videoList);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Fires for any VideoEntity posted while registered; redrawing the adapter lets it show
        // the new current episode. Each builder call registers again and keeps only the newest
        // Disposable.
        disposablevideo = RxBus.getDefault().register(VideoDetailBean.VideoEntity.class, new Consumer<VideoDetailBean.VideoEntity>() {
            @Override
            public void accept(VideoDetailBean.VideoEntity videoEntity) throws Exception {
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        dialog = ActionSheetXmlDialog.createDialog(context, view);
        return this;
    }

    /**
     * Null until builder has run.
     */
    public Disposable getDisposablevideo() {
        return disposablevideo;
    }

    public void show() {
        dialog.show();
    }
}
