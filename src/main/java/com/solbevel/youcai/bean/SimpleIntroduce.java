/*
 * Holds a short entry of five string fields with getters and setters. getImg_url is the only
 * method with logic.
 */
package com.solbevel.youcai.bean;

import android.text.TextUtils;

import cn.valnenia.youcai.AppApplication;

import java.io.Serializable;

public class SimpleIntroduce implements Serializable{
	private String title;
	private String img_url;
	private String zhaiyao;
	private String time;
	private String sort_id;
	
	
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getImg_url() {
		// Any non-null, non-empty img_url gets the server prefix on every call. There is no "http"
		// check and nothing is written back, so "a.png" returns getServerPre() + "a.png".
		// Otherwise the method returns null.
		if(img_url!=null&&!TextUtils.isEmpty(img_url)){
			return AppApplication.getInstance().getServerPre()+img_url;
		}else{
			return null;
		}
	}
	
	
	public void setZhaiyao(String zhaiyao) {
		this.zhaiyao = zhaiyao;
	}
	public String getZhaiyao() {
		return zhaiyao;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}
	
	
	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}
	public String getSort_id() {
		return sort_id;
	}
	@Override
	public String toString() {
		// Prints the raw fields, so img_url appears without the prefix.
		return "BusinessInfo [title=" + title + ", img_url=" + img_url + ", zhaiyao=" + zhaiyao + ", time=" + time + ", sort_id=" + sort_id + "]";
	}
	
	

}
