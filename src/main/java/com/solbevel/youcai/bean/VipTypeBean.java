/*
 * Holds one record keyed by an int vip_type, as plain fields with getters and setters. Prices,
 * colours and text are strings, counts and flags are ints, and checked is a boolean. Only getLogo
 * and getImg_url have logic: each prefixes a relative path with the server address and stores the
 * result back.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

public class VipTypeBean {
	private int vip_type;
	private String title;
	private String img_url;
	/**
	 * Prices are Strings and pass through unchanged; no formatting or arithmetic happens here.
	 */
	private String price;
	private int canGet;
	private String origin_price;
	private String content;
	private int invite_num;
	/**
	 * A boolean, while isSelected below is an int. The class does not link the two, so updating
	 * one leaves the other as it was.
	 */
	private boolean checked;
	private String invite_content;
	private int is_red;
	private String logo;
	/**
	 * Colours are kept as raw strings; nothing here parses or checks them.
	 */
	private String font_color;
	private String background_color;
	
	private int weizhi;
	
	private int isSelected;
	
	public int getIsSelected() {
		return isSelected;
	}
	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}
	public int getWeizhi() {
		return weizhi;
	}
	public void setWeizhi(int weizhi) {
		this.weizhi = weizhi;
	}
	public String getBackground_color() {
		return background_color;
	}
	public void setBackground_color(String background_color) {
		this.background_color = background_color;
	}
	public String getFont_color() {
		return font_color;
	}
	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}
	public String getLogo() {
		// Tests emptiness through StringUtil.isEmpty, while getImg_url below only tests for null.
		// In both, a value that does not start with "http" gets getServerPre() in front and
		// replaces the field.
		if(!StringUtil.isEmpty(logo)&&!logo.startsWith("http")){
			logo=AppApplication.getInstance().getServerPre()+logo;
		}
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public int getIs_red() {
		return is_red;
	}
	public void setIs_red(int is_red) {
		this.is_red = is_red;
	}
	public String getInvite_content() {
		return invite_content;
	}
	public void setInvite_content(String invite_content) {
		this.invite_content = invite_content;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public int getInvite_num() {
		return invite_num;
	}
	public void setInvite_num(int invite_num) {
		this.invite_num = invite_num;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getVip_type() {
		return vip_type;
	}
	public void setVip_type(int vip_type) {
		this.vip_type = vip_type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImg_url() {
		if(img_url!=null&&!img_url.startsWith("http")){
			img_url = AppApplication.getInstance().getServerPre()+img_url;
		}
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getOrigin_price() {
		return origin_price;
	}
	public void setOrigin_price(String origin_price) {
		this.origin_price = origin_price;
	}
	public int getCanGet() {
		return canGet;
	}
	public void setCanGet(int canGet) {
		this.canGet = canGet;
	}
}
