/*
 * A serializable record of one bonus message. Twelve setters carry a FieldMapping source name. Two
 * fields, selectStatus and sendName, have setters with no mapping, so only direct calls set them.
 * Public constants give the known codes for bonus type (ints), receive state and read state
 * (strings). Callers compare the stored values against these constants.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

public class TrafficMessageRecBonus implements Serializable
{
    
    /**
     * These are the values to compare with getBonusType. setBonusType stores any int it is given
     * without checking it against them.
     */
    public static final int BONUS_TYPE_AGENT = 2;
    public static final int BONUS_TYPE_ENTERPRISE = 1;
    /**
     * The int field defaults to 0, which equals this constant, so an object never passed through
     * setBonusType reads as this type.
     */
    public static final int BONUS_TYPE_INDIVIDUAL = 0;
    /**
     * Receive-state codes are strings, so compare them with equals rather than ==. By the constant
     * names, "2" is the received case and "1", "3" and "4" are the not-received variants.
     */
    public static final String HAS_RECEIVED_FALSE = "1";
    public static final String HAS_RECEIVED_FALSE_EXPIRE = "4";
    public static final String HAS_RECEIVED_FALSE_OVER = "3";
    public static final String HAS_RECEIVED_TRUE = "2";
    /**
     * Read-state codes reuse "1" and "2", the same strings as two receive-state codes. A value's
     * meaning therefore depends on which field it came from, isread or isreceive.
     */
    public static final String IS_READ_FALSE = "1";
    public static final String IS_READ_TRUE = "2";
    private static final long serialVersionUID = 1L;
    private int bonusType;
    private String bonusid;
    private String deadline;
    private String description;
    private String entname;
    private String isread;
    private String isreceive;
    private String msgindex;
    private String receivedate;
    private String receiveusernum;
    /**
     * selectStatus and sendName have no FieldMapping on their setters. selectStatus stays false
     * and sendName stays null until code calls those setters directly.
     */
    private boolean selectStatus;
    private String sendName;
    private String sendnumber;
    /**
     * The spelling volumn matches the mapped source key, so renaming the field or key must keep
     * the two in step.
     */
    private String volumn;
    
    public int getBonusType()
    {
        return bonusType;
    }
    
    public String getBonusid()
    {
        return bonusid;
    }
    
    public String getDeadline()
    {
        return deadline;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public String getEntname()
    {
        return entname;
    }
    
    public String getIsread()
    {
        return isread;
    }
    
    public String getIsreceive()
    {
        return isreceive;
    }
    
    public String getMsgindex()
    {
        return msgindex;
    }
    
    public String getReceivedate()
    {
        return receivedate;
    }
    
    public String getReceiveusernum()
    {
        return receiveusernum;
    }
    
    public String getSendName()
    {
        return sendName;
    }
    
    public String getSendnumber()
    {
        return sendnumber;
    }
    
    public String getVolumn()
    {
        return volumn;
    }
    
    public boolean isSelectStatus()
    {
        return selectStatus;
    }
    
    /**
     * The source key is the all-lowercase bonustype, while the property is bonusType.
     */
    @FieldMapping(sourceFieldName = "bonustype")
    public void setBonusType(int bonustype)
    {
        this.bonusType = bonustype;
    }
    
    @FieldMapping(sourceFieldName = "bonusid")
    public void setBonusid(String bonusid)
    {
        this.bonusid = bonusid;
    }
    
    @FieldMapping(sourceFieldName = "deadline")
    public void setDeadline(String deadline)
    {
        this.deadline = deadline;
    }
    
    @FieldMapping(sourceFieldName = "description")
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    @FieldMapping(sourceFieldName = "entname")
    public void setEntname(String entname)
    {
        this.entname = entname;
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
    
    @FieldMapping(sourceFieldName = "msgindex")
    public void setMsgindex(String msgindex)
    {
        this.msgindex = msgindex;
    }
    
    @FieldMapping(sourceFieldName = "receivedate")
    public void setReceivedate(String receivedate)
    {
        this.receivedate = receivedate;
    }
    
    @FieldMapping(sourceFieldName = "receiveusernum")
    public void setReceiveusernum(String receiveusernum)
    {
        this.receiveusernum = receiveusernum;
    }
    
    /**
     * This setter has no mapping annotation, so only a direct call changes the selection flag.
     */
    public void setSelectStatus(boolean selectStatus)
    {
        this.selectStatus = selectStatus;
    }
    
    /**
     * Like setSelectStatus, this setter carries no mapping, so sendName is never filled from
     * source data by its annotation.
     */
    public void setSendName(String sendName)
    {
        this.sendName = sendName;
    }
    
    @FieldMapping(sourceFieldName = "sendnumber")
    public void setSendnumber(String sendnumber)
    {
        this.sendnumber = sendnumber;
    }
    
    @FieldMapping(sourceFieldName = "volumn")
    public void setVolumn(String volumn)
    {
        this.volumn = volumn;
    }
    
}
