package cn.valnenia.youcai.bean;

public class CMFBean {
    private int id;
    private String title;
    private String img_url;
    private int click;
    private int collect_num;
    private CompanyBean company;
    private boolean needPermission;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getClick() {
        return click;
    }

    public int getCollect_num() {
        return collect_num;
    }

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
