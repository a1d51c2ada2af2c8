/*
 * Holds an int confvalue with its description, filled through setters tagged "confvalue" and
 * "description". MINI_DISTRIBUTE_UNIT is a constant that nothing in this class reads.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class MinFlowOfSend {
	public static final int MINI_DISTRIBUTE_UNIT = 10 ;//分配流量最小单位
	private int confvalue;
	private String description;

	public int getConfvalue() {
		return confvalue;
	}

	public String getDescription() {
		return description;
	}

	@FieldMapping(sourceFieldName = "confvalue")
	public void setConfvalue(int confvalue) {
		this.confvalue = confvalue;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}
}
