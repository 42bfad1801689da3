/*
 * Holds a user's permission data: a company status, feature flags, per-module permission entries,
 * a VIP list and VIP level fields. Apart from accessors, the only logic is a null fallback for the
 * permission list and a lookup map built from that list, keyed by each entry's path name.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.bean.AppVipBean;
import cn.valnenia.youcai.bean.ModulePermissionBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//[悠才] 用户权限
public class YoucaiUserPermissionBean {

    private  int company_status; // 	商家状态
    private  boolean card_permission;  //	名片是否可设为主名片
    private  boolean xuqiufabu;    // 需求
    private  boolean  huokedashi;   // 获客大师
    private  boolean  caigouguanjia;   // 采购管家
    private  boolean  yanfazhushou;   // 研发助手
    private  boolean  bigdata;   // 大数据
    private  boolean  university;   // 悠才大学
    /**
     * Returned as stored by getList_limit, so it can be null; unlike list_permission it has no
     * empty-list fallback.
     */
    private  List<String>   list_limit; //采购信息/需求 剩余数量
    /**
     * May be null when never set; read it through getList_permission, which turns null into an
     * empty list.
     */
    private  List<ModulePermissionBean>   list_permission; //模块权限
    private List<AppVipBean>   module_list ;  //app vip 列表
    /**
     * The three level fields are independent ints; nothing here relates or compares them.
     */
    private  int   yc_vip_level ; //悠才会员等级
    private  int    yc_svip_level; // 悠才关联战略合作会员 级别
    private  int    yc_dvip_level ; //悠才关联数字供应链会员 等级
    private  String    yc_vip_title ; //悠才会员类型
    private  String    yc_vip_tips ; //悠才会员说明
    private  String  yc_vip_expire_time_str ; //悠才会员到期时间，字符串型
    private  String  yc_vip_img ;  //悠才会员标识


    public int getYc_dvip_level() {
        return yc_dvip_level;
    }

    public void setYc_dvip_level(int yc_dvip_level) {
        this.yc_dvip_level = yc_dvip_level;
    }

    public int getYc_svip_level() {
        return yc_svip_level;
    }

    public void setYc_svip_level(int yc_svip_level) {
        this.yc_svip_level = yc_svip_level;
    }

    public String getYc_vip_img() {
        return yc_vip_img;
    }

    public void setYc_vip_img(String yc_vip_img) {
        this.yc_vip_img = yc_vip_img;
    }

    public int getYc_vip_level() {
        return yc_vip_level;
    }

    public void setYc_vip_level(int yc_vip_level) {
        this.yc_vip_level = yc_vip_level;
    }

    public String getYc_vip_title() {
        return yc_vip_title;
    }

    public void setYc_vip_title(String yc_vip_title) {
        this.yc_vip_title = yc_vip_title;
    }

    public String getYc_vip_expire_time_str() {
        return yc_vip_expire_time_str;
    }

    public void setYc_vip_expire_time_str(String yc_vip_expire_time_str) {
        this.yc_vip_expire_time_str = yc_vip_expire_time_str;
    }

    public String getYc_vip_tips() {
        return yc_vip_tips;
    }

    public void setYc_vip_tips(String yc_vip_tips) {
        this.yc_vip_tips = yc_vip_tips;
    }

    public List<AppVipBean> getModule_list() {
        return module_list;
    }

    public void setModule_list(List<AppVipBean> module_list) {
        this.module_list = module_list;
    }

    /**
     * Builds a new HashMap on every call, so keep the result if it is read in a loop. Entries come
     * from getList_permission, so a null list gives an empty map. When two entries share a path
     * name the later one wins, so [a→P1, b→P2, a→P3] yields {a=P3, b=P2}; a null path name becomes
     * the null key.
     */
    public Map<String , ModulePermissionBean> getMapPermisson() {

        Map<String , ModulePermissionBean>  map =  new  HashMap<>();
        for ( ModulePermissionBean tmp : getList_permission() ) {

           // The map holds the same ModulePermissionBean objects as the list, so changes made
           // through either one are visible in both.
           map.put( tmp.getPath_name(), tmp );

       }
        return map;
    }


    public List<ModulePermissionBean> getList_permission() {

        // Collections.emptyList() is immutable, so adding to the result throws
        // UnsupportedOperationException when no list was set. Otherwise the stored list itself is
        // returned, and changes to it affect this bean.
        if ( list_permission == null )
        return Collections.emptyList();
        else {
            return list_permission;
        }
    }

    public void setList_permission(List<ModulePermissionBean> list_permission) {
        this.list_permission = list_permission;
    }

    public int getCompany_status() {
        return company_status;
    }

    public void setCompany_status(int company_status) {
        this.company_status = company_status;
    }

    public boolean isCard_permission() {
        return card_permission;
    }

    public void setCard_permission(boolean card_permission) {
        this.card_permission = card_permission;
    }

    public boolean isXuqiufabu() {
        return xuqiufabu;
    }

    public void setXuqiufabu(boolean xuqiufabu) {
        this.xuqiufabu = xuqiufabu;
    }

    public boolean isHuokedashi() {
        return huokedashi;
    }

    public void setHuokedashi(boolean huokedashi) {
        this.huokedashi = huokedashi;
    }

    public boolean isCaigouguanjia() {
        return caigouguanjia;
    }

    public void setCaigouguanjia(boolean caigouguanjia) {
        this.caigouguanjia = caigouguanjia;
    }

    public boolean isYanfazhushou() {
        return yanfazhushou;
    }

    public void setYanfazhushou(boolean yanfazhushou) {
        this.yanfazhushou = yanfazhushou;
    }

    public boolean isBigdata() {
        return bigdata;
    }

    public void setBigdata(boolean bigdata) {
        this.bigdata = bigdata;
    }

    public boolean isUniversity() {
        return university;
    }

    public void setUniversity(boolean university) {
        this.university = university;
    }

    public List<String> getList_limit() {
        return list_limit;
    }

    public void setList_limit(List<String> list_limit) {
        this.list_limit = list_limit;
    }
}
