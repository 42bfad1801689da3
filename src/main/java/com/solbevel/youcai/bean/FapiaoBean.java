/*
 * Serializable holder for one invoice_title string, exposed read-only.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class FapiaoBean implements Serializable {
    private String invoice_title;

    public String getInvoice_title() {
        return invoice_title;
    }
}
