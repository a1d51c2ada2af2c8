/*
 * A serializable record of one system message, holding only strings except for a selection flag.
 * Each string setter carries a FieldMapping with a lowercase source key. selectStatus has no
 * mapping and changes only through direct calls.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

public class TrafficMessageSys implements Serializable
{
    
    private static final long serialVersionUID = 1L;
    private String bonusid;
    /**
     * isread and isreceive are kept as raw strings. No codes are defined in this class, so callers
     * decide what each value means.
     */
    private String isread;
    private String isreceive;
    private String msgcreatedate;
    private String msgindex;
    private String msgtext;
    private String msgtype;
    private String msgusernum;
    /**
     * Unlike the result codes in the other beans, this one is a String with no -1 default; it
     * stays null until setRltcode runs.
     */
    private String rltcode;
    /**
     * Defaults to false and has no FieldMapping, so only setSelectStatus changes it.
     */
    private boolean selectStatus;
    
    public String getBonusid()
    {
        return bonusid;
    }
    
    public String getIsread()
    {
        return isread;
    }
    
    public String getIsreceive()
    {
        return isreceive;
    }
    
    public String getMsgcreatedate()
    {
        return msgcreatedate;
    }
    
    public String getMsgindex()
    {
        return msgindex;
    }
    
    public String getMsgtext()
    {
        return msgtext;
    }
    
    public String getMsgtype()
    {
        return msgtype;
    }
    
    public String getMsgusernum()
    {
        return msgusernum;
    }
    
    public String getRltcode()
    {
        return rltcode;
    }
    
    public boolean isSelectStatus()
    {
        return selectStatus;
    }
    
    @FieldMapping(sourceFieldName = "bonusid")
    public void setBonusid(String bonusid)
    {
        this.bonusid = bonusid;
    }
    
    @FieldMapping(sourceFieldName = "isread")
    public void setIsread(String isread)
    {
        this.isread = isread;
    }
    
    @FieldMapping(sourceFieldName = "isreceive")
    public void setIsreceive(String isreceive)
    {
        this.isreceive = isreceive;
    }
    
    @FieldMapping(sourceFieldName = "msgcreatedate")
    public void setMsgcreatedate(String msgcreatedate)
    {
        this.msgcreatedate = msgcreatedate;
    }
    
    @FieldMapping(sourceFieldName = "msgindex")
    public void setMsgindex(String msgindex)
    {
        this.msgindex = msgindex;
    }
    
    @FieldMapping(sourceFieldName = "msgtext")
    public void setMsgtext(String msgtext)
    {
        this.msgtext = msgtext;
    }
    
    @FieldMapping(sourceFieldName = "msgtype")
    public void setMsgtype(String msgtype)
    {
        this.msgtype = msgtype;
    }
    
    @FieldMapping(sourceFieldName = "msgusernum")
    public void setMsgusernum(String msgusernum)
    {
        this.msgusernum = msgusernum;
    }
    
    /**
     * Stores the code as given, with no parsing, so "0" and "00" remain different values.
     */
    @FieldMapping(sourceFieldName = "rltcode")
    public void setRltcode(String rltcode)
    {
        this.rltcode = rltcode;
    }
    
    /**
     * There is no mapping annotation here, so loading source data never alters the selection flag.
     */
    public void setSelectStatus(boolean selectStatus)
    {
        this.selectStatus = selectStatus;
    }
    
}
