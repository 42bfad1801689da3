/*
 * Read-only record with an id, company_name, address, mobile, an expire_time and a list of
 * SomeThingBean inquiry items.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class XundanWenjiaBean {
    private int id;
    private String company_name;
    private String address;
    private String mobile;
    /**
     * Kept as text; nothing here parses or compares it, so any ordering by expiry is done
     * elsewhere.
     */
    private String expire_time;
    private ArrayList<SomeThingBean> inquiry_items;

    public int getId() {
        return id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public ArrayList<SomeThingBean> getInquiry_items() {
        return inquiry_items;
    }
}
