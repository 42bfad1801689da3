/*
 * Posts a question's text to the question-publish endpoint, either as a new question or, when a
 * WendaBean arrives as "keyBean", with that question's id. initView fills the text box from the
 * bean's title. publish then sends the type, the trimmed content, and the id only in the edit
 * case.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.WendaBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.HashMap;

/**
 * 发布问题：问题类型由 "keyType" 传入 (0 问答，1 问股)；编辑时 "keyBean" 传入原问题
 */
public class PublishQuestionActivity extends BaseActivity {
    private EditText contentEt;
    /**
     * Question being edited. It is null for a new question, which keeps "id" out of the request.
     */
    private WendaBean wendaBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_question);
    }

    @Override
    protected void initView() {
        setTitleText("发布问题");
        contentEt = findViewById(R.id.contentEt);
        wendaBean = (WendaBean) getIntent().getSerializableExtra("keyBean");
        if (wendaBean != null) {
            contentEt.setText(wendaBean.getTitle());
        }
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
            publish();
        }
    }

    private void publish() {
        String content = contentEt.getText().toString().trim();
        // Because content is trimmed first, input made only of spaces is rejected with the same
        // toast.
        if (StringUtil.isEmpty(content)) {
            showToast("问题不能为空");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // keyType is read through get(), so whatever value type the caller put in the extras is
        // passed through unchanged.
        params.put("type", getIntent().getExtras().get("keyType"));
        params.put("content", content);
        if (wendaBean != null) {
            params.put("id", wendaBean.getId());
        }
        submit(UrlConstants.QUESTION_PUBLISH, params);
    }
}
