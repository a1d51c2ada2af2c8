/*
 * Represents one phone-contacts entry with an id, a name and a phone. Equality and hashing use
 * only the name and phone, so two entries that differ only in contactId count as the same.
 */
package com.talletia.traffic.beans;

import java.io.Serializable;

/**
 *  手机通讯录联系人类
 *
 */
public class Friends implements Serializable {

	private static final long serialVersionUID = 112L;
	int contactId;
	String friendName, friendPhone;

	@Override
	public boolean equals(Object o) {
		if (o instanceof Friends) {
			Friends f = (Friends) o;
			return friendName.equals(f.friendName)
					&& friendPhone.equals(f.friendPhone);
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// The hash is 31 times the name hash plus the phone hash, with null counted as 0, so
		// entries that are equal hash alike.
		int h = friendName == null ? 0 : friendName.hashCode();
		return 31 * h + (friendPhone == null ? 0 : friendPhone.hashCode());
	}

	public int getContactId() {
		return contactId;
	}

	public String getFriendName() {
		return friendName;
	}

	public String getFriendPhone() {
		return friendPhone;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public void setFriendPhone(String friendPhone) {
		this.friendPhone = friendPhone;
	}


}
