/*
 * Lists the user's own entries from GET_CLG_COMPANY_LIST, sent with my_type 1, in pages of 40 with
 * pull-to-refresh and load-more, and a long press deletes an entry. initView wires the
 * RecyclerView, adapter and refresh listeners. bindEvent calls initData, which builds the shared
 * mParams map and loads page 1. In loadDatas, mCurrentPageindex decides whether rows are replaced
 * or appended. A successful delete resets to page 1 and reloads the whole list.
 */
package com.solbevel.youcai.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.classic.common.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.EnterpriseAdapterForClg;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：我的试验测试机构
 **/

public class MyFabuCeshiJigouFragment extends BaseFragment {


    /**
     * One-based number of the last requested page. The refresh listeners, the load callbacks and a
     * successful delete all change it.
     */
    private int mCurrentPageindex = 1;
    /**
     * Parameters that every list request reuses; built in initData.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefresh;
    private MultipleStatusView multipleStatusView;
    private EnterpriseAdapterForClg enterpriseAdapterForClg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoucang_professor, container, false);
    }

    @Override
    protected void initView(View rootView) {
        multipleStatusView = mView.findViewById(R.id.multipleStatusView);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Leaves 1 dp below every row as a gap between items.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1);
            }
        });
        enterpriseAdapterForClg = new EnterpriseAdapterForClg(mContext);
        // A long press opens an action sheet with a single delete entry, which passes the row's id
        // to deleteNew.
        enterpriseAdapterForClg.setOnItemLongClickListener(new BaseDelegateAdapter.OnItemLongClickListener<TechnologySolution>() {
            @Override
            public void onItemLongClick(View view, final TechnologySolution bean) {
                new ActionSheetDialog(mContext).builder().setTitle("请选择操作").
                        addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                deleteNew(bean.getId());
                            }
                        }).create().show();
            }
        });
        recyclerView.setAdapter(enterpriseAdapterForClg);

        smartRefresh = rootView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that loadDatas clears the old rows first.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more requests the next page.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent(View rootView) {
        initData();
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("my_type", 1);
        loadDatas();
    }

    /**
     * Posts mParams and parses a list of CompanyQiyeBean. On status 1, page 1 picks the empty or
     * content view and clears the adapter before the rows are added.
     */
    private void loadDatas() {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
                }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> data = response.get();
                if (data.getStatus() == 1) {
                    if (mCurrentPageindex == 1) {
                        if (data.getDs().size() == 0) {
                            multipleStatusView.showEmpty();
                        } else {
                            multipleStatusView.showContent();
                        }
                        enterpriseAdapterForClg.clear();
                    }
                    enterpriseAdapterForClg.addData(data.getDs());
                    // A page with fewer than 40 rows ends paging by turning load-more off. For
                    // example, 40 rows keep it on and 15 rows turn it off.
                    if (data.getDs().size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    // A non-1 status on a later page lowers the index by one. On page 1 nothing
                    // changes.
                    mCurrentPageindex--;
                }
                // Both spinners stop, whichever gesture started the load.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                // A failure stops the spinners and steps a load-more page back. The status view and rows stay as they were.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * Posts the stored user id and token, with the given id as article_id, to DELETE_ARTICLE. On
     * status 1 the list goes back to page 1 and reloads from the server instead of being edited
     * locally. Any other result, or a failure, leaves the list as it is.
     */
    protected void deleteNew(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("article_id", id);
        RequestJavaBean  requestJavaBean = new RequestJavaBean(UrlConstants.DELETE_ARTICLE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult data = response.get();
                if (data.getStatus() == 1) {  //执行成功
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", "" + mCurrentPageindex);
                    loadDatas();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }

    /**
     * Returns true for the base class's lazy-mode setting.
     */
    @Override
    public boolean setLazyMode() {
        return true;
    }

}
