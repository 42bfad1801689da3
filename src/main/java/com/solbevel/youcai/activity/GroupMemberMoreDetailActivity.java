/*
 * Shows social details for one user. It displays the keyContent extra and asks CONTACT_LIST, with
 * list_type 4 and the KEY_ID user, for a total, which is shown as a count. Tapping rl_contact
 * opens GroupMemberCommonGroupActivity for the same KEY_ID, and that screen sends the same
 * list_type and user id, so it pages through the list this count describes.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.WeiboBaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 群成员 - 社交资料
 *
 */

public class GroupMemberMoreDetailActivity extends WeiboBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_more_detail);
    }

    @Override
    protected void initView() {
        setTitleText("社交资料");
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.rl_contact).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ((TextView)findViewById(R.id.tv_source)).setText(getIntent().getStringExtra("keyContent"));
        loadGroupList();
    }

    /**
     * 加载共同通讯录数量
     */
    private void loadGroupList() {
        RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>> requestJavaBean1 = new RequestJavaBean<
                BaseResult<ArrayList<ContactGroupBean>>>(
                UrlConstants.CONTACT_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
        }.getType());
        // Only list_type and with_user_id are sent, with no paging fields, because just the
        // reply's total is read, not its list.
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("list_type", 4);
        mParams.put("with_user_id", getIntent().getStringExtra("KEY_ID"));
        requestJavaBean1.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this,
                0, requestJavaBean1, new RequestListener<BaseResult<ArrayList<ContactGroupBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                        BaseResult<ArrayList<ContactGroupBean>> result = response.get();
                        // On status 1 the label shows the total followed by 个, for example 3个. Any
                        // other status, or a failed request, leaves the label as the layout set
                        // it.
                        if (result.getStatus() == 1 ) {
                            ((TextView)findViewById(R.id.tv_common_group)).setText(result.getTotal()+"个");
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                    }
                }, true, true);
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.rl_contact) {
            // The same KEY_ID extra is forwarded, so the opened list is requested for the same
            // user as the count shown here.
            startActivity(new Intent(this, GroupMemberCommonGroupActivity.class).
                    putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
