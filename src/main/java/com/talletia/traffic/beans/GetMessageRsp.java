/*
 * Plain holder for four text values: Desc, frequency, HRet and Policy. Unlike its neighbours, its
 * setters carry no FieldMapping tag and its fields are public, so code can read or write them
 * directly without going through the accessors.
 */
package com.talletia.traffic.beans;

public class GetMessageRsp
{
    public String Desc;
    public String frequency;
    public String HRet;
    public String Policy;

    public String getDesc()
    {
        return Desc;
    }

    public String getFrequency()
    {
        return frequency;
    }

    public String getHRet()
    {
        return HRet;
    }

    public String getPolicy()
    {
        return Policy;
    }

    public void setDesc(String desc)
    {
        Desc = desc;
    }

    public void setFrequency(String frequency)
    {
        this.frequency = frequency;
    }

    public void setHRet(String hRet)
    {
        HRet = hRet;
    }

    public void setPolicy(String policy)
    {
        Policy = policy;
    }
}
