/*
 * Shows followed news as a paged list with banner ads mixed in, and supports pull-to-refresh and
 * load-more. Each full load first asks for banners of one ad type. Whether that request succeeds
 * or fails, the code then loads a page of news, and loadNewsData puts a banner before each block
 * of six rows. The fields mParams, mCurrentIndex, currentAdindex and banners are shared by the
 * refresh, load-more and request callbacks. Row taps can open news detail, open a subscription
 * screen whose result comes back under code 100, or subscribe directly. A separate tap on meitiRl
 * asks the parent to switch pages.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.DingYueHaoList2Activity;
import com.solbevel.youcai.activity.DingyuehaoDetailActivity;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.adapter.GuanzhuAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.GuanzhuBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class FocusFragment extends BaseFragment implements View.OnClickListener{

    private GuanzhuAdapter mAdapter;
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefresh;
    private int mCurrentIndex = 1;
    /**
     * Ad type read from the "KEY_ADTYPE" argument and sent with every banner request.
     */
    int news_ad_type;//广告类型
    /**
     * Page position read from "keyPosition" and handed to the page-change listener when meitiRl is
     * tapped.
     */
    int meitiposition = 0; // 媒体的position
    private NewsFragment2.PageChangeListener pageChangeListener;
    /**
     * Banners from the latest successful ad request. While this stays null, news rows are shown
     * without any ads.
     */
    private ArrayList<HomeBanner> banners;
    /**
     * Index of the next banner to insert. It carries over between pages so each banner appears
     * once, and it goes back to 0 on refresh and in initData.
     */
    private int currentAdindex = 0;
    /**
     * Ad type and position travel in the arguments bundle, while the listener is set directly on
     * the instance.
     */
    public static FocusFragment create(int type, int position, NewsFragment2.PageChangeListener listener){
        FocusFragment fragment = new FocusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ADTYPE", type);
        bundle.putInt("keyPosition", position);
        fragment.setArguments(bundle);
        fragment.setPageChangeListener(listener);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_focuse, container, false);
    }

    @Override
    public boolean setLazyMode() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        // A gap of 10 dp that the item decoration below adds under every row.
        final int dp10 = ScreenUtils.dpToPxInt(mContext, 10.0F);
        smartRefresh = rootView.findViewById(R.id.smartRefreshLayout);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and the first banner, then fetches the banners
                // again; that request's callback loads the news. mParams must already have been
                // created by initData.
                currentAdindex = 0;
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                initBanner(news_ad_type);

            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is increased before the request, and lowered again if the request
                // fails.
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex);
                loadNewsData();
            }
        });

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dp10;
            }
        });

        mAdapter = new GuanzhuAdapter(mContext);
        // Acts on the id of the tapped child view; ids other than the three below are ignored.
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<GuanzhuBean>() {
            @Override
            public void onChildViewClick(View childView, GuanzhuBean bean) {
                switch (childView.getId()) {
                    case R.id.newRl: // 跳转新闻详情页

                        toNewsDetail(bean);
                        break;
                    case R.id.dingyuehaoRl: // 跳转订阅号列表页面
                        toDingyuehaoDetial(bean);
                        break;

                    case R.id.dingYueBtn: // 关注
                        guanzhu(bean);
                        break;
                }

            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    // 跳转新闻详情页
    private void toNewsDetail(GuanzhuBean newsBean) {
        startActivity(new Intent(mContext, NewsDetail2Activity.class).putExtra("id", newsBean.getId()));

    }

    /**
     * The row whose subscription screen was opened last, so onActivityResult knows which row to
     * update.
     */
    GuanzhuBean mBean;
    // 跳转订阅号列表页面
    private void toDingyuehaoDetial(GuanzhuBean bean) {
        mBean = bean;
        // A subscribed row opens the list screen with a DingYueHaoBean built from the row's
        // category fields; any other row opens the detail screen. Both screens use request code
        // 100.
        if (bean.getHasding() == 1) { // 已订阅

            Intent intent = new Intent(mContext, DingYueHaoList2Activity.class);
            DingYueHaoBean dingYueHaoBean = new DingYueHaoBean();
            dingYueHaoBean.setId(""+bean.getCategory_id());
            dingYueHaoBean.setC_type(1);
            dingYueHaoBean.setTitle(bean.getCategory_title());
            dingYueHaoBean.setImg_url(bean.getCategory_img());
            dingYueHaoBean.setHasding(1);

            intent.putExtra("bean", dingYueHaoBean);

            intent.putExtra("keyType", 0);
            startActivityForResult(intent, 100);// 跳转过去能获取是否订阅状态
        } else { // 未订阅
            Intent intent = new Intent(mContext, DingyuehaoDetailActivity.class);
            intent.putExtra("title", bean.getCategory_title());
            intent.putExtra("KEY_ID", ""+bean.getCategory_id());
            intent.putExtra("event", 1);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for code 100 that carries data, whatever its resultCode, sets the row's flag
        // to the "keyType" extra. If that extra is missing, the flag becomes 0.
        if (requestCode == 100) {
            if (data != null) {
                int category_id = data.getIntExtra("keyType", 0);
                mBean.setHasding(category_id);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    // 关注
    private void guanzhu(GuanzhuBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the category id. On status 1 the row is marked as subscribed locally and redrawn;
        // in any other case nothing changes.
        params.put("id", bean.getCategory_id());

        RequestJavaBean<BaseResult> bean2 = new RequestJavaBean<>(UrlConstants.DO_DINGYUE, RequestMethod.POST, BaseResult.class);
        bean2.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, bean2, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    bean.setHasding(1);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    protected void bindEvent(View rootView) {
        rootView.findViewById(R.id.meitiRl).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        currentAdindex = 0;
        mCurrentIndex = 1;
        // The page size of 30 is also the limit loadNewsData uses to decide whether more pages
        // exist.
        mParams.put("pageindex", mCurrentIndex);
        mParams.put("pagesize", 30);
        Bundle bundle = getArguments();
        // Without arguments, no banner or news request is made.
        if (bundle != null) {
            news_ad_type = bundle.getInt("KEY_ADTYPE");
            meitiposition = bundle.getInt("keyPosition");
            initBanner(news_ad_type);
        }

        Log.i("TAG", "-----------关注新闻");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meitiRl:
                if (pageChangeListener != null)
                    pageChangeListener.doPageChange(meitiposition);
                break;

        }
    }

    public void setPageChangeListener(NewsFragment2.PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Requests banners for the ad type and then always loads the news, even if this request fails
     * or returns another status, so the news never waits on the ads. In those cases banners keeps
     * its old value.
     */
    private void initBanner(int news_ad_type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("news_ad_type", news_ad_type);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> bean = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
                }
                        .getType());
        bean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    banners = result.getDs();
                }
                loadNewsData();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                loadNewsData();
            }

        }, true, false);

    }

    private void loadNewsData() {
        RequestJavaBean<BaseResult<ArrayList<GuanzhuBean>>> bean = new RequestJavaBean<>(UrlConstants.NEWS_FOCUSE, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<GuanzhuBean>>>() {
                }.getType());
        bean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<GuanzhuBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<GuanzhuBean>>> response) {
                BaseResult<ArrayList<GuanzhuBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<GuanzhuBean> lstNews = result.getDs();
                    // Rows are copied into datas so banners can be inserted there, while the loop
                    // below still counts against the server's rows in lstNews.
                    ArrayList<GuanzhuBean> datas = new ArrayList<>();
                    for (GuanzhuBean news : lstNews) {
                        datas.add(news);
                    }
                    // Page 1, from the first load or a refresh, replaces the list; later pages are
                    // appended.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                    }
                    // A page shorter than the page size of 30 is taken as the last one. For
                    // example, 12 rows turn load-more off, while 30 rows leave it on.
                    if (lstNews.size() < 30) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                    // One banner goes before each block of six news rows. Adding the count inserted
                    // on this page makes up for the banners already inserted. With 30 rows and 3 banners on
                    // page 1, they land at 0, 7 and 14, and no more are added once the banners run
                    // out.
                    int pageAdCount = 0;
                    for (int i = 0; i < lstNews.size(); i += 6) {
                        if (banners != null && banners.size() > currentAdindex) {
                            datas.add(i + pageAdCount, new GuanzhuBean().setHomeBanner(banners.get(currentAdindex)));
                            pageAdCount++;
                            currentAdindex++;
                        }
                    }
                    mAdapter.addData(datas);

                }
                // Both spinners are stopped whatever the status, because only one of them may be
                // running.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<GuanzhuBean>>> response) {
                // Page 1 is never lowered, so a failed refresh or first load stays on page 1.
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

        }, true, false);
    }
}
