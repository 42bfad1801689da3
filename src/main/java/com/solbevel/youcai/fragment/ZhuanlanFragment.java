/*
 * Shows a recommended-tag grid that pages sideways with dot indicators, and opens news details
 * from list item clicks. initData builds the paging parameters and starts the tag request. A
 * status-1 reply is passed to initGridView, which cuts the tags into pages of nine, builds one
 * three-column grid per page, hands the pages to ViewPagerTuijianAdapter, resets the pager height
 * and rebuilds the dots. The fields viewPager, viewPagerAdapter and ll_dot are assigned only in
 * initHeader, so initHeader has to run before a tag reply reaches initGridView. Selecting a page
 * then keeps the pager height and the highlighted dot in step with that page.
 */
package com.solbevel.youcai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.activity.ZhuanlanActivity;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.adapter.NewsListAdapter;
import com.solbevel.youcai.adapter.ZhuanlanTuijianAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.bean.TagBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.ScrollGridView;
import com.solbevel.youcai.view.WrapHeightViewPager;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhuanlanFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Request parameters for the news list; pageindex is copied from mCurrentIndex as a string
     * when the map is built, so changing mCurrentIndex later does not change the map.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page number of the news list.
     */
    private int mCurrentIndex = 1;
    private View mBannerHeader;
    private AutoViewPager mBannerViewPager;
    private NewsListAdapter adapter;
    private WrapHeightViewPager viewPager;
    private LinearLayout ll_dot;
    private ViewPagerTuijianAdapter viewPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the root of
        // fragment_zhuanlan are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhuanlan,null);
        return view;
    }

    @Override
    protected void initView(View view) {
    }

    /**
     * Builds the recommendation header: "more" opens ZhuanlanActivity, and the pager is wired to a
     * fresh ViewPagerTuijianAdapter with a listener that keeps height and dots in step with the
     * selected page.
     */
    private View initHeader(){
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_zhuanlan,null);
        TextView tvMore = (TextView) headerView.findViewById(R.id.tv_more);
        ll_dot = (LinearLayout)headerView.findViewById(R.id.ll_dot);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ZhuanlanActivity.class));
            }
        });
        viewPager = (WrapHeightViewPager)headerView.findViewById(R.id.viewPager);
        viewPagerAdapter = new ViewPagerTuijianAdapter(getActivity());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected index is the same index under which initGridView registered that
                // page's grid with setObjectForPosition, so height and dot both follow the page
                // shown.
                viewPager.resetHeight(position);
                changeDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return headerView;
    }

    @Override
    protected void bindEvent(View view) {
    }

    @Override
    protected void initData() {
        // Fixed query for recommended items under tag 255, forty per page, starting at
        // mCurrentIndex.
        mParams = new HashMap<>();
        mParams.put("is_recommend","1");
        mParams.put("tag_id","255");
        mParams.put("pageindex",mCurrentIndex+"");
        mParams.put("pagesize","40");
        loadTuijianZhuanlan();
        loadNewsData(false);
        loadBannerData();
    }

    /**
     * Sets the banner rate to 750 by 150 and a 5000 interval; auto-scrolling starts only with two
     * or more banners, so a single banner stays still and an empty list shows nothing moving.
     */
    public void fetchBannerData(final ArrayList<HomeBanner> banners){
        mBannerViewPager.setRate(750,150);
        mBannerViewPager.init(new AutoBannerAdapter(mContext,banners,0),5000);
        if(banners.size() > 1){
            mBannerViewPager.start();
        }
    }

    /**
     * Requests hot child tags of parent 255 by POST, parsed into a BaseResult holding a TagBean
     * list.
     */
    private void loadTuijianZhuanlan(){
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        hashMap.put("parent_id","255");
        hashMap.put("is_hot","1");
        RequestJavaBean<BaseResult<ArrayList<TagBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<TagBean>>>(UrlConstants.GET_CHILD_TAGS, RequestMethod.POST,new TypeToken<BaseResult<ArrayList<TagBean>>>(){}.getType());
        // Parameters go in through addEncryptMap instead of being added one by one to the request.
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TagBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TagBean>>> response) {
                BaseResult<ArrayList<TagBean>> baseResult = response.get();
                // Only status 1 updates the grid; other statuses and onFailed leave the current
                // pages as they are.
                if(baseResult.getStatus() == 1){
                    ArrayList<TagBean> items = baseResult.getDs();
                    initGridView(items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TagBean>>> response) {

            }
        },true,false);
    }

    // Splits the tags into pages of 9 (3 columns), one grid per pager page
    public void initGridView(ArrayList<TagBean> ds){
        // A null list returns before touching pager or dots; an empty list goes on with zero
        // pages, clearing the pager and hiding the dots.
        if(null == ds) return;
        // Ceiling division by nine: 9 tags give 1 page, 10 give (10+8)/9 = 2, 0 give 0.
        int count = (ds.size() + 8)/9;
        ArrayList<ScrollGridView> views = new ArrayList<ScrollGridView>();
        if(ds.size()>0){
            // Remainder that sizes the last page; 0 means the last page is full.
            int mod = ds.size()%9;
            for(int i=0;i<count;i++){
                ScrollGridView gridView = new ScrollGridView(mContext);
                gridView.setGravity(Gravity.CENTER);
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing(ScreenUtils.dpToPxInt(mContext,10));
                gridView.setVerticalSpacing(ScreenUtils.dpToPxInt(mContext,10));
                ZhuanlanTuijianAdapter adapter = new ZhuanlanTuijianAdapter(mContext);
                gridView.setAdapter(adapter);
                ArrayList<TagBean> tagBeans = new ArrayList<TagBean>();
                // The last page takes mod tags from i*9, or nine when mod is 0; other pages take
                // nine. With 20 tags: count 3, mod 2, so pages hold indexes 0-8, 9-17 and 18-19.
                if(i == (count-1)){
                    if(mod == 1){
                        tagBeans.add(ds.get(i*9));
                    }else if(mod==2){
                        tagBeans.add(ds.get(i*9));
                        tagBeans.add(ds.get(i*9 + 1));
                    }else if(mod==3){
                        tagBeans.add(ds.get(i*9));
                        tagBeans.add(ds.get(i*9 + 1));
                        tagBeans.add(ds.get(i*9 + 2));
                    }else if(mod==4){
                        tagBeans.add(ds.get(i*9));
                        tagBeans.add(ds.get(i*9 + 1));
                        tagBeans.add(ds.get(i*9 + 2));
                        tagBeans.add(ds.get(i*9 + 3));
                    }else if(mod==5){
                        tagBeans.add(ds.get(i*9));
                        tagBeans.add(ds.get(i*9 + 1));
                        tagBeans.add(ds.get(i*9 + 2));
                        tagBeans.add(ds.get(i*9 + 3));
                        tagBeans.add(ds.get(i*9 + 4));
                    }else if(mod==6){
                        tagBeans.add(ds.get(i*9));
                        tagBeans.add(ds.get(i*9 + 1));
                        tagBeans.add(ds.get(i*9 + 2));
                        tagBeans.add(ds.get(i*9 + 3));
                        tagBeans.add(ds.get(i*9 + 4));
                        tagBeans.add(ds.get(i*9 + 5));
                    }else if(mod==7){
                        tagBeans.add(ds.get(i*9));
                        tagBeans.add(ds.get(i*9 + 1));
                        tagBeans.add(ds.get(i*9 + 2));
                        tagBeans.add(ds.get(i*9 + 3));
                        tagBeans.add(ds.get(i*9 + 4));
                        tagBeans.add(ds.get(i*9 + 5));
                        tagBeans.add(ds.get(i*9 + 6));
                    }else if(mod==8){
                        tagBeans.add(ds.get(i*9));
                        tagBeans.add(ds.get(i*9 + 1));
                        tagBeans.add(ds.get(i*9 + 2));
                        tagBeans.add(ds.get(i*9 + 3));
                        tagBeans.add(ds.get(i*9 + 4));
                        tagBeans.add(ds.get(i*9 + 5));
                        tagBeans.add(ds.get(i*9 + 6));
                        tagBeans.add(ds.get(i*9 + 7));
                    }
                    if(mod==0){
                        tagBeans.add(ds.get(i*9));
                        tagBeans.add(ds.get(i*9 + 1));
                        tagBeans.add(ds.get(i*9 + 2));
                        tagBeans.add(ds.get(i*9 + 3));
                        tagBeans.add(ds.get(i*9 + 4));
                        tagBeans.add(ds.get(i*9 + 5));
                        tagBeans.add(ds.get(i*9 + 6));
                        tagBeans.add(ds.get(i*9 + 7));
                        tagBeans.add(ds.get(i*9 + 8));
                    }
                }else{
                    tagBeans.add(ds.get(i*9));
                    tagBeans.add(ds.get(i*9 + 1));
                    tagBeans.add(ds.get(i*9 + 2));
                    tagBeans.add(ds.get(i*9 + 3));
                    tagBeans.add(ds.get(i*9 + 4));
                    tagBeans.add(ds.get(i*9 + 5));
                    tagBeans.add(ds.get(i*9 + 6));
                    tagBeans.add(ds.get(i*9 + 7));
                    tagBeans.add(ds.get(i*9 + 8));
                }
                // Each grid gets its own adapter, filled with just that page's slice.
                adapter.clear();
                adapter.addData(tagBeans);
                views.add(gridView);
                // Registers the grid under page index i; onPageSelected and the resetHeight(0)
                // below pass these same indexes.
                viewPager.setObjectForPosition(gridView, i);
            }
        }
        // Replaces the whole page list, then sizes the pager for page 0 and rebuilds one dot per
        // page.
        viewPagerAdapter.changeDataSet(views);
        viewPager.resetHeight(0);
        initDot(count);
    }

    /**
     * Clears old dots first so repeated replies do not pile them up; 0 or 1 pages hide the row,
     * otherwise each dot is 6dp square with a 6dp left gap and the first starts highlighted.
     */
    private void initDot(int count){
        ll_dot.removeAllViews();
        if(count == 0 || count == 1){
            ll_dot.setVisibility(View.GONE);
        }else{
            ll_dot.setVisibility(View.VISIBLE);
            int dims = ScreenUtils.dpToPxInt(mContext,6);
            for(int i=0;i<count;i++){
                TextView textView = new TextView(mContext);
                textView.setBackgroundResource(R.drawable.dot_selector);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dims,dims);
                params.leftMargin = dims;
                textView.setLayoutParams(params);
                ll_dot.addView(textView);
            }
            if(count>0){
                changeDot(0);
            }
        }
    }

    /**
     * Enables only the child at currentIndex and disables the rest; the enabled flag is the only
     * thing changed, so the look of the current dot comes from dot_selector. An index outside the
     * dot count leaves every dot disabled.
     */
    private void changeDot(int currentIndex){
        for(int i=0;i<ll_dot.getChildCount();i++){
            if(currentIndex == i){
                ll_dot.getChildAt(i).setEnabled(true);
            }else{
                ll_dot.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * Pager adapter over prebuilt grid views; each page's object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    class ViewPagerTuijianAdapter extends PagerAdapter{

        private ArrayList<ScrollGridView> views;
        private Context context;
        public ViewPagerTuijianAdapter(Context context){
            this.context = context;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored grid instance, so the same view object is reused whenever the page
            // is destroyed and created again.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount() {
            // Before changeDataSet runs, the pager reports no pages.
            return views == null ? 0 : views.size();
        }

        public void changeDataSet(ArrayList<ScrollGridView> views){
            // Keeps the caller's list reference as the page list and tells the pager to refresh.
            this.views = views;
            notifyDataSetChanged();
        }
    }

    private void loadBannerData(){
    }

    private void loadNewsData(final boolean isAddData){
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items of the clicked list are cast to News; a null item is ignored, otherwise its id
        // goes to NewsDetail2Activity under the "id" extra.
        News news = (News) parent.getAdapter().getItem(position);
        if(null != news){
            Intent intent = new Intent(mContext,NewsDetail2Activity.class);
            intent.putExtra("id",news.getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean setLazyMode() {
        return true;
    }
}
