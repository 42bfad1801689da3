/*
 * Adds to YuekanBean's fields a needPermission flag, false until setNeedPermission is called.
 */
package cn.valnenia.youcai.bean;

public class AnliBean extends YuekanBean {
    private boolean needPermission;

    public boolean isNeedPermission() {
        return needPermission;
    }

    public void setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
    }
}
