/*
 * Lets the user edit one text, prefilled from the "keyContent" extra, and returns it through the
 * application's shared value stack rather than the result Intent. RESULT_OK only tells the caller
 * that a new value is waiting there.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * Edits the introduction text passed as "keyContent". The caller reads the result from the value
 * stack under "keyContent".
 */
public class ContactRemarkEditActivity extends BaseActivity {
    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_remark_edit);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("简介");
        setRightButtonText("完成");
        contentEt = findViewById(R.id.contentEt);
        // A missing extra gives null, which the EditText shows as empty.
        contentEt.setText(getIntent().getStringExtra("keyContent"));
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.nav_right_text) {
            // The text is trimmed before it is stored, so any leading or trailing spaces and
            // newlines are dropped.
            AppApplication.getInstance().getValueStack().put("keyContent", contentEt.getText().toString().trim());
            setResult(RESULT_OK);
            finish();
        }
    }
}
