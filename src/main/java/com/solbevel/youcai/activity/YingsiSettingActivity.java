/*
 * Shows a vertical list of privacy items from the server and lets the user choose, per item,
 * whether its information is public. getYingsiData posts to GET_YINGSI and appends the returned
 * list to the shared mAdapter. Tapping a row opens an action sheet whose two choices call
 * editYingsi with status 1 or 0. editYingsi posts the item's type and that status to SET_YINGSI,
 * and when the reply's status is 1 it swaps the adapter's contents for the list the reply carries.
 * Failed requests and replies with any other status leave the list untouched.
 */
package com.solbevel.youcai.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.YingsiAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YingsiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class YingsiSettingActivity extends BaseActivity {


    /**
     * Created in initView and used by both request callbacks, so it must exist before either reply
     * arrives.
     */
    private YingsiAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingsi_setting);
    }

    @Override
    protected void initView() {
        setTitleText("隐私信息设置");
        setStatusAndNavBarColor(R.color.white);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 2-pixel gap under every row so the background shows through as a
                // divider; getItemOffsets takes raw pixels, not dp.
                outRect.bottom = 2;
            }
        });
        mAdapter = new YingsiAdapter(mContext);
        // The bean is final so the sheet's click handlers, which run later, can still pass it to
        // editYingsi.
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YingsiBean>() {
            @Override
            public void onItemClick(View item, final YingsiBean bean) {
                new ActionSheetDialog(mContext).builder()
                        .setTitle("是否愿意公开信息")
                        .addSheetItem("愿意公开", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The status is passed with the request, and the displayed
                                        // bean only changes through the server's list on success.
                                        editYingsi(bean, 1);
                                    }
                                })
                        .addSheetItem("不愿意公开", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Status 0 means the user declined to make this item
                                        // public.
                                        editYingsi(bean, 0);
                                    }
                                }).create().show();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getYingsiData();
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Only the item's type identifies it to the server; nothing else from the bean is sent.
     */
    private void editYingsi(final YingsiBean bean, int status){
        RequestJavaBean mRequest = new RequestJavaBean(UrlConstants.SET_YINGSI, RequestMethod.POST
                , new TypeToken<BaseResult<ArrayList<YingsiBean>>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", bean.getType());
        params.put("status", status);
        // Both values go in through addEncryptMap rather than as plain request parameters.
        mRequest.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, mRequest, new RequestListener<BaseResult<ArrayList<YingsiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YingsiBean>>> response) {
                BaseResult<ArrayList<YingsiBean>> result = response.get();
                // A reply status of 1 is the only case that touches the list; other statuses are
                // dropped without feedback, just like onFailed.
                if (result.getStatus() == 1) {
                    ArrayList<YingsiBean> lists = result.getDs();
                    // changeData, not addData, so the returned list takes the place of what is
                    // shown instead of being appended after it.
                    mAdapter.changeData(lists);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YingsiBean>>> response) {
            }
        }, true, true);
    }


    /**
     * Takes no parameters: the request carries no body and returns the full list of privacy items.
     */
    private void getYingsiData(){
        RequestJavaBean mRequest = new RequestJavaBean(UrlConstants.GET_YINGSI, RequestMethod.POST
                , new TypeToken<BaseResult<ArrayList<YingsiBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, mRequest, new RequestListener<BaseResult<ArrayList<YingsiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YingsiBean>>> response) {
                BaseResult<ArrayList<YingsiBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<YingsiBean> lists = result.getDs();
                    // addData appends to whatever the adapter already holds, so on the first load
                    // an empty adapter gets exactly the returned items.
                    mAdapter.addData(lists);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YingsiBean>>> response) {
            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View view) {

    }
}
