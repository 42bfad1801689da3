/*
 * Holds one talent listing as plain fields with getters and setters. id, status and sort_id are
 * ints; every other field is a string. getImg_url is the only method with logic: it prefixes
 * relative image paths with the server address and writes the result back. The class is
 * Serializable, so img_url travels in whatever form it holds at that moment.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import java.io.Serializable;

public class TalentInfo implements Serializable{

	public String getXueli() {
		return xueli;
	}

	public void setXueli(String xueli) {
		this.xueli = xueli;
	}

	/**
	 * id, status and sort_id are ints, so an unset value reads as 0 rather than null.
	 */
	private int id;
	private String title;
	private int status;
	private String img_url;
	private String qiye;
	private String diqu;
	private String jingyan;
	private String xingzhi;
	private String update_time;
	private int sort_id;
	private String zan_num;
	private String salary;
	private String company_xingzhi;

	private String dizhi;// 地址
	private String major;// 专业

	public String getCompany_xingzhi() {
		return company_xingzhi;
	}

	public void setCompany_xingzhi(String company_xingzhi) {
		this.company_xingzhi = company_xingzhi;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}
	
	private String xueli;

	public void setZan_num(String zan_num) {
		this.zan_num = zan_num;
	}

	public String getZan_num() {
		return zan_num;
	}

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
	
	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	
	public String getImg_url() {
		// Only a null img_url is left alone. A value such as "t/5.png" becomes getServerPre() +
		// "t/5.png" and replaces the field, so later calls test the prefixed string.
		if(img_url!=null&&!img_url.startsWith("http")){
			img_url = AppApplication.getInstance().getServerPre()+img_url;
		}
		return img_url;
	}
	
	public void setQiye(String qiye) {
		this.qiye = qiye;
	}
	
	public String getQiye() {
		return qiye;
	}
	
	public void setDiqu(String diqu) {
		this.diqu = diqu;
	}
	
	public String getDiqu() {
		return diqu;
	}
	
	public void setJingyan(String jingyan) {
		this.jingyan = jingyan;
	}
	
	public String getJingyan() {
		return jingyan;
	}
	
	public void setXingzhi(String xingzhi) {
		this.xingzhi = xingzhi;
	}
	
	public String getXingzhi() {
		return xingzhi;
	}
	
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	
	public String getUpdate_time() {
		return update_time;
	}
	
	public void setSort_id(int sort_id) {
		this.sort_id = sort_id;
	}
	
	public int getSort_id() {
		return sort_id;
	}
	
	@Override
	public String toString() {
		// Reads the fields directly, so img_url shows its prefixed form only after getImg_url has
		// run. salary, dizhi, major, xueli and company_xingzhi are not included.
		return "TalentInfo [zan_num=" + zan_num + ", id=" + id + ", title=" + title + ", status=" + status + ", img_url=" + img_url + ", qiye=" + qiye + ", diqu=" + diqu + ", jingyan=" + jingyan + ", xingzhi="
				+ xingzhi + ", update_time=" + update_time + ", sort_id=" + sort_id + "]";
	}
	
}
