/*
 * Declares a single no-argument refresh callback that implementers provide.
 */
package com.talletia.traffic.ui;

public interface Refreshable {
	
	public void refresh();
}
