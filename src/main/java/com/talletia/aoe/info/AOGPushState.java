/*
 * Builds and reads push-state messages. encode writes a "PSTA AOP/1.0" line, then ACCOUNTID, DST
 * and MSEQ headers for each non-null field, and a blank line. It encodes the text as UTF-8 and
 * puts the 8-byte info prefix from preInfoMessageHeader in front. When decode meets a PSTARSP line
 * it creates this type, and decodeheader feeds each header to parserHeaderCallback. src is stored
 * but never written out.
 */
package com.talletia.aoe.info;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class AOGPushState extends AOGProtocol {

    /**
     * Sent both as the hex sequence in the binary prefix and as the MSEQ header, so it must hold
     * at least eight hex digits.
     */
    private String mseq;

    public String getMseq() {
        return mseq;
    }

    public void setMseq(String mseq) {
        this.mseq = mseq;
    }

    private String accountId;

    private String dst;

    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDst() {
        return dst;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public static AOGProtocolData encode(AOGPushState pPushstate) {
        AOGProtocolData pdResultProtocolData = null;
        StringBuffer content = new StringBuffer();
        ByteBuffer prefix = preInfoMessageHeader(pPushstate.getMseq());
        content.append("PSTA").append(" ").append(AOG_PROTOCOL_VERSION).append(AOG_PROTOCOL_CRLF);
        if (pPushstate.getAccountId() != null)
            content.append("ACCOUNTID").append(": ").append(pPushstate.getAccountId()).append(AOG_PROTOCOL_CRLF);
        if (pPushstate.getDst() != null)
            content.append("DST").append(": ").append(pPushstate.getDst()).append(AOG_PROTOCOL_CRLF);
        if (pPushstate.getMseq() != null)
            content.append("MSEQ").append(": ").append(pPushstate.getMseq()).append(AOG_PROTOCOL_CRLF);
        try {
            content.append(AOG_PROTOCOL_CRLF);
            pdResultProtocolData = new AOGProtocolData();
            byte[] data = content.toString().getBytes("UTF-8");
            // The total is 8 prefix bytes plus the text, so a message with no optional headers
            // ("PSTA AOP/1.0\r\n\r\n", 16 bytes) gives a len of 24.
            pdResultProtocolData.setData(ByteBuffer.allocate(8 + data.length).put(prefix.array()).put(data));
            pdResultProtocolData.setLen(8 + data.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pdResultProtocolData;
    }

    @Override
    protected void parserHeaderCallback(String strKey, String strValue) {
        // The key is compared untrimmed, and the value is read as hex, so " 0A" sets iSeq to 10;
        // non-hex text throws, which ends up in decode's catch.
        if (strKey.compareTo("MSEQ") == 0) {
            Log.d("decodeheader","ISeq-->"+Integer.parseInt(strValue.trim(), 16));
            setISeq(Integer.parseInt(strValue.trim(), 16));
        } else {
            // Every other key resets protocolError to 0.
            setProtocolError(0);
        }
    }

}
