/*
 * Declares an empty final class with no fields or methods.
 */
package com.talletia.traffic;

public final class TrafficUtil {
}
