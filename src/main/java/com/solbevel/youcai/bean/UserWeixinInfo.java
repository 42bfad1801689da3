/*
 * Holds two int fields and the weixin string, with plain getters and setters and no other logic.
 * The ints read 0 until set.
 */
package com.solbevel.youcai.bean;

public class UserWeixinInfo {
	
	private int show_copy;
	private int action_type;
	private String weixin;
	public int getShow_copy() {
		return show_copy;
	}
	public void setShow_copy(int show_copy) {
		this.show_copy = show_copy;
	}
	public int getAction_type() {
		return action_type;
	}
	public void setAction_type(int action_type) {
		this.action_type = action_type;
	}
	public String getWeixin() {
		return weixin;
	}
	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

}
