/*
 * Holds one tag entry as plain fields with getters and setters. Its image and link getters turn
 * relative paths into full addresses with the server prefix and store the result back. The fields
 * are declared partway down the class, after the methods that use them.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

public class TagBean {

	private int class_layer;

	private String id;

	public int getClass_layer() {
		return class_layer;
	}

	public void setClass_layer(int class_layer) {
		this.class_layer = class_layer;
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
		// A non-null value that does not start with "http" gets getServerPre() in front and is
		// written back to the field. getLink_url below applies the same rule to link_url.
		if(img_url!=null&&!img_url.startsWith("http")){
			img_url = AppApplication.getInstance().getServerPre()+img_url;
		}
		return img_url;
	}

	public String getLink_url() {
		if(link_url!=null&&!link_url.startsWith("http")){
			link_url = AppApplication.getInstance().getServerPre()+link_url;
		}
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	private String title;
	private String img_url;
	private String link_url;
	private String sort_id;
	private String content;
	private String articles_num;

	public String getSort_id() {
		return sort_id;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getArticles_num() {
		return articles_num;
	}
	
	public void setArticles_num(String articles_num) {
		this.articles_num = articles_num;
	}
}
