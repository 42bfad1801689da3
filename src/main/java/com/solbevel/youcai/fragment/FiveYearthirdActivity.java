/*
 * Shows a screen titled 十三五 with a header image and a list filled by one POST request. initData
 * builds the paging parameters and calls loadData. The success callback of loadData fills the
 * adapter and loads the header image from the img_url field of the response. Other statuses and
 * failed requests leave the screen as it was. onItemClick opens a detail screen for the id of the
 * tapped row.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.adapter.FiveYearPlanNewsListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FiveYearPlanCategory;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @desc: 十三五
 */
public class FiveYearthirdActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ImageView mHeaderIv;
    private FiveYearPlanNewsListAdapter mAdapter;
    /**
     * Request parameters handed to addEncryptMap on every loadData call; they are built once in
     * initData.
     */
    private HashMap<String, Object> params;
    /**
     * Page sent as pageindex. Nothing in this class moves it from 1, so every successful load
     * replaces the list rather than appending to it.
     */
    private int currentPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fiveyearplan_news);
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void initView() {
        setTitleText("十三五");
        mAdapter = new FiveYearPlanNewsListAdapter(this);
        mHeaderIv = (ImageView) findViewById(R.id.iv_header);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        // Both values go in as strings: a page size of 40 and the current page, which is 1 here.
        params.put("pageSize", "40");
        params.put("pageindex", ""+currentPageIndex);
        loadData();
    }

    private void loadData(){
        RequestJavaBean<BaseResult<ArrayList<FiveYearPlanCategory>>> bean = new RequestJavaBean<>(UrlConstants.FIVE_YEAR_PLAN_NEWS_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<FiveYearPlanCategory>>>() {
        }.getType());
        bean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, bean, new RequestListener<BaseResult<ArrayList<FiveYearPlanCategory>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<FiveYearPlanCategory>>> response) {
                BaseResult<ArrayList<FiveYearPlanCategory>> result = response.get();
                // Only status 1 updates the list and the header; any other status returns without
                // a change.
                if(result.getStatus() == 1){
                    if (currentPageIndex == 1) {
                        mAdapter.clear();
                    }
                    // The categories from the response go to the adapter after the clear above has
                    // emptied it.
                    mAdapter.changeDataSource(result.getDs());
                    String imgUrl = result.getJsonObject().optString("img_url");
                    // An empty URL, or one that starts with http, is used as it is. Any other
                    // value is treated as a path and gets the server prefix, so "/img/a.png"
                    // becomes getServerPre() + "/img/a.png".
                    imgUrl = StringUtil.isEmpty(imgUrl) || imgUrl.startsWith("http") ? imgUrl : AppApplication.getInstance().getServerPre() + imgUrl;
                    ImageLoader.getInstance().displayImage(imgUrl, mHeaderIv);

                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<FiveYearPlanCategory>>> response) {

            }

        }, true, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is cast to News and its id is sent as the "id" extra; a null item opens
        // nothing.
        News news = (News) parent.getAdapter().getItem(position);
        if (news != null) {
            Intent intent = new Intent(this, NewsDetail2Activity.class);
            intent.putExtra("id", news.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
