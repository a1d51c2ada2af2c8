/*
 * On each click, has the host activity submit its comment, then dismisses that activity's
 * commentDialog.
 */
package com.talletia.traffic.ui;

import android.view.View;

class CommentSubmitListener implements View.OnClickListener {

	private AcceptSuccessActivity activity;

	CommentSubmitListener(AcceptSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitComment();
		activity.commentDialog.dismiss();
	}

}
