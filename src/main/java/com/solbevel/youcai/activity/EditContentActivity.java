/*
 * Provides a single-field text editor that hands the edited text back to whoever started it. The
 * title, the hint and the starting text all come from intent extras. Either the title-bar text or
 * the submit button returns the trimmed text as a RESULT_OK result under "keyContent", the same
 * key that supplied the starting text.
 */
package com.solbevel.youcai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * 修改内容
 */
public class EditContentActivity extends BaseActivity {


    private EditText contentEt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_content);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setRightButtonText("完成");
        contentEt = (EditText) findViewById(R.id.contentEt);
        setTitleText(getIntent().getStringExtra("title"));
        contentEt.setHint(getIntent().getStringExtra("KEY_HINT"));
        contentEt.setText(getIntent().getStringExtra("keyContent"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            // Both ids fall through to one branch, so the two controls behave the same.
            case R.id.nav_right_text:
            case R.id.submitBtn:
                Intent intent = new Intent();
                // Trimming means input made only of spaces comes back as an empty string, not as
                // null.
                intent.putExtra("keyContent",contentEt.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    // 隐藏软键盘
    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentFocus is null when no view holds focus, and then there is no window token to
        // hide the keyboard from, so the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
