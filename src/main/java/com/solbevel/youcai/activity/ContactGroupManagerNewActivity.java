/*
 * Management screen for one directory group, whose id comes from the "keygroupid" extra; deleting
 * the group is its only action. Tapping deleteTv opens an ActionSheetDialog asking whether to
 * delete. Picking 删除 posts the id to CONTACT_GROUP_DELETE and shows the server's message. Only a
 * status of 1 sets RESULT_OK and finishes, so the caller learns of the deletion only through that
 * result code.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 名录管理 of the group passed as "keygroupid". Deleting the group returns RESULT_OK, on which the
 * detail screen closes.
 */
public class ContactGroupManagerNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_group_manager_new);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("名录管理");
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.deleteTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        // Clicks on any other view are ignored.
        if (v.getId() == R.id.deleteTv) {
            new ActionSheetDialog(mContext).builder().setTitle("是否删除该名录").addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    deleteGroup();
                }
            }).create().show();
        }
    }

    private void deleteGroup() {
        HashMap<String, Object> map = new HashMap<>();
        // The id is sent exactly as passed; without the extra it is null.
        map.put("id", getIntent().getStringExtra("keygroupid"));
        RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.CONTACT_GROUP_DELETE, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                showToast(result.getMsg());
                // On any other status the screen stays open with the toast as the only feedback,
                // and a network failure shows nothing at all.
                if (result.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }
}
