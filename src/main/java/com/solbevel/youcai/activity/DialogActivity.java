/*
 * Logout prompt using the dialog_system layout: tapping tv_cancle clears the app's cookie data,
 * posts a LoginStatusEvent with 0 on the RxBus, opens LoginActivity and then closes this prompt.
 */
package com.solbevel.youcai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.utils.RxBus;

public class DialogActivity extends Activity implements View.OnClickListener{
    private TextView tv_cancle,tv_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_system);
        initView();
    }

    private void initView() {
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancle){
            AppApplication.getInstance().clearCookieData();
            RxBus.getDefault().post(new LoginStatusEvent(0));
            Intent intent = new Intent(DialogActivity.this, cn.valnenia.youcai.activity.LoginActivity.class);
            startActivity(intent);
            // Finishing after starting the login screen removes the prompt, so Back from login
            // does not return to it.
            finish();
        }
    }
}
