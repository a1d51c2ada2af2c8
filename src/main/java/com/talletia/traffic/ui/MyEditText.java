/*
 * An EditText that uses its right compound drawable as a clear button. initView captures that
 * drawable and hides it, and focus and text listeners toggle it through setClearIconVisible. A
 * touch released over the drawable's area empties the text.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 自定义EditText控件 添加了一键清除内容的功能
 */
public class MyEditText extends EditText {
    private Drawable clearIcon;
    boolean focused;

    public MyEditText(Context context) {
        super(context);
        initView();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable; it must be captured before setClearIconVisible(false)
        // removes it.
        clearIcon = getCompoundDrawables()[2];
        setOnFocusChangeListener(new EditTextFocusListener(this));
        addTextChangedListener(new ClearIconTextWatcher(this));
        setClearIconVisible(false);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Hit test spans the drawable plus its padding, e.g. width 500, total right
                // padding 60, right padding 10 gives 440 < x < 490. With the icon hidden both
                // bounds are equal, so nothing is cleared.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && event.getX() < (getWidth() - getPaddingRight());
                if (touchable) {
                    this.setText("");
                }
                break;
        }
        // The event still reaches the normal handling, so focus and cursor behavior continue.
        return super.onTouchEvent(event);
    }

}
