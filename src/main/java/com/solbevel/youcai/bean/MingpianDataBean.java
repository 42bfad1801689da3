/*
 * Three counts, visit_count, share_count and phone_count, held as strings, so callers must parse
 * them for arithmetic.
 */
package com.solbevel.youcai.bean;

public class MingpianDataBean {
    private String visit_count;
    private String share_count;
    private String phone_count;

    public String getVisit_count() {
        return visit_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getPhone_count() {
        return phone_count;
    }
}
