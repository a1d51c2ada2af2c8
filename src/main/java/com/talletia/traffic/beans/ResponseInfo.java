/*
 * Holds the fields of one response as strings, plus an integer result code. The fields are filled
 * through setters that each carry a FieldMapping source name, and they are read back through plain
 * getters. The transaction id can arrive under two keys that differ only in case. Each key fills
 * its own field, and getTransactionId returns one of the two.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class ResponseInfo
{

    private String actTimeSection;
    private String cardId;
    private String cardPin;
    public String getActTimeSection()
    {
        return actTimeSection;
    }

    public String getCardId()
    {
        return cardId;
    }

    public String getCardPin()
    {
        return cardPin;
    }

    public String getDescription()
    {
        return description;
    }

    public String getFlag()
    {
        return this.flag;
    }

    public String getJsessionid()
    {
        return jsessionid;
    }

    public int getRltCode()
    {
        return rltCode;
    }

    public String getSendnum()
    {
        return sendnum;
    }

    public String getSignflag()
    {
        return signflag;
    }

    /**
     * Returns transactionId when it is non-null and falls back to transactionid otherwise. For
     * example, if only setTransactionid("42") ran, the result is "42". If both setters ran, the
     * camel-case value wins. The result is null only when neither was set.
     */
    public String getTransactionId()
    {
        return transactionId == null ? transactionid : transactionId;
    }

    public String getUserType()
    {
        return userType;
    }

    private String description;
    private String flag;
    private String jsessionid;
    /**
     * Starts at -1 rather than the int default of 0, so a response whose rltcode was never set
     * reads as -1.
     */
    private int rltCode = -1;
    private String sendnum;
    private String signflag;
    private String transactionId;
    private String transactionid;
    private String userType;

    /**
     * sendnum starts as "0", and userType and flag start as empty strings, so their getters return
     * non-null unless a setter passes null. The other String fields start null.
     */
    public ResponseInfo()
    {
        sendnum = "0";
        this.userType = "";
        this.flag = "";
    }

    @FieldMapping(sourceFieldName = "acttimesection")
    public void setActTimeSection(String actTimeSection)
    {
        this.actTimeSection = actTimeSection;
    }

    @FieldMapping(sourceFieldName = "cardid")
    public void setCardId(String cardId)
    {
        this.cardId = cardId;
    }

    @FieldMapping(sourceFieldName = "cardpin")
    public void setCardPin(String cardPin)
    {
        this.cardPin = cardPin;
    }

    @FieldMapping(sourceFieldName = "description")
    public void setDescription(String description)
    {
        this.description = description;
    }

    @FieldMapping(sourceFieldName = "flag")
    public void setFlag(String flag)
    {
        this.flag = flag;
    }

    @FieldMapping(sourceFieldName = "jsessionid")
    public void setJsessionid(String jsessionid)
    {
        this.jsessionid = jsessionid;
    }

    /**
     * The parameter is named type, but it is stored as the result code.
     */
    @FieldMapping(sourceFieldName = "rltcode")
    public void setRltCode(int type)
    {
        this.rltCode = type;
    }

    @FieldMapping(sourceFieldName = "sendnum")
    public void setSendnum(String sendnum)
    {
        this.sendnum = sendnum;
    }

    @FieldMapping(sourceFieldName = "signflag")
    public void setSignflag(String signflag)
    {
        this.signflag = signflag;
    }

    /**
     * This setter and setTransactionid below map the same key in two casings to two separate
     * fields. getTransactionId reconciles them.
     */
    @FieldMapping(sourceFieldName = "transactionId")
    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }

    @FieldMapping(sourceFieldName = "transactionid")
    public void setTransactionid(String transactionid)
    {
        this.transactionid = transactionid;
    }

    @FieldMapping(sourceFieldName = "usertype")
    public void setUserType(String usertype)
    {
        this.userType = usertype;
    }
}
