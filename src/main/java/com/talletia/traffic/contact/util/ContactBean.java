package com.talletia.traffic.contact.util;

import java.io.Serializable;

/**
 * 通讯录中的一个联系人：姓名、号码、排序用拼音标签、选中标记（0未选 1选中）
 */
public class ContactBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String number;
	private String label;
	private int flag;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
