/*
 * Plays a GIF resource through android.graphics.Movie, scaled to the width it is measured at, and
 * can stop after a set number of loops and notify a ResultCallback. Resource, paused flag and loop
 * count come from styled attributes (defaults: none, false, 1) or from setGifResource. While
 * unpaused, onDraw advances currentTime from the uptime clock, draws, and requests another redraw,
 * so frames keep coming only while the view is visible. setPaused(false) shifts movieStart so
 * playback resumes from the current frame.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.ResourceIds;

import java.io.IOException;
import java.io.InputStream;

public class BonusDistributeGifView extends View {
	private Movie movie;
	private long movieStart;
	private int currentTime = 0;
	private float offsetX;
	private float offsetY;
	private boolean visible = true;
	private volatile boolean paused = false;
	private float scale;
	private int viewWidth;
	private int viewHeight;

	
	private int leftPadding = 0;

	ResultCallback listener;

	private int loopCount;

	private int resId;

	public BonusDistributeGifView(Context context) {
		this(context, null);
	}

	public BonusDistributeGifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BonusDistributeGifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs, defStyle);
	}

	/**
	 * Forces a software layer from API 11 on, then reads the resource id, paused flag and loop
	 * count from indexes 0, 1 and 2 of the styled array. Errors while closing the stream are
	 * ignored.
	 */
	private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
		if (Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.attrTriple, defStyle, R.style.Widget_GifView);
		resId = typedArray.getResourceId(0, -1);
		paused = typedArray.getBoolean(1, false);
		loopCount = typedArray.getInteger(2, 1);
		typedArray.recycle();

		if (resId != -1) {
			InputStream is = getResources().openRawResource(resId);
			movie = Movie.decodeStream(is);
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			int movieWidth = movie.width();
			int movieHeight = movie.height();
			int maximumWidth = MeasureSpec.getSize(widthMeasureSpec) ;
			int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
			scale = 1f / ((float) movieWidth / (float) maximumWidth);
			viewWidth = maximumWidth;
			viewHeight = (int) (movieHeight * scale);
			setMeasuredDimension(viewWidth, viewHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Centres the scaled movie; when the view is exactly viewWidth wide, offsetX is 0.
		offsetX = (getWidth() - viewWidth) / 2f;
		offsetY = (getHeight() - viewHeight) / 2f;
		visible = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		visible = visibility == View.VISIBLE;
		refresh();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == View.VISIBLE;
		refresh();
	}

	/**
	 * Does nothing while hidden, which ends the redraw loop in onDraw.
	 */
	private void refresh() {
		if (!visible) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			postInvalidate();
		} else {
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie != null) {
			if (loopCount > 0) {
				long now = SystemClock.uptimeMillis();
				int dur = movie.duration();
				if (dur == 0) {
					dur = 1000;
				}
				int timetemp = 0;
				if (movieStart == 0) {
					timetemp = 0;
				} else {
					timetemp = (int) (now - movieStart);
				}
				int movieLoopTime = loopCount * dur;

				Log.i("qs.deng", "dur: " + dur + "  now:" + now + "  mMovieStart:" + movieStart);

				// Once the elapsed time reaches loopCount × duration (two loops of 800 ms give
				// 1600 ms), playback pauses on frame 0 and the listener is told. A duration of 0
				// counts as 1000 ms.
				if (timetemp > 0 && timetemp >= movieLoopTime) {
					paused = true;
					currentTime = 0;
					if(null != listener) {
						listener.onDone();
					}
				}
			}
			if (!paused) {
				updateTime();
				drawMovie(canvas);
				refresh();
			} else {
				drawMovie(canvas);
			}
		}
	}

	
	private void drawMovie(Canvas canvas) {
		movie.setTime(currentTime);
		canvas.save(Canvas.MATRIX_SAVE_FLAG);

		canvas.scale(scale, scale);
		// Offsets are divided by scale because the canvas is already scaled.
		movie.draw(canvas, offsetX / scale, offsetY / scale);
		
		canvas.restore();
	}

	private void updateTime() {
		long time = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = time;
		}
		int duration = movie.duration();
		if (duration == 0) {
			duration = 1000;
		}
		// Wraps the elapsed time into one loop; 2500 ms elapsed with a 1000 ms movie gives frame
		// time 500.
		currentTime = (int) ((time - movieStart) % duration);
	}

	public void setGifResource(int resourceId, int leftWidth, int rightWidth) {
		this.resId = resourceId;
		InputStream is = getResources().openRawResource(resId);
		movie = Movie.decodeStream(is);
		try {
			is.close();
		} catch (IOException ignored) {
		}

		if (null != movie) {
			// The third argument is not used here; the new movie is measured again through
			// requestLayout.
			leftPadding = (leftWidth - movie.width()) / 2;
		}

		requestLayout();
	}

	public void setOnFinishListener(ResultCallback l) {
		listener = l;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// Backdates the start by the current frame time, so pausing at 400 ms resumes at 400
			// ms.
			movieStart = SystemClock.uptimeMillis() - currentTime;
		}
		invalidate();
	}

	public boolean isPaused() {
		return this.paused;
	}

}
