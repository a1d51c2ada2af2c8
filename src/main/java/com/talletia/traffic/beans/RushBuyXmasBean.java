/*
 * A serializable holder for one result: an integer result code, an integer card value, and strings
 * for description, grab time, time left and a title description. Each field is filled through a
 * setter annotated with its lowercase FieldMapping source name.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

public class RushBuyXmasBean implements Serializable
{
    
    /**
     * Fixed at 1L, so serialized instances stay readable only while the field layout keeps
     * matching.
     */
    private static final long serialVersionUID = 1L;
    private int cardvalue;
    private String description;
    private String grabtime;
    /**
     * Starts at -1 instead of 0, so an object whose rltcode was never mapped can be told apart
     * from one that received 0.
     */
    private int rltcode = -1;
    private String timeleft;
    private String titledescription;
    
    public int getCardvalue()
    {
        return cardvalue;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public String getGrabtime()
    {
        return grabtime;
    }
    
    public int getRltcode()
    {
        return rltcode;
    }
    
    public String getTimeleft()
    {
        return timeleft;
    }
    
    public String getTitledescription()
    {
        return titledescription;
    }
    
    @FieldMapping(sourceFieldName = "cardvalue")
    public void setCardvalue(int cardvalue)
    {
        this.cardvalue = cardvalue;
    }
    
    @FieldMapping(sourceFieldName = "description")
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    @FieldMapping(sourceFieldName = "grabtime")
    public void setGrabtime(String grabtime)
    {
        this.grabtime = grabtime;
    }
    
    @FieldMapping(sourceFieldName = "rltcode")
    public void setRltcode(int rltcode)
    {
        this.rltcode = rltcode;
    }
    
    @FieldMapping(sourceFieldName = "timeleft")
    public void setTimeleft(String timeleft)
    {
        this.timeleft = timeleft;
    }
    
    @FieldMapping(sourceFieldName = "titledescription")
    public void setTitledescription(String titledescription)
    {
        this.titledescription = titledescription;
    }
    
}
