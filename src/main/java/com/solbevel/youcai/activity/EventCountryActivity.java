/*
 * Shows the event categories for one channel as tabs over a ViewPager, with one
 * EventCountryFragment per category, and shares a link for the channel and the category on screen.
 * The channel name comes in as the type extra and also serves as the title. initView sets up an
 * empty adapter. initData then loads categories from the endpoint chosen by type, and on success
 * appends them to the adapter and refreshes the sliding tab strip. category_id follows the
 * selected page, so the share button sends the category being viewed.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CountryCateGoryBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.EventCountryFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/*
  活动的分类列表
 */
public class EventCountryActivity extends BaseActivity {
    private SlidingTabLayout indicator;
    private ViewPager viewPager;
    private EventCountryAdapter pagerAdapter;
    /**
     * Backing list owned by the adapter; it starts empty and is filled by changeDataSet.
     */
    private ArrayList<CountryCateGoryBean> cateGoryList;
    /**
     * The last list returned by the server. Page positions index into it, which works because
     * cateGoryList received the same items in the same order, starting from empty.
     */
    private  ArrayList<CountryCateGoryBean> tempList;
    private String category_id;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_country);
    }

    @Override
    protected void initView() {
        type=getIntent().getStringExtra("type");
        setStatusAndNavBarColor(R.color.white);
        setTitleText(type);
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");
        indicator = (SlidingTabLayout) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps category_id on the visible page so that a share reports the category the
                // user is looking at.
                category_id=tempList.get(position).getId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initViewPager();

    }

    @Override
    protected void initData() {
        loadCategory(type);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.ll_right_share:
                // The channel is the type extra and the category is the current category_id, which
                // is still unset if no categories have loaded.
                HashMap<String, Object> params = new HashMap<>();
                params.put("channel", type);
                params.put("category", category_id);
               ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
                break;
        }
    }

    private void initViewPager() {
        cateGoryList = new ArrayList<>();
        pagerAdapter = new EventCountryAdapter(getSupportFragmentManager(), cateGoryList);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
    }

    public class EventCountryAdapter extends FragmentStatePagerAdapter {
        private ArrayList<CountryCateGoryBean> list;


        public EventCountryAdapter(FragmentManager fm, ArrayList<CountryCateGoryBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fresh fragment for each position, carrying its category id and the channel
            // type; FragmentStatePagerAdapter may destroy and recreate it as pages scroll.
            Fragment fragment = new EventCountryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category_id",list.get(position).getId());
            bundle.putString("type",type);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Appends to the existing list rather than replacing it, so each call adds more tabs after
         * the ones already present.
         */
        public void changeDataSet(ArrayList<CountryCateGoryBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * BaseActivity callbacks for requests that have no listener of their own. This activity's
     * request uses its own listener, so these stay empty.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void bindEvent() {

    }

    private void loadCategory(String type) {
        String url ="";
       // Only the exact channel name 全国行 selects GET_EVENT_COUNTRY; any other type, including
       // null, uses GET_EVENT_GLOBALL.
       if ("全国行".equals(type)){
           url = UrlConstants.GET_EVENT_COUNTRY;
       }else {
           url = UrlConstants.GET_EVENT_GLOBALL;
       }
        RequestJavaBean<BaseResult<ArrayList<CountryCateGoryBean>>> requestJavaBean = new RequestJavaBean<>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CountryCateGoryBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CountryCateGoryBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CountryCateGoryBean>>> response) {
                BaseResult<ArrayList<CountryCateGoryBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    tempList = baseResult.getDs();
                    // The pager shows page 0 first, so its category becomes current without
                    // waiting for a page change.
                    if (!tempList.isEmpty()) {
                        category_id=tempList.get(0).getId();
                    }
                    pagerAdapter.changeDataSet(tempList);
                    // The SlidingTabLayout keeps its own tab views, so it must be told to rebuild
                    // them after the adapter changes.
                    indicator.notifyDataSetChanged();
                }
            }

            // On failure nothing changes: the pager stays empty and no category is selected.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CountryCateGoryBean>>> response) {

            }
        },true,false);
    }
}
