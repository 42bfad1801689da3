/*
 * Lists the entries under one tag and lets the user share that list. initView reads the title and
 * tag_id extras and attaches the adapter. initData then calls loadData once, which posts tag_id to
 * the server and, on status 1, passes the returned list to the adapter's changeDataSet. The share
 * button sends the same tag_id as the category.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.EncycloediaItemListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EncycloediaFourBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class EncycloediaItemListActivity extends BaseActivity {
    private String title;
    private String tag_id;
    private EncycloediaItemListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encycloediaitem_list);
    }

    @Override
    protected void initView() {
        // Both extras are null when the caller leaves them out, and a null tag_id is still put
        // into the request.
        title = getIntent().getStringExtra("title");
        tag_id = getIntent().getStringExtra("tag_id");

        setStatusAndNavBarColor(R.color.white);
        setTitleText(title);
        setRightButtonDrawable(R.drawable.icon_share_black,"分享");
        adapter = new EncycloediaItemListAdapter(this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Needs tag_id and the adapter from initView to be set first, since loadData uses both.
        loadData();
    }
    private void loadData(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("tag_id",tag_id);
        RequestJavaBean<BaseResult<ArrayList<EncycloediaFourBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_FOURLIST,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<EncycloediaFourBean>>>(){}.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this,0,requestJavaBean, new RequestListener<BaseResult<ArrayList<EncycloediaFourBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<EncycloediaFourBean>>> response) {
                BaseResult<ArrayList<EncycloediaFourBean>> body = response.get();
                // Only status 1 updates the list; any other status, and any transport failure
                // through the empty onFailed below, leave the list as it was.
                if(body.getStatus() == 1){
                    ArrayList<EncycloediaFourBean> ds = body.getDs();
                    adapter.changeDataSet(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<EncycloediaFourBean>>> response) {

            }
        },true,false);
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * The activity-level onSucceed and onFailed are empty; this screen's request reports through
     * its own listener in loadData.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.ll_right_share:
                HashMap<String,Object> params = new HashMap<>();
                params.put("channel","材料百科");
                // The channel label is fixed, and the category is the tag_id this list was opened
                // with.
                params.put("category",tag_id);
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
                break;
        }
    }
}
