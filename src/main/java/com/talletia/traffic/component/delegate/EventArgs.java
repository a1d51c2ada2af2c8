package com.talletia.traffic.component.delegate;

/**
 * 事件参数基类
 */
public class EventArgs {
}
