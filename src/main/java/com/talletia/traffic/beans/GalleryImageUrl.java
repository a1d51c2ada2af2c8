/*
 * Holds one gallery item: display position, image url, detail url, description, update timestamp,
 * two remarks and a page type. Every setter is tagged with a FieldMapping key, and several of
 * those keys differ from the property name. toString lists the fields one per line.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class GalleryImageUrl {
	// 显示位置
	private int position;

	// 图片url
	private String url;
	
	public int getActivetype() {
		return activetype;
	}

	public String getDescription() {
		return description;
	}

	public String getDetailurl() {
		return detailurl;
	}

	public int getPosition() {
		return position;
	}

	public String getRemark0() {
		return remark0;
	}

	public String getRemark1() {
		return remark1;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getUrl() {
		return url;
	}

	@FieldMapping(sourceFieldName = "activetype")
	public void setActivetype(int activetype) {
		this.activetype = activetype;
	}

	@FieldMapping(sourceFieldName = "cdescription")
	public void setDescription(String description) {
		this.description = description;
	}

	@FieldMapping(sourceFieldName = "detailurl")
	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}

	/**
	 * position is filled from the "cid" key rather than a "position" key. In the same way, url,
	 * description and timestamp come from "curl", "cdescription" and "ctimestamp".
	 */
	@FieldMapping(sourceFieldName = "cid")
	public void setPosition(int position) {
		this.position = position;
	}

	@FieldMapping(sourceFieldName = "remark0")
	public void setRemark0(String rEmark0) {
		this.remark0 = rEmark0;
	}

	@FieldMapping(sourceFieldName = "remark1")
	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	@FieldMapping(sourceFieldName = "ctimestamp")
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@FieldMapping(sourceFieldName = "curl")
	public void setUrl(String url) {
		this.url = url;
	}

	private String description;//推广/组织描述
	private String detailurl; //详情url

	private long timestamp; // 更新时间戳

	private String remark0;	//对应频道类型匹配值"deleteFlag
	private String remark1;

	/**
	 * Stays -1 when setActivetype is never called, which is outside the 0 to 5 page types listed.
	 */
	private int activetype = -1; //默认是-1，页面类型: 0 页面不改变; 1 登录; 2 更新; 3 小助理; 4专题页; 5默认页

	/**
	 * Lists every field except activetype, each as "name: value" followed by a newline; a null
	 * String prints as "null" through StringBuffer.append.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("position: ").append(getPosition()).append("\n");
		buffer.append("url: ").append(getUrl()).append("\n");
		buffer.append("detailurl: ").append(getDetailurl()).append("\n");
		buffer.append("description: ").append(getDescription()).append("\n");
		buffer.append("timestamp: ").append(getTimestamp()).append("\n");
		buffer.append("remark0: ").append(getRemark0()).append("\n");
		buffer.append("remark1: ").append(getRemark1()).append("\n");
		return buffer.toString();
	}

}
