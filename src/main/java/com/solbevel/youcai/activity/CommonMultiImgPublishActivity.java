/*
 * Publishes a post made of a title, a body and the images the user picked, bound to the id passed
 * in the "KEY_ID" extra. Image picking and the image grid come from PickImgsActivity. publish()
 * joins the picked URLs and sends them encrypted with the text fields. A reply with status 1 shows
 * its message and closes the screen.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Iterator;

public class CommonMultiImgPublishActivity extends PickImgsActivity {

    private GridView gridView;
    private EditText et_title;
    private EditText et_content;
    private final int REQUEST_PUBLIC = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_multiimg_publish);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        gridView = (GridView) findViewById(R.id.gridView);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        // The grid is handed to the superclass, which fills it and keeps the URL collection that
        // getUrlMap() returns.
        setImgGridView(gridView);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_publish).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                publish();
                break;
        }
    }

    private void publish() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        String img_url = "";
        Iterator<String> iterator = getUrlMap().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // skip the "add" placeholder entry of the image grid
            if (next.endsWith("add")) {
                continue;
            }
            // URLs are joined with a trailing comma, which is removed below. For example, "a.jpg",
            // "b.jpg" and an "…add" entry give "a.jpg,b.jpg", and with no picked images the value
            // stays "".
            img_url += next + ",";
        }
        if (img_url.endsWith(",")) {
            img_url = img_url.substring(0, img_url.length() - 1);
        }
        RequestJavaBean request = new RequestJavaBean(UrlConstants.PUBLISH_YINGYONG, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> mParams = new HashMap<String, Object>();
        // This is null when the launching intent did not supply "KEY_ID".
        mParams.put("bind_id", getIntent().getStringExtra("KEY_ID"));
        mParams.put("title", title);
        mParams.put("content", content);
        mParams.put("img_url", img_url);
        // user_id is left out entirely when no user info is loaded.
        if (AppApplication.getInstance().getUserInfo() != null) {
            mParams.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        }
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(CommonMultiImgPublishActivity.this, REQUEST_PUBLIC, request, this, true, true);
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case REQUEST_PUBLIC:
                BaseResult baseResult = (BaseResult) response.get();
                // Any other status leaves the screen open with no message shown.
                if (baseResult.getStatus() == 1) {
                    showToast(baseResult.getMsg());
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
