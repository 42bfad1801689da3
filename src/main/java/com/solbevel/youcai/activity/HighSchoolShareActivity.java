/*
 * Loads the share-for-points summary for the item whose id comes in the "id" extra, then shows it
 * in a profile header, a ranking list and a picture pager. initData posts that id. On status 1,
 * bindView fills every view from the single response and starts the timer that scrolls the ranking
 * list. The four share buttons send the same id as "article_id". The Handler built by startScroll
 * is cleared in onDestroy so its repeating runnable ends with the screen. MPagerAdapter shows each
 * picture path as a full-size ImageView.
 */
package com.solbevel.youcai.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.HighSchollSortAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.ShareHighSchool;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class HighSchoolShareActivity extends BaseActivity{
    private ViewPager viewPager;
    private TextView tv_name;
    private TextView tv_point;
    private TextView tv_school_and_count;
    private TextView tv_sort;
    private ListView lv_listView;
    private HighSchollSortAdapter adapter;

    private MPagerAdapter pageAdapter;
    private TextView tv_introduce;

    private RoundedImageView iv_header;

    /**
     * Set from the "id" extra in initData; onClickEvent reuses it as "article_id", so the fetch
     * and every share refer to the same item.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_high_share);
    }

    @Override
    protected void initView() {
        setTitleText("分享获积分");
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_point = findViewById(R.id.tv_point);
        tv_school_and_count = findViewById(R.id.tv_school_and_count);
        tv_sort = findViewById(R.id.tv_sort);
        lv_listView = findViewById(R.id.lv_listView);
        tv_introduce = findViewById(R.id.tv_introduce);
        viewPager = findViewById(R.id.viewPager);

        // The activity itself is the listener for these four share buttons, and onClickEvent tells
        // them apart by view id.
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_wechatMoment).setOnClickListener(this);
        findViewById(R.id.tv_sina).setOnClickListener(this);

        adapter = new HighSchollSortAdapter(this);
        lv_listView.setAdapter(adapter);

        pageAdapter = new MPagerAdapter(this);
        viewPager.setAdapter(pageAdapter);

        viewPager.requestFocus();
    }

    /**
     * Fills all views from one response: for example, 120 points and rank 3 show as "(120积分)" and
     * "3位". The avatar URL is used as given, while pager pictures get the server prefix inside
     * MPagerAdapter.
     */
    private void bindView(ShareHighSchool high){
        ImageLoader.getInstance().displayImage(high.getAvatar(), iv_header);
        tv_name.setText(high.getUser_name());
        tv_point.setText("("+high.getPoint()+"积分)");

        tv_school_and_count.setText("为 "+high.getTitle()+" 投了 "+high.getVoteCount()+" 票");
        tv_sort.setText(high.getPointRank()+"位");

        tv_introduce.setText(high.getJieshao());

        adapter.addData(high.getRankList());

        pageAdapter.addData(high.getPicList());

        // Scrolling starts only after the ranking rows are in the adapter, so there is something
        // to scroll to.
        startScroll();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        RequestJavaBean<ShareHighSchool> requestJavaBean = new RequestJavaBean<>(UrlConstants.TOUPIAO_SHARE,RequestMethod.POST,ShareHighSchool.class );
        // The id is the only request parameter.
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<ShareHighSchool>() {
            @Override
            public void onSucceed(int what, Response<ShareHighSchool> response) {
               ShareHighSchool high = response.get();
               // Only status 1 binds; any other status, or a failed request, leaves the views as
               // laid out.
               if(high.getStatus() ==1){
                   bindView(high);
               }
            }

            @Override
            public void onFailed(int what, Response<ShareHighSchool> response) {

            }
        }, true ,true);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("article_id", id);
        switch (v.getId()){
            case R.id.tv_qq:
                ShareUtils.getInstance(this).shareDetailCommon(map,ShareUtils.PATFORM_QQ);
                break;
            case R.id.tv_sina:
                ShareUtils.getInstance(this).shareDetailCommon(map, ShareUtils.PATFORM_SINAWEIBO);
                break;
            case R.id.tv_wechat:
                ShareUtils.getInstance(this).shareDetailCommon(map, ShareUtils.PATFORM_WEIXING);

                break;
            case R.id.tv_wechatMoment:
                ShareUtils.getInstance(this).shareDetailCommon(map,ShareUtils.PATFORM_WEIXINGFRENT);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onDestroy() {
        // handler exists only once bindView has called startScroll; passing null removes every
        // pending callback, which stops the repeating scroll.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Target row of the auto-scroll; it starts at 0, so the first tick moves to row 1.
     */
    private int index;

    private Handler handler;

   /**
    * Timeline: the first tick runs after 800 ms and scrolls to row 1. Later ticks run 3000 ms
    * apart (row 2 at 3800 ms, row 3 at 6800 ms). Each 2000 ms animation ends before the next tick
    * begins.
    */
   private void startScroll(){

       handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index++;
                lv_listView.smoothScrollToPositionFromTop(index, 0, 2000);
                // Reposting the same runnable keeps the loop going until onDestroy removes it.
                handler.postDelayed(this, 3000);
            }
        }, 800);
   }


    class MPagerAdapter extends PagerAdapter{
        private Context context;
        private ArrayList<String> picList;

        public MPagerAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces any earlier list rather than appending, and notifies so that getCount is read
         * again.
         */
        public void addData(ArrayList<String> picList) {
            this.picList = picList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before any data arrives the pager has no pages.
            return picList ==null? 0: picList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches only
            // its own view.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            // Removes the same ImageView that instantiateItem added for this page.
            arg0.removeView((View) arg2);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT ));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            //加载图片
            ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre()+picList.get(position), iv);
            container.addView(iv);
            return  iv;
        }

    }

}
