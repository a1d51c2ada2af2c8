/*
 * Abstraction for any source that supplies a single string value on demand.
 */
package com.talletia.traffic.util;

public interface TextProvider {
	
	public String getValue();

}
