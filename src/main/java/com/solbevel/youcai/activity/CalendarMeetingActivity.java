/*
 * Shows a year of meetings as twelve month pages under a sliding tab strip, with a banner image
 * that follows the selected month. The pager opens on the current month. jianTime and jiaTime step
 * the shared year and hand it to every month page through changeYear. The top-bar buttons close
 * the page or share it.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.MeetingFragment;
import com.solbevel.youcai.utils.ShareUtils;

import java.util.Calendar;
import java.util.HashMap;

public class CalendarMeetingActivity extends BaseActivity {


    private CommonViewPagerFragmentAdapter adapter;
    private TextView timeTitleTv;
    /**
     * The year shown in the title and given to each month page; it starts at the current year.
     */
    private int mYear;
    private ImageView bannerIv;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_main);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleBarVisiable(false);
        timeTitleTv = (TextView) findViewById(R.id.timeTitleTv);
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        timeTitleTv.setText(mYear + "年");
        // The category defaults to 0 when absent and is passed unchanged to every month page.
        int category = getIntent().getIntExtra("category", 0);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // Twelve pages in month order, so a page's index is its month minus 1; each page is titled
        // with its month number.
        adapter.addFragment(MeetingFragment.create(mYear, 1, category), "1月");
        adapter.addFragment(MeetingFragment.create(mYear, 2, category), "2月");
        adapter.addFragment(MeetingFragment.create(mYear, 3, category), "3月");
        adapter.addFragment(MeetingFragment.create(mYear, 4, category), "4月");
        adapter.addFragment(MeetingFragment.create(mYear, 5, category), "5月");
        adapter.addFragment(MeetingFragment.create(mYear, 6, category), "6月");
        adapter.addFragment(MeetingFragment.create(mYear, 7, category), "7月");
        adapter.addFragment(MeetingFragment.create(mYear, 8, category), "8月");
        adapter.addFragment(MeetingFragment.create(mYear, 9, category), "9月");
        adapter.addFragment(MeetingFragment.create(mYear, 10, category), "10月");
        adapter.addFragment(MeetingFragment.create(mYear, 11, category), "11月");
        adapter.addFragment(MeetingFragment.create(mYear, 12, category), "12月");
        viewPager.setAdapter(adapter);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        mSlidingTabLayout.setTabPadding(10);
        mSlidingTabLayout.setViewPager(viewPager);
        bannerIv = (ImageView) findViewById(R.id.bannerIv);
        // Keeps the banner in step with the page the user moves to.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setBannerImag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Calendar.MONTH counts from 0, so in March it gives 2 and the pager opens on "3月". The
        // explicit banner call covers January, where the pager already sits on page 0 and reports
        // no page change.
        int i = Calendar.getInstance().get(Calendar.MONTH);
        viewPager.setCurrentItem(i);
        setBannerImag(i);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.back_current).setOnClickListener(this);
        findViewById(R.id.rightIconCurrent).setOnClickListener(this);

    }

    /**
     * Maps page indexes 0 to 11 onto month_1 to month_12; any other value leaves the current image
     * unchanged.
     */
    private void setBannerImag(int i) {
        switch (i) {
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

    /**
     * Steps the year down and updates the title. Every month page gets the change, see changeYear;
     * the cast requires every page to be a MeetingFragment.
     */
    public void jianTime(View view) {
        mYear--;
        timeTitleTv.setText(mYear + "年");
        changeYear();

    }

    /**
     * Steps the year up, with the same rule: every page's fragment gets the new year.
     */
    public void jiaTime(View view) {
        mYear++;
        timeTitleTv.setText(mYear + "年");
        changeYear();

    }

    /**
     * A page whose view exists reloads with the new year at once. Every page's arguments get it
     * too, because a page reads its year from them whenever its view is made again.
     */
    private void changeYear() {
        for (int p = 0; p < adapter.getCount(); p++) {
            MeetingFragment page = (MeetingFragment) adapter.getItem(p);
            page.getArguments().putInt("KEY_YEAR", mYear);
            if (page.getView() != null) {
                page.changeYear(mYear);
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_current:
                finish();
                break;
            case R.id.rightIconCurrent:
                // Shares with the channel set to the meeting-calendar label.
                HashMap<String, Object> mParams = new HashMap<>();
                mParams.put("channel", "会议日历");
                ShareUtils.getInstance(mContext).shareListCommon(mParams);
                break;
        }
    }


}
