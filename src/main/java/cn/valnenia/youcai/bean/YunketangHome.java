/*
 * Read-only section with a title, a HomeBanner more_jump and a DaxueCourseBean list; unlike the
 * sibling section beans it has no id.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.DaxueCourseBean;
import com.solbevel.youcai.bean.HomeBanner;

import java.util.ArrayList;

public class YunketangHome {
    private String title;
    private HomeBanner more_jump;
    private ArrayList<DaxueCourseBean> list;

    public String getTitle() {
        return title;
    }

    public HomeBanner getMore_jump() {
        return more_jump;
    }

    public ArrayList<DaxueCourseBean> getList() {
        return list;
    }
}
