/*
 * Carries the permission settings for one module path: two int codes, a path name and a banner
 * string. They are read and written through plain accessors with no checks on the codes.
 */
package cn.valnenia.youcai.bean;

public class ModulePermissionBean {
    private String path_name;
    //可用 可见度 不可见度 可点击 不可点击 不展示不可点击 还有图片
    private int permission_value;//无模块权限 无权限1 模块不在套餐内 2 展示模式1:可点击；2:不可点击；3:不展示
    private int no_permission_type;//无权限时的图片或跳转链接类型：1为图片类，2为跳转类
    /**
     * Stays null until it is set, and the class does not link it to no_permission_type.
     */
    private String vip_banner;

    public String getPath_name() {
        return path_name;
    }

    public void setPath_name(String path_name) {
        this.path_name = path_name;
    }

    public int getPermission_value() {
        return permission_value;
    }

    public void setPermission_value(int permission_value) {
        this.permission_value = permission_value;
    }

    public int getNo_permission_type() {
        return no_permission_type;
    }

    public void setNo_permission_type(int no_permission_type) {
        this.no_permission_type = no_permission_type;
    }

    public String getVip_banner() {
        return vip_banner;
    }

    public void setVip_banner(String vip_banner) {
        this.vip_banner = vip_banner;
    }
}
