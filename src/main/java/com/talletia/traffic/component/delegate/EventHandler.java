package com.talletia.traffic.component.delegate;

/**
 * 事件处理者
 */
public interface EventHandler<T> {
	void handle(Object sender, T args);
}
