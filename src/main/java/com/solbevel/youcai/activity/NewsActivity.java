/*
 * Lists news for one channel. The title and `jump_type` come from the launching intent. initData
 * builds `mParams` for page 1 with 40 items, `jump_type` as "type" and an empty keyword, then
 * loadNewsData posts it. A response clears the adapter when `mCurrentIndex` is 1 and appends
 * otherwise. Tapping an item opens its detail screen; the title-bar buttons open a search scoped
 * to `jump_type` or share the list link.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.NewsListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private NewsListAdapter mAdapter;
    private String title;
    /**
     * Defaults to 0 when the intent has no "jump_type" extra. It is sent as the list's "type" and
     * passed on to search.
     */
    private int jump_type;
    /**
     * One-based page number; page 1 makes a response replace the adapter's contents.
     */
    private int mCurrentIndex = 1;
    private HashMap<String, Object> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_news_list);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        title = getIntent().getStringExtra("title");
        jump_type = getIntent().getIntExtra("jump_type", 0);
        setTitleText(title);
        setRightButtonleftVisibility(true);
        setRightButtonDrawable(R.drawable.icon_share_black,"分享");
        // The adapter is attached before initData issues the first request, so the response has a
        // view to fill.
        mAdapter = new NewsListAdapter(this);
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
        // Page index, page size and type are stored as integers here, not as strings.
        mParams.put("pageindex", mCurrentIndex);
        mParams.put("pagesize", 40);
        mParams.put("type", jump_type);
        mParams.put("keyword", "");
        loadNewsData();
    }

    private void loadNewsData() {
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        requestBean.addEncryptMap(mParams);
        // The response's `ds` array is parsed into News objects via the TypeToken.
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int requestWhat, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> body = response.get();
                if (body.getStatus() == 1) {
                    ArrayList<News> list = body.getDs();
                    // Only the first page clears the adapter; other pages are appended.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                    }

                    // The adapter appends the page's items.
                    mAdapter.addData(list);
                }
            }

            // A failed load leaves the current list unchanged.
            @Override
            public void onFailed(int requestWhat, Response<BaseResult<ArrayList<News>>> response) {

            }
        }, true, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The item comes from the ListView's own adapter, and only its id is passed to the detail
        // screen.
        News news = (News) parent.getAdapter().getItem(position);
        if (news != null) {
            Intent intent = new Intent(this,
                    NewsDetail2Activity.class);
            intent.putExtra("id", news.getId());
            startActivity(intent);
        }
    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.nav_right_button_left:
                Intent intent = new Intent(this,CommonSearchActivity.class);
                // The search screen gets the fixed type 16083101 together with this list's
                // `jump_type`.
                intent.putExtra("type",16083101);
                intent.putExtra("jump_type",jump_type);
                startActivity(intent);
                // Swaps in the named enter and exit animations for the search screen.
                overridePendingTransition(R.anim.in_from_bottom,
                        R.anim.alpha_out);
                break;
            case R.id.ll_right_share:
                // The "channel" parameter is the value of the title field.
                HashMap<String, Object> params = new HashMap<>();
                params.put("channel", title);
                // The list link is shared with this channel's parameters.
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
                break;
        }
    }

    /**
     * The list request uses its own listener, so these activity-level callbacks stay empty.
     */
    @Override
    public void onSucceed(int requestWhat, Response response) {

    }

    @Override
    public void onFailed(int requestWhat, Response response) {

    }
}
