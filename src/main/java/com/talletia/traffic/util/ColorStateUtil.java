/*
 * Builds a ColorStateList from a normal, a pressed and a focused color.
 */
package com.talletia.traffic.util;

import android.content.res.ColorStateList;

/**
 * Color state工具类
 */
public class ColorStateUtil {
	/**
	 * 创建颜色状态列表
	 * @param normalColor 普通状态颜色值
	 * @param pressedColor 按下状态颜色值
	 * @param focusedColor 获得焦点状态颜色值
	 * @return 颜色状态列表
	 */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor, int focusedColor) {
        // colors[i] pairs with states[i], and the first matching row wins. Pressed beats focused,
        // and both the enabled row and the empty catch-all row use the normal color, so a disabled
        // view matches only the last row.
        int[] colors = new int[] { pressedColor, focusedColor, normalColor, normalColor };
        int[][] states = new int[4][];
        states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
        states[1] = new int[] { android.R.attr.state_focused, android.R.attr.state_enabled };
        states[2] = new int[] { android.R.attr.state_enabled };
        states[3] = new int[] {};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }
}
