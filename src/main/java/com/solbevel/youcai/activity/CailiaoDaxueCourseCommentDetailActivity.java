/*
 * Renders one comment from the intent, with no network request. initData reads the serialized
 * bean, fills name, time and content, then appends one TextView per child reply to childLl.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.CailiaoDaxueCoursePinglunBean;

/**
 * A course comment passed as "keyBean", with its replies.
 */
public class CailiaoDaxueCourseCommentDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cailiao_daxue_comment_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("评论详情");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun bean = (CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun) getIntent().getSerializableExtra("keyBean");
        // With no keyBean extra, nothing is filled in and the layout's own content stays.
        if (bean == null) {
            return;
        }
        // The user object is optional; without it nameTv keeps its layout text.
        if (bean.getUser() != null) {
            ((TextView) findViewById(R.id.nameTv)).setText(bean.getUser().getName());
        }
        ((TextView) findViewById(R.id.timeTv)).setText(bean.getAdd_time());
        ((TextView) findViewById(R.id.contentTv)).setText(bean.getContent());
        LinearLayout childLl = findViewById(R.id.childLl);
        if (bean.getChild_comment_list() != null) {
            for (CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun child : bean.getChild_comment_list()) {
                TextView childTv = new TextView(mContext);
                // setPadding takes raw pixels, so the 10-pixel gap between replies looks different
                // across screen densities.
                childTv.setPadding(0, 10, 0, 10);
                // A reply with a user reads "name：content"; one without a user shows only its
                // content.
                childTv.setText((child.getUser() != null ? child.getUser().getName() + "：" : "") + child.getContent());
                childLl.addView(childTv);
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
