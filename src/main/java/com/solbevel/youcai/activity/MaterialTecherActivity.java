/*
 * Lists materials teachers page by page. initData builds the paging parameters once in mParams.
 * loadData posts them, encrypted, to MATERIAL_TECHER and parses a typed BaseResult whose Ds holds
 * the teachers, which go to the adapter. Tapping a row opens the detail screen with that teacher's
 * id. The title bar offers search, opened with MATERIALS_TECHER as its type, and sharing.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.MaterialTecherAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.MaterialTecher;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 材料名师专题
 */
public class MaterialTecherActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private MaterialTecherAdapter mAdapter;
    /**
     * One-based page number sent as "pageindex"; loadData clears the adapter only when it is 1, so
     * any higher page appends to the rows already shown.
     */
    private int mCurrentIndex = 1;
    /**
     * Request body reused by loadData; it is created in initData, so loadData must not run before
     * initData.
     */
    private HashMap<String, Object> mParams;

    /**
     * Passed to CommonSearchActivity as the "type" extra to tell the search screen which kind of
     * content to search.
     */
    public static final int MATERIALS_TECHER = 160722001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_techer);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("材料名师专题");
        // Makes the extra right-side title button visible; onClickEvent handles it as
        // nav_right_button_left and opens search.
        setRightButtonleftVisibility(true);
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");
        mAdapter = new MaterialTecherAdapter(this);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // The current int is boxed into the map here, so a later change to mCurrentIndex reaches
        // the request only if this entry is put again.
        mParams.put("pageindex", mCurrentIndex);
        mParams.put("pageSize", 40);
        loadData();
    }


    private void loadData() {
        // The full generic type is captured so the parser can fill Ds with MaterialTecher objects;
        // a plain class would lose the element type.
        Type type = new TypeToken<BaseResult<ArrayList<MaterialTecher>>>() {
        }.getType();
        RequestJavaBean javaBean = new RequestJavaBean(UrlConstants.MATERIAL_TECHER, RequestMethod.POST, type);
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<ArrayList<MaterialTecher>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MaterialTecher>>> response) {
                BaseResult<ArrayList<MaterialTecher>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<MaterialTecher> list = baseResult.getDs();
                    // Page 1 replaces the rows; any other page adds to them.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MaterialTecher>>> response) {

            }
        }, true, false);

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_right_share:
                HashMap<String, Object> param = new HashMap<String, Object>();
                param.put("channel", "材料名师");
                ShareUtils.getInstance(MaterialTecherActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, param);
                break;
            case R.id.nav_right_button_left:
                Intent intent = new Intent(this, CommonSearchActivity.class);
                intent.putExtra("type", MATERIALS_TECHER);
                startActivity(intent);
                // The search screen slides in from the bottom while this one fades out.
                overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter so the position maps to the row actually
        // shown; a null item opens nothing.
        MaterialTecher item = (MaterialTecher) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(this, MaterialTecherDetailActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }
}
