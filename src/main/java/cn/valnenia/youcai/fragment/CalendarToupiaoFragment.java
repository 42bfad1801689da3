/*
 * Shows one year as twelve swipeable month pages, each a ToupiaoFragment built for the current
 * year and its month number, with a sliding tab strip above them. A page-change listener on the
 * pager swaps a banner image to match the selected month, and the view then jumps to today's
 * month. The year is read once when the view is built, so the pages keep that year until the view
 * is created again.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import java.util.Calendar;

public class CalendarToupiaoFragment extends BaseFragment{
    /**
     * Year captured in initView and passed to every month page; it is not updated while the view
     * lives.
     */
    private int mYear;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_calendar_toupiao;
    }

    @Override
    protected void initView() {
        mYear= Calendar.getInstance().get(Calendar.YEAR);

        ViewPager viewPager=(ViewPager) mView.findViewById(R.id.viewPager);
        // The child fragment manager is used because the month pages are nested inside this
        // fragment. Pages are added in order, so page index i holds month i + 1 with the tab title
        // "(i+1)月".
        CommonViewPagerFragmentAdapter adapter=new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(ToupiaoFragment.create(mYear,1),"1月");
        adapter.addFragment(ToupiaoFragment.create(mYear,2),"2月");
        adapter.addFragment(ToupiaoFragment.create(mYear,3),"3月");
        adapter.addFragment(ToupiaoFragment.create(mYear,4),"4月");
        adapter.addFragment(ToupiaoFragment.create(mYear,5),"5月");
        adapter.addFragment(ToupiaoFragment.create(mYear,6),"6月");
        adapter.addFragment(ToupiaoFragment.create(mYear,7),"7月");
        adapter.addFragment(ToupiaoFragment.create(mYear,8),"8月");
        adapter.addFragment(ToupiaoFragment.create(mYear,9),"9月");
        adapter.addFragment(ToupiaoFragment.create(mYear,10),"10月");
        adapter.addFragment(ToupiaoFragment.create(mYear,11),"11月");
        adapter.addFragment(ToupiaoFragment.create(mYear,12),"12月");
        viewPager.setAdapter(adapter);

        SlidingTabLayout tabLayout=(SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        // setViewPager reads its tab titles from the pager's adapter, so it must come after
        // setAdapter.
        tabLayout.setTabPadding(10);
        tabLayout.setViewPager(viewPager);

        ImageView bannerIv=(ImageView) mView.findViewById(R.id.bannerIv);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index is zero-based while the drawables are numbered from 1, so index 0
                // shows month_1 and index 11 shows month_12. Any other index leaves the banner
                // unchanged.
                switch (i){
                    case 0:
                        bannerIv.setImageResource(R.drawable.month_1);
                        break;
                    case 1:
                        bannerIv.setImageResource(R.drawable.month_2);
                        break;
                    case 2:
                        bannerIv.setImageResource(R.drawable.month_3);
                        break;
                    case 3:
                        bannerIv.setImageResource(R.drawable.month_4);
                        break;
                    case 4:
                        bannerIv.setImageResource(R.drawable.month_5);
                        break;
                    case 5:
                        bannerIv.setImageResource(R.drawable.month_6);
                        break;
                    case 6:
                        bannerIv.setImageResource(R.drawable.month_7);
                        break;
                    case 7:
                        bannerIv.setImageResource(R.drawable.month_8);
                        break;
                    case 8:
                        bannerIv.setImageResource(R.drawable.month_9);
                        break;
                    case 9:
                        bannerIv.setImageResource(R.drawable.month_10);
                        break;
                    case 10:
                        bannerIv.setImageResource(R.drawable.month_11);
                        break;
                    case 11:
                        bannerIv.setImageResource(R.drawable.month_12);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Calendar.MONTH is zero-based, which matches the page index. In March it returns 2, so
        // the "3月" page opens and, through the listener above, the month_3 banner is shown.
        viewPager.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

}
