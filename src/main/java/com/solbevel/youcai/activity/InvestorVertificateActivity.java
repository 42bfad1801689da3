/*
 * Collects a name and a profile text and sends them to INVESTOR_RENZHENG through the base class's
 * two-argument submit. Both fields are trimmed and must be non-empty. The first empty one shows a
 * toast and stops the submission.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.HashMap;

/**
 * 投资人认证：填姓名和简介 (投资人列表显示的 title、zhaiyao)，提交认证成为投资人 (touziren_add)
 */
public class InvestorVertificateActivity extends BaseActivity {
    private EditText nameEt;
    private EditText zhaiyaoEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investor_vertificate);
    }

    @Override
    protected void initView() {
        setTitleText("投资人认证");
        nameEt = findViewById(R.id.nameEt);
        zhaiyaoEt = findViewById(R.id.zhaiyaoEt);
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
            submit();
        }
    }

    private void submit() {
        // Trimming makes input of only spaces empty, so it is rejected below.
        String name = nameEt.getText().toString().trim();
        String zhaiyao = zhaiyaoEt.getText().toString().trim();
        // The name is checked first, so when both fields are empty only the name prompt appears.
        if (StringUtil.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (StringUtil.isEmpty(zhaiyao)) {
            showToast("请输入个人简介");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", name);
        params.put("zhaiyao", zhaiyao);
        // Only title and zhaiyao are put here. The base class's submit(url, params) sends them and
        // handles the reply.
        submit(UrlConstants.INVESTOR_RENZHENG, params);
    }
}
