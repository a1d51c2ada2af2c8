/*
 * Parses and frames the text messages of a line-based protocol. decode splits a received string
 * into messages at lines holding the AOP/1.0 marker, reads each status line for a type and
 * response code, builds the matching subclass and passes the remaining text to decodeheader.
 * decodeheader walks the header lines, calls the subclass's parserHeaderCallback for each key and
 * value, then stores the body. encode sends an outgoing message to its subclass encoder based on
 * its EaptType; encodePost prefixes its text with the 8-byte header from preInfoMessageHeader. The
 * static bodyAog field carries the body inside decodeheader and is shared by every instance.
 */
package com.talletia.aoe.info;

import android.util.Log;

import com.talletia.aoe.log.AoeLog;

import java.nio.ByteBuffer;

public abstract class AOGMessage  
{
	public static final String AOG_PROTOCOL_CRLF="\r\n";
	/**
	 * decode counts messages by splitting on this marker and starts a new message at each line
	 * that contains it.
	 */
	public static final String AOG_PROTOCOL_VERSION="AOP/1.0";

	private int iSeq;
	private int  iRspCode;
	private int protocolError;
	private String aog="";
	private String aogIp;
	private int aogPort; 
	public String iBody;
	/**
	 * Computed by decodeheader from the size it is given, not from the length of iBody.
	 */
	private int iBodyLength;
	/**
	 * Set by decode from the status-line type and read by encode to choose an encoder.
	 */
	private EaptType iApt;

	private int iProxyLen;
	private int iAogLen;

	public AOGMessage()
	{
		setIApt(EaptType.EAPT_Unkonwn);
		setIBody("");
		setIBodyLength(0);
		setIRspCode(0);
		setISeq(0);
	}

	/**
	 * Writes each byte as two lowercase hex digits. The & 0xFF stops sign extension, so byte -1
	 * gives ff rather than ffffffff. Example: {0x0A, 0xFF} gives 0aff; an empty array gives an
	 * empty string.
	 */
	public static String Bytes2HexString(byte[] b) {

		String ret = "";

		for (int i = 0; i < b.length; i++) {

			String hex = Integer.toHexString(b[i] & 0xFF);

			if (hex.length() == 1) {

				hex = '0' + hex;

			}

			ret += hex;

		}

		return ret;

	}


	/**
	 * Returns null when size is not positive or dataAll has no CRLF; size is used only for that
	 * test. On any exception it returns the array built so far, which may be null. A slot whose
	 * type matches no branch stays null.
	 */
	public static com.talletia.aoe.info.AOGMessage[] decode(String dataAll,int size)
	{
		AOGMessage message[]=null;
		Log.i("AOGProtocol", "dataAll:"+dataAll);
		int messageNum=0;
		String dataSingle[]=null;
		try {
			if (size>0) 
			{
				if (dataAll.contains(AOG_PROTOCOL_CRLF)) 
				{
					 
					// Splitting on the marker gives one more piece than there are markers: two
					// messages give three pieces, so messageNum is 2.
					String dataAog[]= dataAll.split(AOG_PROTOCOL_VERSION);
					if (dataAog.length-1<0) 
					{
						messageNum=0;
					}
					else
					{
						messageNum=dataAog.length-1;
					}
					
					dataSingle=new String[messageNum];
					
					String dataipProxy[]=dataAll.split(AOG_PROTOCOL_CRLF);
					// Starts at -1 so lines before the first marker line are dropped. Each later
					// line gets its CRLF back and is appended to the current message.
					int countMessage=-1;
				  
					for(int k=0;k<dataipProxy.length;k++)
					{
					  if(dataipProxy[k].contains(AOG_PROTOCOL_VERSION))
					  {
						countMessage++;
					  }
								  
					  if (countMessage!=-1) 
					  {
							if (dataSingle[countMessage]==null) 
							{
								dataSingle[countMessage]=dataipProxy[k]+AOG_PROTOCOL_CRLF;
							}
							else
							{
								dataSingle[countMessage]=dataSingle[countMessage]+dataipProxy[k]+AOG_PROTOCOL_CRLF;
							}
					  }  
				   }
				    
					message=new AOGMessage[messageNum];
					for (int n = 0; n <message.length; n++)  
					{
						// The first line is the status line; body_all is everything after its
						// CRLF, skipping the two terminator characters.
						String first_line= dataSingle[n].substring(0, dataSingle[n].indexOf(AOG_PROTOCOL_CRLF));
						String body_all=dataSingle[n].substring(dataSingle[n].indexOf(AOG_PROTOCOL_CRLF)+2);;
										  
						String temp_s;
						String responseCode = "";
						String msgType="";
						int responseCodeValue = 0;
						if (first_line.contains("/")) 
						{
							msgType= first_line.substring(0,first_line.indexOf("/"));
						}
						// With no "/" in the line, msgType stays empty and indexOf returns -1, so
						// temp_s is the whole line. Example: "REGRSP/AOP/1.0 200 OK" gives msgType
						// REGRSP, temp_s "AOP/1.0 200 OK" and responseline[1] "200".
						temp_s= first_line.substring(first_line.indexOf("/")+1,first_line.length());
						String responseline[]=temp_s.split(" ");
						if (responseline.length>1) {
							
							responseCode = responseline[1];
							try {
								// A non-numeric code is logged and responseCodeValue stays 0.
								responseCodeValue = Integer.valueOf(responseCode);
							} catch (Exception e) {
								
								if(e!=null)
								{
									AoeLog.logError("AOGProtocol", e.getMessage());
								}	
								e.printStackTrace();
							}
						}

						if (msgType.contains("NOTI")) {
							
							com.talletia.aoe.info.AOGPNotify    notifyQuest= new com.talletia.aoe.info.AOGPNotify();
							notifyQuest.setIApt(EaptType.EAPT_Notify);
							notifyQuest.setIRspCode(responseCodeValue);
							notifyQuest.decodeheader(body_all, body_all.length());
							message[n]=notifyQuest;
									
						}

						if (msgType.contains("REGRSP")) 
						{
							com.talletia.aoe.info.AOGRegister registRsp= new com.talletia.aoe.info.AOGRegister();
							registRsp.setIApt(EaptType.EAPT_RegisterRsp);
							// This branch parses the raw code again. An empty or non-numeric code
							// throws here and ends decoding through the outer catch.
							registRsp.setIRspCode(Integer.parseInt(responseCode.trim()));
							registRsp.decodeheader(body_all, body_all.length());
							message[n]=registRsp;
						}
						else
						if (msgType.contains("POSTRSP")) 
						{
							com.talletia.aoe.info.AOGPost postRsp= new com.talletia.aoe.info.AOGPost();
							postRsp.setIApt(EaptType.EAPT_PostRsp);
							postRsp.setIRspCode(responseCodeValue);
							postRsp.decodeheader(body_all, body_all.length());
							message[n]=postRsp;
						}

						else
						if (msgType.contains("ACTRSP")) 
						{
							com.talletia.aoe.info.AOGActivate activeRsp= new com.talletia.aoe.info.AOGActivate();
							activeRsp.setIApt(EaptType.EAPT_ActivateRsp);
							activeRsp.setIRspCode(responseCodeValue);
							// ACTRSP passes the body length, like the other types.
							activeRsp.decodeheader(body_all, body_all.length());
							message[n]=activeRsp;
						}
									
					}
						 
				}
   
			}
			
		} catch (Exception e) {
			if(e!=null)
			{
				AoeLog.logError("AOGProtocol", e.getMessage());
			}	
			e.printStackTrace();
		}
		
		return message;
		
		
	}

	/**
	 * The type of message selects the encoder of the matching class, which is given the message
	 * itself. Types not listed return null.
	 */
	public static EncodedPacket encode(AOGMessage message) {
		
	    EaptType type=message.getIApt();
	    EncodedPacket buffer=null;
		switch (type) 
		{
		
            case EAPT_Register:
            {
        	  AOGRegister registequest= (AOGRegister) message;
              buffer=AOGRegister.buildRegisterMessage(registequest);
			  
				break;
			}
            case EAPT_NotifyRsp:
            {
            	
        	  AOGPNotify    notifyRsp= (AOGPNotify) message;
        	  buffer=AOGPNotify.encode(notifyRsp);
			  
				break;
			}
            case EAPT_Post:
              {
          	  AOGPost postQuest= (AOGPost) message;
          	  // A Post whose body is null also returns null.
          	  if (postQuest.getBody()!=null) {
          			buffer=AOGPost.encodePost(postQuest);
				}
			  
				break;
			 }
		}
		
		return buffer;
		
	}



	/**
	 * Byte 0 is 0x80, bytes 1-3 are zero, and bytes 4-7 come from the first eight hex digits of
	 * mSeq. Example: "0000001A" gives 80 00 00 00 00 00 00 1A. A null mSeq leaves bytes 4-7 zero;
	 * a shorter string throws.
	 */
	public static ByteBuffer preAckMessageHeader(String mSeq) {

		byte header[];
		int i;
		header = new byte[8];
		header[0] = (byte) 0x80;
		if(mSeq!=null)
		{
			for(i=0; i<4; i++)
			{
				header[4+i] = (byte) Integer.parseInt(mSeq.substring(i*2,(i+1)*2),16);
			}
		}
		return ByteBuffer.wrap(header);
	}

	/**
	 * Same layout as preAckMessageHeader except that byte 0 is 0.
	 */
	public  static ByteBuffer preInfoMessageHeader(String mSeq) {
		byte header[];
		int i;

		header = new byte[8];
		header[0] = 0;
		header[1] = 0;
		header[2] = 0;
		header[3] = 0;
		if(mSeq!=null)
		{
			for(i=0; i<4; i++)
			{
				header[4+i] = (byte) Integer.parseInt(mSeq.substring(i*2,(i+1)*2),16);
			}
		}
		return ByteBuffer.wrap(header);
	}

	//翻译发过来的结果
	protected abstract void parserHeaderCallback(String header, String value);

	/**
	 * Lines up to the first blank line are headers. Each is split at the first ":" and the value
	 * keeps its leading space, so "SRC: a:b" arrives as key "SRC", value " a:b". The line after the
	 * blank line becomes the body, and no later lines are read. Example: size 50 with one
	 * 4-character header gives bodyLen 50 - (6 + 2) - 2 = 40.
	 */
	protected void decodeheader(String bodydata,int size)
	{
		String iElement[]=null;
		String header=null;
		iElement= bodydata.split(AOG_PROTOCOL_CRLF);
		
		if (iElement!=null&&iElement.length>0) 
		{
		
			int bodyLen = 0;
			int allLineLen = 0;
			boolean bbodyFlags=false;
			// Each line adds its length plus two for the CRLF, so allLineLen covers the headers
			// and the blank line.
			for (int i = 0; i < iElement.length; i++) {
				header = iElement[i];
				allLineLen = allLineLen+header.length() + 2;
				// A blank line at index 0 still sets the body but leaves bbodyFlags false, so
				// header parsing continues. A later blank line stops parsing at the next non-blank
				// line.
				if (header.trim().equals("")) {
					if (i > 0) {
						bbodyFlags=true;
					}
					bodyLen = size - allLineLen - 2;
					setIBodyLength(bodyLen);
					try {
						// String.split drops trailing empty strings, so an empty line normally has
						// a line after it. The fallback to the last element covers a final line
						// that holds only whitespace.
						if (i+1<=iElement.length-1) {		
							bodyAog = iElement[i+1];
						}
						else
						{
							bodyAog = iElement[iElement.length-1];
						}
					} catch (Exception e) {
						
						if(e!=null)
						{
							AoeLog.logError("AOGProtocol", e.getMessage());
						}	
						e.printStackTrace();
					}
					
					// With no blank line the body is never set.
					setIBody(bodyAog);

				}
				else
				if (bbodyFlags) {
					break;
				}
				else
				{
					if (header.contains(":")) {
						String sArray[] = null;
						sArray = header.split(":", 2);
						if (sArray.length>1) {
							this.parserHeaderCallback(sArray[0], sArray[1]);
						}
						
					} 
				}
			}

		}

		
	}
	
	/**
	 * Static, so all instances and threads share it; it holds the last body decodeheader found.
	 */
	private static String bodyAog = "";
	private static int sequence=1;

	public String getAog() {
		return aog;
	}

	public String getAogIP()
	{
		return this.aogIp;
	}

	public int getAogPort()
	{
		return this.aogPort;
	}

	public EaptType getIApt() {
		return iApt;
	}

	public String getIBody() {
		return iBody;
	}

	public int getIBodyLength() {
		return iBodyLength;
	}

	public int getIRspCode() {
		return iRspCode;
	}

	public int getISeq() {
		return iSeq;
	}

	public int getProtocolError()
	{
		return this.protocolError;
	}
	

	public void setAog(String aog) {
		this.aog = aog;
	}

	public void setAogIp(String ip)
	{
		this.aogIp = ip;
	}

	public void setAogPort(int port)
	{
		this.aogPort = port;
	}

	public void setIApt(EaptType iApt) {
		this.iApt = iApt;
	}

	public void setIBody(String body) {
		iBody = body;
	}

	public void setIBodyLength(int bodyLength) {
		iBodyLength = bodyLength;
	}

	public void setIRspCode(int rspCode) {
		iRspCode = rspCode;
	}

	public void setISeq(int seq) {
		iSeq = seq;
	}

	public void setProtocolError(int flag)
	{
		this.protocolError = flag;
	}


	public int getiProxyLen() {
		return iProxyLen;
	}


	public void setiProxyLen(int iProxyLen) {
		this.iProxyLen = iProxyLen;
	}


	public int getiAogLen() {
		return iAogLen;
	}


	public void setiAogLen(int iAogLen) {
		this.iAogLen = iAogLen;
	}

	
}
