/*
 * Converts between timestamps and formatted date strings with SimpleDateFormat, which uses the
 * default time zone and locale.
 */
package cn.valnenia.youcai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * 获取当前unix时间戳
     */
    public static long getCurrentTime() {
        // Returns seconds, not milliseconds, and the integer division drops the remainder, so 5999
        // ms gives 5.
        return System.currentTimeMillis()/1000;
    }

    /**
     * 将指定日期按照给定的格式, 转化为时间戳
     */
    public static long dateToStamp(String time, String format) throws ParseException {
        Date date = new SimpleDateFormat(format).parse(time);
        // Returns milliseconds, unlike getCurrentTime, so divide by 1000 before comparing the two.
        return date.getTime();
    }

    /**
     * 将时间戳按照给定的格式, 转化为日期
     */
    public static String stampToDate(long timeMillis, String format) {
        Date date = new Date(timeMillis);
        return new SimpleDateFormat(format).format(date);
    }
    public static String getCurrentDateTime(){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
    /**
     * Takes milliseconds and returns the following day as text in the given format, formatted
     * through stampToDate.
     */
    public static String addOneDate(long timeMillis, String format) {
        Date date = new Date(timeMillis);
        Calendar gc = new GregorianCalendar();
        gc.setTime(date);
        // Moves the date forward one day. The last day of a month
        // becomes the first of the month after.
        gc.add(Calendar.DATE, 1);
        Date nextDate = gc.getTime();
        return stampToDate(nextDate.getTime(),format);
    }
}
