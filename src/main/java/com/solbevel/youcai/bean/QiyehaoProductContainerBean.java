/*
 * Wraps a list of QiyehaoProductBean given to the constructor; getList returns that same list, not
 * a copy.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class QiyehaoProductContainerBean {
    private ArrayList<QiyehaoProductBean> list;

    public QiyehaoProductContainerBean(ArrayList<QiyehaoProductBean> list) {
        this.list = list;
    }

    public ArrayList<QiyehaoProductBean> getList() {
        return list;
    }
}
