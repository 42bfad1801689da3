package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 填写入群信息
 */
public class ContactGroupOptionFillActivity extends BaseActivity {
    private final int JOIN_GROUP = 10;

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("填写信息");
        setRightButtonText("提交");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    private void joinGroup() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.CONTACT_GROUP_JOIN, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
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
