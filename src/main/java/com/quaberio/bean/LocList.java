/*
 * Read-only location row holding id, name, district and address, with no setters and no
 * constructor arguments.
 */
package com.quaberio.bean;

/**
 * 列表中的一个地点
 */
public class LocList {
	private String id;
	private String name;
	private String district;
	private String address;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}
}
