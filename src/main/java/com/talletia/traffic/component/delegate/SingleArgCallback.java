package com.talletia.traffic.component.delegate;

/**
 * 单参数回调
 */
public interface SingleArgCallback<T> {
	void accept(T value);
}
