/*
 * Builds the outgoing activation request as a packet made of the preInfoMessageHeader prefix
 * followed by CRLF-terminated "ACT AOP/1.0" header lines. It also stores the reply's header tags
 * in acknowledgement and error fields. Fields set through the setters before encodeActivate decide
 * the request text, and parserHeaderCallback, called by the AOGMessage parser, fills the reply
 * fields.
 */
package com.talletia.aoe.info;

import com.talletia.aoe.log.AoeLog;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class AOGActivate extends AOGMessage {

	/**
	 * Missing values are replaced by the placeholder "0000", so the ACCOUNTID, SUPPORTED and TOKEN
	 * lines are always present; only the MSEQ line is left out, and only when mseq is null.
	 */
	public static EncodedPacket encodeActivate(AOGActivate msg) {
		StringBuffer s = new StringBuffer();
		String mseq = msg.getMseq();
		ByteBuffer header = AOGMessage.preInfoMessageHeader(mseq);
		ByteBuffer byteBuf = null;
		s.append("ACT ").append("AOP/1.0").append("\r\n");
		// Only null is checked here, so an empty account id is sent as an empty value. SUPPORTED
		// and TOKEN also fall back to "0000" when they are empty.
		if (msg.getAccountId() != null) {
			s.append("ACCOUNTID: ").append(msg.getAccountId()).append("\r\n");
		} else {
			s.append("ACCOUNTID: ").append("0000").append("\r\n");
		}
		if (msg.getSupportedId() != null && !msg.getSupportedId().isEmpty()) {
			s.append("SUPPORTED: ").append(msg.getSupportedId()).append("\r\n");
		} else {
			s.append("SUPPORTED: ").append("0000").append("\r\n");
		}
		if (mseq != null) {
			s.append("MSEQ: ").append(mseq).append("\r\n");
		}
		if (msg.getToken() != null && !msg.getToken().isEmpty()) {
			s.append("TOKEN: ").append(msg.getToken()).append("\r\n");
		} else {
			s.append("TOKEN: ").append("0000").append("\r\n");
		}
		// The empty line closes the header block.
		s.append("\r\n");
		try {
			byte[] buf = s.toString().getBytes("UTF-8");
			// Eight bytes are reserved ahead of the text for the header prefix; a 100-byte text
			// gives a 108-byte buffer, and that capacity is the reported length.
			int capacity = buf.length + 8;
			byte[] body = buf;
			ByteBuffer result = ByteBuffer.allocate(capacity);
			result.put(header.array());
			result.put(body);
			byteBuf = result;
		} catch (UnsupportedEncodingException e) {
			if (e != null) {
				AoeLog.logError("AOGActivate", e.getMessage());
			}
			e.printStackTrace();
		}
		EncodedPacket result = new EncodedPacket();
		result.setBuffer(byteBuf);
		result.setLength(byteBuf.capacity());
		return result;
	}

	@Override
	protected void parserHeaderCallback(String tag, String value) {
		 // Tags must match exactly, including case. Any tag not listed sets protocol error 0 and
		 // leaves earlier values in place.
		 if (tag.compareTo("MSEQ") == 0) {
			this.setMseq(value);
		} else if (tag.compareTo("SUPPORTED") == 0) {
			this.setSupportedAck(value);
		} else if (tag.compareTo("DATAER") == 0) {
			this.setDataError(value);
		} else if (tag.compareTo("TOKENER") == 0) {
			this.setTokenError(value);
		} else {
			this.setProtocolError(0);
		}
	}

	public String getMseq() {
		return mseq;
	}

	public void setMseq(String mseq) {
		this.mseq = mseq;
	}

	public String getTokenError() {
		return tokenError;
	}

	public void setSupportedAck(String supportedAck) {
		this.supportedAck = supportedAck;
	}

	public String getDataError() {
		return dataError;
	}

	public void setTokenError(String tokenError) {
		this.tokenError = tokenError;
	}

	public String getToken() {
		return token;
	}

	public void setDataError(String dataError) {
		this.dataError = dataError;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSupportedId() {
		return supportedId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setSupportedId(String supportedId) {
		this.supportedId = supportedId;
	}
	private String dataError;
	private String tokenError;
	private String supportedAck;
	private String mseq;
	private String supportedId;
	private String accountId;
	private String token;
}
