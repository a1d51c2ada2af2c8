/*
 * Turns AOP/1.0 text into typed message objects and sends encoding to the encoder of each message
 * type. decode splits a stream into messages at each line holding the version string. It reads the
 * command and response code from each first line and builds the matching subclass. That subclass's
 * decodeheader passes every "key: value" header line to its own parserHeaderCallback and records
 * the body. preAckMessageHeader and preInfoMessageHeader build the 8-byte binary prefixes from an
 * 8-hex-digit sequence string. The static backData is shared by all instances.
 */
package com.talletia.aoe.info;

import java.nio.ByteBuffer;

public abstract class AOGProtocol {
    public static final String AOG_PROTOCOL_CMWAP = "CMWAP";
    public static final String AOG_PROTOCOL_CMMAIL = "CMMAIL";
    public static final int AOG_PROTOCOL_HEADER_LEN = 500;
    public static final int AOG_PROTOCOL_MAX_HEADER_COUNT = 30;
    public static final String AOG_PROTOCOL_VERSION = "AOP/1.0";
    public static final String AOG_PROTOCOL_CRLF = "\r\n";
    /**
     * Static, so it holds the body from the latest decodeheader call on any instance, not one per
     * message.
     */
    public static String backData = "";
    public static int Seq = 1;
    public APT iApt;
    public int iAogLen;
    public int iBodyLength;
    public String aog = "";
    public int iRspCode;
    public int iSeq;
    public String iBody;
    public int protocolError;
    public int aogPort;
    public String proxy;
    public int proxyPort;
    public int iProxyLen;

    /**
     * decode overwrites the type and response code right after construction; other creators keep
     * these defaults.
     */
    public AOGProtocol() {
        setIApt(APT.EAPT_Unkonwn);
        setIBody("");
        setIBodyLength(0);
        setIRspCode(0);
        setISeq(0);
    }

    public static String Bytes2HexString(byte[] bs) {
        String str = "";
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff"; single digits get a leading zero, so 10 gives "0a".
            String tmp = Integer.toHexString(bs[i] & 0xFF);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            str += tmp;
        }
        return str;
    }

    // convert stream to object
    public static AOGProtocol[] decode(String content, int iLength) {
        AOGProtocol pDataList[] = null;
        AOGPNotify pdNotify;
        AOGRegister pdRegister;
        AOGPost pdPost;
        AOGPushState pdPushstate;
        AOGState pdState;
        AOGInform pdInform;
        AOGActivate pdActivate;
        AOGConnect pdConnect;
        AOGBye pdBye;
        try {
            // iLength is used only for this check; each message's length is taken from its own
            // text later.
            if (iLength <= 0) {
                return null;
            }
            if (!content.contains(AOGProtocol.AOG_PROTOCOL_CRLF)) {
                return null;
            }
            String[] strCntList = content.split(AOGProtocol.AOG_PROTOCOL_VERSION);

            // N messages give N+1 pieces when split on the version string, so two messages make
            // three pieces and two slots.
            int iIndex = strCntList.length - 1 < 0 ? 0 : strCntList.length - 1;
            String[] strContent = new String[iIndex];

            // Lines are regrouped into their messages with CRLF restored, and lines before the
            // first version line are dropped.
            strCntList = content.split(AOGProtocol.AOG_PROTOCOL_CRLF);
            int iCurContentIndex = -1;
            for (int i = 0; i < strCntList.length; i++) {
                if (strCntList[i].contains(AOGProtocol.AOG_PROTOCOL_VERSION)) {
                    iCurContentIndex++;
                }
                if (iCurContentIndex != -1) {
                    if (strContent[iCurContentIndex] == null) {
                        strContent[iCurContentIndex] = strCntList[i] + AOGProtocol.AOG_PROTOCOL_CRLF;
                    } else {
                        strContent[iCurContentIndex] = strContent[iCurContentIndex] + strCntList[i] + AOGProtocol.AOG_PROTOCOL_CRLF;
                    }
                }
            }

            // Slots whose command matches no branch stay null, so callers must skip nulls.
            pDataList = new AOGProtocol[iIndex];

            for (int j = 0; j < pDataList.length; j++) {

                content = strContent[j];

                // The first line of every chunk holds the version string, so it contains a "/" and
                // a CRLF.
                String firstLine = content.substring(0, content.indexOf(AOGProtocol.AOG_PROTOCOL_CRLF));

                content = content.substring(content.indexOf(AOGProtocol.AOG_PROTOCOL_CRLF) + 2);

                String cmd = "";
                String rsp = "";
                if (firstLine.contains("/")) {
                    cmd = firstLine.substring(0, firstLine.indexOf("/"));
                }
                // For "POSTRSP AOP/1.0 200", cmd is "POSTRSP AOP", the text after "/" splits into
                // ["1.0","200"], and rsp is "200".
                String[] firstLineArr = firstLine.substring(firstLine.indexOf("/") + 1, firstLine.length()).split(" ");
                int rspCode = 0;
                if (firstLineArr.length > 1) {
                    rsp = firstLineArr[1];
                    try {
                        // A non-numeric code is logged and rspCode stays 0.
                        rspCode = Integer.valueOf(rsp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String mseq = "";
                // mseq is set only when the first header's key is exactly "MSEQ"; for "MSEQ:
                // 0A1B2C3D\r\nDST: x" the value is " 0A1B2C3D", taken after any "=" or else from
                // just after the colon.
                if (content.trim().contains(":")) {
                    String[] contentArr = content.trim().split(":");
                    if (contentArr[0].compareTo("MSEQ") == 0) {
                        int index = contentArr[1].indexOf(AOGProtocol.AOG_PROTOCOL_CRLF);
                        index = index == -1 ? contentArr[1].length() : index;
                        mseq = contentArr[1].substring(contentArr[1].indexOf("=") + 1, index);
                    }
                }
                // This is a separate if, not part of the else-if chain below, so it is tested for
                // every command.
                if (cmd.contains("NOTI")) {
                    pdNotify = new AOGPNotify();
                    pdNotify.setIApt(APT.EAPT_Notify);
                    pdNotify.setIRspCode(rspCode);
                    // Every branch passes this message's own length to decodeheader.
                    pdNotify.decodeheader(content, content.length());
                    pDataList[j] = pdNotify;
                }

                if (cmd.contains("REGRSP")) {
                    pdRegister = new AOGRegister();
                    pdRegister.setIApt(APT.EAPT_RegisterRsp);
                    // Unlike the other branches, a bad or empty code is not caught here; the outer
                    // catch then returns the slots filled so far.
                    pdRegister.setIRspCode(Integer.parseInt(rsp.trim()));
                    pdRegister.decodeheader(content, content.length());
                    pdRegister.setMseq(mseq);
                    pDataList[j] = pdRegister;
                } else if (cmd.contains("POSTRSP")) {
                    pdPost = new AOGPost();
                    pdPost.setIApt(APT.EAPT_PostRsp);
                    pdPost.setIRspCode(rspCode);
                    pdPost.decodeheader(content, content.length());
                    pdPost.setMseq(mseq);
                    pDataList[j] = pdPost;

                } else if (cmd.contains("PSTARSP")) {
                    pdPushstate = new AOGPushState();
                    pdPushstate.setIApt(APT.EAPT_ChangePushStateRsp);
                    pdPushstate.setIRspCode(rspCode);
                    pdPushstate.decodeheader(content, content.length());
                    pdPushstate.setMseq(mseq);
                    pDataList[j] = pdPushstate;

                } else if (cmd.contains("STATRSP")) {
                    pdState = new AOGState();
                    pdState.setIApt(APT.EAPT_StateRsp);
                    pdState.setIRspCode(rspCode);
                    pdState.decodeheader(content, content.length());
                    pdState.setMseq(mseq);
                    pDataList[j] = pdState;

                } else if (cmd.contains("INFORSP")) {
                    pdInform = new AOGInform();
                    pdInform.setIApt(APT.EAPT_InformRsp);
                    pdInform.setIRspCode(rspCode);
                    pdInform.decodeheader(content, content.length());
                    pdInform.setMseq(mseq);
                    pDataList[j] = pdInform;
                } else if (cmd.contains("ACTRSP")) {
                    pdActivate = new AOGActivate();
                    pdActivate.setIApt(APT.EAPT_ActivateRsp);
                    pdActivate.setIRspCode(rspCode);
                    pdActivate.decodeheader(content, content.length());
                    // The activate and notify results never receive mseq.
                    pDataList[j] = pdActivate;
                } else if (cmd.contains("CONNRSP")) {
                    pdConnect = new AOGConnect();
                    pdConnect.setIApt(APT.EAPT_ConnectRsp);
                    pdConnect.setIRspCode(rspCode);
                    pdConnect.decodeheader(content, content.length());
                    pdConnect.setMseq(mseq);
                    pDataList[j] = pdConnect;
                } else if (cmd.contains("BYE")) {
                    pdBye = new AOGBye();
                    pdBye.setIApt(APT.EAPT_Bye);
                    pdBye.setIRspCode(rspCode);
                    pdBye.decodeheader(content, content.length());
                    pdBye.setMseq(mseq);
                    pDataList[j] = pdBye;
                }
            }
        } catch (Exception ex) {
            // After an error the partly filled array is still returned, not null.
            ex.printStackTrace();
        }
        return pDataList;
    }

    // convert object to stream
    public static AOGProtocolData encode(AOGProtocol pData) {
        // pData's type selects the encoder. Each case encodes pData itself, and every
        // other type, including most responses, yields null.
        AOGProtocolData pProtocolData = null;
        APT iApt = pData.getIApt();
        switch (iApt) {
            case EAPT_State:
                AOGState pState = (AOGState) pData;
                pProtocolData = AOGState.encode(pState);
                break;
            case EAPT_Inform:
                AOGInform pInfo = (AOGInform) pData;
                pProtocolData = AOGInform.encode(pInfo);
                break;
            case EAPT_Register:
                AOGRegister pRegister = (AOGRegister) pData;
                pProtocolData = AOGRegister.encode(pRegister);
                break;
            case EAPT_NotifyRsp:
                AOGPNotify pNotifyRsp = (AOGPNotify) pData;
                pProtocolData = AOGPNotify.encode(pNotifyRsp);
                break;
            case EAPT_Post:
                AOGPost pd = (AOGPost) pData;
                // A post without a body yields null, the same as an unhandled type.
                if (pd.getBody() != null) {
                    pProtocolData = AOGPost.encode(pd);
                }
                break;
            case EAPT_Bye:
                AOGBye pByte = (AOGBye) pData;
                pProtocolData = AOGBye.encode(pByte);
                break;
            case EAPT_Connect:
                AOGConnect pConnect = (AOGConnect) pData;
                pProtocolData = AOGConnect.encode(pConnect);
                break;
            default:
                break;
        }
        return pProtocolData;
    }

    public static ByteBuffer preAckMessageHeader(String mseq) {
        // Layout: byte 0 is the flag (0x80 here), bytes 1 to 3 are zero, and bytes 4 to 7 hold the
        // sequence.
        byte result[] = new byte[8];
        int flag = 0x80;
        result[0] = new Integer(flag).byteValue();
        result[1] = result[2] = result[3] = 0;

        // A null sequence leaves bytes 4 to 7 zero.
        if (mseq == null) {

        } else {
            for (int i = 0; i < 4; i++) {
                // Each pair of hex digits becomes one byte, so "0A1B2C3D" gives 0x0A, 0x1B, 0x2C,
                // 0x3D; a string shorter than eight characters makes substring throw.
                result[4 + i] = (byte) Integer.parseInt(mseq.substring(i * 2, (i + 1) * 2), 16);
            }
        }
        ByteBuffer wrap = ByteBuffer.wrap(result);
        return wrap;
    }

    public static ByteBuffer preInfoMessageHeader(String mseq) {

        // Same layout as preAckMessageHeader, but with a zero flag byte.
        byte result[] = new byte[8];
        int flag = 0x00;
        result[0] = new Integer(flag).byteValue();
        result[1] = result[2] = result[3] = 0;
        if (mseq == null) {

        } else {
            for (int i = 0; i < 4; i++) {
                result[4 + i] = (byte) Integer.parseInt(mseq.substring(i * 2, (i + 1) * 2), 16);

            }
        }
        ByteBuffer wrap = ByteBuffer.wrap(result);
        return wrap;
    }

    protected void decodeheader(String content, int iLength) {
        String[] strCntList;
        // split drops trailing empty strings, so a blank separator line only appears when text
        // follows it.
        strCntList = content.split(AOGProtocol.AOG_PROTOCOL_CRLF);
        if (strCntList != null && strCntList.length > 0) {
            boolean bExitFor = false;
            int iIndex = 0;
            for (int i = 0; i < strCntList.length; i++) {
                String strLine = strCntList[i];
                // iIndex is the character offset just past this line and its CRLF.
                iIndex = iIndex + strLine.length() + 2;
                if (strLine.trim().equals("")) {
                    if (i > 0) {
                        bExitFor = true;
                    }
                    // For "A: 1\r\n\r\nhello\r\n" with iLength 15, iIndex is 8 at the blank line,
                    // so the body length is 15-8-2=5.
                    setIBodyLength(iLength - iIndex - 2);
                    try {
                        // Only the single line after the blank one is taken as the body; if none
                        // follows, the last line is used.
                        backData = strCntList[strCntList.length - 1 < i + 1 ? strCntList.length - 1 : i + 1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setIBody(backData);
                } else {
                    // Once a blank line past the first has been seen, the next non-blank line ends
                    // parsing.
                    if (bExitFor) {
                        break;
                    } else {
                        if (strLine.contains(":")) {
                            // All text after the first colon is passed as the value, with any
                            // leading space kept. The key is not trimmed.
                            String[] strArr = strLine.split(":", 2);
                            if (strArr.length > 1) {
                                parserHeaderCallback(strArr[0], strArr[1]);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called once per header line, in order, with the raw key and value; subclasses keep what they
     * need.
     */
    protected abstract void parserHeaderCallback(String strKey, String strValue);

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getAog() {
        return aog;
    }

    public void setAog(String aog) {
        this.aog = aog;
    }

    public int getAogPort() {
        return aogPort;
    }

    public void setAogPort(int aogPort) {
        this.aogPort = aogPort;
    }

    public int getProtocolError() {
        return protocolError;
    }

    public void setProtocolError(int protocolError) {
        this.protocolError = protocolError;
    }

    public APT getIApt() {
        return iApt;
    }

    public void setIApt(APT iApt) {
        this.iApt = iApt;
    }

    public int getISeq() {
        return iSeq;
    }

    public void setISeq(int iSeq) {
        this.iSeq = iSeq;
    }

    public int getIRspCode() {
        return iRspCode;
    }

    public void setIRspCode(int iRspCode) {
        this.iRspCode = iRspCode;
    }

    public String getIBody() {
        return iBody;
    }

    public void setIBody(String iBody) {
        this.iBody = iBody;
    }

    public int getIBodyLength() {
        return iBodyLength;
    }

    public void setIBodyLength(int iBodyLength) {
        this.iBodyLength = iBodyLength;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public int getiAogLen() {
        return iAogLen;
    }

    public void setiAogLen(int iAogLen) {
        this.iAogLen = iAogLen;
    }

    public int getiProxyLen() {
        return iProxyLen;
    }

    public void setiProxyLen(int iProxyLen) {
        this.iProxyLen = iProxyLen;
    }

    /**
     * decode assigns the Rsp values plus EAPT_Notify and EAPT_Bye, while encode switches on
     * request values and EAPT_NotifyRsp.
     */
    public enum APT {
        EAPT_Unkonwn, // unknow
        EAPT_Register, // register
        EAPT_Notify, // notify
        EAPT_Post, // post
        EAPT_State, // state
        EAPT_Inform, // inform
        EAPT_Bye, // bye
        EAPT_Connect, // connect

        EAPT_UnkonwnRsp, // response for unknow
        EAPT_RegisterRsp, // response for register
        EAPT_ActivateRsp, // response for activation
        EAPT_NotifyRsp, // response for notify
        EAPT_PostRsp, // response for post
        EAPT_StateRsp, // response for state
        EAPT_InformRsp, // response for inform
        EAPT_ByeRsp, // response for bye
        EAPT_ConnectRsp, // response for connect
        EAPT_ChangePushStateRsp // response for push state
    }
}
