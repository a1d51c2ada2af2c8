/*
 * Carries one reply of a grab action: rltcode, description, an int cardvalue, and grabtime,
 * timeleft and titledescription as text. Each setter is tagged with a source key equal to its
 * field name. It implements Serializable, so it can be stored or passed as a serialized object.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

public class HuiXuerAct1Bean implements Serializable {

    /**
     * Kept at 1L. The Java runtime compares this value when reading a serialized copy, so raising
     * it makes copies written before the change unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * -1 stands until setRltcode runs, which tells an unset rltcode apart from one set to 0.
     */
    private int rltcode = -1 ;
    private String description;
    private int cardvalue;
    private String grabtime;

    private String timeleft;
    private String titledescription;

    public int getCardvalue() {
        return cardvalue;
    }

    public String getDescription() {
        return description;
    }

    public String getGrabtime() {
        return grabtime;
    }

    public int getRltcode() {
        return rltcode;
    }

    public String getTimeleft() {
        return timeleft;
    }

    public String getTitledescription() {
        return titledescription;
    }

    @FieldMapping(sourceFieldName = "cardvalue")
    public void setCardvalue(int cardvalue) {
        this.cardvalue = cardvalue;
    }

    @FieldMapping(sourceFieldName = "description")
    public void setDescription(String description) {
        this.description = description;
    }

    @FieldMapping(sourceFieldName = "grabtime")
    public void setGrabtime(String grabtime) {
        this.grabtime = grabtime;
    }

    @FieldMapping(sourceFieldName = "rltcode")
    public void setRltcode(int rltcode) {
        this.rltcode = rltcode;
    }

    @FieldMapping(sourceFieldName = "timeleft")
    public void setTimeleft(String timeleft) {
        this.timeleft = timeleft;
    }

    @FieldMapping(sourceFieldName = "titledescription")
    public void setTitledescription(String titledescription) {
        this.titledescription = titledescription;
    }


}
