/*
 * Shows a paged, searchable list of DianziWenkuBean entries fetched from the server, with each
 * instance set up by the type passed to create. initView builds the list and wires
 * pull-to-refresh, load-more and search, and initData (reached through bindEvent) builds the
 * shared request map and runs a permission check before the first load. Every trigger edits the
 * page index or keyword in mParams and then calls loadDatas, whose callback replaces the list on
 * page 1 and appends on later pages. Deleting an entry passes the same permission check and an
 * action sheet, then sends a delete request and reloads from page 1.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.DianziWenkuAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DianziWenkuBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class DianziWenkuFragment extends BaseFragment {
    /**
     * Request parameters shared by every list load: pageindex, pagesize, list_type and, after a
     * search, keyword. It is created in initData, so the refresh, load-more and search listeners
     * assume initData has run before they fire. A keyword stays in the map for later pages and
     * refreshes.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefresh;
    /**
     * 1-based page of the last request. Load-more moves it ahead, and loadDatas moves it back when
     * a later page fails, so it matches the last page actually shown.
     */
    private int mCurrentPageindex = 1;
    private DianziWenkuAdapter dianziWenkuAdapter;
    private StateLayout stateLayout;
    /**
     * Copied from the keyType argument. 0 hides the delete buttons and uses the generic empty
     * state; any other value shows them and a dedicated empty layout.
     */
    int list_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dianzi_wenku, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = view.findViewById(R.id.stateLayout);
        // Starts in the loading state; loadDatas switches it to empty, default or network error
        // once the first page answers.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dianziWenkuAdapter = new DianziWenkuAdapter(mContext);
        dianziWenkuAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<DianziWenkuBean>() {
            @Override
            public void onChildViewClick(View childView, DianziWenkuBean bean) {
                // Only the delete icon reacts; clicks on other child views are ignored.
                if (childView.getId() == R.id.imgDelete) {
                    // Deleting needs the same companyfiles permission as viewing. A VIP-required
                    // result sends a logged-in user to the member web page instead of deleting,
                    // needFeipei does nothing, and only next opens the confirmation sheet.
                    PermissionCheckUtil.checkPermission("companyfiles", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            if(AppApplication.getInstance().isLogin(mContext))
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "营销助手会员页"));
                        }

                        @Override
                        public void needFeipei() {
                        }

                        @Override
                        public void next() {
                            new ActionSheetDialog(mContext).builder().addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Runs only after the user picks the sheet item; the list
                                    // reloads from page 1 once the server confirms.
                                    deleteMyDianziWenku(bean.getId());
                                }
                            }).setTitle("是否删除当前电子文库").create().show();
                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(dianziWenkuAdapter);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so that the success callback clears the adapter
                // before adding rows.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before the request, and loadDatas steps back if the server rejects it
                // or it fails, so a retry asks for the same page. Example: from page 2, a failed
                // load goes to 3 and then back to 2.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        ClearSearchEditText searchEt = mView.findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String s) {
                // A new keyword restarts at page 1. The keyword stays in mParams, so later
                // load-more and refresh requests keep filtering by it.
                mCurrentPageindex=1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword",s);

                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent(View view) {
        // Triggers the first load. It depends on initView having created the adapter and state
        // layout, which initData uses.
        initData();
    }

    @Override
    protected void initData() {
        // Rebuilt on each call, which drops any earlier keyword. pagesize 40 must match the 40-row
        // threshold loadDatas uses to detect the last page.
        mParams = new HashMap<>();
        mParams.put("pageindex",mCurrentPageindex);
        mParams.put("pagesize",40);
        Bundle arguments=getArguments();
        // Without arguments, list_type stays 0 and is not sent, and the delete button visibility
        // stays at the adapter's default.
        if(arguments!=null){
           list_type=arguments.getInt("keyType");
            mParams.put("list_type",list_type);
           if(list_type==0){
               dianziWenkuAdapter.setIfShowDeleteBtn(false);

           }else{
               dianziWenkuAdapter.setIfShowDeleteBtn(true);
           }
        }

        // needVip and next both load the list, so only needFeipei blocks it and shows the
        // no-permission state.
        PermissionCheckUtil.checkPermission("companyfiles", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadDatas();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadDatas();
            }
        });

    }

    /**
     * Posts mParams encrypted. The answer is applied against whatever mCurrentPageindex holds when
     * it arrives.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<DianziWenkuBean>>> request = new RequestJavaBean(UrlConstants.GET_DIANZI_WENKU_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DianziWenkuBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<DianziWenkuBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DianziWenkuBean>>> response) {
                BaseResult<ArrayList<DianziWenkuBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // A null ds is treated as an empty page so the size checks below still work.
                    ArrayList<DianziWenkuBean> ds = baseResult.getDs() == null ? new ArrayList<DianziWenkuBean>() : baseResult.getDs();
                    // Page 1 replaces the list: the state view is chosen first, then the adapter
                    // is cleared before the rows are appended.
                    if (mCurrentPageindex == 1) {
                      if(ds.size()==0){
                        if(list_type==0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setStateLayout(R.layout.include_empty_dianzi_wenku);
                        }
                      }else {
                          stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                      }
                        dianziWenkuAdapter.clear();
                    }
                    dianziWenkuAdapter.addData(ds);
                    // A short page means there is no more data. 40 rows keeps load-more on and 25
                    // rows turns it off; an empty first page also turns it off.
                    if (ds.size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // Both finish calls run whichever gesture started the load, so neither indicator
                // keeps spinning.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DianziWenkuBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A failed later page keeps the rows already shown; only a failed first page
                // replaces the list with the network error view.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }
    //删除我的电子文库
    private void deleteMyDianziWenku(int id) {
        // This local map shadows the field, which is reached below as
        // DianziWenkuFragment.this.mParams. Only id is sent, so list parameters stay out of the
        // delete request.
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("id",id);
        RequestJavaBean<BaseResult> request = new RequestJavaBean(UrlConstants.DELETE_DIANZI_WENKU, RequestMethod.POST, new TypeToken<BaseResult>() { }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // Only a confirmed delete reloads from page 1; a rejected or failed request leaves
                // the list as it is.
                if (baseResult.getStatus() == 1) {
                    mCurrentPageindex=1;
                    DianziWenkuFragment.this.mParams.put("pageindex",mCurrentPageindex);
                    loadDatas();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, false);
    }

    /**
     * Factory that passes the list type under keyType; initData reads it back as list_type.
     */
    public static Fragment create(int type) {
        Fragment framgent = new DianziWenkuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        framgent.setArguments(bundle);
        return framgent;
    }

}
