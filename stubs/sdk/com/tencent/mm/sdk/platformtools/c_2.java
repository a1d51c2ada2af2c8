package com.tencent.mm.sdk.platformtools;

import android.util.Log;

/**
 * Stand-in for the WeChat SDK's log helper (com.tencent.mm.sdk.platformtools), which is not in the
 * tree: a(tag, msg) logs an error, b(tag, msg) a debug line, through android.util.Log.
 */
public class c_2 {
	public static void a(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void b(String tag, String msg) {
		Log.d(tag, msg);
	}
}
