/*
 * Holds a result code, description, month and a list of CardPackage entries. Each value is filled
 * through a @FieldMapping setter keyed on the source field of the same name.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.util.ArrayList;

public class BonusUnBind {

	private String description;
	
	/**
	 * Starts empty, so getList returns a list that can be iterated until setList replaces it.
	 */
	private ArrayList<CardPackage> list= new  ArrayList<CardPackage>();
	
	/**
	 * Defaults to the empty string rather than null.
	 */
	private String month = "";
	
	/**
	 * Stays -1 until setRltcode is called, marking a code that was never mapped.
	 */
	private int rltcode = -1;

	public String getDescription() {
		return description;
	}

	public ArrayList<CardPackage> getList() {
		return list;
	}

	public String getMonth() {
		return month;
	}

	public int getRltcode() {
		return rltcode;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}
	
	@FieldMapping(sourceFieldName = "list")
	public void setList(ArrayList<CardPackage> list) {
		this.list = list;
	}

	@FieldMapping(sourceFieldName = "month")
	public void setMonth(String month) {
		this.month = month;
	}

	@FieldMapping(sourceFieldName = "rltcode")
	public void setRltcode(int rltcode) {
		this.rltcode = rltcode;
	}
	
	
}
