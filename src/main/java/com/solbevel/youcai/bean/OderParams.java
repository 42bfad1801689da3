/*
 * Parameter object holding an int type and a list of ProductCarBean.CarOrder entries, filled
 * through setters; the class has no getters.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class OderParams {
    private int type;
    private ArrayList<ProductCarBean.CarOrder> orderList;

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderList(ArrayList<ProductCarBean.CarOrder> orderList) {
        this.orderList = orderList;
    }
}
