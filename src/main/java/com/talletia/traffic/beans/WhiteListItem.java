/*
 * Holds a white-list number range as a begin and an end long, filled by WhiteListDao.getWhiteList
 * from the padded text columns of the whitelist table.
 */
package com.talletia.traffic.beans;

/**
 * 白名单号段
 */

public class WhiteListItem {
    private long beginsection;
    private long endsection;

    public long getBeginsection() {
        return beginsection;
    }

    public void setBeginsection(long beginsection) {
        this.beginsection = beginsection;
    }

    public long getEndsection() {
        return endsection;
    }

    public void setEndsection(long endsection) {
        this.endsection = endsection;
    }

}
