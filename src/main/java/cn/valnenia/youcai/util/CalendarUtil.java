/*
 * Builds the day cells for a week view and a month view of a calendar, with Sunday as the first
 * column. Both builders set a Calendar to a date and step it back to the Sunday that opens the
 * row. They then walk forward one day at a time, turning each day into a bean through createBean
 * and disabling days outside the requested month. Callers pass months as 1-12, while getMonth and
 * the Calendar fields use 0-11; the beans hold 1-12.
 */
package cn.valnenia.youcai.util;

import android.util.Pair;

import cn.valnenia.youcai.bean.CalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历工具类，周日为一周的第一天
 */
public class CalendarUtil {

    /**
     * Indexed by DAY_OF_WEEK minus SUNDAY, so index 0 is Sunday and 6 is Saturday.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Throwing here stops the class from being instantiated, even by reflection.
     */
    private CalendarUtil() {
        throw new AssertionError();
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 月份从0开始（与Calendar.MONTH一致）
     */
    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 指定日期所在的一周（周日到周六），不属于该月的日期为不可选
     *
     * @param month 1-12
     * @return first：指定日期；second：这一周的7天
     */
    public static Pair<CalendarBean, List<CalendarBean>> getWeekDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the current time of day, so the day arithmetic starts at midnight; month -
        // 1 converts to Calendar's 0-based month.
        calendar.set(year, month - 1, day);
        // Steps back to the Sunday of that week: a Wednesday has DAY_OF_WEEK 4, so the calendar
        // moves back 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        CalendarBean current = null;
        List<CalendarBean> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            CalendarBean bean = createBean(calendar, 1);
            bean.setDisable(bean.getYear() != year || bean.getMonth() != month);
            // The default Calendar is lenient, so a day past the month's end rolls into the next
            // month; then no cell matches and the pair's first value is null.
            if (bean.getYear() == year && bean.getMonth() == month && bean.getDay() == day) {
                current = bean;
            }
            list.add(bean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new Pair<>(current, list);
    }

    /**
     * 指定月份按周排列的日期，首行前和末行后用相邻月份的日期补齐（不可选）
     *
     * @param month 1-12
     * @return first：指定日期；second：该月按行排列的日期，line为所在行（从1开始）
     */
    public static Pair<CalendarBean, ArrayList<CalendarBean>> getMonthDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Number of previous-month days shown before the 1st; 0 when the month starts on Sunday.
        int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds (lead + monthDays) / 7 up: a 31-day month starting on Saturday gives (6 + 31 + 6)
        // / 7 = 6 rows, and a 28-day month starting on Sunday gives exactly 4.
        int lines = (lead + monthDays + 6) / 7;
        calendar.add(Calendar.DAY_OF_MONTH, -lead);
        CalendarBean current = null;
        ArrayList<CalendarBean> list = new ArrayList<>();
        for (int i = 0; i < lines * 7; i++) {
            // i / 7 + 1 is the 1-based row, so cells 0-6 are row 1 and cells 7-13 are row 2.
            CalendarBean bean = createBean(calendar, i / 7 + 1);
            bean.setDisable(bean.getYear() != year || bean.getMonth() != month);
            // Only enabled cells can match, so the same day number in a padding month is never
            // picked; if day is outside the month, current stays null.
            if (!bean.isDisable() && bean.getDay() == day) {
                current = bean;
            }
            list.add(bean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new Pair<>(current, list);
    }

    private static CalendarBean createBean(Calendar calendar, int line) {
        // Calendar.MONTH is 0-based, so +1 stores 1-12, the form getWeekDays and getMonthDays
        // compare against.
        CalendarBean bean = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        bean.setWeek(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]);
        bean.setLine(line);
        return bean;
    }
}
