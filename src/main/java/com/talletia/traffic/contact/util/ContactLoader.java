package com.talletia.traffic.contact.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 读取通讯录查询结果（_id, display_name, data1, sort_key, contact_id）为联系人列表，
 * 读完后向 handler 发送 what=17 的消息，列表放在 "handle_completed" 中
 */
public class ContactLoader {

	public static final int HANDLE_COMPLETED = 17;

	public static void load(Context context, final Handler handler, final Cursor cursor) {
		new Thread() {
			@Override
			public void run() {
				ArrayList<ContactBean> list = new ArrayList<ContactBean>();
				if (cursor != null) {
					try {
						int nameIndex = cursor.getColumnIndex("display_name");
						int numberIndex = cursor.getColumnIndex("data1");
						int sortKeyIndex = cursor.getColumnIndex("sort_key");
						while (cursor.moveToNext()) {
							ContactBean bean = new ContactBean();
							bean.setName(cursor.getString(nameIndex));
							String number = cursor.getString(numberIndex);
							// Stored as typed ("+86 138-0000-0003"); kept without "+", spaces, dashes and the leading 86.
							bean.setNumber(number == null ? null : number.replace("+", "").replace(" ", "").replace("-", "").replaceFirst("^86", ""));
							bean.setLabel(sortKeyIndex < 0 ? null : cursor.getString(sortKeyIndex));
							bean.setFlag(0);
							list.add(bean);
						}
					} finally {
						cursor.close();
					}
				}
				Message msg = handler.obtainMessage(HANDLE_COMPLETED);
				Bundle data = new Bundle();
				data.putSerializable("handle_completed", list);
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}.start();
	}
}
