/*
 * Lists meetings the user published, with refresh and load-more paging; each row can open its
 * detail, an edit screen, or live setup. initData sets up the shared mParams and starts two
 * requests: loadDatas for meeting pages and loadCategoryPop for categories. The categories get an
 * entry titled 全部 added at the front, are kept in categoryList, and are passed to FabuActivity by
 * both the nav-bar publish button and a row's edit buttons. Pages hold 40 items; page 1 clears the
 * adapter and a short page ends load-more.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.MeetingMyFabuAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.InvestmentMeeting;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我发布的会议
 */

public class MyFabuMeetingActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private MeetingMyFabuAdapter mAdapter;

    private HashMap<String, Object> mParams;
    /**
     * One-based page number, stepped back by one when a later page fails so the next load-more
     * retries it.
     */
    private int mCurrentPage = 1;
    /**
     * Null until loadCategoryPop succeeds, so an intent opened before then carries a null bean
     * extra.
     */
    private ArrayList<SortItem> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fabu_meeting);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("我发布的会议");
        setRightButtonText("发布");

        smartRefreshLayout = findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, which makes loadDatas clear the adapter when the
                // reply comes.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; both result handlers undo it if the page does
                // not arrive.
                ++mCurrentPage;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // A dedicated pool keeps up to 20 recycled views of view type 0.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // Rows are spaced 10dp apart with a 10dp top margin, converted to pixels for the current
        // screen.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10.0F));
        linearLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10.0F));
        mAdapter = new MeetingMyFabuAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<InvestmentMeeting>() {
            @Override
            public void onItemClick(View view, InvestmentMeeting item) {
                Intent intent = new Intent(mContext, InvestmentMeetingDetailActivity.class);
                intent.putExtra("id", "" + item.getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<InvestmentMeeting>() {
            @Override
            public void onChildViewClick(View childView, InvestmentMeeting item) {
                switch (childView.getId()) {
                    // Both delete buttons only show a message to contact customer service; no
                    // request is sent.
                    case R.id.deleteTv:
                    case R.id.deleteTv1:
                        showToast("请联系客服人员删除");
                        break;
                    // Both edit buttons pass the login check, then open FabuActivity with the same
                    // item value as the publish button, plus categoryList and the meeting itself
                    // as meetingBean.
                    case R.id.editTv:
                    case R.id.reEditTv:
                        if (LoginUtils.checkLogin(mContext)) {
                            Intent intent = new Intent(mContext, FabuActivity.class);
                            intent.putExtra("item", 160527012);
                            intent.putExtra("bean", categoryList);
                            intent.putExtra("meetingBean", item);
                            startActivity(intent);
                        }
                        break;
                    // Passes the meeting id as a String, and its image URL as data, to the live
                    // setup screen.
                    case R.id.startVideoTv:
                        if (item != null) {
                            Intent intent = new Intent(mContext, LiveSettingActivity.class);
                            intent.putExtra("KEY_ID", "" + item.getId());
                            intent.putExtra("data", item.getImg_url());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // The pageindex, pagesize and mytype values set here go out with every page request,
        // because loadDatas always sends this same map.
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pagesize", 40);
        mParams.put("mytype", 1);
        loadDatas();
        // Runs alongside loadDatas; only this request shows and dismisses the progress dialog,
        // which closes on success or failure.
        loadCategoryPop();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nav_right_text:
                // Stops here unless checkLogin reports a logged-in user.
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                Intent intent = new Intent(this, FabuActivity.class);
                // Uses the same item value and categoryList as the row edit buttons, but passes no
                // meetingBean.
                intent.putExtra("item", 160527012);
                intent.putExtra("bean", categoryList);
                startActivity(intent);
                break;
        }
    }

    private void loadDatas() {
        // Posts mParams encrypted to INVESTMENT_MEETING_URL; the same counter rules as the refresh
        // and load-more handlers apply to the reply.
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.INVESTMENT_MEETING_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<InvestmentMeeting>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<InvestmentMeeting>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<InvestmentMeeting>>> response) {
                BaseResult<ArrayList<InvestmentMeeting>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // A missing ds is treated as an empty page, so page 1 with no data still
                    // clears the list and turns load-more off.
                    ArrayList<InvestmentMeeting> datas = baseResult.getDs() != null ? baseResult.getDs() : new ArrayList<InvestmentMeeting>();
                    if (mCurrentPage == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(datas);
                    // A page shorter than the 40 set in initData is taken as the last one.
                    if (datas.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPage > 1) {
                    // A rejected later page rolls the counter back, e.g. from 3 to 2; page 1 is
                    // never lowered.
                    --mCurrentPage;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<InvestmentMeeting>>> response) {
                // The same rollback applies on network failure, keeping the counter in step with
                // the adapter.
                if (mCurrentPage > 1) {
                    --mCurrentPage;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }
    private void loadCategoryPop() {
        showProgressDialog();
        // Sent without addEncryptMap, so the category request carries no parameters.
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.INVESTMENT_MEETING_TYPE_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                dissmissProgressDialog();
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<SortItem> sortItems = baseResult.getDs();
                    // The added front entry has an empty id and the title 全部, and it sits ahead of
                    // the server's categories.
                    if (sortItems != null) {
                        SortItem sortItem = new SortItem();
                        sortItem.setId("");
                        sortItem.setTitle("全部");
                        sortItems.add(0, sortItem);
                    }
                    // Assigned even when ds is null, so categoryList can stay null after a
                    // status-1 reply.
                    categoryList = sortItems;
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                dissmissProgressDialog();
            }
        }, true, false);
    }
}
