/*
 * Shows a scrolling list of months, one row per Pair whose first bean gives the year and month and
 * whose second list holds that month's day cells. Each row gets a nested 7-column grid, built the
 * first time its view is bound and refilled with that month's days on every later bind. Selection
 * is shared across rows through currentCalendarItem, the month holding the checked day. A day tap
 * or setSelect unchecks every day of that month, checks the new day, refreshes the affected rows
 * and reports the day to the CalendarListener. todayPosition is recorded as a side effect of
 * binding.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CalendarBean;
import cn.valnenia.youcai.inter.CalendarListener;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarMasterAdapter extends BaseVlayoutAdapter<Pair<CalendarBean, ArrayList<CalendarBean>>> {

    private CalendarListener calendarListener;
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    /**
     * Set only when the row for the current year and month is bound, so it stays 0 until that row
     * has been bound at least once.
     */
    private int todayPosition;
    /**
     * Month pair whose day list holds the current selection; null until the first tap, and it must
     * be non-null before setSelect is called.
     */
    private Pair<CalendarBean, ArrayList<CalendarBean>> currentCalendarItem;

    public CalendarMasterAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to give the 1-based month that the titles
        // show and that the binding compares against.
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getTodayPosition() {
        return todayPosition;
    }

    public void setTodayPosition(int todayPosition) {
        this.todayPosition = todayPosition;
    }

    public void setCurrentCalendarItem(Pair<CalendarBean, ArrayList<CalendarBean>> calendarBeanArrayListPair) {
        this.currentCalendarItem = calendarBeanArrayListPair;
    }

    public Pair<CalendarBean, ArrayList<CalendarBean>> getCurrentCalendarItem() {
        return currentCalendarItem;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder helper, Pair<CalendarBean, ArrayList<CalendarBean>> item, int position) {
        helper.setText(R.id.titleTv, item.first.getYear() + "年" + item.first.getMonth() + "月");
        // Remembers which adapter position holds today's month, so callers can scroll to it after
        // binding.
        if (item.first.getYear() == todayYear && item.first.getMonth() == todayMonth) {
            setTodayPosition(position);
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // A missing layout manager means this view has never been set up, so the nested list, its
        // adapter and the tap handler are built once per view. Recycled views skip this block and
        // only get new data below.
        if (recyclerView.getLayoutManager() == null) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            // Seven columns, one for each day of the week; the cell height of 44dp used below
            // assumes one grid line per week row.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(7);
            gridLayoutHelper.setAutoExpand(false);
            final CalendarMasterInnerAdapter innerAdapter = new CalendarMasterInnerAdapter(mContext, gridLayoutHelper);
            // Keeps disabled days from neighbouring months visible in grey, instead of making them
            // invisible.
            innerAdapter.setFillExtraDays(true);
            innerAdapter.setOnItemClickListener(new OnItemClickListener<CalendarBean>() {
                @Override
                public void onClick(View view, BaseViewHolder holder, CalendarBean bean) {
                    if (currentCalendarItem != null) {
                        // If the previous pick is in this same month, its days are unchecked
                        // and this grid is refreshed. Otherwise every day of the previous month is unchecked
                        // and its outer row is refreshed.
                        if (currentCalendarItem == innerAdapter.getOuterCalendarItem() && innerAdapter.getCurrentItem() != null) {
                            for (CalendarBean childBean : currentCalendarItem.second) {
                                childBean.setChecked(false);
                            }
                            innerAdapter.notifyDataSetChanged();
                        } else {
                            for (CalendarBean childBean : currentCalendarItem.second) {
                                childBean.setChecked(false);
                            }
                            update(currentCalendarItem);
                        }
                    }
                    // The new day is checked only after the old month has been cleared, so at most
                    // one day in the outer list is checked.
                    bean.setChecked(true);
                    innerAdapter.update(bean);
                    innerAdapter.setCurrentItem(bean);
                    // The month this grid was last loaded with becomes the owner of the selection,
                    // which the next tap or setSelect clears.
                    currentCalendarItem = innerAdapter.getOuterCalendarItem();

                    if (calendarListener != null) {
                        calendarListener.calendarChage(bean);
                    }
                }
            });
            delegateAdapter.addAdapter(innerAdapter);
            recyclerView.setAdapter(delegateAdapter);
        }
        int height = ScreenUtil.dpToPxInt(mContext, 44) * item.second.get(item.second.size() - 1).getLine();
        recyclerView.getLayoutParams().height = height;
        DelegateAdapter adapter = (DelegateAdapter) recyclerView.getAdapter();
        // Index 0 is the only adapter ever added to this DelegateAdapter.
        CalendarMasterInnerAdapter innerAdapter = (CalendarMasterInnerAdapter) adapter.findAdapterByIndex(0);
        // Points the grid at this month before its data is replaced, so the tap handler compares
        // against the month now shown in the view.
        innerAdapter.setOuterCalendarItem(item);
        // Clearing first means a reused view shows only this month's days, not the days of the
        // month it last showed.
        innerAdapter.clear();
        innerAdapter.addData(item.second);
    }

    @Override
    public int onCreateLayoutItem(int i) {
        return R.layout.item_calendar_master;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Clears the old selection and refreshes its row first. It then scans the months for the
     * matching year and month and that month's days for the matching day. The first match is
     * checked, becomes the current month, is refreshed and is reported. The labelled break stops
     * both loops. If nothing matches, no day stays checked and currentCalendarItem keeps the old
     * month.
     */
    public void setSelect(int year, int month, int day) {
        for (CalendarBean childBean : currentCalendarItem.second) {
            childBean.setChecked(false);
        }
        update(currentCalendarItem);
        List<Pair<CalendarBean, ArrayList<CalendarBean>>> data = getDatas();
        OUTER:
        for (Pair<CalendarBean, ArrayList<CalendarBean>> item : data) {
            if (item.first.getYear() == year && item.first.getMonth() == month) {
                for (CalendarBean childBean : item.second) {
                    if (childBean.getDay() == day) {
                        childBean.setChecked(true);
                        currentCalendarItem = item;
                        update(currentCalendarItem);
                        if (calendarListener != null) {
                            calendarListener.calendarChage(childBean);
                        }
                        break OUTER;
                    }
                }
            }
        }
    }
}
