/*
 * Gallery that turns each fling into a single one-item step by replaying a D-pad key instead of a
 * velocity scroll. The constructor casts the context to FragmentActivity, so the view must be
 * inflated inside one.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class FocusGallery extends Gallery {
	
		
	Handler handler = new FocusGalleryHandler(this);
	private FragmentActivity activity;

    public FocusGallery (Context context, AttributeSet attrs) {
        super(context, attrs);
        activity=(FragmentActivity) context;
    }

    private boolean isRightSwipe(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    /**
     * A finger moving right sends DPAD_LEFT (previous item); any other direction sends DPAD_RIGHT.
     * For example, e1.x 300 and e2.x 100 sends DPAD_RIGHT. Returning true means Gallery's own
     * fling never runs.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
           float velocityY) {
        int keyCode;
        if (isRightSwipe(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keyCode, null);

        return true;
    }	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Logs every touch action; the switch has only a default branch, so all events go to
		// Gallery.
		Log.e("dev.tag","动作："+event.getAction());
		switch (event.getAction()) {

		default:
			return super.onTouchEvent(event);
		}
	}
	

}
