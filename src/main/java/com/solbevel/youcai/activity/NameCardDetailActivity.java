/*
 * Shows one name card. initData posts the "id" intent extra to the name-card detail endpoint and
 * keeps the first returned record in `detail`. That record fills the head image and eleven text
 * views. The title-bar share button does nothing until `detail` is set, then shares by the
 * record's id. The views are bound in initView because the response callback writes straight into
 * them.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.NameCardDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class NameCardDetailActivity extends BaseActivity {
    private TextView nameTv,companyTv,jobTv,introTv,locationTv,websiteTv,emailTv,weixinTv,qqTv,wbTv,phoneTv;
    private ImageView imageIv;

    /**
     * Null until a successful, non-empty response arrives; onClickEvent checks it before sharing.
     */
    private NameCardDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namecard_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("名片详细");
        setRightButtonDrawable(R.drawable.icon_share_black,"分享");
        // Registers the activity as the share button's click listener so the tap reaches
        // onClickEvent.
        findViewById(R.id.nav_right_button).setOnClickListener(this);
        imageIv = (ImageView) findViewById(R.id.namecard_head_iv);
        nameTv = (TextView) findViewById(R.id.namecard_name_tv);
        companyTv = (TextView) findViewById(R.id.namecard_company_tv);
        jobTv = (TextView) findViewById(R.id.namecard_job_tv);
        introTv = (TextView) findViewById(R.id.namecard_intro_tv);
        locationTv = (TextView) findViewById(R.id.namecard_city_tv);
        websiteTv = (TextView) findViewById(R.id.namecard_website_tv);
        emailTv = (TextView) findViewById(R.id.namecard_mail_tv);
        weixinTv = (TextView) findViewById(R.id.namecard_weixin_tv);
        qqTv = (TextView) findViewById(R.id.namecard_qq_tv);
        wbTv = (TextView) findViewById(R.id.namecard_wb_tv);
        phoneTv = (TextView) findViewById(R.id.namecard_phone_tv);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        loadDetailMsg();
    }

    private void loadDetailMsg() {
        HashMap<String, Object> params = new HashMap<>();
        // The card id comes from the launching intent and is null if the extra was not supplied.
        params.put("id", getIntent().getStringExtra("id"));
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.NAMECARD_DETAIL_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<NameCardDetail>>>() {
        }.getType());
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ArrayList<NameCardDetail>>>() {
            @Override
            public void onSucceed(int requestWhat, Response<BaseResult<ArrayList<NameCardDetail>>> response) {
                BaseResult<ArrayList<NameCardDetail>> body = response.get();
                if (body.getStatus() == 1) {
                    ArrayList<NameCardDetail> ds = body.getDs();
                    // A missing or empty list returns early, leaving the views blank and `detail`
                    // null, so sharing stays inert.
                    if (ds == null || ds.isEmpty()) {
                        return;
                    }
                    detail = ds.get(0);
                    // The image URL is the server prefix joined directly to the record's relative
                    // `img_url`.
                    ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre()+detail.getImg_url(),imageIv);
                    nameTv.setText(detail.getTitle());
                    companyTv.setText(detail.getQiye());
                    jobTv.setText(detail.getZhiwei());
                    introTv.setText(detail.getGerenjieshao());
                    locationTv.setText(detail.getDizhi());
                    websiteTv.setText(detail.getWangzhi());
                    emailTv.setText(detail.getEmail());
                    weixinTv.setText(detail.getWeixin());
                    qqTv.setText(detail.getQq());
                    wbTv.setText(detail.getSina_weibo());
                    phoneTv.setText(detail.getTel());
                }
            }

            @Override
            public void onFailed(int requestWhat, Response<BaseResult<ArrayList<NameCardDetail>>> response) {

            }
        }, true, false);

    }

    @Override
    protected void onClickEvent(View v) {
        // Ignores the tap until a card has loaded.
        if(v.getId() == R.id.nav_right_button && detail != null){
            HashMap<String, Object> params = new HashMap<>();
            // Sharing needs only the card's id, sent as "article_id".
            params.put("article_id", detail.getId());
            ShareUtils.getInstance(this).shareDetailCommon(params);
        }
    }

    /**
     * The detail request uses its own listener, so these activity-level callbacks stay empty.
     */
    @Override
    public void onSucceed(int requestWhat, Response response) {

    }

    @Override
    public void onFailed(int requestWhat, Response response) {

    }
}
