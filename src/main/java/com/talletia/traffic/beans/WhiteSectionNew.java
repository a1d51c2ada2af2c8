/*
 * Carries one white-list section as text: an index, a prefix, and begin and end fragments. Each
 * setter carries a FieldMapping annotation naming the source field its value comes from.
 * WhiteListDao.saveWhiteList reads these getters and joins the prefix to each fragment, padding
 * the result to 11 digits before storing it.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 * 白名单返回的号段
 */

public class WhiteSectionNew {
    private String index;
    private String prefix;

    public String getBeginsection() {
        return beginsection;
    }

    public String getEndsection() {
        return endsection;
    }

    public String getIndex() {
        return index;
    }

    public String getPrefix() {
        return prefix;
    }

    private String beginsection;
    private String endsection;

    @FieldMapping(sourceFieldName = "index")
    public void setIndex(String index) {
        this.index = index;
    }
    
    @FieldMapping(sourceFieldName = "prefix")
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @FieldMapping(sourceFieldName = "beginsection")
    public void setBeginsection(String beginsection) {
        this.beginsection = beginsection;
    }

    @FieldMapping(sourceFieldName = "endsection")
    public void setEndsection(String endsection) {
        this.endsection = endsection;
    }

}
