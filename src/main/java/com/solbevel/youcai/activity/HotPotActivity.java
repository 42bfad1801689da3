/*
 * Shows a hot-news ranking under a list header that holds a banner carousel and three ranking
 * tabs. initData builds one shared params map (type, pageindex, pagesize 40) and sends two
 * requests: ads for the banner and the news page. A tab click reads its type from the tab's view
 * tag, resets to page 1 and reloads. Because params is changed in place, every later request
 * carries the latest type. Tapping a news row opens NewsDetail2Activity with its id; tapping a
 * banner goes to AppUtils.doPageJump.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.HotPotAdapter;
import com.solbevel.youcai.adapter.MyAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.view.AutoScrollViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class HotPotActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Type sent before any tab click, while rl_rebang is shown as selected; tab clicks overwrite
     * it.
     */
    private int newType = 106;
    /**
     * Page number. A value of 1 makes loadNews clear the adapter before adding, so a tab switch
     * replaces the rows rather than appending to them.
     */
    private int mCurrentIndex = 1;
    private AutoScrollViewPager viewpager_header;
    private RelativeLayout rl_rebang;
    /**
     * The selected tab, compared by identity in onClickEvent to ignore repeat clicks.
     */
    private RelativeLayout rl_current;
    private RelativeLayout rl_zhoubang;
    private RelativeLayout rl_yuebang;
    private HotPotAdapter mAdapter;
    /**
     * Shared by every loadNews call and created in initData, so loadNews needs initData to have
     * run first.
     */
    private HashMap<String, Object> params;
    private ArrayList<HomeBanner> bannerHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotpot);

    }

    @Override
    protected void initView() {
        setTitleText("热度榜");
        initHeader();

    }

    private void initHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_hotpot, null);
        viewpager_header = (AutoScrollViewPager) header.findViewById(R.id.viewpager_header);
        viewpager_header.setTitleVisiable(false);
        rl_rebang = (RelativeLayout) header.findViewById(R.id.rl_rebang);
        rl_zhoubang = (RelativeLayout) header.findViewById(R.id.rl_zhoubang);
        rl_yuebang = (RelativeLayout) header.findViewById(R.id.rl_yuebang);
        rl_rebang.setSelected(true);
        rl_current = rl_rebang;
        mAdapter = new HotPotAdapter(this);
        // The list comes from the activity layout, not the header. The header is added before
        // setAdapter, which older ListView versions require.
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.addHeaderView(header);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void bindEvent() {
        rl_rebang.setOnClickListener(this);
        rl_zhoubang.setOnClickListener(this);
        rl_yuebang.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        params.put("type", newType);
        params.put("pageindex", mCurrentIndex);
        params.put("pagesize", 40);


        //加载banner数据
        initGuangGao();

        //加载数据
        loadNews();
    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_rebang:
            case R.id.rl_zhoubang:
            case R.id.rl_yuebang:
                // Clicking the tab that is already selected neither reloads nor changes the
                // selection.
                if (rl_current == v) {
                    return;
                }
                rl_current.setSelected(false);
                v.setSelected(true);
                rl_current = (RelativeLayout) v;

                // The tab's tag must be a String holding an integer: a tag of "107" becomes
                // newType 107, while a non-numeric tag throws NumberFormatException.
                newType = Integer.parseInt((String) v.getTag());
                params.put("type", newType);
                mCurrentIndex = 1;
                params.put("pageindex", mCurrentIndex);
                loadNews();
                break;
        }
    }

    private void loadNews() {
        // Keeps the shared map in step with newType on every call.
        params.put("type", newType);
        final Type type = new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<News>>> requestJavaBean = new RequestJavaBean<>(
                UrlConstants.NEWS_LIST_URL, RequestMethod.POST, type);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<News> list = baseResult.getDs();
                    // Page 1 means a fresh list, so old rows are dropped before the new ones are
                    // added.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
            }
        },true,false);
    }


    private void initGuangGao() {
        // The ad request uses its own map, separate from the shared news params.
        HashMap<String, Object> map = new HashMap<>();
        map.put("place", "16");
        final Type type = new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST, type);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> dataArrays = baseResult.getDs();
                    // A null or empty list hides the carousel. A status other than 1 leaves it as
                    // it is.
                    if (dataArrays != null && dataArrays.size() > 0) {
                        bindGuangGao(dataArrays);
                    } else {
                        viewpager_header.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        },true,false);
    }

    /**
     * Copies the ads into the reused bannerHeader list, so each call replaces its contents instead
     * of keeping older banners.
     */
    protected void bindGuangGao(ArrayList<HomeBanner> dataArrays) {

        if (bannerHeader == null) {
            bannerHeader = new ArrayList<>();
        }
        bannerHeader.clear();
        for (HomeBanner ad : dataArrays) {
            bannerHeader.add(ad);
        }
        fetchData(viewpager_header, bannerHeader);
    }

    /**
     * Builds a new MyAdapter on every call and makes the pager circular. It starts at page 0
     * without animation and auto-scrolls with 4000 as the interval.
     */
    public void fetchData(AutoScrollViewPager viewPager, ArrayList<HomeBanner> mListDataHeader) {
        // 创建适配器
        MyAdapter adAdapter = new MyAdapter(this, viewPager, mListDataHeader);
        viewPager.setCanCricle(true);
        viewPager.setAdapter(adAdapter);

        viewPager.setCurrentItem(0, false);
        viewPager.StartScroll(4000);
        viewPager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(HomeBanner homeBanner) {
                // An exception from a banner's page jump is printed, not rethrown, so one bad
                // banner does not crash the screen.
                try {
                    AppUtils.doPageJump(HotPotActivity.this, homeBanner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter wraps the header, so position 0 is the header row. That row yields
        // null from getItem, and the null check ignores taps on it.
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
