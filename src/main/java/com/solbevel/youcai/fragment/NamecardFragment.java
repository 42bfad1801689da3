/*
 * Shows a list of name cards under an auto-scrolling banner header and opens a card's detail
 * screen when a row is tapped. initView builds the list and its header once the fragment's view
 * exists. initData prepares the paging query, starts the card load and requests banner ads. When
 * the ad request returns a non-empty list, fetchData binds it to the header pager and starts its
 * rotation. An "isRecommend" argument equal to 1 adds a matching flag to the query.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.NameCardDetailActivity;
import com.solbevel.youcai.adapter.MyAdapter;
import com.solbevel.youcai.adapter.NameCardAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.NameCard;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.view.AutoScrollViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 名片 推荐名片 最新加入
 */
public class NamecardFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private NameCardAdapter mAdapter;
    /**
     * Pager inside the list header; loadAd fills it through fetchData.
     */
    private AutoScrollViewPager viewpager_header;
    private HashMap<String, Object> mParams;
    /**
     * Page counter set to 1 by initParams and sent as the "pageindex" string.
     */
    private int mCurrentIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view.
        return inflater.inflate(R.layout.activity_namecard, null);
    }

    @Override
    protected void initView(View view) {
        initHeader();
    }

    /**
     * The header view holds the pager, whose title area is hidden, and heads the card list.
     */
    private void initHeader() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headerView = inflater.inflate(R.layout.header_ad, null);
        viewpager_header = (AutoScrollViewPager) headerView.findViewById(R.id.viewpager_header);
        viewpager_header.setTitleVisiable(false);
        mAdapter = new NameCardAdapter(mContext);
        // getView() returns the root inflated in onCreateView, so this lookup works only after
        // that method has returned.
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        // The header is added before setAdapter, because older ListView versions throw if a header
        // arrives after the adapter. The header also takes list position 0.
        listView.addHeaderView(headerView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        initParams();
        loadNameCardData(true);
        loadAd();
    }

    private void loadAd() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("place", "26");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> request = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>(){}.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ads = result.getDs();
                    // A null or empty ad list leaves the pager untouched.
                    if (ads != null && ads.size() > 0) {
                        fetchData(viewpager_header, ads);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        },true,false);
    }

    public void fetchData(AutoScrollViewPager viewPager, ArrayList<HomeBanner> bannerList) {
        MyAdapter adapters = new MyAdapter(getActivity(), viewPager, bannerList);
        // Circular mode lets the pager wrap from the last banner back to the first.
        viewPager.setCanCricle(true);
        viewPager.setAdapter(adapters);
        // Starts at the first banner without a scroll animation.
        viewPager.setCurrentItem(0, false);
        // 自动轮播，间隔4秒
        viewPager.StartScroll(4 * 1000);

        viewPager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(HomeBanner homeBanner) {
                // An exception thrown by the jump is caught and printed instead of ending the
                // click handler with an error.
                try {
                    AppUtils.doPageJump(getActivity(), homeBanner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The pager is made visible only after ads have been bound to it.
        viewPager.setVisibility(View.VISIBLE);
    }

    private void initParams() {
        mCurrentIndex = 1;
        mParams = new HashMap<String, Object>();
        // Paging values are stored as strings, with 12 cards per page.
        mParams.put("pagesize", "12");
        mParams.put("pageindex", "" + mCurrentIndex);
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, so the flag is sent only when the argument
            // is exactly 1.
            if (getArguments().getInt("isRecommend") == 1)
                mParams.put("isRecommend", "1");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The position counts the header row. For the header, the ListView's wrapping adapter
        // returns null, so header taps stop at the null check.
        final NameCard namecard = (NameCard) parent.getAdapter().getItem(position);
        if (namecard != null) {
            Intent intent = new Intent(getActivity(), NameCardDetailActivity.class);
            // The card id is passed to the detail screen as a string extra.
            intent.putExtra("id", "" + namecard.getId());
            startActivity(intent);
        }
    }

    private void loadNameCardData(final boolean isLoadMore) {
    }
}
