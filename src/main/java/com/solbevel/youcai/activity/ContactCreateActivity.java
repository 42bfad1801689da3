/*
 * Creates a directory group from a name, a description and a set of checked option fields. The
 * options come from CONTACT_OPTION at start, and again after each successful add typed into
 * et_option. Submitting posts the title, the remark, the comma-joined ids of the checked options,
 * and the "keyType" extra (default 0) as type. On success it opens
 * ContactGroupJionedDetailActivity for the returned group_id and closes this screen.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.CommonOptionAdapter;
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
 * 创建组织名录：名称、简介和成员要填的选项（可添加新选项），"keyType" 为名录类型
 */
public class ContactCreateActivity extends BaseActivity {
    private EditText et_title;
    private EditText et_remark;
    private EditText et_option;
    /**
     * Holds the option list and each option's checked state. loadOptions rewrites it, and submit
     * reads the checks from it.
     */
    private CommonOptionAdapter optionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_create);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("创建");
        et_title = (EditText) findViewById(R.id.et_title);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_option = (EditText) findViewById(R.id.et_option);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        optionAdapter = new CommonOptionAdapter(this);
        recyclerView.setAdapter(optionAdapter);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadOptions();
    }

    /**
     * Called from initData and again after each successful addOption, so it must keep the user's
     * earlier choices.
     */
    private void loadOptions() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<>(UrlConstants.CONTACT_OPTION, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                if (response.get().getStatus() == 1) {
                    // 添加选项后重新加载：按 id 保留之前的勾选
                    for (SortItem old : optionAdapter.getDatas()) {
                        for (SortItem item : response.get().getDs()) {
                            // Example: options 3 and 5 were checked, and the reload returns 3, 5
                            // and 9. Then 3 and 5 come back checked and 9 unchecked; checked
                            // options missing from the new list are lost.
                            if (old.isChecked() && old.getId().equals(item.getId())) {
                                item.setChecked(true);
                            }
                        }
                    }
                    // The clear has to come after the loop above, because that loop reads the old
                    // checked state out of the adapter.
                    optionAdapter.clear();
                    optionAdapter.addData(response.get().getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void addOption() {
        // Trimming before the empty check means whitespace-only input is rejected as well.
        String title = et_option.getText().toString().trim();
        if (StringUtil.isEmpty(title)) {
            showToast("选项不能为空！");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        RequestJavaBean request = new RequestJavaBean(UrlConstants.CONTACT_OPTION_ADD, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    // The input is cleared and the list reloaded, so the new option appears with
                    // the earlier checks preserved.
                    et_option.setText("");
                    loadOptions();
                } else {
                    // A non-1 status shows the server's message, while a network failure shows
                    // nothing.
                    showToast(response.get().getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    private void submit() {
        String title = et_title.getText().toString().trim();
        // Only the name is required; the remark may be sent as an empty string.
        if (StringUtil.isEmpty(title)) {
            showToast("名称不能为空！");
            return;
        }
        // 选中的选项 id 以逗号拼接
        StringBuilder fields = new StringBuilder();
        for (SortItem item : optionAdapter.getDatas()) {
            if (item.isChecked()) {
                // Example: checked ids 2 and 7 give "2,7". With nothing checked, fields is sent as
                // an empty string.
                fields.append(fields.length() > 0 ? "," : "").append(item.getId());
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("remark", et_remark.getText().toString().trim());
        params.put("fields", fields.toString());
        params.put("type", getIntent().getIntExtra("keyType", 0));
        RequestJavaBean request = new RequestJavaBean(UrlConstants.CONTACT_GROUP_ADD, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // The server's message is shown whatever the status, so a failed create still
                // tells the user why.
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    // 同创建企业名录：打开新建的名录
                    startActivity(new Intent(mContext, ContactGroupJionedDetailActivity.class)
                            .putExtra("KEY_ID", result.getJsonObject().optString("group_id")));
                    // The form is closed so that Back from the new group's screen does not return
                    // to it.
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                addOption();
                break;
            case R.id.tv_comfirm:
                submit();
                break;
        }
    }
}
