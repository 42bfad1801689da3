/*
 * Carries one company entry's fields through plain getters and setters, with no derived values and
 * no checks. Every int flag or count reads 0 and every String reads null until it is set. Because
 * the class is Serializable, all fields, including isCompany, are kept when an instance is written
 * out and read back.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class CompanyQiyeBean implements Serializable{
    /**
     * company_id : 252
     * main_pic : upload/company/logo/20180115023611.jpg
     * ruzhu_type : 8
     * ruzhu_type_str : 普通
     * company_type : null
     * is_recommend : 0
     * is_renzheng : 0
     */

    private int company_id;
    private String company_name;
    /**
     * Returned exactly as stored. Unlike the image getters in the member and group beans,
     * getMain_pic adds no server prefix, so a relative path like the sample above stays relative.
     * The same holds for ruzhu_type_image and renzheng_img.
     */
    private String main_pic;
    /**
     * ruzhu_type and ruzhu_type_str are set independently, and nothing here keeps the text in step
     * with the number.
     */
    private int ruzhu_type;
    private String ruzhu_type_str;
    private String company_type;
    private int is_recommend;
    private int is_renzheng;
    /**
     * Starts as true for each instance built through the constructor, while every other flag here
     * starts at 0. setCompany is the only method that changes it.
     */
    private boolean isCompany = true;
    private String chain_tags;
    private String address;
    /**
     * Kept as the int it was given. No method here turns it into a boolean, so callers compare the
     * number themselves.
     */
    private int can_manage;
    private int create_user_id;
    private int check_status;
    private String ruzhu_type_image;
    private String renzheng_img;
    /**
     * A missing count and a real count of zero both read 0; the bean cannot tell them apart.
     */
    private int member_count;
    private int youcai_grade;
    /**
     * Raw text; nothing here parses or splits it.
     */
    private String product;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getYoucai_grade() {
        return youcai_grade;
    }

    public void setYoucai_grade(int youcai_grade) {
        this.youcai_grade = youcai_grade;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChain_tags() {
        return chain_tags;
    }

    public void setChain_tags(String chain_tags) {
        this.chain_tags = chain_tags;
    }

    /**
     * The getter is named isCompany and the setter setCompany, so code that finds properties by
     * the JavaBeans naming pattern sees a boolean property called company, not isCompany.
     */
    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    public int getCan_manage() {
        return can_manage;
    }

    public void setCan_manage(int can_manage) {
        this.can_manage = can_manage;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public int getRuzhu_type() {
        return ruzhu_type;
    }

    public void setRuzhu_type(int ruzhu_type) {
        this.ruzhu_type = ruzhu_type;
    }

    public String getRuzhu_type_str() {
        return ruzhu_type_str;
    }

    public void setRuzhu_type_str(String ruzhu_type_str) {
        this.ruzhu_type_str = ruzhu_type_str;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIs_renzheng() {
        return is_renzheng;
    }

    public void setIs_renzheng(int is_renzheng) {
        this.is_renzheng = is_renzheng;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public String getRuzhu_type_image() {
        return ruzhu_type_image;
    }

    public void setRuzhu_type_image(String ruzhu_type_image) {
        this.ruzhu_type_image = ruzhu_type_image;
    }

    public String getRenzheng_img() {
        return renzheng_img;
    }

    public void setRenzheng_img(String renzheng_img) {
        this.renzheng_img = renzheng_img;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }
}
