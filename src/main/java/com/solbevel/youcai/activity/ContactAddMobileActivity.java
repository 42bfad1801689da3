/*
 * Finds app users among the phone's contacts. After the inherited data load, it asks for
 * READ_CONTACTS, reads the name and number of every phone row and uploads them as one JSON string.
 * On success it reloads the GET_MOBILE_CONTACT list from page 1 through the inherited loadDatas,
 * with rows shown in ContactAddFriendAdapter and a page size of 40. The right-hand 邀请 button
 * fetches invitation text from the server and opens an SMS composer with it as the body.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ContactAddFriendAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.PermissionUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 手机通讯录：上传手机联系人，列出其中的用户（加好友），"邀请"以短信发出邀请内容
 */
public class ContactAddMobileActivity extends BaseRefreshListActivity<GroupMemberBean> {
    private ContactAddFriendAdapter mAdapter;

    public ContactAddMobileActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.GET_MOBILE_CONTACT, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("手机通讯录");
        setRightButtonText("邀请");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactAddFriendAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The inherited load runs first and does not wait for the permission. The upload below
        // only triggers a second load once the server has the contacts.
        super.initData();
        // Only the granted path is handled here. If the permission is refused, nothing is uploaded
        // and the list keeps whatever the first load returned.
        PermissionUtil.with(mContext).rationale("需要通讯录权限才能查找通讯录好友").permission(Manifest.permission.READ_CONTACTS).start(new OnPermissionResult() {
            @Override
            public void succeed() {
                uploadContacts();
            }
        });
    }

    /**
     * 上传手机联系人（姓名、手机号），成功后重新读取列表
     */
    private void uploadContacts() {
        ArrayList<HashMap<String, String>> contacts = new ArrayList<>();
        // The projection fixes the column order the loop relies on: index 0 is the display name
        // and index 1 is the number.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // With a null cursor the list stays empty and the upload still goes out as "[]".
        if (cursor != null) {
            // Phone rows are one per number, so a contact with two numbers produces two entries
            // with the same name.
            while (cursor.moveToNext()) {
                HashMap<String, String> contact = new HashMap<>();
                contact.put("name", cursor.getString(0));
                contact.put("mobile", cursor.getString(1));
                contacts.add(contact);
            }
            cursor.close();
        }
        HashMap<String, Object> params = new HashMap<>();
        // Example: two phone rows become a JSON array of two objects, each with "name" and
        // "mobile" keys, sent as the single "data" param.
        params.put("data", new Gson().toJson(contacts));
        RequestJavaBean request = new RequestJavaBean(UrlConstants.UPLOAD_CONTACT_DATA, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    // Both the inherited page counter and the pageindex param are set to 1 before
                    // loadDatas, so the reload asks for the first page.
                    mCurrentPage = 1;
                    mParams.put("pageindex", mCurrentPage);
                    loadDatas();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * 取邀请短信内容，交给短信应用发送
     */
    private void invite() {
        // No params are added; the request only asks the server for the invitation text.
        RequestJavaBean<BaseResult<String>> request = new RequestJavaBean<>(UrlConstants.GET_SEND_MESSAGE, RequestMethod.POST, new TypeToken<BaseResult<String>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<String>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<String>> response) {
                if (response.get().getStatus() == 1) {
                    // The smsto: URI carries no number, so the SMS app opens with the body filled
                    // in and the recipient left to the user.
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", response.get().getDs()));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<String>> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The 邀请 title button set up in initView.
            case R.id.nav_right_text:
                invite();
                break;
        }
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<GroupMemberBean> datas) {
        mAdapter.addData(datas);
    }
}
