/*
 * Shows a two-column grid of YanbaoyoucaiBean reports loaded through YanbaoApi.getYanbaoList, with
 * search, pull-to-refresh and load-more. initData fills the shared mParams with paging values and
 * any rec_by_* ids passed in the Intent. Refresh, load-more and search all change pageindex in
 * that map and call loadDatas, so filters set once stay in place for later pages. Tapping a report
 * first goes through PermissionCheckUtil, which either opens the detail page, opens a membership
 * page for logged-in users, or does nothing.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanYanbaoAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.api.YanbaoApi;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class YanbaoListActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private HomeCailiaoduanYanbaoAdapter yanbaoAdapter;
    private HashMap<String,Object> mParams;
    /**
     * 1-based page number, kept in step with the pageindex in mParams by every caller of
     * loadDatas.
     */
    private int mCurrentPageIndex=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_search);
    }

    @Override
    protected void initView() {
        setTitleText("推荐研报");
        setStatusAndNavBarColor(R.color.white);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager vlayoutManager=new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(vlayoutManager);
        DelegateAdapter delegateAdapter=new DelegateAdapter(vlayoutManager);
        // Two columns with 15dp gaps and padding around the grid; auto-expand is off so a lone
        // last item does not stretch across both columns.
        GridLayoutHelper gridLayoutHelper=new GridLayoutHelper(2);
        int padding = ScreenUtil.dpToPxInt(mContext, 15);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setGap(padding);
        gridLayoutHelper.setPadding(padding,padding,padding,padding);
        yanbaoAdapter = new HomeCailiaoduanYanbaoAdapter(mContext, gridLayoutHelper);
        yanbaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
            @Override
            public void onItemClick(View view, final YanbaoyoucaiBean data) {
                // The item is only opened if the "reportlist" check calls next; the other two
                // outcomes never start the detail page.
                PermissionCheckUtil.checkPermission("reportlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // A user who needs VIP is sent to the membership page only when logged in;
                        // otherwise nothing happens.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","大数据会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void next() {
                        // Passes the tapped report's id as KEY_ID so the web page can load that
                        // report.
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_yanbao_detail)).putExtra("KEY_ID",data.getId()));
                    }
                });

            }
        });
        delegateAdapter.addAdapter(yanbaoAdapter);
        recyclerView.setAdapter(delegateAdapter);

        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 but keeps any keyword and rec_by_* filters already in
                // mParams.
                mCurrentPageIndex=1;
                mParams.put("pageindex",mCurrentPageIndex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more requests the next page; a failed or unsuccessful response rolls it
                // back so the same page is retried.
                mCurrentPageIndex++;
                mParams.put("pageindex",mCurrentPageIndex);
                loadDatas();
            }
        });
        ClearSearchEditText searchEt = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                // A new search restarts at page 1, so the success callback clears the old results
                // before adding the matches.
                mCurrentPageIndex=1;
                mParams.put("pageindex",mCurrentPageIndex);
                // The keyword stays in mParams after the search, so later refreshes and load-mores
                // keep filtering by it.
                mParams.put("keyword",key);
                loadDatas();
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageIndex);
        // Must match the 40 used in onSucceed to decide whether another page can exist.
        mParams.put("pagesize", 40);
        String recByGroupId = getIntent().getStringExtra("rec_by_group_id");//推荐分组的ID
        String recByCompanyGroupId = getIntent().getStringExtra("rec_by_company_group_id");//推荐企业分组的ID
        String recByArticleId = getIntent().getStringExtra("rec_by_article_id");//推荐文章的ID
        String recByForumGroupId = getIntent().getStringExtra("rec_by_forum_group_id");//推荐版块的ID
        String recByObsId = getIntent().getStringExtra("rec_by_obs_id");//推荐观察的ID
        String recByVideoId = getIntent().getStringExtra("rec_by_video_id");//推荐视频ID
        // Each rec_by_* id is sent only if the Intent carried a non-empty value, so the request
        // holds just the filters the caller supplied.
        if (!StringUtil.isEmpty(recByGroupId)){
            mParams.put("rec_by_group_id",recByGroupId);
        }
        if (!StringUtil.isEmpty(recByCompanyGroupId)) {
            mParams.put("rec_by_company_group_id", recByCompanyGroupId);
        }
        if (!StringUtil.isEmpty(recByArticleId)) {
            mParams.put("rec_by_article_id",recByArticleId);
        }
        if (!StringUtil.isEmpty(recByForumGroupId)) {
            mParams.put("rec_by_forum_group_id",recByForumGroupId);
        }
        if (!StringUtil.isEmpty(recByObsId)) {
            mParams.put("rec_by_obs_id",recByObsId);
        }
        if (!StringUtil.isEmpty(recByVideoId)) {
            mParams.put("rec_by_video_id",recByVideoId);
        }
        loadDatas();
    }
    protected void loadDatas(){
        YanbaoApi.getYanbaoList(mContext, mParams, new RequestListener< BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
            @Override
            public void onSucceed(int what, Response< BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                // Both spinners are stopped before the body is examined, so they end whatever the
                // status is.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                BaseResult<ArrayList<YanbaoyoucaiBean>> result = response.get();
                // Only status 1 updates the list; with any other status on page 1 the current rows
                // are left as they were.
                if (result.getStatus()==1) {
                    ArrayList<YanbaoyoucaiBean> yanbaoyoucaiBeen = result.getDs();
                    // Page 1 replaces the grid; later pages are appended to it.
                    if (mCurrentPageIndex==1) {
                        yanbaoAdapter.clear();
                    }
                    yanbaoAdapter.addData(yanbaoyoucaiBeen);
                    // A page shorter than 40 ends paging, e.g. 40 items keep load-more enabled and
                    // 17 items turn it off.
                    if (yanbaoyoucaiBeen.size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    }else{
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageIndex>1) {
                    // Rolls back the increment from onLoadmore so the failed page is asked for
                    // again.
                    mCurrentPageIndex--;
                }
            }

            @Override
            public void onFailed(int what, Response< BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A network failure changes no rows and shows no error layout; it only stops the
                // spinners and undoes a load-more step.
                if (mCurrentPageIndex>1) {
                    mCurrentPageIndex--;
                }
            }
        }, true, false);
    }

    /**
     * These listener methods do nothing here; loadDatas passes its own anonymous RequestListener.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void bindEvent() {
    }
}
