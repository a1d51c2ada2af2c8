package com.talletia.traffic.component.delegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 可有多个处理者的事件，raise时依次通知
 */
public class MulticastEvent<T> {
	private final List<EventHandler<T>> handlers = new CopyOnWriteArrayList<EventHandler<T>>();

	public void addListener(EventHandler<T> handler) {
		handlers.add(handler);
	}

	public void raise(Object sender, T args) {
		for (EventHandler<T> handler : handlers) {
			handler.handle(sender, args);
		}
	}
}
