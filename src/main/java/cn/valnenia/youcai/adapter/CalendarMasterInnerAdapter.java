/*
 * Binds one day cell of a month grid. The cell shows the day number: a checked day gets a green
 * oval with white text, any other day a transparent oval with dark text. Today's cell also shows a
 * dot, white when checked and grey otherwise. Disabled days get grey text and are hidden unless
 * fillExtraDays is set. The adapter also keeps the month pair it was last loaded with and the
 * selected day, which CalendarMasterAdapter reads and writes in its tap handler.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CalendarBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarMasterInnerAdapter extends BaseVlayoutAdapter<CalendarBean> {

    private int todayYear;
    private int todayMonth;
    private int todayDay;
    /**
     * When false, disabled cells are made invisible but still take up their grid slot.
     */
    private boolean fillExtraDays;
    /**
     * Month pair that the outer adapter last loaded into this grid; compared by identity with the
     * outer selection.
     */
    private Pair<CalendarBean, ArrayList<CalendarBean>> outerCalendarItem;
    private CalendarBean currentItem;

    public CalendarMasterInnerAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        // Converted to 1-based so it matches the month stored on each day bean in the today check.
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int onCreateLayoutItem(int i) {
        return R.layout.item_inner_master;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder helper, CalendarBean item, int position) {
        helper.setText(R.id.dayTv, "" + item.getDay());
        // Cells are recycled, so visibility is reset here; otherwise a cell hidden as a disabled
        // day would stay hidden when reused for a normal day.
        helper.itemView.setVisibility(View.VISIBLE);
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.parentRl, R.drawable.bg_oval_green);
            helper.setTextColor(R.id.dayTv, Color.parseColor("#ffffff"));
        } else {
            helper.setBackgroundRes(R.id.parentRl, R.drawable.bg_oval_trans);
            helper.setTextColor(R.id.dayTv, Color.parseColor("#333333"));
        }
        if (item.getYear() == todayYear && item.getMonth() == todayMonth && item.getDay() == todayDay) {
            helper.setVisiable(R.id.dot, true);
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.dot, R.drawable.bg_oval_white);
            } else {
                helper.setBackgroundRes(R.id.dot, R.drawable.bg_oval_grey);
            }
        } else {
            helper.setVisiable(R.id.dot, false);
        }
        // This check runs last so its grey text overrides the white or dark colour chosen above.
        if (item.isDisable()) {
            helper.setTextColor(R.id.dayTv, Color.parseColor("#dddddd"));
            if (!fillExtraDays) {
                helper.itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOuterCalendarItem(Pair<CalendarBean, ArrayList<CalendarBean>> outerCalendarItem) {
        this.outerCalendarItem = outerCalendarItem;
    }

    public Pair<CalendarBean, ArrayList<CalendarBean>> getOuterCalendarItem() {
        return outerCalendarItem;
    }

    public void setFillExtraDays(boolean fillExtraDays) {
        this.fillExtraDays = fillExtraDays;
    }

    public boolean getFillExtraDays() {
        return fillExtraDays;
    }

    public void setCurrentItem(CalendarBean item) {
        this.currentItem = item;
    }

    /**
     * Returns the stored day. If none is stored, it scans the current data for the first checked
     * bean and caches it, and it returns null when nothing is checked.
     */
    public CalendarBean getCurrentItem() {
        if (currentItem == null) {
            List<CalendarBean> calendarBeans = getDatas();
            for (CalendarBean bean : calendarBeans) {
                if (bean.isChecked()) {
                    currentItem = bean;
                    break;
                }
            }
        }
        return currentItem;
    }
}
