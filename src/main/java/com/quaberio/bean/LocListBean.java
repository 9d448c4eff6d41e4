/*
 * Location list result: a title plus an array of LocList entries, built from a result code passed
 * to BaseBean.
 */
package com.quaberio.bean;

import com.quaberio.base.BaseBean;

public class LocListBean extends BaseBean{

	private String title;
	
	private LocList [] list;
	
	public LocListBean(String resultcode) {
		super(resultcode);
		// Starting with an empty array keeps getList non-null, and IndexAdapter counts zero rows,
		// until setList is called.
		list = new LocList[]{};
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public LocList [] getList() {
		return list;
	}

	public void setList(LocList [] list) {
		this.list = list;
	}
}
