/*
 * Describes one item in a tree of items. Each node can hold a parent link, a lazily created child
 * list and a checked flag. The three names title, item and tag fall back on one another in their
 * getters. Equality and hashing both go through getTitle, so two items are equal when their
 * resolved titles match. Several setters return this so calls can be chained.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class SortItem implements Serializable{
	private String item;
	private String value;
	
	private String id;
	private String title;
	
	private String name;
	
	private boolean checked;
	
	private ArrayList<SortItem> children;
	
	private String img_url;
	
	private String sort_id;
	
	private String pic_url;
	
	private String tip;
	
	private SortItem parent;
	
	private int type;
	
	private int drawableId;
	
    public int getType() {
        return type;
    }
	public void setType(int type) {
        this.type = type;
    }
	
	public int getDrawableId() {
        return drawableId;
    }
	public SortItem setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        return this;
    }
	
	public String getPic_url() {
        return pic_url;
    }
	public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
	
	public String getTip() {
        return tip;
    }
	public void setTip(String tip) {
        this.tip = tip;
    }
	
	public SortItem(){}
	/**
	 * Each constructor that takes a title also copies it into item, so getTitle and getItem agree
	 * from the start.
	 */
	public SortItem(String title){
		this.title=title;
		this.item=title;
	}
	public SortItem(String title,String value){
		this.title=title;
		this.item=title;
		this.value=value;
	}
	
	public SortItem(String title,String value,boolean checked){
		this.title=title;
		this.item=title;
		this.value=value;
		this.checked=checked;
	}
	
	public ArrayList<SortItem> getChildren() {
        // Creates an empty list on the first call and keeps it, so callers can add children
        // without a null check. A list passed to setChildren replaces it; if that list is null, a
        // fresh one is made on the next call.
        if(children==null){
            children=new ArrayList<SortItem>();
        }
		return children;
	}

	public void setChildren(ArrayList<SortItem> children) {
		this.children = children;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

    public boolean isChecked() {
        return checked;
    }
    
    public SortItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
	public String getItem() {
	    // Resolution order is item, then title, then tag. Returns null only when
	    // StringUtil.isEmpty reports all three empty.
	    if(!StringUtil.isEmpty(item)){
	        return item;
	    }else if(!StringUtil.isEmpty(title)){
	        return title;
	    }else if(!StringUtil.isEmpty(tag)){
	        return tag;
	    }
	    return null;
	}
	public SortItem setItem(String item) {
		this.item = item;
		return this;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getId() {
		return id;
	}
	public SortItem setId(String id) {
		this.id = id;
		return this;
	}
	public String getTitle() {
	    // Resolution order is title, then item, then tag. An item whose only name was set with
	    // setItem("A") therefore returns "A" here.
	    if(!StringUtil.isEmpty(title)){
            return title;
        }else if(!StringUtil.isEmpty(item)){
            return item;
        }else if(!StringUtil.isEmpty(tag)){
            return tag;
        }
        return null;
	}
	public SortItem setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public String getSort_id() {
		return sort_id;
	}
	
	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}
	
	public String getImg_url() {
		if(!StringUtil.isEmpty(img_url)&&!img_url.startsWith("http")){
			img_url = AppApplication.getInstance().getServerPre()+img_url;
		}
		
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	@Override
	public String toString() {
		return "SortItem [item=" + item + ", value=" + value + "]";
	}
	
	/**
	 * Compares resolved titles, not raw fields. new SortItem("A") equals an item whose title is
	 * unset but whose item is "A". hashCode uses the same value, so changing title, item or tag
	 * while the object is in a HashSet or is a HashMap key can leave it unfindable.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof SortItem){
			String t = this.getTitle();
			String other = ((SortItem) o).getTitle();
			return t == null ? other == null : t.equals(other);
		}else{
			return false;
		}
	}
	/**
	 * Matches equals: a null resolved title hashes to 0, and any other title uses the string's own
	 * hash.
	 */
	@Override
	public int hashCode() {
		String t = getTitle();
		return t == null ? 0 : t.hashCode();
	}
    public SortItem getParent() {
        return parent;
    }
    public SortItem setParent(SortItem parent) {
        this.parent = parent;
        return this;
    }
	
    private String tag;
    
    public String getTag() {
        // Resolution order is tag, then title, then item.
        if(!StringUtil.isEmpty(tag)){
            return tag;
        }else if(!StringUtil.isEmpty(title)){
            return title;
        }else if(!StringUtil.isEmpty(item)){
            return item;
        }
        return null;
    }
    
    public void setTag(String tag) {
        // Also overwrites title, so after setTag("x") both getTitle and getTag return "x",
        // whatever item holds.
        this.tag = tag;
        this.title = tag;
    }
}
