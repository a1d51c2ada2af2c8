/*
 * Draws a circular progress ring with a centered percentage label, and sizes itself from the
 * screen width. setProgress stores the value and calls invalidate, which causes onDraw to repaint.
 * onDraw works out every radius, stroke width and text size from the view's current width. One
 * Paint and one RectF are reused for every drawing step, so each step sets its own style, color,
 * stroke width and bounds before it draws.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;

public class CircleProgressBar extends View
{
	private Paint paint;

	private RectF arcRect;

	private double progress;

	/**
	 * Display width in pixels. initPaint reads it for every constructor, and onMeasure needs it.
	 */
	private int screenWidth;

	public CircleProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaint();
	}

	public CircleProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// onMeasure sizes the view from the screen width.
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		initPaint();
	}

	public CircleProgressBar(Context context)
	{
		super(context);
		initPaint();
	}

	private void initPaint()
	{
		screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		paint = new Paint();
		paint.setAntiAlias(true);
		arcRect = new RectF();
	}

	/**
	 * Writes the bounds into the caller's rect and returns that same object, so onDraw can reuse
	 * arcRect without allocating.
	 */
	public RectF setRect(float x1, float y1, float x2, float y2, RectF rect)
	{
		rect.left = x1;
		rect.top = y1;
		rect.right = x2;
		rect.bottom = y2;
		return rect;
	}

	// 设置进度值，范围为[0, 1]
	public void setProgress(double progress)
	{
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// 各部分的宽度：内层圆环为控件宽度的10%，粗进度圈线宽为其60%，细进度线宽再取其6%
		float width = getWidth();
		float innerWidthHoop = 0.1f * width;
		float outerWidth = 0.6f * innerWidthHoop;
		float progressWidth = 0.06f * outerWidth;

		float center = width / 2;
		float paddingTop = 0.05f * width;
		// Worked numbers for a 400 px width: innerWidthHoop 40, outerWidth 24, progressWidth 1.44,
		// center 200, paddingTop 20, outerR 178.56, rectR 133.92.
		float outerR = center - progressWidth - paddingTop;
		float rectR = (float) (0.75 * outerR);

		// 画内层白色粗圆环(控制内圆的半径即可实现整体的大小)
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(innerWidthHoop);
		setRect(center - rectR, center - rectR, center + rectR, center + rectR, arcRect);
		paint.setColor(0xffffffff);
		canvas.drawArc(arcRect, 0F, 360F, false, paint);

		if (progress != 0) {
			float z = (float) (progress * 360);
			// 画粗一点的进度圈
			paint.setColor(0xffffc001);
			paint.setStrokeWidth(outerWidth);
			// An exact sweep of 90, 180 or 270 degrees is drawn one degree longer. This also moves
			// the dot below by one degree.
			if (z == 90) {
				z = 91;
			} else if (z == 180) {
				z = 181;
			} else if (z == 270) {
				z = 271;
			}
			// Android measures angles clockwise from 3 o'clock, so 270 is 12 o'clock. The thick
			// arc starts one degree earlier on the inner ring's rect, and the thin arc starts at
			// the top on the larger outerR rect.
			canvas.drawArc(arcRect, 269, z, false, paint);

			// 再画细一点的进度圈
			paint.setColor(0xffffffff);
			setRect(center - outerR, center - outerR, center + outerR, center + outerR, arcRect);
			paint.setStrokeWidth(progressWidth);
			canvas.drawArc(arcRect, 270, z, false, paint);

			// 画进度起点处的白色竖线
			double halfW = outerR - rectR - 0.5 * innerWidthHoop;
			canvas.drawLine(center, (float) (center - outerR - 0.5 * halfW), center, (float) (center - outerR + 0.5
					* halfW), paint);

			// 画进度的那个小点
			float drawX = (float) (outerR
					+ Math.sin(z * Math.PI / 180) * outerR + paddingTop
					+ progressWidth);
			float drawY = (float) (outerR
					- Math.cos(z * Math.PI / 180) * outerR
					+ paddingTop + progressWidth);

			paint.setColor(0xffffc001);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(drawX, drawY, progressWidth * 4, paint);

		}

		float sPercent = (float) (width * 0.23);
		float sPercentSub = (float) (sPercent * 0.5);

		paint.setTextSize(sPercent);
		// 文字加粗
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffffffff);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float tfFont = fm.bottom - fm.top;
		
		// Baseline chosen so the font's full top-to-bottom box is centered vertically in the view.
		float drawY = (float) (0.5*getHeight()+0.5*tfFont	- fm.bottom);
		
		String baseText = "";
		// Exactly 0 and values of at least 1% show the integer part of progress × 100, so 0.5
		// gives "50". Smaller values keep two decimals, rounded down, so 0.0078125 gives "0.78".
		if (progress >= 0.01 || progress == 0) {
			baseText += new BigDecimal(progress).multiply(new BigDecimal(100)).intValue();
		} else {
			baseText += new BigDecimal(progress).multiply(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
		}
		float textWidth = paint.measureText(baseText);

		paint.setTextSize(sPercentSub);
		float percentUnit = paint.measureText("%");
		// The "%" is measured at half the number's text size, and the number and "%" together are
		// centered horizontally.
		float drawX = (float) ((width - textWidth - percentUnit) * 0.5);

		paint.setTextSize(sPercent);
		canvas.drawText(baseText, drawX, drawY, paint);
		paint.setTextSize(sPercentSub);
		paint.setTypeface(Typeface.DEFAULT);
		canvas.drawText("%", drawX + textWidth, drawY, paint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Ignores the parent's specs and makes the view an exact square of 40% of screen width;
		// for example, a 1080 px screen gives 432 × 432.
		int measureSpecSize = MeasureSpec.makeMeasureSpec((int) (screenWidth * 0.4), MeasureSpec.EXACTLY);
		super.onMeasure(measureSpecSize, measureSpecSize);
	}
}
