/*
 * Holds one record made of the fields listed in the comment above the class, plus three extra
 * status fields, with plain accessors and a toString for logging. getImg_url is the only method
 * with logic: it builds a full image address on every call but never stores the result. Statuses
 * arrive as ints, and rongzi_status_name carries a separate text label next to rongzi_status.
 */
package com.solbevel.youcai.bean;

import android.text.TextUtils;

import cn.valnenia.youcai.AppApplication;

import java.io.Serializable;

/**
 	id	int	融资项目ID
    title	String	项目标题
    img_url	String	图片
    content	String	内容
    click	String	浏览数量
    rzmubiao	String	融资目标
    churanggufen	String	出让股份
    fuwu_type	String	服务类型
    rongzi_status	int	融资状态
    is_red	int	是否有红包
    xiangmu_qingkang	String	项目情况
    shangye_jihua	String	商业计划
 */

public class ProjectDetail implements Serializable {
	private int id;		
	
	private String title;
	private String img_url;
	private String content;
	/**
	 * click is a string here, even though it is a count, so callers must parse it before using it
	 * as a number.
	 */
	private String click;
	private String rzmubiao;
	private String churanggufen;
	private String fuwu_type;
	/**
	 * rongzi_status and rongzi_status_name are set independently, and nothing here checks that the
	 * label matches the number.
	 */
	private int rongzi_status;
	private String rongzi_status_name;
	private int is_red;
	private String xiangmu_qingkang;
	private String shangye_jihua;
	/**
	 * jihua_status and qingkuang_status are ints that are only stored and returned; this class
	 * gives no meaning to any of their values.
	 */
	private int jihua_status;
    private int qingkuang_status;

    public int getQingkuang_status() {
        return qingkuang_status;
    }

    public void setQingkuang_status(int qingkuang_status) {
        this.qingkuang_status = qingkuang_status;
    }

    public int getJihua_status() {
        return jihua_status;
    }

    public void setJihua_status(int jihua_status) {
        this.jihua_status = jihua_status;
    }

    public String getRongzi_status_name() {
        return rongzi_status_name;
    }

    public void setRongzi_status_name(String rongzi_status_name) {
        this.rongzi_status_name = rongzi_status_name;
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

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        // Null and empty both return null. Any other value gets the server prefix on every call,
        // with no check for an existing http scheme, so the stored value is expected to be a
        // relative path. For example, "/p/1.jpg" becomes getServerPre() + "/p/1.jpg". The field
        // itself is never changed.
        if(img_url!=null&&!TextUtils.isEmpty(img_url)){
            return AppApplication.getInstance().getServerPre() + img_url;
        }else
            return null;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getClick() {
        return click;
    }

    public void setRzmubiao(String rzmubiao) {
        this.rzmubiao = rzmubiao;
    }

    public String getRzmubiao() {
        return rzmubiao;
    }

    public void setChuranggufen(String churanggufen) {
        this.churanggufen = churanggufen;
    }

    public String getChuranggufen() {
        return churanggufen;
    }

    public void setFuwu_type(String fuwu_type) {
        this.fuwu_type = fuwu_type;
    }

    public String getFuwu_type() {
        return fuwu_type;
    }

    public void setRongzi_status(int rongzi_status) {
        this.rongzi_status = rongzi_status;
    }

    public int getRongzi_status() {
        return rongzi_status;
    }

    public void setIs_red(int is_red) {
        this.is_red = is_red;
    }

    public int getIs_red() {
        return is_red;
    }

    public void setXiangmu_qingkang(String xiangmu_qingkang) {
        this.xiangmu_qingkang = xiangmu_qingkang;
    }

    public String getXiangmu_qingkang() {
        return xiangmu_qingkang;
    }

    public void setShangye_jihua(String shangye_jihua) {
        this.shangye_jihua = shangye_jihua;
    }

    public String getShangye_jihua() {
        return shangye_jihua;
    }

    @Override
    public String toString() {
        // This prints the raw img_url field, not the prefixed address that getImg_url returns. It
        // leaves out rongzi_status_name, jihua_status and qingkuang_status.
        return "ProjectDetail [id=" + id + ", title=" + title + ", img_url="
                + img_url + ", content=" + content + ", click=" + click + ", rzmubiao="
                + rzmubiao + ", churanggufen=" + churanggufen + ", fuwu_type="
                + fuwu_type + ", rongzi_status=" + rongzi_status + ", is_red=" + is_red
                + ", xiangmu_qingkang=" + xiangmu_qingkang + ", shangye_jihua="
                + shangye_jihua + "]";
    }
}
