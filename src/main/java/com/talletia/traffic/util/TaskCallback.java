/*
 * Callback contract that a task calls once its work is finished.
 */
package com.talletia.traffic.util;

public interface TaskCallback {
	
	public void onFinish();
	
}
