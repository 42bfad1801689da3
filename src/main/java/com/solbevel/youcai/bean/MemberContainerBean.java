/*
 * Wraps one list of GroupMemberBean entries in the field ds, returned by getDs.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class MemberContainerBean {
    private ArrayList<GroupMemberBean> ds;

    public ArrayList<GroupMemberBean> getDs() {
        return ds;
    }
}
