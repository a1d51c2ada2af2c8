/*
 * A plain holder for the fields of a recharge request, all strings except an int user type. No
 * setter carries a FieldMapping, so every value is set by direct calls and read back by the
 * getters. Nothing is validated, computed or formatted here, including the hmac, which is stored
 * exactly as given.
 */
package com.talletia.traffic.beans;

/**
 * 联通充值请求
 * 
 */

public class UniPayRequestBean
{
    /**
     * Every String field stays null until its setter runs, so a caller building a request must set
     * each field it needs.
     */
    private String appid;
    /**
     * The upper-case leading letters in CPorderID and CPreturnURL carry into their accessors as
     * getCPorderID and getCPreturnURL.
     */
    private String CPorderID;
    private String CPreturnURL;
    private String cardFee;
    private String cardNo;
    /**
     * The card password and passwd are held as plain strings on the object for as long as it
     * lives.
     */
    private String cardPwd;
    private String cardType;
    private String consumeCode;
    private String cpId;
    private String fid;
    /**
     * Held as a string supplied by the caller; this class does not derive it from the other
     * fields.
     */
    private String hmac;
    private String imsi;
    private String mdn;
    private String passwd;
    private String payType;
    private String sdkversion;
    private String serviceid;
    /**
     * Unlike the other fields, this is an int, so it reads 0 before setUserType is called.
     */
    private int userType;
    
    public String getAppid()
    {
        return appid;
    }
    
    public String getCPorderID()
    {
        return CPorderID;
    }
    
    public String getCPreturnURL()
    {
        return CPreturnURL;
    }
    
    public String getCardFee()
    {
        return cardFee;
    }
    
    public String getCardNo()
    {
        return cardNo;
    }
    
    public String getCardPwd()
    {
        return cardPwd;
    }
    
    public String getCardType()
    {
        return cardType;
    }
    
    public String getConsumeCode()
    {
        return consumeCode;
    }
    
    public String getCpId()
    {
        return cpId;
    }
    
    public String getFid()
    {
        return fid;
    }
    
    public String getHmac()
    {
        return hmac;
    }
    
    public String getImsi()
    {
        return imsi;
    }
    
    public String getMdn()
    {
        return mdn;
    }
    
    public String getPasswd()
    {
        return passwd;
    }
    
    public String getPayType()
    {
        return payType;
    }
    
    public String getSdkversion()
    {
        return sdkversion;
    }
    
    public String getServiceid()
    {
        return serviceid;
    }
    
    public int getUserType()
    {
        return userType;
    }
    
    /**
     * The odd parameter name aPPID is assigned to appid without change.
     */
    public void setAppid(String aPPID)
    {
        appid = aPPID;
    }
    
    public void setCPorderID(String cPorderID)
    {
        CPorderID = cPorderID;
    }
    
    public void setCPreturnURL(String cPreturnURL)
    {
        CPreturnURL = cPreturnURL;
    }
    
    public void setCardFee(String cardFee)
    {
        this.cardFee = cardFee;
    }
    
    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
    }
    
    public void setCardPwd(String cardPwd)
    {
        this.cardPwd = cardPwd;
    }
    
    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }
    
    public void setConsumeCode(String consumeCode)
    {
        this.consumeCode = consumeCode;
    }
    
    public void setCpId(String cpId)
    {
        this.cpId = cpId;
    }
    
    public void setFid(String fid)
    {
        this.fid = fid;
    }
    
    public void setHmac(String hmac)
    {
        this.hmac = hmac;
    }
    
    public void setImsi(String imsi)
    {
        this.imsi = imsi;
    }
    
    public void setMdn(String mdn)
    {
        this.mdn = mdn;
    }
    
    public void setPasswd(String passwd)
    {
        this.passwd = passwd;
    }
    
    public void setPayType(String payType)
    {
        this.payType = payType;
    }
    
    public void setSdkversion(String sdkversion)
    {
        this.sdkversion = sdkversion;
    }
    
    public void setServiceid(String serviceid)
    {
        this.serviceid = serviceid;
    }
    
    /**
     * Takes any int; no range is checked.
     */
    public void setUserType(int userType)
    {
        this.userType = userType;
    }
    
}
