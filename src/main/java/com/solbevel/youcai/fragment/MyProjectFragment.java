/*
 * Shows a paged list of projects fetched by POST from the project list endpoint, optionally scoped
 * to one meeting through a meetingId argument. Pull-to-refresh and load-more share mCurrentPage
 * and mParams. initView reads the arguments into meetingId and showTime and sets up the list, and
 * initData then builds the request map from those fields, so initView has to run first.
 * initRequestParams also uses the refresh layout created in initView. When the type argument is
 * ProjectNewActivity, the request switches to a short sorted list of 10 and load-more stays off.
 * Tapping a project opens its web view detail page once LoginUtils.checkLogin returns true.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.ProjectListNewAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Project;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyProjectFragment extends BaseFragment {
    private RecyclerView mListView;

    public static final String TAG = "ProjectFragment";

    private SmartRefreshLayout smartRefresh;

    //当前页数
    private int mCurrentPage = 1;
    /**
     * Request body shared by every load. initRequestParams stores pageindex as an Integer, and the
     * two listeners later store it as a String.
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    private ProjectListNewAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating against the container without attaching keeps the XML root's layout params.
        View view = inflater.inflate(R.layout.fragment_project_mine, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        if(getArguments()!=null){
            // meetingId defaults to null and getBoolean defaults to false. Without arguments, no
            // activity_id is sent and the adapter is told not to show the meeting time.
            meetingId=getArguments().getString("meetingId",null);
            showTime=getArguments().getBoolean("keyShow");
        }
        mListView = (RecyclerView) view.findViewById(R.id.recyclerView);
        smartRefresh = (SmartRefreshLayout)view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh restarts at page 1. The success callback then clears the adapter before
                // adding the reply, so the list is replaced.
                mCurrentPage = 1;
                mParams.put("pageindex", "" + mCurrentPage);
                requestInvestmentProject(false, false,false);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the request is sent. A failed load of page 3 steps
                // it back to 2, so the next load-more retries page 3.
                mCurrentPage++;
                mParams.put("pageindex", "" + mCurrentPage);
                requestInvestmentProject(false, false, false);
            }
        });

        mAdapter = new ProjectListNewAdapter(getActivity());
        // The adapter gets the meeting id and the show-time flag before it is attached to the
        // list.
        mAdapter.setMeetingId(meetingId);
        mAdapter.setIfShowYuejianTime(showTime);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<Project>() {
            @Override
            public void onItemClick(View itemView, Project item) {
                //判断是否登录
                if (LoginUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("istransbar",true)
                            .putExtra("title","项目详情")
                            .putExtra("KEY_ID", item.getId() + ""));
                }
            }
        });
    }

    /**
     * Set from the arguments in initView. initRequestParams adds it as activity_id only when it is
     * non-empty.
     */
    private String meetingId = null;

    private boolean showTime;//是否显示约见时间

    @Override
    protected void initData() {
        // The map is built before the first request. The first load passes true as its first
        // argument, while refresh and load-more pass false.
        initRequestParams();
        requestInvestmentProject(true, false,true);
    }

    //刷新用户信息后打开项目详情
    protected void loadUserInfo(final Project item) {
        // Without a stored token, nothing is requested and the detail page does not open.
        if (AppApplication.getInstance().getUserToken() == null) return;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", "get_user_info");
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());

        RequestJavaBean<BaseResult<UserInfo>> javaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>(){}.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if (result.getStatus() == 1) {
                    UserInfo userInfo = result.getDs();
                    // The fresh user info is saved before the detail page starts. The page opens
                    // only for status 1, and a failed request opens nothing.
                    AppApplication.getInstance().saveUserInfo(userInfo);
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("istransbar",true)
                            .putExtra("title", "项目详情")
                            .putExtra("KEY_ID", item.getId() + ""));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);

    }

    @Override
    protected void bindEvent(View view) {

    }

    /**
     * Sends the current mParams to the project list endpoint. On success it replaces the adapter's
     * data for page 1, or appends to it for later pages.
     */
    private void requestInvestmentProject(final boolean showLoading, boolean isCache, final boolean isfirst) {
        // 投资项目
        RequestJavaBean<BaseResult<ArrayList<Project>>> react = new RequestJavaBean(UrlConstants.PROJECT_LIST_URL, RequestMethod.POST,new TypeToken<BaseResult<ArrayList<Project>>>() {}.getType());
        react.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext,0,react,new RequestListener<BaseResult<ArrayList<Project>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<Project>>> response) {
                BaseResult<ArrayList<Project>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<Project> ds = result.getDs();
                    if(mCurrentPage== 1){
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // For the ProjectNewActivity type, load-more stays off whatever the reply
                    // size, matching the 10-item request set up in initRequestParams. Otherwise a
                    // page under 40 items, for example 12, ends paging.
                    if (getArguments() != null && "ProjectNewActivity".equals(getArguments().getString("type"))) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        if(ds.size() < 40){
                            smartRefresh.setEnableLoadmore(false);
                        }else{
                            smartRefresh.setEnableLoadmore(true);
                        }
                    }
                } else if (mCurrentPage > 1) {
                    // A non-1 status is handled like a failure: a later page's counter is stepped
                    // back so the same page is asked for again.
                    mCurrentPage--;
                }
                // Both indicators are finished on every outcome, so whichever gesture started the
                // load stops spinning.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<Project>>> response) {
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        },true,false);
    }

    private void initRequestParams() {
        // These defaults give page 1 of 40 items with list_type 1. The 40 must match the size
        // check in the success callback.
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pagesize", 40);
        mParams.put("list_type", 1);
        if(!StringUtil.isEmpty(meetingId)) {
            mParams.put("activity_id", meetingId);
        }
        // The ProjectNewActivity type overrides the defaults just set: list_type becomes 0,
        // sort_type is 3, and pagesize drops from 40 to 10. Load-more is switched off before any
        // reply arrives, which needs smartRefresh from initView.
        if (getArguments() != null && "ProjectNewActivity".equals(getArguments().getString("type"))) {
            mParams.put("list_type", 0);
            mParams.put("sort_type", 3);
            mParams.put("pagesize", 10);
            smartRefresh.setEnableLoadmore(false);
        }
    }

    private void todetail(AdapterView<?> parent, int position) {
        // Reads the item at position from an AdapterView's adapter and opens its detail page with
        // the same extras as a row tap. The cast requires that adapter to hold Project items.
        Project project = (Project) parent.getAdapter().getItem(position);
        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                .putExtra("istransbar",true)
                .putExtra("title", "项目详情")
                .putExtra("KEY_ID", project.getId() + ""));
    }
}
