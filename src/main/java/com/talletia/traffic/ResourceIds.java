/*
 * Holds public static arrays of attribute ids, grouped into fixed sets that callers read by
 * position. The class is final and keeps no other state.
 */
package com.talletia.traffic;

/**
 * Styleable attribute id arrays.
 */
public final class ResourceIds {
	/**
	 * One-entry array holding only ptrStyle, so its single valid index is 0.
	 */
	public static final int[] attrSingle = {R.attr.ptrStyle};
	
    /**
     * Order matters: index 0 is autoRefreshInterval, 1 is repeatCount and 2 is errorShowInterval.
     */
    public static final int[] attrTriple = { R.attr.autoRefreshInterval, R.attr.repeatCount,  R.attr.errorShowInterval };
	
	public static final int[] attrNine = new int[] { R.attr.requestCode, R.attr.hasHead, R.attr.fetchSize, R.attr.displayOrderImg, R.attr.receiveBtnSize,
			R.attr.receiveBtnTextSize, R.attr.receiveOrderBtnSize, R.attr.receiveOrderBtnTextSize, R.attr.bottomHeight};
	
	/**
	 * Fourteen ids in a fixed order; moving an entry shifts the index that every reader uses for
	 * the attributes after it.
	 */
	public static final int[] attrFourteen = new int[] { R.attr.productNameTextColor, R.attr.productNameTextSize, R.attr.flowTipTextColor, R.attr.flowTipTextSize,
			R.attr.traficValueTextColor, R.attr.traficValueTextSize,
			R.attr.buttonHeight, R.attr.buttonTextColor, R.attr.buttonTextSize, R.attr.flowFrontText, 
			R.attr.flowMiddleText, R.attr.flowBackText, R.attr.topHeightAttrRef, R.attr.imageHeightAttrRef };
	
	public static final int[] attrPair = new int[] { R.attr.buttonhighcolor, R.attr.buttonnormalcolor };
	
	public static final int[] attrFiveA = new int[] {R.attr.receiveHintTitleSize, R.attr.receiveHintDescSize, R.attr.receiveTitleSize, R.attr.receiveDescSize, R.attr.receiveButtonSize};
	
	public static final int[] attrFiveB = new int[] {R.attr.orderHintTitleSize, R.attr.orderHintDescSize, R.attr.orderTitleSize, R.attr.orderDescSize, R.attr.orderButtonSize};
	
	/**
	 * Twelve ids written as consecutive integer literals rather than R.attr references.
	 */
	public static final int[] attrTwelve = new int[] { 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012,
	2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018 };
}
