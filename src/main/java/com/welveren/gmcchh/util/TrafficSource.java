/*
 * Contract for a source of the traffic string; the default source returns the session's access
 * token.
 */
package com.welveren.gmcchh.util;

public interface TrafficSource {

	/**
	 * 需要输出内容
	 */
	public String getTraffic();

}
