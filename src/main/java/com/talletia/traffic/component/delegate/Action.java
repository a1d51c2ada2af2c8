package com.talletia.traffic.component.delegate;

/**
 * 接收一个值的动作
 */
public interface Action<T> {
	void accept(T value);
}
