/*
 * Builds the wire form of an ACK message and reads the MSEQ header when such a message is parsed.
 * encode writes the start line "ACK AOP/1.0", then the DST, SRC, MSEQ and Content-Length lines
 * only when they are set, then an always-present RESULT line and a blank line. All lines end in
 * CRLF. The text is encoded as UTF-8 and placed after the 8-byte prefix built from the sequence
 * number. parserHeaderCallback accepts only MSEQ and flags any other header name as protocol error
 * 0.
 */
package com.talletia.aoe.info;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class AOGAck extends AOGProtocol
{
    public static AOGProtocolData encode(AOGAck src)
    {
        // 编码后数据对象
        StringBuffer builder = new StringBuffer();

        // 包头前标识
        ByteBuffer header = AOGProtocol.preAckMessageHeader(src.getMseq());
        // The start line is written unconditionally, before any optional header.
        builder.append("ACK AOP/1.0").append("\r\n");

        // Dst字段 当Dst不为空时必填
        if (src.getDst() != null)
        {
            // 推送APPID 固定取字段名APPID=
            builder.append("DST: APPID=" + src.getDst()).append("\r\n");
        }
        // src 不为空时字段填写
        if (src.getSrc() != null)
        {
            builder.append("SRC: Number=" + src.getSrc()).append("\r\n");
        }
        // 消息序号与接收的一致
        if (src.getMseq() != null)
        {
            builder.append("MSEQ: " + src.getMseq()).append("\r\n");
        }
        // 当包体长度非0时 封装Content-Length字段
        if (src.getContentLength() != 0)
        {
            // A zero body length leaves out the Content-Length line entirely.
            builder.append("Content-Length: " + src.getContentLength()).append("\r\n");
        }

        // 请求结果
        builder.append("RESULT: " + src.getResult()).append("\r\n");

        builder.append("\r\n");
        AOGProtocolData protocolData = null;
        try
        {
            protocolData = new AOGProtocolData();
            // 字符串对应字节数组的长度
            byte[] text = builder.toString().getBytes("UTF-8");
            // The buffer is sized as 8 plus the text length, so the prefix must be exactly 8
            // bytes. A longer one makes put throw BufferOverflowException. For example, 40 bytes
            // of text give a 48-byte buffer.
            protocolData.setData(ByteBuffer.allocate(8 + text.length).put(header.array()).put(text));
            protocolData.setLen(8 + text.length);
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            // If it were, the object would be returned with no data set.
            e.printStackTrace();
        }

        return protocolData;
    }

    // 请求消息的序号
    private String       mseq;
    // 请求发送方账号，格式：Number=用户账号
    private String       src;
    // 请求接收方账号，格局：APPID=应用ID
    private String       dst;
    // 实际消息体长度，Content-Length为0时不填写该字段
    private int          contentLength;
    // 请求结果
    private int          result;

    public String getDst()
    {
        return dst;
    }

    public String getMseq()
    {
        return mseq;
    }

    public int getContentLength()
    {
        return contentLength;
    }

    public int getResult()
    {
        return result;
    }

    public String getSrc()
    {
        return src;
    }

    @Override
    protected void parserHeaderCallback(String name, String secondName)
    {
        if (name.compareTo("MSEQ") == 0)
        {
            // The value is parsed without trimming, so "MSEQ: 7" works only if the caller already
            // stripped the space, and non-numeric text throws NumberFormatException.
            this.setISeq(Integer.valueOf(secondName));
        }
        else
        {
            // Any header name other than MSEQ, compared case-sensitively, records protocol error
            // 0.
            setProtocolError(0);
        }
    }

    public void setContentLength(int contentLength)
    {
        this.contentLength = contentLength;
    }

    public void setDst(String dst)
    {
        this.dst = dst;
    }

    public void setMseq(String mseq)
    {
        this.mseq = mseq;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public void setSrc(String src)
    {
        this.src = src;
    }
}
