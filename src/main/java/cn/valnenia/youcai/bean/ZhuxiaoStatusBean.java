/*
 * Groups two int status codes, a remark string, a ZhuxiaoResult and a list of Privilege entries.
 * Every getter returns its field as stored, so ints read 0 and references read null until set.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class ZhuxiaoStatusBean {

    private int page_status;
    private int cancel_status;
    private String cancel_remark;
    private ZhuxiaoResult pop_obj;
    private ArrayList<Privilege> privilege_list;

    public int getPage_status() {
        return page_status;
    }

    public void setPage_status(int page_status) {
        this.page_status = page_status;
    }

    public int getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(int cancel_status) {
        this.cancel_status = cancel_status;
    }

    public String getCancel_remark() {
        return cancel_remark;
    }

    public void setCancel_remark(String cancel_remark) {
        this.cancel_remark = cancel_remark;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this bean's state.
     */
    public ArrayList<Privilege> getPrivilege_list() {
        return privilege_list;
    }

    public void setPrivilege_list(ArrayList<Privilege> privilege_list) {
        this.privilege_list = privilege_list;
    }

    public ZhuxiaoResult getPop_obj() {
        return pop_obj;
    }

    public void setPop_obj(ZhuxiaoResult pop_obj) {
        this.pop_obj = pop_obj;
    }
}
