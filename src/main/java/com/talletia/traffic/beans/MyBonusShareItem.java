/*
 * Holds one share entry with sharemax, sharenumber and shareused, all as strings, each set through
 * a setter tagged with the same key. Values are not parsed, so a caller doing sums must convert
 * each string first.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class MyBonusShareItem {

	private String sharemax;
	private String sharenumber;
	private String shareused;

	public String getSharemax() {
		return sharemax;
	}

	public String getSharenumber() {
		return sharenumber;
	}

	public String getShareused() {
		return shareused;
	}

	@FieldMapping(sourceFieldName = "sharemax")
	public void setSharemax(String sharemax) {
		this.sharemax = sharemax;
	}

	@FieldMapping(sourceFieldName = "sharenumber")
	public void setSharenumber(String sharenumber) {
		this.sharenumber = sharenumber;
	}

	@FieldMapping(sourceFieldName = "shareused")
	public void setShareused(String shareused) {
		this.shareused = shareused;
	}
}
