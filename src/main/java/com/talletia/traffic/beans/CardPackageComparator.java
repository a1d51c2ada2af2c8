package com.talletia.traffic.beans;

import java.util.Comparator;

/**
 * Raw Comparator: passing anything other than a CardPackage throws ClassCastException.
 */
public class  CardPackageComparator implements Comparator{    
  
    /**  
     * 先比较优先级别,如果优先级别相同,就比较最后一次绑定日期  
     */    
    @Override    
    public int compare(Object o1, Object o2) {    
        CardPackage p1 = (CardPackage)o1;    
        CardPackage p2 = (CardPackage)o2;   
        // Sorts in ascending order, so 4.0 comes before 5.0. On equal levels lastBandDate decides,
        // and a package never bound (no date) comes first.
        int c = ((Double)p1.getPriorityLevel()).compareTo((Double)p2.getPriorityLevel());    
        if(c == 0){   
            // 如果优先级别相同情况就,就按照最后一次绑定日期升序排列
            String d1 = p1.getLastBandDate() == null ? "" : p1.getLastBandDate();
            String d2 = p2.getLastBandDate() == null ? "" : p2.getLastBandDate();
            return d1.compareTo(d2);
        }    
        return c;    
    }    
}
