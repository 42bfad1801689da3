/*
 * Wraps a list of CMFMeetingCompanyBean given to the constructor. The same list reference is
 * stored and returned without copying, so changes made by any holder are shared.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class CMFZhanhuiContanerBean {
    private ArrayList<CMFMeetingCompanyBean> list;

    public CMFZhanhuiContanerBean(ArrayList<CMFMeetingCompanyBean> list) {
        this.list = list;
    }

    public ArrayList<CMFMeetingCompanyBean> getList() {
        return list;
    }

    public void setList(ArrayList<CMFMeetingCompanyBean> list) {
        this.list = list;
    }
}
