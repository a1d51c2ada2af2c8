/*
 * Holds the fields of a recharge order result, all as strings. Every setter carries a FieldMapping
 * whose source key matches the field's camel-case name exactly, unlike the all-lowercase keys in
 * the sibling beans. Values are stored unparsed, so status and hret stay text for callers to
 * compare.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 * 联通返回充值订单结果
 * 
 * 
 */

public class UniPayResultBean
{
    private String appid;
    private String callbackURL;
    private String consumeCode;
    private String consumeName;
    private String consumePrice;
    private String cpId;
    /**
     * Kept as text, so callers compare result values as strings rather than numbers.
     */
    private String hret;
    private String imsi;
    private String mdn;
    private String meno;
    private String payType;
    private String returnURL;
    /**
     * Also a raw string; an empty or missing status mapping leaves it empty or null.
     */
    private String status;
    private String userid;
    private String woorderid;
    
    public String getAppid()
    {
        return appid;
    }
    
    public String getCallbackURL()
    {
        return callbackURL;
    }
    
    public String getConsumeCode()
    {
        return consumeCode;
    }
    
    public String getConsumeName()
    {
        return consumeName;
    }
    
    public String getConsumePrice()
    {
        return consumePrice;
    }
    
    public String getCpId()
    {
        return cpId;
    }
    
    public String getHret()
    {
        return hret;
    }
    
    public String getImsi()
    {
        return imsi;
    }
    
    /**
     * The getter is spelled getMENO while the setter is setMeno, so code that pairs accessors by
     * name must use each spelling as written.
     */
    public String getMENO()
    {
        return meno;
    }
    
    public String getMdn()
    {
        return mdn;
    }
    
    public String getPayType()
    {
        return payType;
    }
    
    public String getReturnURL()
    {
        return returnURL;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public String getUserid()
    {
        return userid;
    }
    
    public String getWoorderid()
    {
        return woorderid;
    }
    
    /**
     * The key appid is all lowercase, while keys such as callbackURL and consumeCode keep their
     * mixed case, so each key must match the source exactly.
     */
    @FieldMapping(sourceFieldName = "appid")
    public void setAppid(String aPPID)
    {
        appid = aPPID;
    }
    
    @FieldMapping(sourceFieldName = "callbackURL")
    public void setCallbackURL(String callbackURL)
    {
        this.callbackURL = callbackURL;
    }
    
    @FieldMapping(sourceFieldName = "consumeCode")
    public void setConsumeCode(String consumeCode)
    {
        this.consumeCode = consumeCode;
    }
    
    @FieldMapping(sourceFieldName = "consumeName")
    public void setConsumeName(String consumeName)
    {
        this.consumeName = consumeName;
    }
    
    @FieldMapping(sourceFieldName = "consumePrice")
    public void setConsumePrice(String consumePrice)
    {
        this.consumePrice = consumePrice;
    }
    
    @FieldMapping(sourceFieldName = "cpId")
    public void setCpId(String cpId)
    {
        this.cpId = cpId;
    }
    
    @FieldMapping(sourceFieldName = "hret")
    public void setHret(String hret)
    {
        this.hret = hret;
    }
    
    @FieldMapping(sourceFieldName = "imsi")
    public void setImsi(String imsi)
    {
        this.imsi = imsi;
    }
    
    @FieldMapping(sourceFieldName = "mdn")
    public void setMdn(String mdn)
    {
        this.mdn = mdn;
    }
    
    @FieldMapping(sourceFieldName = "meno")
    public void setMeno(String meno)
    {
        this.meno = meno;
    }
    
    @FieldMapping(sourceFieldName = "payType")
    public void setPayType(String payType)
    {
        this.payType = payType;
    }
    
    @FieldMapping(sourceFieldName = "returnURL")
    public void setReturnURL(String returnURL)
    {
        this.returnURL = returnURL;
    }
    
    @FieldMapping(sourceFieldName = "status")
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    @FieldMapping(sourceFieldName = "userid")
    public void setUserid(String userid)
    {
        this.userid = userid;
    }
    
    /**
     * Like every field here, woorderid stays null when its key is absent from the source.
     */
    @FieldMapping(sourceFieldName = "woorderid")
    public void setWoorderid(String woorderid)
    {
        this.woorderid = woorderid;
    }
}
