/*
 * An ImageView that keeps a width-to-height ratio: when exactly one side is fixed, the other side
 * is computed from it and also made exact before normal measuring. A ratio of 0, the default,
 * leaves measuring unchanged.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmartImageView extends ImageView
{
    private float aspectRatio;
    public SmartImageView(Context context)
    {
        super(context);
    }
    public SmartImageView(Context context, AttributeSet attributeset){
        super(context, attributeset);
    }
    
    public SmartImageView(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset, defStyle);
    }

    public void setAspectRatio(float ratio){
        aspectRatio = ratio;
    }

    // With one dimension exact, derive the other from the aspect ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int widthMode = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
        int width = android.view.View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = android.view.View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // 0x40000000 is MeasureSpec.EXACTLY. The height is the content width divided by the ratio,
        // rounded: a width of 300 after padding and a ratio of 1.5 give 200.
        if(widthMode == 0x40000000 && heightMode != 0x40000000 && aspectRatio != 0.0F)
        {
            int measuredHeight = (int)((float)width / aspectRatio + 0.5F);
            heightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(measuredHeight, 0x40000000);
        } else
        if(widthMode != 0x40000000 && heightMode == 0x40000000 && aspectRatio != 0.0F)
        {
            // The width is the content height times the ratio, rounded: a height of 200 and a
            // ratio of 1.5 give 300.
            int measuredWidth = (int)((float)height * aspectRatio + 0.5F);
            widthMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(measuredWidth, 0x40000000);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
