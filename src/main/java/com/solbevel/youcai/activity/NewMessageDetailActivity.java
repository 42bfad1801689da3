/*
 * Shows one message, fetched by the "id" intent extra. The first record of the response fills the
 * title, content and time. When the intent also carries a HomeBanner under "keyBean", a jump link
 * is shown that passes that banner to AppUtils.doPageJump; otherwise the link is hidden.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import cn.valnenia.youcai.bean.NewMessage;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMessageDetailActivity extends BaseActivity{
    private TextView mTitleTv,mContentTv,mTimeTv,jumpTv;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    protected void initView() {
        // The id is read here because initData builds its request from `mId`.
        mId = getIntent().getStringExtra("id");
        final HomeBanner homeBanner = (HomeBanner) getIntent().getSerializableExtra("keyBean");
        setTitleText("消息详情");
        mTitleTv = (TextView) findViewById(R.id.message_title_tv);
        mContentTv = (TextView) findViewById(R.id.message_content_tv);
        mTimeTv = (TextView) findViewById(R.id.message_time_tv);
        jumpTv = (TextView) findViewById(R.id.jumpTv);
        // The jump link is shown only when a banner came with the intent, and GONE removes its
        // space otherwise.
        if (homeBanner != null) {
            jumpTv.setVisibility(View.VISIBLE);
            jumpTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner is captured at creation time, so the link always jumps with the
                    // intent's original banner.
                    AppUtils.doPageJump(mContext, homeBanner);
                }
            });
        } else {
            jumpTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the message id is sent; no user credentials go with this request.
        params.put("id",mId);
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.MESSAGE_CENTER_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<NewMessage>>>() {
        }.getType());
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ArrayList<NewMessage>>>() {
            @Override
            public void onSucceed(int requestWhat, Response<BaseResult<ArrayList<NewMessage>>> response) {
                BaseResult<ArrayList<NewMessage>> baseResult = response.get();
                // Only status 1 is handled; any other status leaves the screen blank.
                if (baseResult.getStatus() == 1) {
                    ArrayList<NewMessage> ds = baseResult.getDs();
                    // Only the first message is displayed, and an empty list leaves the views
                    // untouched.
                    if(!ds.isEmpty()){
                        NewMessage newMessage = ds.get(0);
                        mTitleTv.setText(newMessage.getTitle());
                        mContentTv.setText(newMessage.getContent());
                        mTimeTv.setText(newMessage.getPost_time());
                    }

                }
            }

            @Override
            public void onFailed(int requestWhat, Response<BaseResult<ArrayList<NewMessage>>> response) {

            }
        },true,false);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * The request uses its own listener, so these activity-level callbacks stay empty.
     */
    @Override
    public void onSucceed(int requestWhat, Response response) {

    }

    @Override
    public void onFailed(int requestWhat, Response response) {

    }
}
