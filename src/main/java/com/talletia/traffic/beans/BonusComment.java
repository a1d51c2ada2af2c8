/*
 * Holds one comment entry on a bonus: the content text, the received flow and the received count,
 * all kept as strings. Each setter is tagged with @FieldMapping using the same name as its field,
 * and a value never mapped stays null.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class BonusComment
{
    private String content;

    /**
     * Received flow and count are raw strings, so any arithmetic on them needs parsing by the
     * caller, and a missing value is null rather than zero.
     */
    private String receiveflow;

    private String receivenum;

    /**
     * 获取content
     * 
     * @return content content
     */
    public String getContent()
    {
        return content;
    }

    /**
     * 获取receiveflow
     * 
     * @return receiveflow receiveflow
     */
    public String getReceiveflow()
    {
        return receiveflow;
    }

    /**
     * 获取receivenum
     * 
     * @return receivenum receivenum
     */
    public String getReceivenum()
    {
        return receivenum;
    }

    /**
     * 设置content
     * 
     * @param content content
     */
    @FieldMapping(sourceFieldName = "content")
    public void setContent(String content)
    {
        this.content = content;
    }

    /**
     * 设置receiveflow
     * 
     * @param receiveflow receiveflow
     */
    @FieldMapping(sourceFieldName = "receiveflow")
    public void setReceiveflow(String receiveflow)
    {
        this.receiveflow = receiveflow;
    }

    /**
     * 设置receivenum
     * 
     * @param receivenum receivenum
     */
    @FieldMapping(sourceFieldName = "receivenum")
    public void setReceivenum(String receivenum)
    {
        this.receivenum = receivenum;
    }

}
