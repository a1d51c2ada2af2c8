/*
 * Callback contract through which a task reports a running integer count.
 */
package com.talletia.traffic.util;

public interface CountListener {
	
	public void onProgress(int count);
}
