/*
 * Builds text REG request packets and reads header values from registration replies. Each static
 * builder takes an AOGRegister, appends a CRLF-ended header line for each value that is set,
 * closes with a blank line, encodes the text as UTF-8, and puts the header bytes from
 * AOGMessage.preInfoMessageHeader in front of it in an EncodedPacket. The token variant drops the
 * device ID line and adds TOKEN and CHANNEL after MSEQ. Reply headers arrive one pair at a time
 * through parserHeaderCallback, which fills the proxy, token, version URL, AOG address and
 * sequence fields. The sequence stored there is also the value the builders send as MSEQ.
 */
package com.talletia.aoe.info;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import com.talletia.aoe.log.AoeLog;

public class AOGRegister extends AOGMessage {
	private String sequence2;
	private String accountId;
	private String deviceId;
	private String supported;
	private String accepted;
	private String aogInfo;
	/**
	 * Starts empty, so the UA header is left out until a user agent is set.
	 */
	private String userAgent2 = "";
	private String timestamp;
	private String acc;
	private String verUrl;
	private String proxyHost;
	private String token;
	/**
	 * Defaults to 0, the only ID type for which the builder writes an ID line.
	 */
	private int idType;
	private int proxyPort;

	private String channel;

	public static EncodedPacket buildRegisterMessage(AOGRegister msg) {
		StringBuffer sMsgBuf = new StringBuffer("");
		// The header bytes are built from the sequence first and joined to the body once the
		// body's byte length is known.
		ByteBuffer bb = AOGMessage.preInfoMessageHeader(msg.getSequence());

		// A space comes before the CRLF, so the first line is "REG AOP/1.0 \r\n".
		sMsgBuf.append("REG").append(" ").append("AOP/1.0").append(" ")
				.append("\r\n");

		if (msg.getAccountId() != null) {
			sMsgBuf.append("ACCOUNTID: ").append(msg.getAccountId())
					.append("\r\n");
		}

		if (msg.getDeviceId() != null ) {
			// Only idType 0 writes an ID line; any other type sends no device ID, even when one is
			// set.
			switch (msg.getIdType()) {
			case 0:
				sMsgBuf.append("ID: DEVICEID=").append(msg.getDeviceId())
						.append(" ").append("\r\n");
				break;
			}
		}
		// This and the headers below are skipped when null or empty, but ACCOUNTID and MSEQ are
		// written for any non-null value, even an empty one.
		if ((msg.getSupported() != null) && !msg.getSupported().equals("")) {
			sMsgBuf.append("SUPPORTED: ").append(msg.getSupported())
					.append("\r\n");
		}
		if ((msg.getAccepted() != null) && !msg.getAccepted().equals("")) {
			sMsgBuf.append("ACCEPTED: ").append(msg.getAccepted())
					.append("\r\n");
		}

		if ((msg.getUserAgent() != null) && !msg.getUserAgent().equals("")) {
			sMsgBuf.append("UA: ").append(msg.getUserAgent())
					.append("\r\n");
		}

		if ((msg.getTimestamp() != null) && !msg.getTimestamp().equals("")) {
			// Unlike the other headers, there is no space after the colon.
			sMsgBuf.append("TIMESTAMP:").append(msg.getTimestamp())
					.append("\r\n");
		}

		if ((msg.getAcc() != null) && !msg.getAcc().equals("")) {
			sMsgBuf.append("ACC: ").append(msg.getAcc()).append("\r\n");
		}

		if (msg.getSequence() != null) {
			sMsgBuf.append("MSEQ: ").append(msg.getSequence())
					.append("\r\n");
		} 
		
		// A blank line ends the header block. Example: accountId "A1" and sequence "1f" with
		// nothing else set give "REG AOP/1.0 \r\nACCOUNTID: A1\r\nMSEQ: 1f\r\n\r\n".
		sMsgBuf.append("\r\n");
		ByteBuffer registerMsg = null;
		try {
			// The size is counted in UTF-8 bytes, not chars, because non-ASCII values take more
			// than one byte each.
			byte[] registerBt = sMsgBuf.toString().getBytes("UTF-8");
			registerMsg = ByteBuffer.allocate(registerBt.length + 8);
			// The header goes in before the body, and the buffer leaves it 8 bytes. A longer
			// header array makes ByteBuffer.put throw BufferOverflowException, which this catch
			// does not handle.
			registerMsg.put(bb.array());
			registerMsg.put(registerBt);
		} catch (UnsupportedEncodingException e) {
			if (e != null)
				AoeLog.logError("AOGRegister", e.getMessage());
			e.printStackTrace();
		}

		EncodedPacket ep = new EncodedPacket();
		ep.setBuffer(registerMsg);
		// The length is the buffer's capacity, which matches the number of bytes written into it.
		ep.setLength(registerMsg.capacity());
		return ep;
	}

	public static EncodedPacket buildTokenRegisterMessage(AOGRegister msg) {
		StringBuffer sMsgBuf = new StringBuffer("");
		ByteBuffer bb = AOGMessage.preInfoMessageHeader(msg.getSequence());

		sMsgBuf.append("REG").append(" ").append("AOP/1.0").append(" ")
				.append("\r\n");

		if (msg.getAccountId() != null) {
			sMsgBuf.append("ACCOUNTID: ").append(msg.getAccountId())
					.append("\r\n");
		}
		if ((msg.getSupported() != null) && !msg.getSupported().equals("")) {
			sMsgBuf.append("SUPPORTED: ").append(msg.getSupported())
					.append("\r\n");
		}
		if ((msg.getAccepted() != null) && !msg.getAccepted().equals("")) {
			sMsgBuf.append("ACCEPTED: ").append(msg.getAccepted())
					.append("\r\n");
		}
		if ((msg.getUserAgent() != null) && !msg.getUserAgent().equals("")) {
			sMsgBuf.append("UA: ").append(msg.getUserAgent())
					.append("\r\n");
		}
		if ((msg.getTimestamp() != null) && !msg.getTimestamp().equals("")) {
			sMsgBuf.append("TIMESTAMP:").append(msg.getTimestamp())
					.append("\r\n");
		}
		if ((msg.getAcc() != null) && !msg.getAcc().equals("")) {
			sMsgBuf.append("ACC: ").append(msg.getAcc()).append("\r\n");
		}
		if (msg.getSequence() != null) {
			sMsgBuf.append("MSEQ: ").append(msg.getSequence())
					.append("\r\n");
		}

		if (msg.getToken() != null) {
			sMsgBuf.append("TOKEN: ").append(msg.getToken())
					.append("\r\n");
		}
		// Only whether a channel is set matters here; the value sent is always 0.
		if (msg.getChannel() != null) {
			sMsgBuf.append("CHANNEL: ").append(0).append("\r\n");
		}

		sMsgBuf.append("\r\n");

		ByteBuffer registerMsg = null;
		byte[] registerBt;

		try {
			registerBt = sMsgBuf.toString().getBytes("UTF-8");
			// 8-byte message header followed by the text body
			registerMsg = ByteBuffer.allocate(registerBt.length
					+ 8);
			registerMsg.put(bb.array());
			registerMsg.put(registerBt);
		} catch (UnsupportedEncodingException e) {
			if (e != null)
				AoeLog.logError("AOGRegister", e.getMessage());
			e.printStackTrace();
		}

		EncodedPacket ep = new EncodedPacket();
		ep.setBuffer(registerMsg);
		ep.setLength(registerMsg.capacity());
		return ep;
	}

	@Override
	protected void parserHeaderCallback(String s, String p) {

		try {
			if (s.compareTo("MSEQ") == 0) {
				// MSEQ is parsed as hex, so "1f" gives 31. The cast keeps only the low 32 bits of
				// larger values.
				setISeq((int) Long.parseLong(p.trim(), 16));
				this.setSequence(p.trim());
			} else if (s.compareTo("VERURL") == 0) {
				setVerUrl(p);
			} else if (s.compareTo("PROXY") == 0) {
				// Expects "key=host;key=port", so "ip=h;port=80" gives host "h" and port 80. A
				// value with no ';' is reported through setProtocolError(0).
				if (p.contains(";")) {
					String[] ipPort = p.split(";");
					String hostStr = ipPort[0];
					String portStr = ipPort[1];

					// With no '=', indexOf returns -1, so the whole part is kept. A value such as
					// "h;" splits into one part, and reading ipPort[1] throws into the catch.
					String host = hostStr.substring(hostStr.indexOf("=") + 1,
							hostStr.length());
					String port = portStr.substring(portStr.indexOf("=") + 1,
							portStr.length());
					setProxyHost(host);
					// The host is already stored if the port is not a number; the
					// NumberFormatException is caught below.
					setProxyPort(Integer.parseInt(port));
				} else {
					this.setProtocolError(0);
				}
			} else if (s.trim().compareTo("TOKEN") == 0) {
				setToken(p);
			} else if (s.compareTo("AOG") == 0) {
				if (p.contains(";")) {
					String[] ipPort = p.split(";");

					String hostStr = ipPort[0];
					String portStr = ipPort[1];

					String host = hostStr.substring(hostStr.indexOf("=") + 1,
							hostStr.length());
					String port = portStr.substring(portStr.indexOf("=") + 1,
							portStr.length());
					setAog(host);
					setAogPort(Integer.parseInt(port));
				} else {
					this.setProtocolError(0);
				}

				// The raw value is stored even after a protocol error, but this line is skipped if
				// the parsing above threw.
				setAogInfo(p);
			}

		} catch (Exception e) {
			if (e != null)
				AoeLog.logError("AOGRegister", e.getMessage());
			e.printStackTrace();
		}
	}

	public void setProxyPort(int pp) {
		this.proxyPort = pp;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String t) {
		this.token = t;
	}

	public int getIdType() {
		return this.idType;
	}

	public void setAccepted(String s) {
		this.accepted = s;
	}

	public String getAcc() {
		return this.acc;
	}

	public void setAogInfo(String s) {
		this.aogInfo = s;
	}

	public String getAccepted() {
		return this.accepted;
	}

	public void setDeviceId(String id) {
		this.deviceId = id;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setProxyHost(String h) {
		this.proxyHost = h;
	}

	public String getSupported() {
		return this.supported;
	}

	public void setSupported(String s) {
		this.supported = s;
	}

	public String getTimestamp() {
		return this.timestamp;
	}

	public void setUserAgent(String u) {
		this.userAgent2 = u;
	}

	public String getUserAgent() {
		return this.userAgent2;
	}

	public void setVerUrl(String v) {
		this.verUrl = v;
	}

	public String getSequence() {
		return sequence2;
	}

	public void setSequence(String sequence2) {
		this.sequence2 = sequence2;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

}
