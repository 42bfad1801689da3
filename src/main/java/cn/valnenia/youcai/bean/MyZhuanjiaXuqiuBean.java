/*
 * Read-only record of an id, content, expert_name, hangye and an int demand_progress, which its
 * getter returns raw without interpreting it.
 */
package cn.valnenia.youcai.bean;

public class MyZhuanjiaXuqiuBean {
    private int id;
    private String content;
    private String expert_name;
    private String hangye;
    private int demand_progress;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getExpert_name() {
        return expert_name;
    }

    public String getHangye() {
        return hangye;
    }

    public int getDemand_progress() {
        return demand_progress;
    }
}
