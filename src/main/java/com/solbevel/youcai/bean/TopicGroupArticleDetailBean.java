/*
 * Holds one article in a topic group. It has text fields, the user fields user_id, nick_name and
 * avatar, a follow_status int, a group_id with a nested TopicGroupDetailBean, and a list of Album
 * images. The avatar and both album paths become full addresses with the server prefix when read,
 * and the result is stored back. The bean and its Album class are both Serializable.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicGroupArticleDetailBean implements Serializable {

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



	public String getContent() {
		return content;
	}



	public void setContent(String content) {
		this.content = content;
	}



	public String getUser_id() {
		return user_id;
	}



	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}



	public String getNick_name() {
		return nick_name;
	}



	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}



	public String getAvatar() {
		// If StringUtil.isEmpty reports the value non-empty and it does not start with "http",
		// getServerPre() goes in front and replaces the field. For example, "u/9.jpg" becomes
		// getServerPre() + "u/9.jpg".
		if(!StringUtil.isEmpty(avatar)&&!avatar.startsWith("http")){
			avatar=AppApplication.getInstance().getServerPre()+avatar;
		}
		return avatar;
	}



	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}



	public String getAdd_time_str() {
		return add_time_str;
	}



	public void setAdd_time_str(String add_time_str) {
		this.add_time_str = add_time_str;
	}



	public int getFollow_status() {
		return follow_status;
	}



	public void setFollow_status(int follow_status) {
		this.follow_status = follow_status;
	}



	public String getGroup_id() {
		return group_id;
	}



	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}



	public TopicGroupDetailBean getGroup() {
		return group;
	}



	public void setGroup(TopicGroupDetailBean group) {
		this.group = group;
	}



	/**
	 * Returns the stored list itself, which is null when none was set.
	 */
	public ArrayList<Album> getAlbums() {
		return albums;
	}



	public void setAlbums(ArrayList<Album> albums) {
		this.albums = albums;
	}



	private String id;
    private String title;
    private String content;

    private String user_id;
    private String nick_name;
    private String avatar;

    private String add_time_str;
    private int follow_status;
    private String group_id;

    private TopicGroupDetailBean group;

    private ArrayList<Album> albums;
    
    /**
     * This is a non-static inner class, so each Album keeps a reference to its enclosing bean.
     * Serializing an Album therefore also serializes that bean, and creating one needs an
     * enclosing instance.
     */
    public class Album implements Serializable{

		private String original_path;
		private String thumb_path;

        public String getOriginal_path() {
			if(!StringUtil.isEmpty(original_path)&&!original_path.startsWith("http")){
				original_path=AppApplication.getInstance().getServerPre()+original_path;
			}
			return original_path;
		}



		public void setOriginal_path(String original_path) {
			this.original_path = original_path;
		}

		public String getThumb_path() {
			// Follows the same rule as getOriginal_path. Each path is prefixed and stored on its
			// own.
			if(!StringUtil.isEmpty(thumb_path)&&!thumb_path.startsWith("http")){
				thumb_path=AppApplication.getInstance().getServerPre()+thumb_path;
			}
			return thumb_path;
		}

		public void setThumb_path(String thumb_path) {
			this.thumb_path = thumb_path;
		}

    }
}
