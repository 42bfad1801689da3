/*
 * Shows one introduction item: a title, a summary and an optional image. initView caches the three
 * views. initData then posts the category_id argument to the URL from getUrl and fills those views
 * when the response arrives. getUrl is the only thing a subclass needs to override to reuse this
 * screen for another endpoint.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SimpleIntroduce;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 简介
 */
public class JianJieFragment extends BaseFragment {
    /**
     * Assigned in initView and written in the network callback, so initView must have run before
     * any response is delivered.
     */
    private TextView titleTv;
    private ImageView imgIv;
    private TextView contentTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jianjie, container, false);
    }

    @Override
    protected void initView(View view) {
        titleTv = view.findViewById(R.id.titleTv);
        imgIv = view.findViewById(R.id.imgIv);
        contentTv = view.findViewById(R.id.contentTv);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // The category id must be stored as a String. If the arguments are missing, getArguments()
        // is null and this throws before any request is made.
        params.put("category_id", getArguments().getString("category_id"));
        // The TypeToken keeps the generic type, so the body is parsed into
        // BaseResult<SimpleIntroduce> rather than a raw map.
        RequestJavaBean<BaseResult<SimpleIntroduce>> request = new RequestJavaBean<>(getUrl(), RequestMethod.POST,
                new TypeToken<BaseResult<SimpleIntroduce>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<SimpleIntroduce>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<SimpleIntroduce>> response) {
                BaseResult<SimpleIntroduce> result = response.get();
                // Only status 1 with a non-null ds updates the screen. Any other status, and
                // onFailed, leaves the views as the layout set them.
                if (result.getStatus() == 1 && result.getDs() != null) {
                    SimpleIntroduce introduce = result.getDs();
                    titleTv.setText(introduce.getTitle());
                    // The summary field getZhaiyao fills contentTv, not a full body field.
                    contentTv.setText(introduce.getZhaiyao());
                    // Glide is started only when a URL is present, so a missing URL leaves the
                    // ImageView's current drawable in place.
                    if (introduce.getImg_url() != null) {
                        Glide.with(mContext).load(introduce.getImg_url()).into(imgIv);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<SimpleIntroduce>> response) {

            }
        }, true, false);
    }

    protected String getUrl() {
        return UrlConstants.GET_JIANJIE;
    }
}
