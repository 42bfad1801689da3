/*
 * Single-method callback receiving the chosen CalendarBean, so a lambda can implement it.
 */
package cn.valnenia.youcai.inter;

import cn.valnenia.youcai.bean.CalendarBean;

/**
 * 日历选中日期变化回调
 */
public interface CalendarListener {
    void calendarChage(CalendarBean calendarBean);
}
