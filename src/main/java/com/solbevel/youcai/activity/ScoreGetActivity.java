/*
 * Shows the user's current points above a paged list of point-earning tasks. The right title
 * button opens a web page titled "我的积分". The points figure is read once in initView from the
 * cached UserInfo, not from the task request, and nothing here updates it when the list reloads.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ScoreTaskAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ScoreTaskBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 我的积分: my points and the tasks that earn them (GET_SCORE_TASK); 积分记录 opens the points page.
 */
public class ScoreGetActivity extends BaseRefreshListActivity<ScoreTaskBean> {
    private ScoreTaskAdapter mAdapter;

    public ScoreGetActivity() {
        super(R.layout.activity_score_get, UrlConstants.GET_SCORE_TASK, new TypeToken<BaseResult<ArrayList<ScoreTaskBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("我的积分");
        setRightButtonText("积分记录");
        super.initView();
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        // Without cached UserInfo the score text keeps its layout default. Example: 120 points
        // shows as "120积分".
        if (userInfo != null) {
            ((TextView) findViewById(R.id.scoreTv)).setText(userInfo.getPoint() + "积分");
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created after super.initView, and clearDatas and addDatas write into it.
        mAdapter = new ScoreTaskAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<ScoreTaskBean> datas) {
        mAdapter.addData(datas);
    }

    @Override
    protected void onClickEvent(View v) {
        // Only the right title text is handled. The web page is given just a "title" extra.
        if (v.getId() == R.id.nav_right_text) {
            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "我的积分"));
        }
    }
}
