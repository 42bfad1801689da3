/*
 * Shows a paged, filterable news list with ad banners mixed in. A full reload first fetches the
 * banners for the ad place given in the arguments, then requests news page 1 with the shared
 * mParams map as the request body; load-more requests only the next news page. The popup menu,
 * pull-to-refresh and search listeners each edit mParams, reset the page and ad counters, and
 * start a new load. Three option lists are requested from initData and each fills the popup menu
 * entry with the matching title when it arrives.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StatusBarUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.TitleBarView2;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.NewsAdAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/*
* 动态新闻列表
* */
public class NewFragment extends BaseFragment {

    private SmartRefreshLayout smartRefresh;
    private ShimmerRecyclerView recyclerView;

    /**
     * One-based page number sent as pageindex; set to 1 on every full reload, raised by load-more
     * and lowered again when that load fails.
     */
    private int mCurrentIndex = 1;
    /**
     * Request body for the news list; filters and the keyword written by the listeners stay in it
     * across reloads until overwritten.
     */
    private HashMap<String, Object> mParams;
    /**
     * Ads from the last successful banner fetch; null until one succeeds, and a response with a
     * status other than 1 keeps the previous list.
     */
    private ArrayList<HomeBanner> banners;
    private NewsAdAdapter mAdapter;

    /**
     * Index into banners of the next ad to insert; it carries over between pages, so each banner
     * is placed at most once per reload.
     */
    private int currentAdindex = 0;
    private PopMenuView popMenuView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news_recommend, container, false);

        return view;
    }

    /**
     * Stores the arguments that initData reads back; an empty title skips showing the title bar
     * there.
     */
    public static NewFragment create(int keyType, int adType, String title) {
        NewFragment fragment = new NewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", keyType);
        bundle.putInt("KEY_ADTYPE", adType);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static NewFragment create(int keyType, int adType) {
        return create(keyType, adType, "");
    }

    @Override
    protected void initView(View view) {

        Logger.e("ggg " + getArguments());

        popMenuView = view.findViewById(R.id.popLayout);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("所有新闻");
        titles.add("分类");
        titles.add("材质");
        // These titles are the keys that the click handler below and the three option loaders
        // match on, so they must stay identical.
        popMenuView.setMenuItemTitle(titles);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String key, SortItem data) {
                // Each menu writes its own request field, so choices in different menus combine
                // rather than replace one another.
                if ("所有新闻".equals(key)) {
                    mParams.put("rec_type", data.getValue());
                } else if ("材质".equals(key)) {
                    mParams.put("first_tags", data.getValue());
                } else if ("分类".equals(key)) {
                    mParams.put("second_tags", data.getValue());
                }

                // A filter change restarts from page 1 and the first ad, and goes through
                // initBanner, so banners are fetched again before the news.
                currentAdindex = 0;
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);

                initBanner(adType);
            }
        });


        smartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);

        recyclerView = (ShimmerRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new NewsAdAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        // The shimmer placeholder stays until a successful page-1 response hides it.
        recyclerView.showShimmerAdapter();


        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentAdindex = 0;
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                initBanner(adType);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only the page number changes; banners are not fetched again, and ads continue
                // from currentAdindex.
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex);
                loadNewsData();
            }
        });
    }


    @Override
    protected void bindEvent(View view) {

        ClearSearchEditText searchEt = (ClearSearchEditText) view.findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Search resets paging but calls loadNewsData directly, reusing the banners
                // already held and placing them again from the first one.
                currentAdindex = 0;
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                mParams.put("keyword", keyword);
                loadNewsData();
            }
        });

    }

    /**
     * Ad place id from the arguments; the refresh and menu listeners read it when they fire, not
     * when they are registered.
     */
    int adType;

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        currentAdindex = 0;
        mCurrentIndex = 1;
        mParams.put("pageindex", mCurrentIndex);
        // Page size 30 is also the threshold in loadNewsData: a page with fewer items disables
        // load-more.
        mParams.put("pagesize", 30);
        Bundle arguments = getArguments();
        Logger.e("xxxxxx " + arguments);
        // Without arguments no type is set and initBanner is not called, so no news request is
        // made from here.
        if (arguments != null) {
            int keyType = arguments.getInt("keyType");
            this.adType = arguments.getInt("KEY_ADTYPE");
            String newsTitle = arguments.getString("title");
            Logger.e("------------->" + newsTitle);
            if (!StringUtil.isEmpty(newsTitle)) {
                TitleBarView2 titleBarView = mView.findViewById(R.id.titleBarView);
                titleBarView.setVisibility(View.VISIBLE);
                titleBarView.setTitleText(newsTitle);
                StatusBarUtil.setPaddingSmart(mContext, mView.findViewById(R.id.titlePaddingView));
            }

            mParams.put("type", keyType);
            initBanner(adType);
        }

        // The option lists load independently of the news request and of each other.
        initTuijian();
        initCaizhi();
        initFenlei();


        Log.i("TAG", "-----------新闻");
    }

    /**
     * Loads the ads for one place, then calls loadNewsData from both the success and the failure
     * callback, so the news list loads even when the ad request fails.
     */
    private void initBanner(int adType) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("place", adType);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> request = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(
                UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());

        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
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

    /**
     * Posts mParams to the news endpoint and merges the response into the adapter; page 1 replaces
     * the list, later pages append to it.
     */
    private void loadNewsData() {
        RequestJavaBean<BaseResult<ArrayList<News>>> request_news = new RequestJavaBean<BaseResult<ArrayList<News>>>(
                UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        request_news.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request_news, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> result = response.get();

                if (result.getStatus() == 1) {
                    ArrayList<News> news = result.getDs();

                    // datas starts as a copy of the page, so ads can be inserted into it without
                    // shifting the indexes read from news.
                    ArrayList<News> datas = new ArrayList<>();

                    for (News banner : news) {
                        datas.add(banner);
                    }

                    // appendCount counts ads already inserted on this page; adding it to i maps a
                    // news index to its current slot in datas. Example: 12 items and 2 banners
                    // starting at index 0 put ads at slots 0 and 6, giving ad, items 0 to 4, ad,
                    // items 5 to 11; item 10 gets view type 1 but no ad.
                    int appendCount = 0;

                    // currentAdindex is zeroed here as well for page 1, so placement restarts with
                    // the first banner.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                        currentAdindex = 0;
                        recyclerView.hideShimmerAdapter();
                    }


                    if (news.size() < 30) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }


                    // every fifth news item gets view type 1 and, while banners remain, an ad placed before it
                    for (int i = 0; i < news.size(); i++) {
                        if (i % 5 == 0) {
                            News item = news.get(i);
                            item.setViewType(1);
                            if (banners != null && banners.size() > currentAdindex) {
                                datas.add(i + appendCount, new News().setHomeBanner(banners.get(currentAdindex)));
                                currentAdindex++;
                                appendCount++;
                            }
                        }
                    }

                    mAdapter.addData(datas);
                }

                // Both finish calls run whatever the status, so whichever indicator is active
                // stops; a status other than 1 leaves the list unchanged.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {

                // mCurrentIndex is rolled back here, so the next load-more requests the failed
                // page again.
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }


    /**
     * Loads the options for the 分类 menu from the second_tags field, with 全部 prepended; the click
     * handler writes the chosen value back to second_tags, so the title and field name here must
     * match it.
     */
    private void initFenlei() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(
                UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());

        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "second_tags");
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> list = result.getItems();
                    list.add(0, new SortItem("全部", "", true));
                    popMenuView.setMenuItemStyle("分类", PopMenuView.MenuItemStyle.LIST);
                    popMenuView.setMenuItemData("分类", list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, false);
    }


    /**
     * Loads the options for the 材质 menu from the first_tags field, with 全部 prepended; the click
     * handler sends the chosen value as first_tags.
     */
    private void initCaizhi() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(
                UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());

        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "first_tags");
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> list = result.getItems();
                    list.add(0, new SortItem("全部", "", true));
                    popMenuView.setMenuItemStyle("材质", PopMenuView.MenuItemStyle.LIST);
                    popMenuView.setMenuItemData("材质", list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, false);
    }


    /**
     * Loads the 所有新闻 options, whose chosen value the click handler sends as rec_type; this request
     * carries no parameters, and a failure leaves the menu without data.
     */
    private void initTuijian() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(
                UrlConstants.GET_NEW_TUIJIAN_ITEM, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> list = result.getItems();

                    list.add(0, new SortItem("全部", ""));
                    popMenuView.setMenuItemStyle("所有新闻", PopMenuView.MenuItemStyle.LIST);
                    popMenuView.setMenuItemData("所有新闻", list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, false);
    }
}
