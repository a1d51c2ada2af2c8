/*
 * Sort keys; the two traffic comparators act only on Traffic_Mobile and Traffic_Wifi.
 */
package com.talletia.traffic.util;

public enum TrafficSortType {
  Name, Traffic_Total, Traffic_Wifi, Traffic_Mobile, Date;
}
