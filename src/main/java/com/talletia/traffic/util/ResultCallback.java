/*
 * Callback pair: a completion signal and an integer progress or error code.
 */
package com.talletia.traffic.util;

public interface ResultCallback {
	public void onFinished() ;

	public void onProgressChanged(int errorCode) ;
}
