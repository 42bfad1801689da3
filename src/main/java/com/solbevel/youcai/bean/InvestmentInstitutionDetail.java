/*
 * Holds id, title, content, clsj, zongbu and wangzhi strings plus img_url, which its getter
 * completes with the server prefix when relative.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

public class InvestmentInstitutionDetail {
    private String id;
    private String title;
    private String img_url;
    private String content;
    private String clsj;
    private String zongbu;
    private String wangzhi;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        // A non-empty value not starting with "http" gets getServerPre() prepended and written
        // back, so img/a.png is stored as getServerPre() + img/a.png afterwards.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public String getContent() {
        return content;
    }

    public String getClsj() {
        return clsj;
    }

    public String getZongbu() {
        return zongbu;
    }

    public String getWangzhi() {
        return wangzhi;
    }
}
