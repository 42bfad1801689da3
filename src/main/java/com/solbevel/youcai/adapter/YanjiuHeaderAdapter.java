/*
 * Binds the research header: an auto-scrolling banner, a grid of shortcut entries, a
 * join-as-expert block and a scrolling news ticker. The shortcuts and the join button all report
 * taps through ChildClick with the header bean, and tapping a ticker item opens that news item's
 * detail screen.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.activity.NewsDetail2Activity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.bean.YanjiuHeaderBean;
import com.solbevel.youcai.view.MarqueeView;
import com.solbevel.youcai.view.MarqueeViewYanjiuZixun;
import com.solbevel.youcai.view.swipeview.AutoViewPager;

import java.util.ArrayList;

public class YanjiuHeaderAdapter extends BaseDelegateAdapter<YanjiuHeaderBean> {
    /**
     * Holds the ticker found in the most recently bound header.
     */
    private MarqueeViewYanjiuZixun marqueeView;

    public YanjiuHeaderAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(YanjiuHeaderBean yanjiuHeaderBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder helper, YanjiuHeaderBean bean, int position) {

        // The banner is set up only when the bean has a banner list; with null banners the pager
        // is left untouched.
        if (bean.getBanners() != null) {
            AutoViewPager mAutoViewPager = (AutoViewPager) helper.getView(R.id.autoViewPager);
            // Gives the pager the 351:70 ratio and a banner adapter built from the bean's banners.
            mAutoViewPager.setRate(351.f, 70.f);
            mAutoViewPager.init(new AutoBannerAdapter(mContext, bean.getBanners()), 5000);
        }
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        // The join-as-expert block is hidden only for a signed-in user whose is_expert is 1; with
        // no user info it stays visible.
        if (userInfo != null && userInfo.getIs_expert() == 1) {
            helper.setGone(R.id.beZhuanjiaRl, true);
        } else {
            helper.setGone(R.id.beZhuanjiaRl, false);
        }
        // All seven targets share one listener type carrying the same bean, so the handler must
        // tell them apart by the clicked view.
        helper.setOnClickListener(R.id.oneLl, new ChildClick(bean));
        helper.setOnClickListener(R.id.twoLl, new ChildClick(bean));
        helper.setOnClickListener(R.id.threeLl, new ChildClick(bean));
        helper.setOnClickListener(R.id.fourLl, new ChildClick(bean));
        helper.setOnClickListener(R.id.fiveLl, new ChildClick(bean));
        helper.setOnClickListener(R.id.sixLl, new ChildClick(bean));
        helper.setOnClickListener(R.id.joinZhuanjiaTv, new ChildClick(bean));


        marqueeView = (MarqueeViewYanjiuZixun) helper.itemView.findViewById(R.id.titleTv);
        marqueeView.setAnimalOritation(MarqueeView.BOTTOM_TO_TOP);
        marqueeView.addView(R.layout.item_marquee_yanjiu_zixun);
        ArrayList<News> newsList=bean.getNews();
        // Looping starts only for a non-null, non-empty news list; otherwise the ticker gets no
        // items and does not start.
        if(newsList!=null&&newsList.size()>0){
            marqueeView.upDataListAndView(newsList,4000);
            marqueeView.startLooping();
        }
        marqueeView.setOnClickListener(new MarqueeViewYanjiuZixun.OnClickItemListener() {
            @Override
            public void onClick(int index) {
                Intent intent = new Intent(mContext, NewsDetail2Activity.class);
                // The index given by the ticker is used on bean.getNews() when the tap happens,
                // and its id is passed to the detail screen under "id".
                intent.putExtra("id", bean.getNews().get(index).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_yanjiu_header;
    }
}
