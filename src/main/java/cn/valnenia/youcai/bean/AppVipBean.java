/*
 * Holds a membership entry as plain data: a name, a text describing expiry and a text of benefit
 * tips, each read and written through an unchecked getter and setter.
 */
package cn.valnenia.youcai.bean;

public class AppVipBean {
    private String name;//"名称"
    private String expire_time_str;//到期时间描述
    private String tips_str;//相关权益提示

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpire_time_str() {
        return expire_time_str;
    }

    public void setExpire_time_str(String expire_time_str) {
        this.expire_time_str = expire_time_str;
    }

    public String getTips_str() {
        return tips_str;
    }

    public void setTips_str(String tips_str) {
        this.tips_str = tips_str;
    }
}
