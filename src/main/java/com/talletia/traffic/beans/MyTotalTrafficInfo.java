/*
 * Holds a traffic summary: rltCode, description, total and used traffic, the amounts that can be
 * sent and used, and a list of CardPackage entries. Several tagged source keys differ from the
 * Java names: "zong" feeds totalTraffic, "myused" feeds usedTraffic, "canbesend" and "canbeuse"
 * feed the two amount fields, and "list" feeds the package list. A search by field name will
 * therefore not find the key.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.util.ArrayList;

public class MyTotalTrafficInfo {
	/**
	 * Starts at -1 until setRltCode runs.
	 */
	private int rltCode = -1;
	private String description;
	private double totalTraffic;
	private double usedTraffic;
	private double canbeSendValues;// 可分配流量
	private double canbeUseValues;
	/**
	 * Unlike the list in GalleryUrlResponse, this one has no initial value, so getCardPackageList
	 * returns null until its setter runs.
	 */
	private ArrayList<CardPackage> cardPackageList ; 
	
	public double getCanbeSendValues() {
		return canbeSendValues;
	}

	public double getCanbeUseValues() {
		return canbeUseValues;
	}
	
	public ArrayList<CardPackage> getCardPackageList() {
		return cardPackageList;
	}

	public String getDescription() {
		return description;
	}

	public int getRltCode() {
		return rltCode;
	}

	public double getTotalTraffic() {
		return totalTraffic;
	}

	public double getUsedTraffic() {
		return usedTraffic;
	}

	@FieldMapping(sourceFieldName = "canbesend")
	public void setCanbeSendValues(double canbeSendValues) {
		this.canbeSendValues = canbeSendValues;
	}

	@FieldMapping(sourceFieldName = "canbeuse")
	public void setCanbeUseValues(double canbeUseValues) {
		this.canbeUseValues = canbeUseValues;
	}
	@FieldMapping(sourceFieldName = "list")
	public void setCardPackageList(ArrayList<CardPackage> cardPackageList) {
		this.cardPackageList = cardPackageList;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}

	@FieldMapping(sourceFieldName = "rltcode")
	public void setRltCode(int rltCode) {
		this.rltCode = rltCode;
	}

	@FieldMapping(sourceFieldName = "zong")
	public void setTotalTraffic(double totalTraffic) {
		this.totalTraffic = totalTraffic;
	}

	@FieldMapping(sourceFieldName = "myused")
	public void setUsedTraffic(double usedTraffic) {
		this.usedTraffic = usedTraffic;
	}
	
}
