/*
 * Callback type with one no-argument method, onDone, for signalling completion.
 */
package com.talletia.traffic.ui;

public interface ResultCallback {
	void onDone();
}
