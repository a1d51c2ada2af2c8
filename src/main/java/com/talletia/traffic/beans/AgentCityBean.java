package com.talletia.traffic.beans;

/***
 * 代理商功能实体bean
 *
 */

public class AgentCityBean {
	/**
	 * 城市
	 */
	private String cityName;

	/**
	 * 是否开通代理商功能
	 */
	private int onOff;

	/**
	 * 城市下标
	 */
	private int index;

	/**
	 * 获取城市名称
	 * @return 城市名称
	 */
	public String getCityName() {
		return cityName;
	}

	/**
	 * 获取城市下标
	 * @return 城市下标
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * 获取城市代理商功能开通标志
	 * @return 城市代理商开关
	 */
	public int getOnOff() {
		// onOff is a plain int; no on or off values are defined here.
		return onOff;
	}

	/**
	 * 设置城市名称
	 * @param cityName  城市名称
	 */
	public void setCityName(String cityName) {
		// Unlike the other beans, no setter has FieldMapping, so no source keys are declared.
		this.cityName = cityName;
	}


	/**
	 * 设置城市下标
	 * @param index  城市下标
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * 设置城市代理商功能开通标志
	 * @param onOff	城市代理商开关
	 */
	public void setOnOff(int onOff) {
		this.onOff = onOff;
	}

}
