/*
 * Shows the signed-in user's own technology solutions or technology demands, with the mode chosen
 * by the exact text of the "title" extra. The shared mParams map holds the list paging values and
 * the user credentials. The list request is posted from onActivityResult, after returning from the
 * publish screen. A grid item tap, once login is confirmed, posts a detail request for that item's
 * id. Each request is tagged with its own request code and registers this activity as the
 * listener.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TechnologyDemandDetail;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.bean.TechnologySolutionDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonMineGridActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView mGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commom_grid);
    }

    @Override
    protected void initView() {
        // The title must equal one of the two strings below exactly, or url is left unset. The
        // same comparison later decides the detail request and the publish code.
        title = getIntent().getStringExtra("title");
        setTitleText(title);
        setRightButtonText("发布");
        // Paging values are stored as strings. pageindex is rewritten before each reload, while
        // the page size of 12 stays fixed.
        mParams.put("pageindex", "" + mCurrentPage);
        mParams.put("pagesize", "12");
        // A user token must already be present when the screen opens, since its getters are called
        // with no null check.
        mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
        if ("我的技术方案".equals(title)) {
            url = UrlConstants.SOLUTION_LIST_URL;
        } else if ("我的技术需求".equals(title)) {
            url = UrlConstants.DEMAND_LIST_URL;
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {

    }

    private BaseAdapter mAdapter;
    private int size;
    String title;

    private HashMap<String, Object> mParams = new HashMap<>();
    private int mCurrentPage = 1;

    private boolean isRefresh = true;

    /**
     * These request codes separate the list, demand-detail and solution-detail responses in
     * onSucceed and onFailed.
     */
    private final int LOAD_INVESTMENT_PROJECT = 10;
    private final int LOAD_DEMAND_DETAIL = 11;
    private final int LOAD_SOLUTION_DETAIL = 12;
    private String url;

    private void requestInvestmentProject(final boolean isLoadData) {
        // The response is parsed as a BaseResult that wraps a list of TechnologySolution,
        // whichever of the two list URLs is in use.
        RequestJavaBean requestJavaBean = new RequestJavaBean(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        // The shared map is sent, so the request carries whatever pageindex was last stored in it.
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, LOAD_INVESTMENT_PROJECT, requestJavaBean, this, true, false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nav_right_text:
                // 发布

                if (LoginUtils.checkLogin(this)) {
                    switchPublish();
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (LoginUtils.checkLogin(this)) {
            if ("我的技术方案".equals(title)) {
                //方案
                TechnologySolution item = (TechnologySolution) parent.getAdapter().getItem(position);
                if (item != null) {
                    startSolutionActivity(item);
                }
            } else if ("我的技术需求".equals(title)) {
                //需求
                TechnologySolution item = (TechnologySolution) parent.getAdapter().getItem(position);
                if (item != null) {
                    startDemandDetailActivity(item);
                }
            }
        }
    }

    public void switchPublish() {
        Intent intent2 = new Intent(this, FabuActivity.class);
        // The publish screen gets a code chosen by title: "我的技术方案" gives 160527013, "我的技术需求" gives
        // 160527014, and any other title gives 0.
        intent2.putExtra("item", "我的技术方案".equals(title) ? 160527013 : "我的技术需求".equals(title) ? 160527014 : 0);
        startActivityForResult(intent2, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every returning result, whatever its requestCode or resultCode. It resets
        // to page 1 so the reloaded list starts from the beginning.
        mCurrentPage = 1;
        isRefresh = true;
        mParams.put("pageindex", "" + mCurrentPage);
        requestInvestmentProject(isRefresh);
    }

    private void startDemandDetailActivity(TechnologySolution selectedTechnologySolution) {
        //查询需求详情接口
        RequestJavaBean request = new RequestJavaBean(UrlConstants.TECHNOLOGY_DEMAND_DETAIL_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologyDemandDetail>>>() {
        }.getType());
        // A local map shadows the field, so the list's paging parameters are left untouched by the
        // detail request.
        HashMap<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
        // The id is turned into a string before it is sent.
        mParams.put("id", selectedTechnologySolution.getId() + "");
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, LOAD_DEMAND_DETAIL, request, this, true, false);
    }

    private void startSolutionActivity(TechnologySolution selectedTechnologySolution) {
        //查询方案详情接口
        RequestJavaBean request = new RequestJavaBean(UrlConstants.SOLUTION_DETAIL_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolutionDetail>>>() {
        }.getType());
        // This is a separate local map again, holding only the credentials and the selected item's
        // id.
        HashMap<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
        mParams.put("id", selectedTechnologySolution.getId() + "");
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, LOAD_SOLUTION_DETAIL, request, this, true, false);
    }


}
