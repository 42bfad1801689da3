/*
 * Shows a paged list in a ListView from one of two endpoints. It lists job posts (TalentInfo from
 * TALENT_LIST_URL) unless the showPage extra is exactly 人才, and job seekers (SuperMan from
 * GET_NEED_JOB_MAN) when it is. mParams and mCurrentIndex are shared by the first load, pull to
 * refresh and load more, and each of these sets pageindex and then calls loadData. initData must
 * run before any refresh or load more, because it creates mParams. Tapping an item opens
 * CommonWebViewActivity with that item's id.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.SuperManAdapter;
import com.solbevel.youcai.adapter.TalentInfoAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SuperMan;
import com.solbevel.youcai.bean.TalentInfo;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人才信息，标题由 "showPage" 传入：招聘 为职位列表，人才 为求职的材料人列表（与人才搜索的两种结果相同）
 */
public class TalentInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Sent as pagesize and reused as the full-page test: a page of 12 or more items keeps load
     * more on, while a page of 7 turns it off.
     */
    private static final int PAGE_SIZE = 12;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * True for any showPage other than exactly 人才, including a missing extra. It decides the
     * endpoint, the adapter, the parsed type and the detail title.
     */
    private boolean mZhaopin;
    private TalentInfoAdapter mTalentAdapter;
    private SuperManAdapter mSuperManAdapter;
    private HashMap<String, Object> mParams;
    /**
     * 1-based page number; page 1 means the adapter is cleared before the new items are added.
     */
    private int mCurrentIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_listview);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("showPage"));
        mZhaopin = !"人才".equals(getIntent().getStringExtra("showPage"));
        ListView listView = (ListView) findViewById(R.id.listView);
        if (mZhaopin) {
            mTalentAdapter = new TalentInfoAdapter(this, new ArrayList<TalentInfo>());
            listView.setAdapter(mTalentAdapter);
        } else {
            mSuperManAdapter = new SuperManAdapter(this);
            listView.setAdapter(mSuperManAdapter);
        }
        listView.setOnItemClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1, so the response replaces the list instead of adding
                // to it.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex + "");
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; loadData's callbacks step it back if
                // the request fails.
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex + "");
                loadData();
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<String, Object>();
        // Paging values are sent as strings, matching what the refresh and load more listeners
        // put.
        mParams.put("pagesize", PAGE_SIZE + "");
        mParams.put("pageindex", mCurrentIndex + "");
        loadData();
    }

    private void loadData() {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(mZhaopin ? UrlConstants.TALENT_LIST_URL : UrlConstants.GET_NEED_JOB_MAN, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // The ds array is read as raw JSON text from the result and parsed with Gson
                    // into the list type that mZhaopin selects.
                    String ds = baseResult.getJsonObject().optString("ds");
                    int size;
                    if (mZhaopin) {
                        ArrayList<TalentInfo> datas = new Gson().fromJson(ds, new TypeToken<ArrayList<TalentInfo>>() {
                        }.getType());
                        if (mCurrentIndex == 1) {
                            mTalentAdapter.clear();
                        }
                        mTalentAdapter.addData(datas);
                        size = datas.size();
                    } else {
                        ArrayList<SuperMan> datas = new Gson().fromJson(ds, new TypeToken<ArrayList<SuperMan>>() {
                        }.getType());
                        if (mCurrentIndex == 1) {
                            mSuperManAdapter.clear();
                        }
                        mSuperManAdapter.addDatas(datas);
                        size = datas.size();
                    }
                    // Load more stays on only after a full page; a refresh that returns fewer
                    // items turns it off until a later full page arrives.
                    smartRefreshLayout.setEnableLoadmore(size >= PAGE_SIZE);
                } else if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                // Both are finished on every response, because the same callback serves refresh
                // and load more and either one may be running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 与人才搜索相同：职位打开职位描述页，人才打开人才详情页
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        if (mZhaopin) {
            // The id is turned into a string for KEY_ID, and the title follows the list type: 职位描述
            // for jobs, 人才详情 for people.
            intent.putExtra("KEY_ID", "" + ((TalentInfo) parent.getAdapter().getItem(position)).getId());
            intent.putExtra("title", "职位描述");
        } else {
            intent.putExtra("KEY_ID", "" + ((SuperMan) parent.getAdapter().getItem(position)).getId());
            intent.putExtra("title", "人才详情");
        }
        startActivity(intent);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
