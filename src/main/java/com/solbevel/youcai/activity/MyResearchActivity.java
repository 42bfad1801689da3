/*
 * Lists files the current user earlier downloaded from web pages, found by scanning the app's
 * external files directory. A file counts only when its name starts with the user id followed by
 * CommonWebViewActivity.SPERATOR. The adapter receives the rest of the name. The screen title
 * comes from the launching intent's "title" extra.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.MyResearchAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.DownloadInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的研报，标题由 "title" 传入（一张图 / 研报）：网页中下载的文件，
 * 存在 getExternalFilesDir(null) 下，名为 用户id + CommonWebViewActivity.SPERATOR + 文件名
 */
public class MyResearchActivity extends BaseActivity {
    private MyResearchAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyResearchAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // The prefix is the user id plus the separator. For example, with user id 12, a file named
        // 12, then the separator, then report.pdf is listed as report.pdf. Files whose names start
        // with a different user id are skipped.
        String prefix = AppApplication.getInstance().getUserToken().getUser_id() + CommonWebViewActivity.SPERATOR;
        ArrayList<DownloadInfo> list = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, which the null check
        // below handles.
        File[] files = getExternalFilesDir(null).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(prefix)) {
                    list.add(new DownloadInfo(file.getName().substring(prefix.length())));
                }
            }
        }
        // With no files or no matches, addData still runs, with an empty list.
        mAdapter.addData(list);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
