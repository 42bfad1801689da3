/*
 * Shows a group's introduction and, below it, a paged list of topic groups from the server. The
 * name, time and content come from the launching intent's extras, and any empty value falls back
 * to a placeholder string. initView builds the list and the pull-to-refresh and load-more
 * listeners; initData builds the shared request parameter map and loads page 1. loadTopicGroup
 * sends that map and, from the shared page index, either replaces or appends rows. The listeners
 * write into the map that initData creates, so they must not fire before initData has run.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.TopicGroupAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.NewPauseOnScrollListener;
import com.solbevel.youcai.view.endlessrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicGroupDetailJianJieActivity extends BaseActivity {


    private TopicGroupAdapter topicGroupAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    /**
     * One-based page index shared by the listeners and the response callbacks. It is advanced
     * before a request and stepped back when a later page fails, so the next load-more asks for
     * the same page again.
     */
    private int mCurrentPageIndexTuijian = 1;
    private HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter;
    /**
     * Request parameters, changed in place: each refresh or load-more overwrites only "pageindex"
     * and keeps the other keys set in initData.
     */
    private HashMap<String, Object> paramsGroupTuijian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_group_detail_jianjie);
    }

    @Override
    protected void initView() {

        setTitleText("小组简介");
        setStatusAndNavBarColor(R.color.white);

        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        topicGroupAdapter = new TopicGroupAdapter(mContext);

        // TopicGroupAdapter holds the rows. The header/footer wrapper is what the RecyclerView
        // shows, so footer changes and notifications go through the wrapper.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, R.drawable.divider_gray_10));
        headerAndFooterRecyclerViewAdapter =
                new HeaderAndFooterRecyclerViewAdapter(topicGroupAdapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);

        recyclerView.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(), true, true));

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response handler clear the adapter instead of
                // appending.
                mCurrentPageIndexTuijian = 1;
                paramsGroupTuijian.put("pageindex", mCurrentPageIndexTuijian);
                loadTopicGroup();
            }
        });

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request. For example, going from 2 to 3 and then failing
                // brings the index back to 2.
                mCurrentPageIndexTuijian++;
                paramsGroupTuijian.put("pageindex", mCurrentPageIndexTuijian);
                loadTopicGroup();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the three text views keep their layout defaults, and "member_join_by" is
        // sent as null.
        if (null != bundle) {
            String name = bundle.getString("title");
            String time = bundle.getString("KEY_TIME");
            String content = bundle.getString("keyContent");

            ((TextView) findViewById(R.id.nameTv)).setText(TextUtils.isEmpty(name) ? "暂无" : name);
            ((TextView) findViewById(R.id.timeTv)).setText(TextUtils.isEmpty(time) ? "暂无" : time);
            ((TextView) findViewById(R.id.contentTv)).setText(TextUtils.isEmpty(content) ? "暂无" : content);
        }
        mCurrentPageIndexTuijian = 1;
        paramsGroupTuijian = new HashMap<>();
        paramsGroupTuijian.put("list_type", 0);
        paramsGroupTuijian.put("member_join_by", bundle != null ? bundle.getString("KEY_ID") : null);
        paramsGroupTuijian.put("pageindex", mCurrentPageIndexTuijian);
        // The page size of 6 must match the threshold in the response handler that decides whether
        // more pages exist.
        paramsGroupTuijian.put("pagesize", 6);
        loadTopicGroup();
    }

    private void loadTopicGroup() {

        // The anonymous TypeToken subclass keeps the full generic type so the response can be
        // parsed into a list of TopicGroupBean.
        Type type = new TypeToken<BaseResult<ArrayList<TopicGroupBean>>>() {
        }.getType();
        RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_XIAOZU_LIST,
                RequestMethod.POST, type);
        request.addEncryptMap(paramsGroupTuijian);
        HttpServer.getInstance().addRequest(mContext, 0, request,
                new RequestListener<BaseResult<ArrayList<TopicGroupBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<TopicGroupBean>>> response) {
                        BaseResult<ArrayList<TopicGroupBean>> baseResult = response.get();
                        // Only status 1 is handled as data. Any other status on a later page takes
                        // the same rollback path as a network failure.
                        if (baseResult.getStatus() == 1) {

                            ArrayList<TopicGroupBean> listData = baseResult.getDs();

                            // On page 1 the rows are replaced. An empty page adds the empty-state
                            // footer once, because the footer count check stops repeated refreshes
                            // from stacking footers. A non-empty page removes that footer.
                            if (mCurrentPageIndexTuijian == 1) {
                                topicGroupAdapter.clear();
                                if (listData.size() == 0) {
                                    if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() == 0) {
                                        View footer = initFooterView();
                                        headerAndFooterRecyclerViewAdapter.addFooterView(footer);
                                    }
                                } else {
                                    if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                                        headerAndFooterRecyclerViewAdapter.removeFooterView(headerAndFooterRecyclerViewAdapter.getFooterView());
                                    }
                                }
                            }

                            topicGroupAdapter.addData(listData);
                            // Notifying the wrapper rather than the inner adapter keeps the
                            // wrapper's footer positions in step with the rows.
                            headerAndFooterRecyclerViewAdapter.notifyDataSetChanged();

                            // A short page is treated as the last one. For example, a page 3 with
                            // 4 items disables load-more, and a later refresh that returns 6 items
                            // enables it again.
                            if (listData.size() < 6) {
                                smartRefresh.setEnableLoadmore(false);

                            } else {
                                smartRefresh.setEnableLoadmore(true);


                            }
                        } else if (mCurrentPageIndexTuijian > 1) {
                            mCurrentPageIndexTuijian--;
                        }
                        // The same callback serves both gestures, so both indicators are finished
                        // whichever one started the request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadmore();
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<TopicGroupBean>>> response) {
                        // Page 1 is never decremented, so a failed refresh leaves the index at 1.
                        if (mCurrentPageIndexTuijian > 1) {
                            mCurrentPageIndexTuijian--;
                        }
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadmore();
                    }
                },
                true, false);
    }

    private View initFooterView() {
        // Inflated with no parent, so the layout's root parameters are not applied until the
        // wrapper attaches it.
        View footer = LayoutInflater.from(mContext).inflate(R.layout.footer_topic_zhuti, null);

        TextView tvTip = footer.findViewById(R.id.tvTip);
        tvTip.setText("暂无小组推荐");
        footer.findViewById(R.id.discoverTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TopicGroupListActivity with "keyType" set to 1 from the empty-state
                // footer.
                mContext.startActivity(new Intent(mContext, TopicGroupListActivity.class).putExtra("keyType", 1));
            }
        });
        return footer;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
