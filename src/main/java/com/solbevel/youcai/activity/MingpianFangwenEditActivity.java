/*
 * Shows the paged list of business cards the user has visited, lets the user open or share a card,
 * and in edit mode lets them select cards and delete them on the server. initData builds the
 * shared request map mParams and loads page 1. Each load-more from SmartRefreshLayout increments
 * mCurrentPageindex, writes it into mParams and calls loadMingpian again, which clears the adapter
 * only for page 1 and appends otherwise. The title-bar right button toggles the adapter's edit
 * mode, which changes what a row tap does and shows the delete button. deleteFangwenCard sends the
 * checked ids and removes those rows from the adapter only after the server reports success.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.solbevel.youcai.adapter.MingpianFangwenAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.MingpianFangwenBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 访问过的名片
 */
public class MingpianFangwenEditActivity extends BaseActivity {

    /**
     * 1-based page counter. It moves forward on load-more and is stepped back when a later page
     * fails, so it names the last page that loaded or the page being requested.
     */
    private int mCurrentPageindex = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private MingpianFangwenAdapter fangwenAdapter;
    /**
     * Request parameters reused by every list load. The map is created in initData, so the
     * load-more listener depends on initData having run before the user can reach the end of the
     * list.
     */
    private HashMap<String, Object> mParams;
    private TextView deleteBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingpian_fangwen_edit);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("访问过的名片");
        setRightButtonText("编辑");
        deleteBtn = findViewById(R.id.deleteBtn);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is written back into mParams because loadMingpian sends the map as
                // it stands; without the put, the same page would be fetched again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadMingpian();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(0xffffffff);
        fangwenAdapter = new MingpianFangwenAdapter(mContext, 50, helper);
        fangwenAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<MingpianFangwenBean>() {
            @Override
            public void onChildViewClick(View childView, MingpianFangwenBean item) {
                // Only the share control inside a row is handled here; other child clicks have no
                // effect.
                if (childView.getId() == R.id.shareBtnLl) {
                    HashMap<String, Object> shareMap = new HashMap<>();
                    shareMap.put("id", item.getId());
                    shareMap.put("type", 3);
                    ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, shareMap);
                }
            }
        });
        fangwenAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MingpianFangwenBean>() {
            @Override
            public void onItemClick(View view, MingpianFangwenBean item) {
                // In edit mode a tap toggles the row's checked flag and redraws the list so the
                // selection shows. Outside edit mode it opens the card detail page, passing the id
                // as a string under KEY_ID.
                if (fangwenAdapter.isEditMode()) {
                    item.setChecked(!item.isChecked());
                    fangwenAdapter.notifyDataSetChanged();
                }else {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "名片详情页").putExtra("KEY_ID", item.getId()+""));
                }
            }
        });
        adapter.addAdapter(fangwenAdapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        deleteBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The pagesize of 40 must match the 40 used in loadMingpian's end-of-list check, so a
        // change to one needs the same change to the other.
        mParams = new HashMap<>();
        mParams.put("pageindex",mCurrentPageindex);
        mParams.put("pagesize",40);
        mParams.put("is_open",0);
        loadMingpian();


    }

    private void loadMingpian() {

        // The TypeToken carries the full generic type BaseResult<ArrayList<MingpianFangwenBean>>
        // into the request, which a plain class literal cannot express.
        RequestJavaBean<BaseResult<ArrayList<MingpianFangwenBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_VISIT_CARD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MingpianFangwenBean>>>(){}.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MingpianFangwenBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MingpianFangwenBean>>> response) {
                // The load-more spinner is stopped before the status is checked, so it also stops
                // when the server reports an error.
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<MingpianFangwenBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<MingpianFangwenBean> hyqyBeans = baseResult.getDs();
                    // Page 1 replaces the list; later pages append to the rows already shown.
                    if (mCurrentPageindex == 1) {
                        fangwenAdapter.clear();
                    }
                    fangwenAdapter.addData(hyqyBeans);
                    // A short page means the end was reached. For example, 40 rows keep load-more
                    // enabled, while 17 rows disable it so the next page is not requested.
                    if (hyqyBeans.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }

            // A network failure follows the same rule as an error status: the spinner stops, and a
            // later page is stepped back so it is retried.
            public void onFailed(int what, Response<BaseResult<ArrayList<MingpianFangwenBean>>> response) {
                smartRefreshLayout.finishLoadmore();
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.deleteBtn:
                deleteFangwenCard();
                break;
            case R.id.nav_right_text:
                // Toggling edit mode also swaps the button label between 编辑 and 完成, and shows the
                // delete button only while rows can be selected.
                fangwenAdapter.setEditMode(!fangwenAdapter.isEditMode());
                if (fangwenAdapter.isEditMode()) {
                    setRightButtonText("完成");
                    deleteBtn.setVisibility(View.VISIBLE);
                }else {
                    setRightButtonText("编辑");
                    deleteBtn.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void deleteFangwenCard() {
        String ids = fangwenAdapter.getCheckedIds();
        // With nothing selected, the user is told to pick a card and no request is sent.
        if (StringUtil.isEmpty(ids)) {
            showToast("请选择要删除的名片");
            return;
        }
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.DEL_VISIT_CARD, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap("ids", ids).commitEncryptMap();
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // Checked rows are dropped locally only when the server returns status 1. On an
                // error status or a failure the selection stays, so the user can try again.
                if (baseResult != null && baseResult.getStatus() == 1) {
                    fangwenAdapter.removeChecked();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }


}
