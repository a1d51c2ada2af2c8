/*
 * Draws a ring split into three coloured arcs for the send, get and system counts, with the total
 * and a title written in the centre. updateValues stores the counts and invalidates the view.
 * onDraw turns each count into an angle with calcAngle and stacks the arcs clockwise from the 3
 * o'clock position. All geometry comes from measuredWidth, set in onMeasure, so the ring scales
 * with the width alone, and a zero total falls back to a plain grey ring.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talletia.traffic.ResourceIds;

public class StructionProgressBar extends View {

	private int sendColor = 0xFFE64C66;
	private int getColor = 0xFF10A8AB;
	private int sysColor = 0xFFFCB050;
	private Paint paint;
	/**
	 * These initial counts, which sum to totalValue, are drawn until updateValues is called.
	 */
	private int getValue = 32;
	private int sendValue = 55;
	private int sysValue = 13;
	private int totalValue = 100;
	private boolean showText = true;
	private String titleText = "总消息";
	private String centerText = "0";
	private float radius;
	private float arcRadius;
	private float strokeWidth;
	private RectF arcBounds;
	private float titleTextSize;
	private float valueTextSize;
	private int measuredWidth;
	private int measuredHeight;
	
	/**
	 * Reads no attributes, so both text sizes keep their field default of zero.
	 */
	public StructionProgressBar(Context context) {
		super(context, null);
		initPaint();
	}
	
	public StructionProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		
		// Index 1 supplies the title text size and index 0 the value text size, with pixel
		// defaults of 21 and 10 when unset.
		TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.attrPair);
		titleTextSize = ta.getDimension(1, 21);
		valueTextSize = ta.getDimension(0, 10);
		initPaint();
		ta.recycle();
	}

	public StructionProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.attrPair);
		titleTextSize = ta.getDimension(1, 21);
		valueTextSize = ta.getDimension(0, 10);
		initPaint();
		ta.recycle();
	}

	private int dpToPx(int value) {
		float result = ((value >= 0) ? 1 : -1);
		result *= 0.5f;

		float density = getContext().getResources().getDisplayMetrics().density;
		return (int) (value * density + result);
	}

	/**
	 * The same paint is reused by onDraw, which switches it between stroke style for the arcs and
	 * fill style for the text on every frame.
	 */
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		
		arcBounds = new RectF();
	}
	
	/**
	 * 计算百分比占圆心角的角度
	 * @param subValue 子值
	 * @param totalValue 当前总值
	 * @return float 返回角度
	 */
	public float calcAngle(int subValue, int totalValue) {
		// Uses float arithmetic: 55 of 100 gives 198 degrees. A zero total yields infinity or NaN
		// rather than an exception, which is why onDraw checks the total first.
		return 360.0f * subValue / totalValue;
	}
	
	/**
	 * 设置圆弧控制矩形
	 * @param rectF 指定RectF
	 * @param left 相对于控件的左边界
	 * @param top  相对于控件的上边界
	 * @param right 相对于控件的右边界
	 * @param bottom 相对于控件的下边界
	 * @return 重写的RectF
	 */
	public RectF setRectBounds(RectF rectF, float left, float top, float right, float bottom) {
		// Mutates and returns the same object, so onDraw reuses one RectF across frames.
		rectF.left = left;
		rectF.bottom = bottom;
		rectF.right = right;
		rectF.top = top;
		
		return rectF;
	}

	/**
	 * 刷新各项值并重绘
	 * @param newGetValue 接收值
	 * @param newSendValue 发送值
	 * @param newSysValue 系统用值
	 */
	public synchronized void updateValues(int newGetValue, int newSendValue, int newSysValue) {
		// The total is summed from the raw arguments before they are clamped, so (10, -5, 5)
		// yields a total of 10 with parts 10, 0 and 5.
		totalValue = newGetValue + newSendValue + newSysValue;
		sendValue = newSendValue < 0 ? 0 : newSendValue;
		getValue = newGetValue < 0 ? 0 : newGetValue;
		sysValue = newSysValue < 0 ? 0 : newSysValue;
		
		totalValue = totalValue < 0 ? 0 : totalValue;
		// Schedules onDraw so the new values are picked up.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// All sizes follow half the measured width. The arc path sits at 75% of that radius with a
		// stroke 25% wide, so the ring spans from 62.5% to 87.5% of the radius.
		radius = measuredWidth * 0.5f;
		arcRadius = radius * 0.75f;
		strokeWidth = radius * 0.25f;
				
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Style.STROKE);
		
		if(0 != totalValue) {
			float sendAngle = calcAngle(sendValue, totalValue);
			float getAngle = calcAngle(getValue, totalValue);
			float sysAngle = calcAngle(sysValue, totalValue);
			Log.i("demo.user", "sendArc:" + sendAngle);
			Log.i("demo.user", "getArc:" + getAngle);
			Log.i("demo.user", "sysArc:" + sysAngle);
			
			// A square with side 2*arcRadius centred at (radius, radius), the middle of a
			// width-sized square anchored at the top-left.
			arcBounds = setRectBounds(arcBounds, radius - arcRadius, radius - arcRadius, radius + arcRadius, radius + arcRadius);
			
			// Segments with a zero angle are skipped, so they never draw the extra one-degree
			// sliver.
			if(0 != sendAngle) {
				paint.setColor(sendColor);
				// Each sweep gets one extra degree so neighbouring arcs overlap and no gap shows
				// at the seams. With the defaults 55, 32 and 13, the send arc covers 0 to 198, the
				// get arc starts at 198 and sweeps 115.2, and the sys arc starts at 313.2 and
				// sweeps 46.8.
				canvas.drawArc(arcBounds, 0, sendAngle + 1, false, paint);
			}
	
			if(0 != getAngle) {
				paint.setColor(getColor);
				canvas.drawArc(arcBounds, 0 + sendAngle, getAngle + 1, false, paint);
			}
	
			if(0 != sysAngle) {
				paint.setColor(sysColor);
				canvas.drawArc(arcBounds, 0 + sendAngle + getAngle, sysAngle + 1, false, paint);
			}
		} else {
			paint.setColor(0xFFD1D1D1);
			// Empty state: a full grey ring with the same radius and stroke width.
			canvas.drawCircle(radius, radius, arcRadius, paint);
		}
		
		if(showText) {
			//绘制圆心上的文本部分
			paint.setStrokeWidth(0);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.WHITE);
			paint.setTextSize(valueTextSize);
			// The centre shows the current total, replacing the field's initial text on every
			// draw.
			centerText = totalValue + "";
			float textWidth = paint.measureText(centerText);
			// The text width also sets the vertical offset: the value's baseline sits 0.2 of its
			// width below centre, and the title sits 0.75 of its own width below, so longer
			// strings are placed lower.
			canvas.drawText(centerText, radius - textWidth * 0.5f, radius + textWidth * 0.2f, paint);
	
			paint.setTextSize(titleTextSize);
			textWidth = paint.measureText(titleText);
			canvas.drawText(titleText, radius - textWidth * 0.5f, radius + textWidth * 0.75f, paint);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		if (modeWidth == MeasureSpec.EXACTLY
				|| modeWidth == MeasureSpec.AT_MOST) {
			// An UNSPECIFIED width gives 0, which collapses the ring and its text.
			measuredWidth = sizeWidth;
		} else {
			measuredWidth = 0;
		}

		if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
			// The ring is as tall as it is wide, within the height allowed.
			measuredHeight = modeHeight == MeasureSpec.AT_MOST ? Math.min(measuredWidth, sizeHeight) : measuredWidth;
		} else {
			measuredHeight = sizeHeight;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
