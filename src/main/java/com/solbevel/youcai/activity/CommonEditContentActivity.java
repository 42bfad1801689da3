/*
 * Lets the user edit one piece of text from the caller and returns the trimmed text as the
 * activity result. The caller passes the screen title, hint and starting text as intent extras. A
 * text watcher raises hasChanged on any edit, and both the title-bar back button and the hardware
 * back key check that flag. With no edits the screen simply closes; with edits an action sheet
 * offers to discard or to save. Saving from the sheet or from the confirm view returns RESULT_OK
 * with the text under "keyContent".
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.rest.Response;

public class CommonEditContentActivity extends BaseActivity{

    /**
     * Set by the text watcher on the first edit and never cleared, so typing and then restoring
     * the original text still counts as a change.
     */
    private boolean hasChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commom_edit_content_qy);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        EditText etContent = (EditText) findViewById(R.id.et_content);
        etContent.setHint(getIntent().getStringExtra("KEY_HINT"));
        // The starting text is set before the watcher is attached below, so filling it in does not
        // mark the content as changed.
        etContent.setText(getIntent().getStringExtra("keyContent"));
        // Puts the cursor after the last character of the starting text.
        etContent.setSelection(etContent.getText().toString().length());
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasChanged = true;
            }
        });
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same check as the hardware back key in onKeyDown, so both exits behave
                // alike.
                if (hasChanged) {
                    showSaveDialog();
                }else {
                    finish();
                }
            }
        });
    }

    private void showSaveDialog(){
        new ActionSheetDialog(this).builder().setTitle("内容未保存！")
                .addSheetItem("放弃编辑", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Discarding finishes without calling setResult, so the edited
                                // text is not handed back to the caller.
                                finish();
                            }
                        })
                .addSheetItem("保存并使用", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                EditText etContent = (EditText) findViewById(R.id.et_content);
                                // Leading and trailing whitespace is dropped, e.g. "  abc " comes
                                // back as "abc"; an all-blank edit returns an empty string.
                                String content = etContent.getText().toString().trim();
                                setResult(RESULT_OK, new Intent().putExtra("keyContent", content));
                                finish();
                            }
                        }).create().show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Registers this activity as the click listener; the id check happens in onClickEvent.
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_comfirm) {
            EditText etContent = (EditText) findViewById(R.id.et_content);
            String content = etContent.getText().toString().trim();
            setResult(RESULT_OK, new Intent().putExtra("keyContent", content));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanged) {
                showSaveDialog();
            }else {
                finish();
            }
            // Consuming the back key keeps the default handling from closing the screen before the
            // unsaved-content sheet is answered.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
