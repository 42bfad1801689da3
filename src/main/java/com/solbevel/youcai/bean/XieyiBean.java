/*
 * Holds a title and a url plus an int show_protocol. show_protocol is the only field with a
 * setter, so it can be changed after loading.
 */
package com.solbevel.youcai.bean;

public class XieyiBean {
    private String protocol_title;
    private String protocol_url;
    private int show_protocol;

    public String getProtocol_title() {
        return protocol_title;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public int getShow_protocol() {
        return show_protocol;
    }

    public void setShow_protocol(int show_protocol) {
        this.show_protocol = show_protocol;
    }
}
