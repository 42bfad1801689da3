/*
 * Review form. A submitBtn click checks the trimmed text and posts the course id, star score and
 * text as an encrypted map. The server's message is toasted either way; only on status 1 does the
 * screen close, otherwise it stays open for another attempt.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 课程评价 of the course whose id is passed as "KEY_ID". A saved review returns RESULT_OK.
 */
public class CailiaoDaxueCourseDetailFabuPingjiaActivity extends BaseActivity {
    private RatingBar ratingBar;
    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cailiao_daxue_fabu_pingjia);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("课程评价");
        ratingBar = findViewById(R.id.ratingBar);
        contentEt = findViewById(R.id.contentEt);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.submitBtn) {
            // Trimmed before the empty check and before sending, so the server gets the text
            // without surrounding whitespace.
            String content = contentEt.getText().toString().trim();
            if (StringUtil.isEmpty(content)) {
                showToast("请输入评价内容");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("KEY_ID"));
            // getRating returns a float and the cast truncates it; for example, 3.5 stars are sent
            // as 3.
            map.put("score", (int) ratingBar.getRating());
            map.put("content", content);
            RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.CAILIAO_DAXUE_COURSE_PINGJIA, RequestMethod.POST, BaseResult.class);
            request.addEncryptMap(map);
            HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
                @Override
                public void onSucceed(int what, Response<BaseResult> response) {
                    BaseResult result = response.get();
                    showToast(result.getMsg());
                    if (result.getStatus() == 1) {
                        // setResult is called before finish so the caller receives RESULT_OK when
                        // this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailed(int what, Response<BaseResult> response) {
                    // A network failure keeps the form and its text so the user can submit again.
                    showToast("请求出错!");
                }
            }, true, true);
        }
    }
}
