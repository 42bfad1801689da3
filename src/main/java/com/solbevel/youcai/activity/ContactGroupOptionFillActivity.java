/*
 * Fetches the form fields a group asks for on joining, shows them as editable rows, and posts the
 * filled-in values to join that group. initData posts the group id from "KEY_ID" to
 * CONTACT_GROUP_APPLY and appends the returned SortItem fields to the adapter built in initView.
 * The right nav button runs joinGroup, which sends the same id plus one parameter per field. Its
 * reply comes back through the activity's own onSucceed, matched by the JOIN_GROUP request code.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ContactCardItemAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 填写入群信息
 */
public class ContactGroupOptionFillActivity extends BaseActivity {
    /**
     * Request code that tells the join reply apart from the field-list request, which uses 0 and
     * has its own anonymous listener.
     */
    private final int JOIN_GROUP = 10;
    private ContactCardItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("填写信息");
        setRightButtonText("提交");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // true builds editable rows, unlike the member card screen, which passes false for display
        // only.
        adapter = new ContactCardItemAdapter(this, true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // 本群入群要填的字段
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.CONTACT_GROUP_APPLY, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                // Only status 1 adds rows; any other status or a failed request leaves the list
                // empty, so a later submit sends just the id.
                if (response.get().getStatus() == 1) {
                    adapter.addData(response.get().getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void joinGroup() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        // 填写的字段按字段名提交，同完善名片
        for (SortItem item : adapter.getDatas()) {
            // Each field becomes a top-level parameter keyed by its name, so a field named "id"
            // would replace the group id put above, and duplicate names keep the last value.
            params.put(item.getName(), item.getValue());
        }
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.CONTACT_GROUP_JOIN, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        // Passes the activity itself as listener, so the reply lands in the onSucceed override
        // below with what == JOIN_GROUP.
        HttpServer.getInstance().addRequest(this, JOIN_GROUP, requestJavaBean, this, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nav_right_text:
                joinGroup();
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        // Any other request code is ignored here; the field list is handled by its own listener in
        // initData.
        if (what == JOIN_GROUP) {
            BaseResult result = (BaseResult) response.get();
            showToast(result.getMsg());
            // 加入成功后返回，通讯录详情页刷新
            if (result.getStatus() == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
