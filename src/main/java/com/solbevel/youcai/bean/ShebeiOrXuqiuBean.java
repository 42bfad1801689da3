/*
 * Holds one record of listing data as plain fields with getters and setters. Most fields are
 * strings, and status, itemType, is_renzheng and demand_progress are ints. The only logic is in
 * getImg_url, which turns a relative image path into a full address using the application's server
 * prefix and writes the result back into the field. The class is Serializable, so img_url is
 * written in whatever form it has at that moment, prefixed or not.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;

public class ShebeiOrXuqiuBean implements Serializable{
	
	private String id;
	private String title;
	private String img_url;
	/**
	 * This is a numeric status. demand_status below is a separate String field, and nothing here
	 * keeps the two in step.
	 */
	private int status;
	
	private String remark;
	private String price;
	private String add_time;
	private String ce_address;
	private String ce_time;
	private String category;
	private String demand_status;
	
	private String user_id;
	
	private String special_demand;
	private String anli;
	
	/**
	 * This is a plain int with no logic of its own. It reads 0 until setItemType is called, so 0
	 * is what an unset record reports.
	 */
	private int itemType;

	private String company;
	
	private String renzheng;
	
	private String test_sample;
	
	/**
	 * This int is separate from the String field renzheng. Neither setter touches the other field.
	 */
	private int is_renzheng;

    private String content;

    private int demand_progress;

	public int getDemand_progress() {
		return demand_progress;
	}

	public void setDemand_progress(int demand_progress) {
		this.demand_progress = demand_progress;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRenzheng() {
		return renzheng;
	}

	public void setRenzheng(String renzheng) {
		this.renzheng = renzheng;
	}

	public String getTest_sample() {
		return test_sample;
	}

	public void setTest_sample(String test_sample) {
		this.test_sample = test_sample;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getIs_renzheng() {
		return is_renzheng;
	}

	public void setIs_renzheng(int is_renzheng) {
		this.is_renzheng = is_renzheng;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg_url() {
		// If StringUtil.isEmpty reports the value non-empty and it does not start with "http"
		// (which also matches "https"), the server prefix goes in front. For example, "pic/1.jpg"
		// becomes getServerPre() + "pic/1.jpg". The result replaces img_url, so later calls and
		// serialization see the prefixed string. A value passed to setImg_url afterwards starts
		// raw again.
		if(!StringUtil.isEmpty(img_url)&&!img_url.startsWith("http")){
			img_url=AppApplication.getInstance().getServerPre()+img_url;
		}
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}


	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getCe_address() {
		return ce_address;
	}

	public void setCe_address(String ce_address) {
		this.ce_address = ce_address;
	}

	public String getCe_time() {
		return ce_time;
	}

	public void setCe_time(String ce_time) {
		this.ce_time = ce_time;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDemand_status() {
		return demand_status;
	}

	public void setDemand_status(String demand_status) {
		this.demand_status = demand_status;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSpecial_demand() {
		return special_demand;
	}

	public void setSpecial_demand(String special_demand) {
		this.special_demand = special_demand;
	}

	public String getAnli() {
		return anli;
	}

	public void setAnli(String anli) {
		this.anli = anli;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	
}
