/*
 * Shows a server-supplied list of choices, lets the user pick exactly one, and submits that choice
 * before moving on to UserInfoActivity. The adapter's selected position is the shared state: the
 * item click handler writes it, the next button checks that it is not negative, and reviseQiyeType
 * reads it to find the value to post. The list loads once through initData and again on each
 * pull-to-refresh. The back key cannot simply leave the screen: a first press only warns, and a
 * second press within four seconds exits the whole app.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import cn.valnenia.youcai.adapter.BaseRecyclerAdapter;
import cn.valnenia.youcai.adapter.RegisterSelectQiyeTypeAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.BaseResult;
import cn.valnenia.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

//企业
public class RegisterSelectQiyeTypeActivity extends BaseActivity {

    /**
     * Time of the last back press that was only warned about; starting at 0 makes the first press
     * always land in the warning branch, because the current time minus 0 is far above 4000.
     */
    private long mExitTime = 0L;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private RegisterSelectQiyeTypeAdapter mAdapter;
    private HashMap<String, Object> mParams;
    private TextView nextTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_select_qiye_type_qy);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleBarVisiable(false);
        setBackViewVisibility(false);

        nextTv = findViewById(R.id.nextTv);
        nextTv.setOnClickListener(this);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);

        // Pull-to-refresh reloads the whole list; both request callbacks call finishRefresh so the
        // spinner always stops, whether the request succeeds or fails.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDatas();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RegisterSelectQiyeTypeAdapter(mContext);
        // Keeps a single selection, with -1 meaning none: tapping item 5 while item 2 is selected
        // unchecks and rebinds item 2, checks and rebinds item 5, then stores 5.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onClick(View v, BaseViewHolder viewHolder, SortItem item) {
                if (mAdapter.getSelectPosition() != -1) {
                    mAdapter.getDatas().get(mAdapter.getSelectPosition()).setChecked(false);
                    mAdapter.update(mAdapter.getSelectPosition());
                }
                item.setChecked(true);
                mAdapter.update(item);
                // RecyclerView returns -1 here if the row has no adapter position yet, which the
                // next button then treats as no selection.
                mAdapter.setSelectPosition(viewHolder.getAdapterPosition());
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with mExitTime 0 differs by more than 4000, so it warns,
        // records 10000 and consumes the event; a press at 12500 differs by 2500, so exitAPP runs
        // and the event falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 4000) {
                showToast("必须选择企业类型才能使用APP");
                showToast("再按一次返回退出程序");
                mExitTime = System.currentTimeMillis();


                return true;
            } else {
                AppApplication.getInstance().exitAPP();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        loadDatas();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nextTv:
                // Blocks submission until an item is chosen; a negative position means nothing is
                // selected.
                if (mAdapter == null || mAdapter.getSelectPosition() < 0) {
                    showToast("请选择所属企业类型");
                    return;
                }
                reviseQiyeType(0);
                break;

            default:
                break;
        }
    }

    private void loadDatas() {
        // Fixed filter parameters for the list request, rebuilt on every load.
        mParams = new HashMap<>();
        mParams.put("id", 3156);
        mParams.put("add_type", 3);
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_MINGPIAN_SAIXUAN, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                // Only a status of 1 replaces the list; any other status leaves the previous rows
                // and the selection state as they were.
                if (result.getStatus() == 1) {
                    mAdapter.clear();
                    mAdapter.addData(result.getDs());
                }
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                smartRefreshLayout.finishRefresh();
            }
        }, true, false);
    }

    private void reviseQiyeType(int key) {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.SET_COMPANY_TYPE, RequestMethod.POST, new TypeToken<BaseResult>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        // Posts the value of the selected item, relying on onClickEvent having already checked
        // that the position is not negative.
        map.put("company_type", mAdapter.getDatas().get(mAdapter.getSelectPosition()).getValue());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    // This screen is finished before UserInfoActivity starts, so going back from
                    // there does not return here.
                    finish();
                    Intent intent2 = new Intent(RegisterSelectQiyeTypeActivity.this, cn.valnenia.youcai.activity.UserInfoActivity.class);
                    intent2.putExtra("keyType", 1);
                    startActivity(intent2);
                }
            }

            // Failures are ignored; the selection stays, so the user can tap next again.
            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }
}
