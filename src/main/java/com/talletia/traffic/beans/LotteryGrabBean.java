/*
 * Holds one lottery reply: rltCode, description, lotteryIndex and lotteryLeftTimes, each filled
 * through a setter tagged with its lower-case source key.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class LotteryGrabBean {
	/**
	 * -1 until setRltCode is called, so a missing rltcode is not mistaken for 0.
	 */
	private int rltCode = -1;
	private String description;
	private int lotteryIndex ;
	/**
	 * A plain int defaulting to 0, so an absent lotterylefttimes reads the same as zero left.
	 */
	private int lotteryLeftTimes ;
	public String getDescription() {
		return description;
	}

	public int getLotteryIndex() {
		return lotteryIndex;
	}

	public int getLotteryLeftTimes() {
		return lotteryLeftTimes;
	}

	public int getRltCode() {
		return rltCode;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}

	@FieldMapping(sourceFieldName = "lotteryindex")
	public void setLotteryIndex(int lotteryIndex) {
		this.lotteryIndex = lotteryIndex;
	}

	@FieldMapping(sourceFieldName = "lotterylefttimes")
	public void setLotteryLeftTimes(int lotteryLeftTimes) {
		this.lotteryLeftTimes = lotteryLeftTimes;
	}

	@FieldMapping(sourceFieldName = "rltcode")
	public void setRltCode(int rltCode) {
		this.rltCode = rltCode;
	}
}
