/*
 * Mutable holder for one DingYueHaoBean, read and written through its getter and setter; null
 * until set.
 */
package com.solbevel.youcai.bean;

public class QiyeHeaderBean {
    private DingYueHaoBean dingYueHaoBean;

    public DingYueHaoBean getDingYueHaoBean() {
        return dingYueHaoBean;
    }

    public void setDingYueHaoBean(DingYueHaoBean dingYueHaoBean) {
        this.dingYueHaoBean = dingYueHaoBean;
    }
}
