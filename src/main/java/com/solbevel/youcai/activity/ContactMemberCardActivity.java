/*
 * Loads one member's card with a single POST to CONTACT_GROUP_MEMBER_DETAIL and fills the screen
 * from it. The reply carries the member as a JSON string under "member", which Gson turns into a
 * GroupMemberDetailBean. Its fixed profile values go straight into the layout's avatar and text
 * views, while its custom fields are listed through a display-only ContactCardItemAdapter created
 * in initView. There are no click actions and no result is returned to the caller.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.ContactCardItemAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.ImageLoadOption;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;

import java.util.HashMap;

/**
 * 名片：群内成员的名片（只读），按 "KEY_ID"（成员 id，或 "-" 加用户 id）和 "KEY_FROM_TYPE" 读取，同完善我的名片
 */
public class ContactMemberCardActivity extends BaseActivity {
    private ContactCardItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_member_card);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("名片");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // false makes the rows display-only; the join form passes true to make them editable.
        adapter = new ContactCardItemAdapter(this, false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        // A missing "KEY_FROM_TYPE" extra is sent as type 0.
        params.put("type", getIntent().getIntExtra("KEY_FROM_TYPE", 0));
        RequestJavaBean request = new RequestJavaBean(UrlConstants.CONTACT_GROUP_MEMBER_DETAIL, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    try {
                        // getString throws JSONException when the reply has no "member" key, which
                        // the catch below handles; the null check after it covers a value that
                        // Gson parses to null.
                        GroupMemberDetailBean bean = new Gson().fromJson(result.getJsonObject().getString("member"), GroupMemberDetailBean.class);
                        if (bean != null) {
                            // The avatar goes through ImageLoader with the shared user-icon
                            // options, while the text fields are set directly from the bean.
                            ImageLoader.getInstance().displayImage(bean.getImg_url(), (ImageView) findViewById(R.id.iv_avatar), ImageLoadOption.getUserIconDefaultOption());
                            ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
                            ((TextView) findViewById(R.id.tv_zhiwei)).setText(bean.getZhiwei());
                            ((TextView) findViewById(R.id.tv_company)).setText(bean.getCompany());
                            ((TextView) findViewById(R.id.tv_company_type)).setText(bean.getCompany_type());
                            ((TextView) findViewById(R.id.tv_mobile)).setText(bean.getMobile());
                            ((TextView) findViewById(R.id.tv_email)).setText(bean.getEmail());
                            ((TextView) findViewById(R.id.tv_weixin)).setText(bean.getWeixin());
                            ((TextView) findViewById(R.id.tv_city)).setText(bean.getCity());
                            ((TextView) findViewById(R.id.tv_hangye)).setText(bean.getHangye());
                            ((TextView) findViewById(R.id.tv_product)).setText(bean.getProduct());
                            // The custom fields are appended to the adapter after the fixed fields
                            // are filled, so a reply without them still shows the fixed profile.
                            adapter.addData(bean.getFields());
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged; the views keep their layout defaults and
                        // the list stays empty.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
