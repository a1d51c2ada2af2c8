/*
 * A TextView that sizes its text from a ratio: each draw sets the pixel size to the view width
 * divided by textSizeRatio. In auto mode it uses half the screen width instead and also applies
 * that size before measuring. The ratio and auto flag come from styled attributes only in the
 * two-argument constructor.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 该类用来合适设置字体和屏幕的比例
 */
public class MineTextView extends TextView {

    private Paint paint;

    /**获得屏幕宽度进行比例判断
     */
    private  int screenWidth;

    /**
     * 实际文本视图宽度和字体大小
     * 的比例,例如写10就是1/10
     */
    private int textSizeRatio = 20;


    /**
     * 自动设定字体大小
     */
    private boolean autoSize=false;

    public MineTextView(Context context) {
        super(context);
        initPaint();
    }

    public MineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Screen width is read only in this constructor.
        screenWidth=context.getResources().getDisplayMetrics().widthPixels;
        //读取到自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.talletia.traffic.ResourceIds.attrNine );
        // Styled attributes at indices 5 and 6 give the ratio (default 20) and the auto flag
        // (default false).
        textSizeRatio = typedArray.getInt(5, 20);
        autoSize = typedArray.getBoolean(6, false);
        typedArray.recycle();
        initPaint();
    }

    public MineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    // 初始化参数
    private void initPaint() {
        paint = new Paint();
        // 去锯齿
        paint.setAntiAlias(true);
    }
    // 对文本视图设置字体大小
    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division; e.g. a 1080px screen in auto mode gives 1080/2/20 = 27px, while a
        // 300px-wide view otherwise gives 300/20 = 15px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, autoSize?(screenWidth/2/textSizeRatio):getWidth()
                / textSizeRatio);
        super.onDraw(canvas);
    }
    // 自动模式下测量前按屏幕宽度设置字体大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoSize) {
            // Setting the size here lets measurement use the auto size rather than the size from
            // the layout.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth/2/ textSizeRatio);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
