/*
 * Shows calendar day cells. Each cell gets its day number, an optional week title, and colours for
 * the checked and disabled states. toogle rebuilds the cells for the days that CalendarUtil
 * returns for a date and marks the bean for that date as checked and current.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CalendarBean;
import cn.valnenia.youcai.util.CalendarUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.util.List;

public class CalendarAdapter extends BaseVlayoutAdapter<CalendarBean> {

    /**
     * Starts as false and is only changed by the private setOpen, so binding sees it as false
     * unless that is called.
     */
    private boolean open;
    private CalendarBean currentCalendarBean;

    public CalendarAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int position) {
        return R.layout.item_calendar;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, CalendarBean item, int position) {
        if (!open || (item.getLine() == 1)) {
            holder.setGone(R.id.weekTitleTv, false);
            holder.setText(R.id.weekTitleTv, item.getWeek());
        } else {
            holder.setGone(R.id.weekTitleTv, true);
        }

        holder.setText(R.id.dayTv, item.getDay() + "");

        if (item.isChecked()) {

            // A checked cell is disabled and drawn with white text, and an unchecked one is
            // enabled with dark grey text.
            holder.itemView.setEnabled(false);
            holder.setTextColor(R.id.weekTitleTv, Color.parseColor("#ffffff"));
            holder.setTextColor(R.id.dayTv, Color.parseColor("#ffffff"));
        } else {
            holder.itemView.setEnabled(true);
            holder.setTextColor(R.id.weekTitleTv, Color.parseColor("#333333"));
            holder.setTextColor(R.id.dayTv, Color.parseColor("#989898"));
        }

        // Applied after the checked colours, so a disabled day always ends with the light grey day
        // number, even when it is checked.
        if (item.isDisable()) {
            holder.setTextColor(R.id.dayTv, Color.parseColor("#dddddd"));
        }
    }

    public void toogle(int year, int month, int day) {
        // Old cells are cleared first, so the list holds only the returned days. The first bean is
        // marked before the days are added, so if it is among them it binds as checked.
        clear();
        Pair<CalendarBean, List<CalendarBean>> weekPair = CalendarUtil.getWeekDays(year, month, day);
        weekPair.first.setChecked(true);
        setCurrentCalendarBean(weekPair.first);
        addData(weekPair.second);
    }

    public boolean isOpen() {
        return open;
    }

    private void setOpen(boolean open) {
        this.open = open;
    }

    public void setCurrentCalendarBean(CalendarBean currentCalendarBean) {
        this.currentCalendarBean = currentCalendarBean;
    }

    public CalendarBean getCurrentCalendarBean() {
        return currentCalendarBean;
    }
}
