/*
 * Shows an email address passed in the launching intent under keyContent. The user can copy it to
 * the clipboard or open an email-app chooser with a prefilled subject and body for submitting a
 * business plan. initData puts the extra into tv_email. Copy takes the text currently shown, while
 * send reads the extra from the intent again.
 */
package com.solbevel.youcai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * NOTE:投递邮箱地址
 */

public class SendEmailActivity extends BaseActivity {

    private TextView tv_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_email);

    }

    @Override
    protected void initView() {
        setTitleText("投递商业计划书");
        tv_email = (TextView) findViewById(R.id.tv_email);
    }

    @Override
    protected void initData() {
        // A missing extra gives null, and the field is left showing nothing.
        String email= getIntent().getStringExtra("keyContent");
        tv_email.setText(email);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_copy).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

                ClipData myClip;
                String text = tv_email.getText().toString();
                // The label only describes the clip; only text is pasted by other apps.
                myClip = ClipData.newPlainText("Label", text);
                myClipboard.setPrimaryClip(myClip);

                showToast("已复制到粘贴板");
                break;
            case R.id.tv_send:
                sendEmail();
                break;
        }
    }

    private void sendEmail() {
        Intent data=new Intent(Intent.ACTION_SEND);
        data.setType("plain/text");
        // 收件人需以数组形式传入
        data.putExtra(Intent.EXTRA_EMAIL, new String[]{getIntent().getStringExtra("keyContent")});
        data.putExtra(Intent.EXTRA_CC, getIntent().getStringExtra("keyContent"));
        data.putExtra(Intent.EXTRA_SUBJECT, "投递商业计划书");
        data.putExtra(Intent.EXTRA_TEXT, "请填写商业计划书内容");
        // The chooser shows an app picker titled with the given text, so the user picks the mail
        // app each time.
        startActivity(Intent.createChooser(data, "请选择邮件发送软件"));
    }



    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
