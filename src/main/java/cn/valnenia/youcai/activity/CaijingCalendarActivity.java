/*
 * Shows a financial calendar screen with two tabbed fragments above a collapsible list of months
 * that grows by five months at a time at whichever end the user scrolls to. initView wires the tab
 * pager and the vlayout RecyclerView; initData then sets three Calendar cursors and loads the
 * first forward batch. loadCalendar moves the forward or backward cursor one month per step and
 * hands each month's days to the adapter. The adapter's listener keeps the chosen day in
 * currentSelectBean, and the confirm button passes that day to whichever tab is showing.
 */
package cn.valnenia.youcai.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CalendarMasterAdapter;
import cn.valnenia.youcai.bean.CalendarBean;
import cn.valnenia.youcai.fragment.CaijingHongguanFragment;
import cn.valnenia.youcai.fragment.CaijingMeetingFragment;
import cn.valnenia.youcai.inter.CalendarListener;
import cn.valnenia.youcai.util.CalendarUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class CaijingCalendarActivity extends com.solbevel.youcai.base.BaseActivity {

    private LinearLayout calendarLl;
    private RecyclerView recyclerView;
    private CommonViewPagerFragmentAdapter fragmentAdapter;
    private CalendarMasterAdapter calendarMasterAdapter;

    /**
     * Whether the calendar panel is shown; it starts false, so the first toggle opens it.
     */
    private boolean open;
    /**
     * Day passed to the visible fragment on confirm; it starts as today and is replaced whenever
     * the adapter reports a tap.
     */
    private CalendarBean currentSelectBean;

    //初始时间
    private Calendar preCalendar;
    /**
     * Cursor for the latest month loaded so far; it starts one month before today because each
     * forward step adds a month before building that month.
     */
    private Calendar nextCalendar;
    /**
     * Today; it is never moved, and it is used to mark the current month and to find today's date.
     */
    private Calendar thisCalendar;

    /**
     * Number of months added per load, in either direction.
     */
    private int pagesize = 5;

    /**
     * Pair most recently built by loadCalendar; it is reused as a scratch variable between loop
     * steps.
     */
    Pair<CalendarBean, ArrayList<CalendarBean>> monthDays;
    private ViewPager viewPager;
    /**
     * Raised at the start of loadCalendar and cleared at its end; the scroll listener checks it
     * before starting a load.
     */
    private boolean isLoadding; //是否正在刷新数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caijing);
    }

    @Override
    protected void initView() {
        setTitleText("财经日历");
        setStatusAndNavBarColor(R.color.white);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        fragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.addFragment(CaijingHongguanFragment.create(), "宏观");
        fragmentAdapter.addFragment(CaijingMeetingFragment.create(), "活动");
        viewPager.setAdapter(fragmentAdapter);

        SlidingTabLayout mainTab = (SlidingTabLayout) findViewById(R.id.tabLayout);
        mainTab.setViewPager(viewPager);

        calendarLl = (LinearLayout) findViewById(R.id.calendarLl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The VirtualLayoutManager and the DelegateAdapter built on it must share the same manager
        // so the adapter's LinearLayoutHelper can lay out the month rows.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // set the adapter for sub layout
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        calendarMasterAdapter = new CalendarMasterAdapter(mContext, linearLayoutHelper);
        // The adapter reports each tapped day here; the choice stays in the activity until confirm
        // sends it to a fragment.
        calendarMasterAdapter.setCalendarListener(new CalendarListener() {
            @Override
            public void calendarChage(CalendarBean bean) {
                currentSelectBean = bean;
            }
        });
        delegateAdapter.addAdapter(calendarMasterAdapter);

        recyclerView.setAdapter(delegateAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                System.out.println("newState = " + newState);
                // Loading waits until scrolling stops. The
                // top check runs first, so a list that fits on screen grows backwards.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1) && !isLoadding) {
                        loadCalendar(false);
                    } else if (!recyclerView.canScrollVertically(1) && !isLoadding) {
                        loadCalendar(true);
                    }
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.calendarIv).setOnClickListener(this);
        findViewById(R.id.todayTv).setOnClickListener(this);
        findViewById(R.id.comfirmTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        preCalendar = Calendar.getInstance();
        nextCalendar = Calendar.getInstance();
        thisCalendar = Calendar.getInstance();  //当前月
        nextCalendar.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based, so 1 is added to give a 1 to 12 month, the same as in the
        // getMonthDays calls.
        currentSelectBean = new CalendarBean(thisCalendar.get(Calendar.YEAR), thisCalendar.get(Calendar.MONTH) + 1, thisCalendar.get(Calendar.DATE));
        // Because nextCalendar starts a month back, this first load covers the current month and
        // the four after it, e.g. March through July when today is in March.
        loadCalendar(true);
    }

    /**
     * Each step uses Calendar.add on MONTH, which keeps the day of month but clamps it to the
     * target month's length, so after passing a short month the day handed to getMonthDays can be
     * lower than today's.
     */
    private void loadCalendar(boolean isNext) {
        isLoadding = true;
        if (isNext) {
            for (int i = 0; i < pagesize; i++) {
                nextCalendar.add(Calendar.MONTH, 1);
                monthDays = CalendarUtil.getMonthDays(nextCalendar.get(Calendar.YEAR), nextCalendar.get(Calendar.MONTH) + 1, nextCalendar.get(Calendar.DATE));
                calendarMasterAdapter.addData(monthDays); //向后
                // Only the first loaded month that matches thisCalendar's year and month becomes
                // the current item. On the first load this happens in the first step, and once an
                // item is set the check is skipped.
                if (calendarMasterAdapter.getCurrentCalendarItem() == null) {
                    if (nextCalendar.get(Calendar.YEAR) == thisCalendar.get(Calendar.YEAR) && nextCalendar.get(Calendar.MONTH) == thisCalendar.get(Calendar.MONTH)) {
                        calendarMasterAdapter.setCurrentCalendarItem(monthDays);
                    }
                }
            }
        } else {
            // Each earlier month is inserted at index 0, so the five months end up in date order.
            // From March this inserts February, January, December, November and October, and the
            // list then starts at October.
            for (int i = 0; i < pagesize; i++) {
                preCalendar.add(Calendar.MONTH, -1);
                monthDays = CalendarUtil.getMonthDays(preCalendar.get(Calendar.YEAR), preCalendar.get(Calendar.MONTH) + 1, preCalendar.get(Calendar.DATE));
                calendarMasterAdapter.addData(0, monthDays); //向前
            }
        }
        isLoadding = false;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.calendarIv:
                toogle();
                break;
            // The panel is closed first, then the selected date goes to the fragment on the
            // current page; pages that are neither of the two known fragment types get nothing.
            case R.id.comfirmTv:
                toogle();
                Fragment fragmen = fragmentAdapter.getItem(viewPager.getCurrentItem());
                if (fragmen instanceof CaijingHongguanFragment) {
                    ((CaijingHongguanFragment) fragmen).toogleCalendar(currentSelectBean.getYear(), currentSelectBean.getMonth(), currentSelectBean.getDay());
                } else if (fragmen instanceof CaijingMeetingFragment) {
                    ((CaijingMeetingFragment) fragmen).toogleCalendar(currentSelectBean.getYear(), currentSelectBean.getMonth(), currentSelectBean.getDay());
                }
                break;
            case R.id.todayTv: //返回今天
                // The button is turned off while today is selected and scrolled to, then turned
                // back on.
                v.setEnabled(false);
                calendarMasterAdapter.setSelect(thisCalendar.get(Calendar.YEAR), thisCalendar.get(Calendar.MONTH) + 1, thisCalendar.get(Calendar.DATE));
                recyclerView.scrollToPosition(calendarMasterAdapter.getTodayPosition());
                v.setEnabled(true);
                break;
        }
    }

    /**
     * Flips open and sets the panel's visibility to match; GONE frees the panel's space, so the
     * content below moves up.
     */
    private void toogle() {
        setOpen(!isOpen());
        if (isOpen()) {
            calendarLl.setVisibility(View.VISIBLE);
        } else {
            calendarLl.setVisibility(View.GONE);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
