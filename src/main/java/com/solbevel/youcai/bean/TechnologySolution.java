/*
 * Holds one technology solution record as plain fields with getters and setters. id, status,
 * sort_id and demand_progress are ints, and the rest are strings. getImg_url is the only method
 * with logic. Unlike several beans beside it, the class is not Serializable.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

public class TechnologySolution {
	/**
	 * id, status and sort_id are ints, so missing values read as 0.
	 */
	private int id;
	private String title;
	private int status;
	private String img_url;

	private String leixing;
	private String province;// 省份
	private String jishujieduan;// 技术阶段
	/**
	 * The click count is a String, so any arithmetic on it needs parsing by the caller.
	 */
	private String click;// 点击量
	
	private String zhaiyao;//摘要
	
	/**
	 * An int, so an unset progress reads as 0.
	 */
	private int demand_progress;

	private String zhouqi;// 项目周期

	public String getZhouqi() {
		return zhouqi;
	}

	public void setZhouqi(String zhouqi) {
		this.zhouqi = zhouqi;
	}

	public String getLeixing() {
		return leixing;
	}

	public void setLeixing(String leixing) {
		this.leixing = leixing;
	}

	public int getDemand_progress() {
		return demand_progress;
	}

	public void setDemand_progress(int demand_progress) {
		this.demand_progress = demand_progress;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getJishujieduan() {
		return jishujieduan;
	}

	public void setJishujieduan(String jishujieduan) {
		this.jishujieduan = jishujieduan;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getZhaiyao() {
		return zhaiyao;
	}

	public void setZhaiyao(String zhaiyao) {
		this.zhaiyao = zhaiyao;
	}

	private String fenlei;
	private String feiyong;
	private int sort_id;
	private String update_time;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	/**
	 * A relative path gets the server prefix, and the prefixed result is stored back into the field.
	 * A missing or empty img_url is returned as it is.
	 */
	public String getImg_url() {
		// The "http" test also matches "https", so such addresses pass through untouched. For
		// example, "doc/x.jpg" becomes getServerPre() + "doc/x.jpg".
		if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
			img_url = AppApplication.getInstance().getServerPre() + img_url;
		}
		return img_url;
	}

	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}

	public String getFenlei() {
		return fenlei;
	}

	public void setFeiyong(String feiyong) {
		this.feiyong = feiyong;
	}

	public String getFeiyong() {
		return feiyong;
	}

	public void setSort_id(int sort_id) {
		this.sort_id = sort_id;
	}

	public int getSort_id() {
		return sort_id;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	@Override
	public String toString() {
		// Uses the raw fields, so img_url appears prefixed only if getImg_url ran first. leixing,
		// province, jishujieduan, click, zhaiyao, demand_progress and zhouqi are not printed.
		return "TechnologySolution [id=" + id + ", title=" + title + ", status=" + status + ", img_url=" + img_url + ", fenlei=" + fenlei + ", feiyong=" + feiyong + ", sort_id=" + sort_id + ", update_time="
				+ update_time + "]";
	}

}
