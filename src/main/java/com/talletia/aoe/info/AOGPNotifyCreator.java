package com.talletia.aoe.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an AOGPNotify from a Parcel for the CREATOR field, starting from a fresh instance, so
 * fields that were not written keep their defaults. Because it implements the raw Creator
 * interface, createFromParcel and newArray return Object and delegate to the typed methods.
 */
final class AOGPNotifyCreator implements Parcelable.Creator {

	// reads the fields in the order AOGPNotify.writeToParcel writes them
	public AOGPNotify readFromParcel(Parcel in) {
		AOGPNotify n = new AOGPNotify();
		n.setDst(in.readString());
		n.setDstAppid(in.readString());
		n.setGroupName(in.readString());
		n.setSrc(in.readString());
		n.setSrcAppId(in.readString());
		n.setUserList(in.readString());
		n.setType(in.readString());
		n.iBody = in.readString();
		n.setTimeStamp(in.readString());
		return n; 
	}

	public AOGPNotify[] newNotifyArray(int size) {
		return new AOGPNotify[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newNotifyArray(size);
	}

}
