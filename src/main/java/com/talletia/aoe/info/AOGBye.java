/*
 * Encodes the reply to a BYE request and reads the MSEQ header when a BYE message is parsed.
 * encode always writes the start line "BYERSP AOP/1.0 OK", then echoes "MSEQ" only when a sequence
 * is set, then a blank line. It encodes the text as UTF-8 behind the 8-byte prefix from
 * preAckMessageHeader. Parsing trims the MSEQ value before converting it to an int, and records
 * protocol error 0 for any other header name. iRspCode is only stored and returned; encode does
 * not write it.
 */
package com.talletia.aoe.info;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class AOGBye extends AOGProtocol
{
    public static AOGProtocolData encode(AOGBye src)
    {
        // 编码后数据对象
        StringBuffer builder = new StringBuffer();
        // 包头前标识
        ByteBuffer header = AOGProtocol.preAckMessageHeader(src.getMseq());
        // 响应 OK
        builder.append("BYERSP ").append("AOP/1.0").append(" OK").append("\r\n");

        // 消息序号与接收的一致
        if (src.getMseq() != null)
        {
            builder.append("MSEQ: ").append(src.getMseq()).append("\r\n");
        }

        builder.append("\r\n");
        AOGProtocolData protocolData = null;
        try
        {
            protocolData = new AOGProtocolData();
            // 字符串对应字节数组的长度
            byte[] text = builder.toString().getBytes("UTF-8");
            // Buffer length is 8 plus the UTF-8 byte count, which relies on the prefix array being
            // exactly 8 bytes.
            protocolData.setData(ByteBuffer.allocate(8 + text.length).put(header.array()).put(text));
            protocolData.setLen(8 + text.length);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return protocolData;
    }

    // 请求消息的序号
    private String mseq;

    private int iRspCode;

    public String getMseq()
    {
        return mseq;
    }

    public int getiRspCode()
    {
        return iRspCode;
    }

    /** 解析收到的AOP消息.初始化其他参数. */
    @Override
    protected void parserHeaderCallback(String name, String secondName)
    {
        if (name.compareTo("MSEQ")==0)
        {
            // Trimming first lets a value such as " 12 " parse to 12. Non-numeric text still
            // throws NumberFormatException.
            this.setISeq(Integer.valueOf(secondName.trim()));
        }
        else
        {
            setProtocolError(0);
        }
    }

    public void setMseq(String mseq)
    {
        this.mseq = mseq;
    }

    public void setiRspCode(int iRspCode)
    {
        this.iRspCode = iRspCode;
    }
}
