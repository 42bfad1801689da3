/*
 * Holds the reply envelope that Gson fills from a JSON response: a status code, a message, a
 * total, and payload fields that all share the one type T. RequestJavaBean.parseResponse casts its
 * parsed result to this class and attaches the raw reply as jsonObject. ResponseListener then
 * branches on status.
 */
package cn.valnenia.youcai.http;

import org.json.JSONObject;

public class BaseResult<T> {
    private int total;
    /**
     * Read by ResponseListener.onSucceed: 3 opens the login screen, and 5 stores ds as a UserToken
     * and opens the password screen.
     */
    protected int status;
    protected String msg;
    protected T items;
    protected T ds;
    protected T orderList;
    protected T files;
    protected JSONObject jsonObject;
    private int qidongtu_time;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public T getOrderList() {
        return orderList;
    }

    public void setOrderList(T orderList) {
        this.orderList = orderList;
    }

    public T getFiles() {
        return files;
    }

    public void setFiles(T files) {
        this.files = files;
    }

    public int getQidongtu_time() {
        return qidongtu_time;
    }

    public void setQidongtu_time(int qidongtu_time) {
        this.qidongtu_time = qidongtu_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getDs() {
        return ds;
    }

    public void setDs(T ds) {
        this.ds = ds;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        this.items = items;
    }
}
