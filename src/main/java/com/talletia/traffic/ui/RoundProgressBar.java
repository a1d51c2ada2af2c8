/*
 * Draws a circular progress indicator as a custom View. The constructors chain to the
 * three-argument one, which reads colours, sizes, the maximum, the text flag and the style from
 * styled attributes. setProgress clamps the value, picks the arc and text colours by range, and
 * invalidates the view. onDraw then renders two filled discs, the percentage text in style 0, and
 * either a two-part ring (style 0) or a filled wedge (style 1).
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.ResourceIds;

public class RoundProgressBar extends View {
	public String label;
	private Paint paint = new Paint();
	private int backgroundColor;
	private int progressColor;
	private int textColor;
	private float textSize;
	private float strokeWidth;
	private int maxValue;
	/**
	 * Only setProgress writes this field; it starts at 0.0.
	 */
	private double progress;
	private boolean showText;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Indices are positions in ResourceIds.attrTwelve. The defaults apply when an
		// attribute is absent: max 100, text size 13, stroke 5, text shown, style 0.
		TypedArray arr = context.obtainStyledAttributes(attrs,
				ResourceIds.attrTwelve);
		this.backgroundColor = arr.getColor(0, -2631721);
		this.progressColor = arr.getColor(1, -7947965);
		this.textColor = arr.getColor(3, -2631721);
		this.textSize = arr.getDimension(4, 13.0f);
		this.strokeWidth = arr.getDimension(2, 5.0f);
		this.maxValue = arr.getInteger(5, 100);
		this.showText = arr.getBoolean(7, true);
		this.style = arr.getInt(8, 0);
		this.label = this.getResources().getString(R.string.usedvolume);
		arr.recycle();
	}

	/**
	 * With maxValue 100, -5 becomes 0 with the grey text colour, 40 takes the first arc colour, 95
	 * takes the second colour, and 150 is clamped to 100.
	 */
	public synchronized void setProgress(double progress) {
		if (progress <= 0.0) {
			this.setTextColor(-2631721);
			progress = 0.0;
		} else {
			// The 80 threshold is in progress units, not a share of maxValue, and clamping happens
			// only above it.
			if (progress <= 80.0) {
				this.progressColor = -282289;
			} else {
				if (progress > this.maxValue) {
					progress = this.maxValue;
				}
				this.progressColor = -1614478;
			}
			this.setTextColor(-131073);
		}
		this.progress = progress;
		// setTextColor does not invalidate on its own, so this call is what redraws with the new
		// colours.
		this.invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// Geometry uses only the width: for a width of 200, centre is 100, outRadius is 80 and
		// inRadius is 92.
		int width = this.getWidth();
		int centre = width / 2;
		int outRadius = (int) ((float) centre * 0.8f);
		int inRadius = (int) ((float) centre * 0.92f);
		// For progress 45 of 100 this gives "45.00"; String.format uses the default locale, so the
		// decimal separator can be a comma.
		String percentage = String.format("%.2f", Float.valueOf((float) this.progress
				/ (float) this.maxValue * 100.0f));

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setStrokeWidth(this.strokeWidth);
		this.paint.setAntiAlias(true);
		this.paint.setColor(-14635887);
		canvas.drawCircle(centre, centre, (int) ((float) centre * 0.8f),
				this.paint);
		this.paint.setColor(-13342288);
		canvas.drawCircle(centre, centre, (int) ((float) centre * 0.75f),
				this.paint);
		this.paint.setStrokeWidth(0.0f);

		this.paint.setTextSize(this.textSize);
		this.paint.setTypeface(Typeface.DEFAULT_BOLD);
		float len = this.paint.measureText(percentage);
		if (this.showText && this.style == 0) {
			this.paint.setColor(this.textColor);
			canvas.drawText(percentage, (float) ((double) centre - (double) len
					* 0.55), (float) ((double) centre + (double) this.textSize
					* 0.3), this.paint);
			// Integer arithmetic: a 720 px wide screen gives 14400 / 540 = 26, and a 1080 px wide
			// screen gives 40.
			this.paint.setTextSize(dm.widthPixels * 20 / 540);
			this.paint.setColor(-7824709);
			canvas.drawText("%", (float) ((double) centre + (double) len * 0.45),
					(float) ((double) centre + (double) this.textSize * 0.3),
					this.paint);
		}
		RectF oval = new RectF(centre - outRadius, centre - outRadius, centre
				+ outRadius, centre + outRadius);
		RectF ovalInner = new RectF(centre - inRadius, centre - inRadius, centre
				+ inRadius, centre + inRadius);
		// For example, 25 of 100 gives 90 degrees.
		float progressAngle = 360.0f * (float) this.progress / (float) this.maxValue;
		// Any style other than 0 or 1 leaves only the two discs drawn.
		switch (this.style) {
			case 0 : {
				this.paint.setStrokeWidth(this.strokeWidth);
				this.paint.setColor(this.progressColor);
				this.paint.setStyle(Paint.Style.STROKE);
				// Canvas angles run clockwise from three o'clock, so a start of 270 places the
				// arc's start at the top.
				canvas.drawArc(oval, 270.0f, progressAngle, false, this.paint);

				this.paint.setStrokeWidth(7.0f);
				this.paint.setColor(-14134384);
				// progressAngle - 90 is where the progress arc ends, so this arc covers the rest
				// of the circle; for 90 degrees it starts at 0 and sweeps 270.
				canvas.drawArc(ovalInner, progressAngle - 90.0f, 360.0f
						- progressAngle, false, this.paint);
				break;
			}
			case 1 : {
				this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
				this.paint.setStrokeWidth(this.strokeWidth);
				this.paint.setColor(this.progressColor);
				// With useCenter set to true, the arc is drawn as a pie wedge; nothing is drawn at
				// zero progress.
				if (this.progress != 0.0) {
					canvas.drawArc(oval, 270.0f, 360.0f * (float) this.progress
							/ (float) this.maxValue, true, this.paint);
				}
			}
		}
	}
}
