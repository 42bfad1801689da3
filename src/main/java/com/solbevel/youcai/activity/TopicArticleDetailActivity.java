/*
 * Fetches one group article by the KEY_ID extra when data loads. On status 1 it fills the title,
 * author nick name, time text, content and avatar views from the returned bean. When the status is
 * not 1, or the request fails, the screen keeps only what the layout shows.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupArticleDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 小组文章详情，文章id由 "KEY_ID" 传入
 */
public class TopicArticleDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_article_detail);
    }

    @Override
    protected void initView() {
        setTitleText("文章详情");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // KEY_ID is read as an untyped Object, so whatever type the caller stored, number or
        // string, is sent unchanged as id.
        params.put("id", getIntent().getExtras().get("KEY_ID"));
        // The raw RequestJavaBean is given a TypeToken, so the response is parsed as BaseResult
        // wrapping one TopicGroupArticleDetailBean, which matches the listener's type.
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_TOPIC_ARTICLE_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<TopicGroupArticleDetailBean>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<TopicGroupArticleDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<TopicGroupArticleDetailBean>> response) {
                BaseResult<TopicGroupArticleDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    TopicGroupArticleDetailBean bean = baseResult.getDs();
                    ((TextView) findViewById(R.id.titleTv)).setText(bean.getTitle());
                    ((TextView) findViewById(R.id.nameTv)).setText(bean.getNick_name());
                    ((TextView) findViewById(R.id.timeTv)).setText(bean.getAdd_time_str());
                    ((TextView) findViewById(R.id.contentTv)).setText(bean.getContent());
                    // The avatar path goes through StringUtil.addPrestrIf before Glide loads it
                    // into the header image.
                    Glide.with(mContext).load(StringUtil.addPrestrIf(bean.getAvatar())).into((ImageView) findViewById(R.id.headerIv));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<TopicGroupArticleDetailBean>> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
