/*
 * Orders AppTrafficInfo items by descending total mobile or Wi-Fi traffic, as chosen by the sort
 * type given at construction. Any other sort type treats all items as equal, so a stable sort
 * leaves their order unchanged.
 */
package com.talletia.traffic.util;

import com.talletia.traffic.beans.AppTrafficInfo;

import java.util.Comparator;

class TrafficDescComparator implements Comparator {
  final TrafficUtilImpl owner;
  final TrafficSortType sortType;

  TrafficDescComparator(TrafficUtilImpl trafficUtil, TrafficSortType type) {
    this.owner = trafficUtil;
    this.sortType = type;
  }

  /**
   * Returns -1, 0 or 1 with the signs reversed. Mobile totals 100 and 250 give 1, so the 250-byte
   * app sorts first; equal totals give 0.
   */
  public int compareTraffic(AppTrafficInfo first, AppTrafficInfo second) {
    int result;
    if (this.sortType == TrafficSortType.Traffic_Mobile) {
      long firstMobile = first.getMobileTotalValue();
      long secondMobile = second.getMobileTotalValue();
      if (firstMobile <= secondMobile) {
    	if(firstMobile == secondMobile) result = 0;
    	else if(firstMobile < secondMobile) result = 1;
    	else result = 0; 
      } else {
        result = -1;
      }
    } else if (this.sortType == TrafficSortType.Traffic_Wifi) {
      long firstWifi = first.getWifiTotalValue();
      long secondWifi = second.getWifiTotalValue();

      if (firstWifi <= secondWifi) {
    	if(firstWifi == secondWifi) result = 0;
    	else if(firstWifi < secondWifi) result = 1;
    	else result = 0; 
      } else {
        result = -1;
      }
    } else {
      result = 0;
    }
    return result;
  }

  @Override
  public int compare(Object o1, Object o2) {
    AppTrafficInfo first = (AppTrafficInfo)o1;
    AppTrafficInfo second = (AppTrafficInfo)o2;
    return compareTraffic(first, second);
  }
}
