/*
 * Extends NewBean with a CompanyBean and a needPermission flag; only the flag has a setter, and it
 * starts false.
 */
package cn.valnenia.youcai.bean;

public class CMFBean extends NewBean {
    private CompanyBean company;
    private boolean needPermission;

    public CompanyBean getCompany() {
        return company;
    }

    public boolean isNeedPermission() {
        return needPermission;
    }

    public void setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
    }
}
