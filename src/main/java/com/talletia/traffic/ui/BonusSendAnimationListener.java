/*
 * Holds a send response until the running send animation finishes, then passes it to the
 * activity's handleResponse, so the result is not handled over a half-played animation; the repeat
 * and start callbacks do nothing.
 */
package com.talletia.traffic.ui;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.talletia.traffic.beans.ResponseInfo;

class BonusSendAnimationListener implements AnimationListener {
	final BonusSendThread thread;
	final ResponseInfo info;
	BonusSendAnimationListener(BonusSendThread thread,ResponseInfo info){
		this.thread=thread;
		this.info=info;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		thread.activity.handleResponse(info);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

}
