/*
 * Draws a single filled rectangle in a fixed colour, sized by its own onMeasure: the width follows
 * the parent's limit and the height defaults to 15dp. onMeasure stores barWidth and barHeight,
 * which onDraw uses for the rectangle's right and bottom edges, so drawing relies on a prior
 * measure pass.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class SpringProgressBar extends View {

	private int barWidth;
	private int barHeight;
	private Paint paint = new Paint();
	/**
	 * Read once at construction; onDraw uses its screen width to scale the top-left inset.
	 */
	private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

	public SpringProgressBar(Context context) {
		this(context, null);
	}

	public SpringProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpringProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Rounds half away from zero. For example, 15dp at density 1.5 gives 22.5 + 0.5 = 23, and -3
	 * at 1.5 gives -4.5 - 0.5 = -5.
	 */
	private int dpToPx(int value) {
		float result = ((value >= 0) ? 1 : -1);
		result *= 0.5f;

		float density = getContext().getResources().getDisplayMetrics().density;
		return (int) (value * density + result);
	}

	/**
	 * 获取控件宽度
	 */
	public int getBarWidth() {
		// Stays zero until the first onMeasure.
		return this.barWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		paint.setAntiAlias(true);// 设置画笔的抗锯齿效果
		paint.setColor(0xFF50597D);
		// The integer division happens before the conversion to float: a 1080-pixel-wide screen
		// gives 1080*6/540 = 12, and a 1000-pixel one gives 11.
		float pulseheight = (displayMetrics.widthPixels * 6) / 540;
		// Inset on the left and top by that amount, 8px in from the right, and 2px up from the
		// bottom.
		RectF oval = new RectF(pulseheight, pulseheight, barWidth - 8, barHeight - 2);
		canvas.drawRect(oval, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		if (modeWidth == MeasureSpec.EXACTLY
				|| modeWidth == MeasureSpec.AT_MOST) {
			barWidth = sizeWidth;
		} else {
			// An UNSPECIFIED width yields zero, so the bar has no width unless the parent bounds
			// it.
			barWidth = 0;
		}

		if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
			// Only an EXACTLY height is honoured; any other mode gets a fixed 15dp.
			barHeight = dpToPx(15);
		} else {
			barHeight = sizeHeight;
		}

		setMeasuredDimension(barWidth, barHeight);
	}

}
