package com.talletia.traffic.component.delegate;

/**
 * 判断一个值是否入选
 */
public interface Filter<T> {
	boolean test(T value);
}
