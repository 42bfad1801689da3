package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布产品（"keyType" 0 为新发布）：名称与图片，与 CMF 列表所显示的相同
 */
public class EditCMFActivity extends PickImgActivity {
    private EditText titleEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_publish);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("发布产品");
        titleEt = (EditText) findViewById(R.id.titleEt);
        findViewById(R.id.zhaiyaoEt).setVisibility(View.GONE);
        Map<Integer, ImageView> imageMap = new HashMap<>();
        imageMap.put(0, (ImageView) findViewById(R.id.imageIv));
        setImageViews(imageMap);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.submitTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.submitTv) {
            String title = titleEt.getText().toString().trim();
            if (StringUtil.isEmpty(title)) {
                showToast("名称不能为空！");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("title", title);
            params.put("img_url", getUrlMap().get(0));
            RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.PUBLISH_CMF, RequestMethod.POST, BaseResult.class);
            request.addEncryptMap(params);
            HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
                @Override
                public void onSucceed(int what, Response<BaseResult> response) {
                    BaseResult result = response.get();
                    showToast(result.getMsg());
                    if (result.getStatus() == 1) {
                        finish();
                    }
                }

                @Override
                public void onFailed(int what, Response<BaseResult> response) {

                }
            }, true, true);
        }
    }
}
