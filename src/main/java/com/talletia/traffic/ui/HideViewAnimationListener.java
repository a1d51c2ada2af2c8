/*
 * Hides a view only once its animation ends, so the animation plays while the view is still
 * visible and the view is then taken out of the layout with GONE.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class HideViewAnimationListener implements AnimationListener {
	final BonusSendActivity activity;
	final View view;
	HideViewAnimationListener(BonusSendActivity activity,View view){
		this.activity=activity;
		this.view=view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

}
