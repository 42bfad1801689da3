/*
 * Generic text editor: the caller passes a title, a hint and starting text as extras, and
 * confirming returns the trimmed text under "keyContent" with RESULT_OK. Any edit sets hasChanged,
 * and then leaving by the title bar or the back key shows an action sheet that either discards or
 * saves and returns the text.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.R;
import com.solbevel.youcai.view.ActionSheetDialog;
import cn.valnenia.youcai.wiget.TitleBarView;

/**
 * 通用内容编辑页面
 */
public class CommonEditContentActivity extends BaseActivity {

    /**
     * Becomes true on the first edit and never goes back to false, even if the text is restored to
     * its starting value.
     */
    private boolean hasChanged;

    @Override
    protected int setContentResId() {
        return R.layout.activity_commom_edit_content;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);

        TitleBarView mTitleBarViewNew = (TitleBarView) findViewById(R.id.titleBarView);
        mTitleBarViewNew.setTitleText(getIntent().getStringExtra("title"));

        EditText editText = (EditText) findViewById(R.id.et_content);
        editText.setHint(getIntent().getStringExtra("KEY_HINT"));
        editText.setText(getIntent().getStringExtra("keyContent"));
        // Puts the cursor after the prefilled text so typing continues at the end.
        editText.setSelection(editText.getText().toString().length());

        // The watcher is added after setText, so the prefilled content does not count as a change.
        editText.addTextChangedListener(new TextWatcher() {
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

        mTitleBarViewNew.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                if (hasChanged) {
                    showSaveDialog();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Discarding finishes without setting a result, so the caller sees the activity default,
     * RESULT_CANCELED. Saving returns the same trimmed text as the confirm button.
     */
    private void showSaveDialog() {
        new ActionSheetDialog(this).builder()
                .setTitle("内容未保存！")
                .addSheetItem("放弃编辑", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                finish();
                            }
                        })
                .addSheetItem("保存并使用", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The EditText is looked up again because the earlier reference
                                // was a local in initView.
                                String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
                                setResult(RESULT_OK, new Intent().putExtra("keyContent", content));
                                finish();
                            }
                        })
                .create().show();
    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:
                String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
                setResult(RESULT_OK, new Intent().putExtra("keyContent", content));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * With unsaved edits the back key opens the sheet and is consumed by returning true. Without
     * edits the screen finishes and the key still goes on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanged) {
                showSaveDialog();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
