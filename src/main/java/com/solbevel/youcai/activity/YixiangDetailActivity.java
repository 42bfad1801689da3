/*
 * Shows the details of one received intention, passed in as the Serializable extra keyBean. The
 * title becomes the sender's name, and six labelled text fields are filled from the bean.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.YixiangBeanForCMF;

public class YixiangDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yixiang_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);

    }

    @Override
    protected void initData() {
        // A missing extra gives null here, leaving the title and all fields exactly as the layout
        // defines them.
        YixiangBeanForCMF bean = (YixiangBeanForCMF) getIntent().getSerializableExtra("keyBean");
        if (bean != null) {
            // Each field shows a fixed label followed by the bean value; a null value is
            // concatenated as the text "null".
            setTitleText(bean.getUser_name());
            ((TextView) findViewById(R.id.userNameTv)).setText("姓名：" + bean.getUser_name());
            ((TextView) findViewById(R.id.zhiWeiTv)).setText("职位：" + bean.getZhiwei());
            ((TextView) findViewById(R.id.emailTv)).setText("email：" + bean.getUser_email());
            ((TextView) findViewById(R.id.mobileTv)).setText("电话：" + bean.getUser_tel());
            ((TextView) findViewById(R.id.companyTv)).setText("公司：" + bean.getCompany_name());
            ((TextView) findViewById(R.id.contentTv)).setText("意向：" + bean.getContent());
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {

    }
}
