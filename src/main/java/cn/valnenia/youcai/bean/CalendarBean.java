/*
 * One calendar day: the constructor fixes year, month and day, which have no setters, while week,
 * line, checked and disable are filled in afterwards and start as null, 0, false and false.
 */
package cn.valnenia.youcai.bean;

public class CalendarBean {
    private int year;
    private int month;
    private int day;
    private String week;
    private int line;
    private boolean checked;
    private boolean disable;

    public CalendarBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * This day as yyyy-MM-dd followed by the given time of day, e.g. "2019-3-8" and "10:30" give
     * "2019-3-8 10:30".
     */
    public String getFullDate(String time) {
        // The numbers are joined without zero padding, so month 3 gives "3" rather than "03"; a
        // null time appends the text "null".
        return year + "-" + month + "-" + day + " " + time;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
