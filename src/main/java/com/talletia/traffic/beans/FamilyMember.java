/*
 * Holds one member of a shared package: a number and its usage, both Strings set through
 * FieldMapping-tagged setters and null until set.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class FamilyMember {
	private String sharenumber;
	private String shareused;

	public String getSharenumber() {
		return sharenumber;
	}

	public String getShareused() {
		return shareused;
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
