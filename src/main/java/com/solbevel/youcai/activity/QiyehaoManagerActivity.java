/*
 * Manages one enterprise account identified by "KEY_ID". Two independent requests fetch the
 * account's logo, title and description, and its service phone and QR image. initView decides the
 * role once from "keyType", and the role only switches which of two rows is visible: member
 * management or quit. Both rows stay bound to clicks. Every request carries the enterprise_id
 * built by idParams, which reads the id from the intent again on each call.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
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
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.QiyehaoKefuBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 企业号管理，标题为企业号名称："KEY_ID" 企业号 id，"keyType" 为 is_admin。管理员可进入员工管理，
 * 其他员工可退出企业号；都可看到企业号的客服
 */
public class QiyehaoManagerActivity extends BaseActivity {
    /**
     * True only when "keyType" is exactly 1. Any other value, including a missing extra that
     * defaults to 0, gives the non-admin view.
     */
    private boolean mAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiyehao_manager);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        mAdmin = getIntent().getIntExtra("keyType", 0) == 1;
        // Exactly one of the two rows is visible: admins see member management, everyone else sees
        // quit.
        findViewById(R.id.memberManageTv).setVisibility(mAdmin ? View.VISIBLE : View.GONE);
        findViewById(R.id.quitTv).setVisibility(mAdmin ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.memberManageTv).setOnClickListener(this);
        findViewById(R.id.quitTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The two requests are sent back to back with no dependency between them. Either may
        // answer first, and each fills only its own views.
        getQiyehao();
        getKefu();
    }

    /**
     * A fresh map is built on each call, so the two fetches and the quit request never share one
     * parameter map.
     */
    private HashMap<String, Object> idParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("enterprise_id", getIntent().getStringExtra("KEY_ID"));
        return params;
    }

    private void getQiyehao() {
        // The TypeToken keeps the full generic type, so Gson parses ds as a DingYueHaoBean rather
        // than a plain map.
        RequestJavaBean<BaseResult<DingYueHaoBean>> request = new RequestJavaBean<>(UrlConstants.GET_QIYEHAO_SINGLE, RequestMethod.POST, new TypeToken<BaseResult<DingYueHaoBean>>() {
        }.getType());
        request.addEncryptMap(idParams());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<DingYueHaoBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<DingYueHaoBean>> response) {
                BaseResult<DingYueHaoBean> result = response.get();
                // The header views are filled only for status 1 with a non-null ds. Otherwise they
                // keep their layout defaults.
                if (result.getStatus() == 1 && result.getDs() != null) {
                    DingYueHaoBean bean = result.getDs();
                    Glide.with(mContext).load(StringUtil.addPrestrIf(bean.getImg_url())).into((ImageView) findViewById(R.id.logoIv));
                    ((TextView) findViewById(R.id.titleTv)).setText(bean.getTitle());
                    ((TextView) findViewById(R.id.descriptionTv)).setText(bean.getDescription());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<DingYueHaoBean>> response) {

            }
        }, true, false);
    }

    /**
     * 企业号客服：电话与微信二维码
     */
    private void getKefu() {
        RequestJavaBean<BaseResult<QiyehaoKefuBean>> request = new RequestJavaBean<>(UrlConstants.GET_KEFU_QIYEHAO, RequestMethod.POST, new TypeToken<BaseResult<QiyehaoKefuBean>>() {
        }.getType());
        request.addEncryptMap(idParams());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<QiyehaoKefuBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<QiyehaoKefuBean>> response) {
                BaseResult<QiyehaoKefuBean> result = response.get();
                if (result.getStatus() == 1 && result.getDs() != null) {
                    ((TextView) findViewById(R.id.kefuMobileTv)).setText("客服电话：" + result.getDs().getMobile());
                    // Like the logo, the QR path passes through StringUtil.addPrestrIf before
                    // Glide loads it into its own view.
                    Glide.with(mContext).load(StringUtil.addPrestrIf(result.getDs().getQr_img())).into((ImageView) findViewById(R.id.kefuQrIv));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<QiyehaoKefuBean>> response) {

            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.memberManageTv:
                // Only the enterprise id is forwarded; the member screen gets neither the title
                // nor the role.
                startActivity(new Intent(mContext, EnterpriseMemberManagerActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                break;
            case R.id.quitTv:
                // Quit posts the same enterprise_id through the base submit. This method itself
                // neither closes nor refreshes the screen.
                submit(UrlConstants.TUICHU_QIYEHAO, idParams());
                break;
        }
    }
}
