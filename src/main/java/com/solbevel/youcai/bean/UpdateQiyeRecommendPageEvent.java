/*
 * Wraps a list of CompanyQiyeBean. It keeps the caller's list reference itself, so later changes
 * to that list show through getList.
 */
package com.solbevel.youcai.bean;

import java.util.List;

public class UpdateQiyeRecommendPageEvent {

	private List<CompanyQiyeBean> list;
	
	public UpdateQiyeRecommendPageEvent(List<CompanyQiyeBean> list) {
		this.list = list;
	}
	
	public List<CompanyQiyeBean> getList() {
		return list;
	}
	public void setList(List<CompanyQiyeBean> list) {
		this.list = list;
	}
}
