/*
 * Shows the signed-in user's saved news items in a list, loaded from the server thirty at a time.
 * initData sets the page to 1, builds a shared parameter map from the stored user token, and posts
 * it to the saved-news endpoint. On a status of 1 the returned items are added to the adapter,
 * which is emptied first when the page is 1. A tap opens the item's detail screen by id. A long
 * press offers one sheet action that posts the item id to the favourite-delete endpoint; when that
 * reports status 1, the page is reset to 1 and the list is requested again, so the old rows are
 * replaced.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.adapter.MyFocuseNewsListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.NewsItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFocuseNewsFragment extends BaseFragment implements AdapterView
        .OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Request parameters kept across calls, so a reload after a removal reuses the same user id,
     * token and page size and only overwrites the page index.
     */
    private HashMap<String, Object> mParams;
    private MyFocuseNewsListAdapter mAdapter;
    /**
     * Page number sent as pageindex. A value of 1 makes the load callback clear the adapter before
     * adding, so any reload that starts at page 1 replaces the rows rather than appending to them.
     */
    private int mCurrentIndex;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    protected void initView(View view) {
        initListView(view);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        // The page is reset before initParams because initParams copies the current value into the
        // map.
        mCurrentIndex = 1;// 默认加载第一页
        initParams();
        loadNewsData();
    }

    private void initParams() {
        // The token is read from the application singleton, and the map is built from it only when
        // initData runs.
        UserToken userTokenBean = AppApplication.getInstance().getUserToken();
        mParams = new HashMap<>();
        mParams.put("user_id", userTokenBean.getUser_id());
        mParams.put("token", userTokenBean.getToken());
        // Stored as a string, so page 1 is sent as "1".
        mParams.put("pageindex", mCurrentIndex + "");//第几页
        mParams.put("pagesize", "30");//条数

    }


    private void loadNewsData() {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResult<ArrayList<NewsItem>> at run time, which Gson needs to parse ds into NewsItem
        // objects.
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_FOCUSE_NEWS, RequestMethod
                .POST, new TypeToken<BaseResult<ArrayList<NewsItem>>>() {
        }.getType());
        // The whole shared map is handed over, so whatever pageindex it holds at this moment
        // decides which page is fetched.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<NewsItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<NewsItem>>> response) {
                BaseResult<ArrayList<NewsItem>> result = response.get();
                int status = result.getStatus();
                // Only status 1 is handled; any other status leaves the list unchanged.
                if (status == 1) {
                    ArrayList<NewsItem> ds = result.getDs();
                    // Pages other than 1 are appended after the rows already shown.
                    if (mCurrentIndex == 1) { //重新加载新闻列表
                        mAdapter.clear();
                    }
                    // This callback uses mAdapter, so initListView must have created it before a
                    // response arrives.
                    mAdapter.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<NewsItem>>> response) {

            }
        }, true, false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the adapter attached to the clicked list; a null entry does
        // nothing.
        NewsItem item = (NewsItem) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(getActivity(), NewsDetail2Activity.class);
            // Only the numeric news id is passed, under the key id.
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }

    private void initListView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // One adapter is created here and reused; loads clear and refill it rather than replace
        // it.
        mAdapter = new MyFocuseNewsListAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        // Builds an action sheet with a single red entry; choosing it removes this item from the
        // saved list.
        new ActionSheetDialog(mContext).builder().setTitle("请选择操作").addSheetItem("取消收藏",
                ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The item is looked up only when the entry is chosen, using the position
                        // captured at long-press time, which is why parent and position are final.
                        NewsItem item = (NewsItem) parent.getAdapter().getItem(position);
                        if (item != null) {
                            removeFocuse(item.getId());
                        }
                    }
                }).create().show();
        // Returning true consumes the long press.
        return true;
    }

    private void removeFocuse(int newsId) {
        // A fresh map, separate from mParams, so the list's paging parameters are not disturbed by
        // the delete request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("id", newsId);
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.FAVOUR_DEL, RequestMethod
                .POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult bean = response.get();
                int status = bean.getStatus();
                if (status == 1) {
                    showToast(bean.getMsg());
                    // A successful removal restarts from page 1, so the reload clears the adapter
                    // and shows the updated set.
                    mCurrentIndex = 1;//从第一页重新加载
                    // The entry is overwritten in the shared map so loadNewsData sends the reset
                    // page.
                    mParams.put("pageindex", mCurrentIndex);
                    loadNewsData();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);

    }
}
