/*
 * Bridge object for page script: gotoBonusUse opens BonusUseActivity with reqType 1 and then
 * finishes the activity that holds it.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;

import com.talletia.traffic.annotation.JavascriptInterface;

public class JSMethod {

	Activity activity;

	public JSMethod(Activity activity) {
		super();
		this.activity = activity;
	}

	@JavascriptInterface
	public void gotoBonusUse() {
		Intent intent = new Intent(activity, BonusUseActivity.class);
		intent.putExtra("reqType", 1);
		activity.startActivity(intent);
		activity.finish();
	}
}
