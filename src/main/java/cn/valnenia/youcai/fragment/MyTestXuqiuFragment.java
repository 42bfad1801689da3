/*
 * Shows a paged list of ShebeiOrXuqiuBean rows fetched by POST from
 * UrlConstants.GET_XIANGMU_OR_XUQIU_LIST, with pull-to-refresh and load-more. initView builds the
 * views and listeners, and initData fills the shared mParams map and makes the first request. Both
 * listeners change mCurrentPageindex and its "pageindex" entry before calling loadData again, so
 * the listeners need mParams to exist first. loadData's callbacks replace the rows on page 1,
 * append them on later pages, turn load-more off once a page comes back with fewer than 40 rows,
 * and step the page back on failure. Tapping a row goes through a "yffavourite" permission check
 * before a web view opens with the row's id.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.MyXuqiuAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTestXuqiuFragment extends BaseFragment {


    /**
     * Switched between the loading, empty, default and network-error views as responses arrive.
     */
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds every row loaded so far; onSucceed clears it only when page 1 comes back.
     */
    private MyXuqiuAdapter mAdapter;
    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading view stays up until the first response sets the empty or default state.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1, so onSucceed clears the old rows instead of
                // appending.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page before the request; onFailed undoes this if the request fails.
                mCurrentPageindex++;
                mParams.put("pageindex",mCurrentPageindex);
                loadData();
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        mAdapter = new MyXuqiuAdapter(mContext,new LinearLayoutHelper(2));
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<ShebeiOrXuqiuBean>() {
            @Override
            public void onClick(View v, BaseViewHolder viewHolder, final ShebeiOrXuqiuBean value) {
                // needVip opens the membership page only for a logged-in user, needFeipei does
                // nothing, and next opens the detail page for the tapped row.
                PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if(AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","研发助手会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void next() {
                        // The row's id goes in the KEY_ID extra, which the web view gets along
                        // with the title.
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","测试服务详情").putExtra("KEY_ID",value.getId()));
                    }
                });

            }
        });
        // This adapter is the only delegate, so the list shows nothing but these rows.
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }
    /**
     * One map is reused for every request; only "pageindex" is rewritten between calls.
     */
    private HashMap<String, Object> mParams;
    /**
     * Pages are counted from 1, and page 1 is treated as a full reload.
     */
    private int mCurrentPageindex = 1;
    @Override
    protected void initData() {
        mParams = new HashMap<String, Object>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size of 40 must match the 40 in onSucceed, or load-more would stop early or
        // keep asking for empty pages.
        mParams.put("pagesize", 40);
        mParams.put("list_type", 2);
        mParams.put("type",1);
        loadData();
    }

    private void loadData(){
        // The anonymous TypeToken subclass keeps the full generic type, so the response body
        // parses into BaseResult<ArrayList<ShebeiOrXuqiuBean>>.
        RequestJavaBean<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_XIANGMU_OR_XUQIU_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {
        }.getType());
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {
            @Override
            public void onSucceed(int i, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
                BaseResult<ArrayList<ShebeiOrXuqiuBean>> result = response.get();
                // Only status 1 adds rows; any other status skips straight to ending the spinners.
                if (result.getStatus() == 1) {
                    ArrayList<ShebeiOrXuqiuBean> ds = result.getDs();
                    if(ds!=null){
                        if(mCurrentPageindex==1){
                            mAdapter.clear();
                            if(ds.size()==0){
                                stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                            }else{
                                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                            }

                        }
                        // With 40 rows back, load-more stays on; with 25 rows back, that page is
                        // taken as the last and load-more turns off.
                        mAdapter.addData(result.getDs());
                        if(ds!=null&&ds.size()<40){
                            smartRefreshLayout.setEnableLoadmore(false);
                        }else {
                            smartRefreshLayout.setEnableLoadmore(true);
                        }
                    }
                }
                // Both spinners are ended on every success path, including a status other than 1,
                // so neither one stays spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int i, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // If loading page 3 fails, the index goes back to 2, so the next load-more asks
                // for page 3 again; a failed page 1 stays at 1.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Only the failure path switches the state view to 4, and only when no rows are shown.
                if (mAdapter.getItemCount() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        },true,false);
    }
    @Override
    protected void bindEvent() {

    }

    @Override
    protected int setContentResId() {
        // This layout must contain the stateLayout, smartRefreshLayout and recyclerView ids that
        // initView looks up.
        return R.layout.common_refresh_layout;
    }

    @Override
    protected void onClickEvent(View key) {

    }
}
