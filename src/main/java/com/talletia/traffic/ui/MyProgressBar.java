/*
 * Draws a percentage label centered on a progress bar; setProgressValue sets the label text and
 * the bar's progress from one double value.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar
{
    private Paint textPaint;

    private String progressText;

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyProgressBar(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        // The size set here applies only until onDraw sets the paint to 18.
        textPaint.setTextSize(25.0F);
        textPaint.setColor(0xFF444444);
    }

    private void updateText(double progressValue) {
        // The value is a share of getMax() in double arithmetic, e.g. 30 of a max of 200 gives
        // "15.0%".
        progressText = String.valueOf(100 * progressValue / getMax()) + "%";
    }

    public synchronized void setProgressValue(double progressValue) {
        updateText(progressValue);
        // The bar itself gets the value truncated to an int, while the label keeps the fraction.
        super.setProgress((int)progressValue);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();

        // Until setProgressValue is called the label reads "20%".
        if (progressText == null) {
            progressText = "20%";
        }
        textPaint.setTextSize(18.0F);
        textPaint.getTextBounds(progressText, 0, progressText.length(), bounds);
        // Subtracting the text bounds' center from the view's center puts the text midpoint at the
        // middle of the bar.
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(progressText, x, y, textPaint);
    }
}
