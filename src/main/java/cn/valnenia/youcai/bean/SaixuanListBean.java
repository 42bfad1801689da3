/*
 * Groups three lists of SortItem as plain fields. Each list is null until its setter runs, and
 * each getter returns the stored list itself, so callers share that list and can change it.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class SaixuanListBean {

    private ArrayList<SortItem> lingyuData;
    private ArrayList<SortItem> caizhiData;
    private ArrayList<SortItem> sortData;

    public ArrayList<SortItem> getLingyuData() {
        return lingyuData;
    }

    public void setLingyuData(ArrayList<SortItem> lingyuData) {
        this.lingyuData = lingyuData;
    }

    public ArrayList<SortItem> getCaizhiData() {
        return caizhiData;
    }

    public void setCaizhiData(ArrayList<SortItem> caizhiData) {
        this.caizhiData = caizhiData;
    }

    public ArrayList<SortItem> getSortData() {
        return sortData;
    }

    public void setSortData(ArrayList<SortItem> sortData) {
        this.sortData = sortData;
    }
}
