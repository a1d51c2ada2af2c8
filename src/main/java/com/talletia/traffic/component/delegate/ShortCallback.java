package com.talletia.traffic.component.delegate;

/**
 * 以short结果码回调
 */
public interface ShortCallback {
	void acceptShort(short value);
}
