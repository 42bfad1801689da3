/*
 * Holds the data for a form's detail view: title, column headers, form content, status, click,
 * feedback and unread counts, and a link. Column headers appear three ways: as a plain String
 * array and as two lists of TableHeadBean. detail_json stays an unparsed string, so any reader
 * must decode it separately.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class BiaodanDetailBean {
    private String title;// "应用搜索功能后，用户最常搜索的“材料”品类是什么？"
    private String[] list_column;//"表格列头信息"
    /**
     * Because key order inside this JSON may differ from list_column, a reader should match values
     * by column name, not by position.
     */
    private String detail_json;// 表单内容 json转码 json中顺序可能与list_column不一致
    private int status;//"状态: 0 未开始 1正常 2已结束"
    private int click;//"点击次数"
    private int feedback_count;//"反馈次数"
    private int no_read_count;//"未读数"
    private String link_url;

    private ArrayList<TableHeadBean> list_column_app;//"[ { "title":"品类", "type":"KEY", "ismust":"1"//1表示必选，0为可选项 },{ "title":"问题模块", "type":"KEY", "ismust":"1" }],"
    /**
     * Both header lists are returned and replaced as the same references, with no copy, so changes
     * a caller makes to a list show up in this bean.
     */
    private ArrayList<TableHeadBean> list_column_all;//表格列头

    public ArrayList<TableHeadBean> getList_column_all() {
        return list_column_all;
    }

    public void setList_column_all(ArrayList<TableHeadBean> list_column_all) {
        this.list_column_all = list_column_all;
    }

    public ArrayList<TableHeadBean> getList_column_app() {
        return list_column_app;
    }

    public void setList_column_app(ArrayList<TableHeadBean> list_column_app) {
        this.list_column_app = list_column_app;
    }

    public String getDetail_json() {
        return detail_json;
    }

    public void setDetail_json(String detail_json) {
        this.detail_json = detail_json;
    }

    /**
     * Returns the array itself, so writing to its slots changes this bean's headers.
     */
    public String[] getList_column() {
        return list_column;
    }

    public void setList_column(String[] list_column) {
        this.list_column = list_column;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getFeedback_count() {
        return feedback_count;
    }

    public void setFeedback_count(int feedback_count) {
        this.feedback_count = feedback_count;
    }

    public int getNo_read_count() {
        return no_read_count;
    }

    public void setNo_read_count(int no_read_count) {
        this.no_read_count = no_read_count;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
