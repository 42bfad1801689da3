/*
 * Handles the user's saved technology solutions: a tap opens a web-view detail page, and a long
 * press offers removal. initData rebuilds a shared parameter map for page 1 with 12 items per page
 * and then calls requestInvestmentProject. Removal posts the chosen id with the user's id and
 * token to the favourite-delete endpoint. On status 1 it resets the page to 1 in the shared map
 * and calls requestInvestmentProject again.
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

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.TechnologySolutionGridAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 技术方案收藏
 */
public class MyFocuseTechFanganFragment extends BaseFragment implements AdapterView
        .OnItemClickListener , AdapterView.OnItemLongClickListener {
    
    /**
     * Shared paging parameters; removeFocuse overwrites only pageindex before calling the request
     * method again.
     */
    private HashMap<String, Object> mParams;
    private TechnologySolutionGridAdapter mAdapter;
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
        // The map is rebuilt, and the page reset to 1, each time initData runs and before the
        // request method is called.
        initRequestParams();
        requestInvestmentProject(true, false, true);
    }

    private void initRequestParams() {
        // The page is reset before the map is built because its value is copied into the map as
        // "1".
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
        // The entry comes from the adapter attached to the clicked view; a null entry is ignored.
        TechnologySolution solution = (TechnologySolution) parent.getAdapter().getItem
                (position);
        if (solution != null) {
            // When LoginUtils.checkLogin returns false, the click ends here and no page opens.
            if (!LoginUtils.checkLogin(getActivity())) {//检测登录
                return;
            }
            // Opens the shared web view with a fixed title and passes the solution id under
            // KEY_ID.
            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra
                    ("title", "方案详细").putExtra("KEY_ID", solution.getId()));
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The sheet has one red action, which removes the pressed item from the saved list.
        new ActionSheetDialog(mContext).builder().setTitle("请选择操作").addSheetItem("取消收藏",
                ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The position captured at long-press time is resolved only when the
                        // action is chosen, so parent and position must be final.
                        TechnologySolution item = (TechnologySolution) parent.getAdapter().getItem(position);
                        if (item != null) {
                            removeFocuse(item.getId());
                        }
                    }
                }).create().show();
        // Returning true consumes the long press.
        return true;
    }

    protected void removeFocuse(int i) {
        // A fresh map is used, so mParams changes only after a successful delete.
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
                // Only status 1 counts as success; other statuses leave the page and map
                // unchanged.
                if (status == 1) {
                    showToast(bean.getMsg());
                    // The page goes back to 1 and is stored as a string in mParams before the
                    // reload call.
                    mCurrentPage = 1;//从第一页重新加载
                    mParams.put("pageindex", mCurrentPage + "");
                    requestInvestmentProject(false, false, false);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }


}
