/*
 * Holds one investment institution's fields with plain accessors. getImg_url prefixes a relative
 * image path with the application's server prefix and writes it back, and toString prints the
 * stored fields.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

public class InvestmentInstitution {
	private int id;
	private String title;
	private int status;
	private String img_url;
	private String wangzhi;
	private String zhaiyao;
	private int sort_id;
	private String update_time;
	private String guanzhu_tags;//关注标签
	
	
	public String getGuanzhu_tags() {
		return guanzhu_tags;
	}

	public void setGuanzhu_tags(String guanzhu_tags) {
		this.guanzhu_tags = guanzhu_tags;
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

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	
	public String getImg_url() {
		// Null is passed through, but an empty string becomes the bare server prefix; paths
		// starting with "http" or "https" are left alone.
		if(img_url != null && !img_url.startsWith("http")){
            img_url  = AppApplication.getInstance().getServerPre() + img_url;

        }
		return img_url;
	}

	public void setWangzhi(String wangzhi) {
		this.wangzhi = wangzhi;
	}
	
	public String getWangzhi() {
		return wangzhi;
	}

	public void setZhaiyao(String zhaiyao) {
		this.zhaiyao = zhaiyao;
	}
	
	public String getZhaiyao() {
		return zhaiyao;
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
		// Reads img_url directly, so the output shows the raw path until getImg_url has run, and
		// it leaves out guanzhu_tags.
		return "InvestmentInstitution [id=" + id + ", title=" + title + ", status=" + status + ", img_url=" + img_url + ", wangzhi=" + wangzhi + ", zhaiyao=" + zhaiyao + ", sort_id=" + sort_id + ", update_time=" + update_time + "]";
	}
	
}
