/*
 * Handles the user's saved technology demands: a tap opens a demand detail screen, and a long
 * press offers removal. initData rebuilds a shared parameter map for page 1 with 12 items per page
 * and calls requestInvestmentProject. Removal posts the chosen id with the user's id and token to
 * the favourite-delete endpoint. On status 1 it resets the page to 1 in the shared map and calls
 * requestInvestmentProject with the same arguments initData uses.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;

import com.solbevel.youcai.activity.TechnologyDemandDetailActivity;
import com.solbevel.youcai.adapter.TechnologyDemandGridAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 技术需求
 */
public class MyFocuseTechXuqiuFragment extends BaseFragment implements AdapterView
        .OnItemClickListener, AdapterView.OnItemLongClickListener {
    
    /**
     * Shared paging parameters; removeFocuse overwrites only pageindex before the reload call.
     */
    private HashMap<String, Object> mParams;
    private TechnologyDemandGridAdapter mAdapter;
    /**
     * Current page number, copied into mParams as a string.
     */
    private int mCurrentPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        // Runs each time initData does, so the map is always rebuilt for page 1 before the request
        // method is called.
        initRequestParams();
        requestInvestmentProject(true, false, true);
    }

    private void initRequestParams() {
        // Reset before the map is built because the page is copied into it as "1".
        mCurrentPage = 1;
        UserToken userTokenBean = AppApplication.getInstance().getUserToken();
        mParams = new HashMap<>();
        mParams.put("user_id", userTokenBean.getUser_id());
        mParams.put("token", userTokenBean.getToken());
        mParams.put("pageindex", mCurrentPage + "");//第几页
        // Page size is sent as the string "12".
        mParams.put("pagesize", "12");//条数

    }
    
    private void requestInvestmentProject(boolean refresh, final boolean showLoading, boolean
            needResetPager) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are read as TechnologySolution objects from the adapter of the clicked view; a null
        // entry is ignored.
        TechnologySolution solution = (TechnologySolution) parent.getAdapter().getItem
                (position);
        if (solution != null) {
            Intent intent = new Intent(getActivity(), TechnologyDemandDetailActivity.class);
            // The id is turned into a string, so 42 would be passed as "42" under the key id.
            intent.putExtra("id", solution.getId() + "");
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        // One red sheet action removes the pressed item from the saved list.
        new ActionSheetDialog(mContext).builder().setTitle("请选择操作").addSheetItem("取消收藏",
                ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The captured position is resolved only when the action is chosen, so
                        // parent and position are final.
                        TechnologySolution item = (TechnologySolution) parent.getAdapter().getItem(position);
                        removeFocuse(item.getId());
                    }
                }).create().show();
        // Returning true consumes the long press.
        return true;
    }

    protected void removeFocuse(int i) {
        // A fresh map is used, so mParams is touched only after a successful delete.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("id", i);
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.FAVOUR_DEL, RequestMethod
                .POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult bean = response.get();
                int status = bean.getStatus();
                // Nothing changes unless the server returns status 1.
                if (status == 1) {
                    showToast(bean.getMsg());
                    // Going back to page 1, stored as "1" in the map, before the reload call.
                    mCurrentPage = 1;//从第一页重新加载
                    mParams.put("pageindex", mCurrentPage + "");
                    // Called with the same arguments initData uses.
                    requestInvestmentProject(true, false, true);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }


}
