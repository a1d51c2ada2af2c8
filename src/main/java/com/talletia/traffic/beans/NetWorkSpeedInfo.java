/*
 * Describes one speed package offer: id, name, experience flag, validTime, price, desc,
 * productCode and orderStatus as text, plus an int btnStatus. Every field except btnStatus has a
 * setter tagged with a source key, while btnStatus is set by hand. toString prints a
 * semicolon-joined summary.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class NetWorkSpeedInfo {
	/**
	 * btnStatus defaults to 0, which equals ORDER_BUTTON_STATUS_OFF, so a package whose status is
	 * never set reads as off, not disabled.
	 */
	public static final int ORDER_BUTTON_STATUS_DISABLE = -1;
	public static final int ORDER_BUTTON_STATUS_ON = 1;
	public static final int ORDER_BUTTON_STATUS_OFF = 0;

	/**
	 * The ordered and experience constants share the values "1" and "0", so an equals check alone
	 * cannot tell which field a value came from; compare each against its own field.
	 */
	public static final String NETWORK_SPEED_PACKAGE_ORDERED_1 = "1"; // 已订购此产品
	public static final String NETWORK_SPEED_PACKAGE_ORDERED_0 = "0"; // 未订购此产品

	public static final String NETWORK_Experience_PACKAGE_1 = "1"; // 免费体验订购过此产品
	public static final String NETWORK_Experience_PACKAGE_0 = "0"; // 免费体验未订购过此产品

	private String packageId;// 套餐ID
	private String packageName; // 套餐名称
	private String isExperienceFlag;// 是否体验标记（1：体验过）
	private String validTime;// 有效时间（秒）
	private String price; // 订购金额
	private String desc; // 描述
	private String productCode ;
	private String orderStatus;
	private int btnStatus ;

	public int getBtnStatus() {
		return btnStatus;
	}

	public String getDesc() {
		return desc;
	}

	public String getIsExperienceFlag() {
		return isExperienceFlag;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}


	public String getValidTime() {
		return validTime;
	}

	public void setBtnStatus(int btnstatus) {
		this.btnStatus = btnstatus;
	}

    /**
     * Source keys differ from the names in three places: "feedes" feeds desc, "recordstatus" feeds
     * orderStatus and "packagecode" feeds productCode.
     */
    @FieldMapping(sourceFieldName = "feedes")
	public void setDesc(String desc) {
		this.desc = desc;
	}

    @FieldMapping(sourceFieldName = "experienceflag")
	public void setIsExperienceFlag(String isExperienceFlag) {
		this.isExperienceFlag = isExperienceFlag;
	}

    @FieldMapping(sourceFieldName = "recordstatus")
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

    @FieldMapping(sourceFieldName = "packageid")
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

    @FieldMapping(sourceFieldName = "packagename")
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

    @FieldMapping(sourceFieldName = "price")
	public void setPrice(String price) {
		this.price = price;
	}

    @FieldMapping(sourceFieldName = "packagecode")
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}


    @FieldMapping(sourceFieldName = "validtime")
	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	/**
	 * Fields are appended in a fixed order, each as name:value;, with null printed as "null". A
	 * bare object gives "packageId:null;packageName:null;" and so on. productCode and btnStatus
	 * are left out.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("packageId:").append(this.packageId).append(";")
				.append("packageName:").append(this.packageName).append(";")
				.append("isExperienceFlag:").append(this.isExperienceFlag)
				.append(";").append("validTime:").append(this.validTime)
				.append(";").append("price:").append(this.price).append(";")
				.append("desc:").append(this.desc).append(";")
				.append("orderStatus:").append(this.orderStatus).append(";");

		return buffer.toString();
	}
}
