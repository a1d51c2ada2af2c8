/*
 * Models an INFO report with destination, sender, sequence and status, and turns it into the
 * header text that encode returns behind its prefix bytes. parserHeaderCallback takes MSEQ as the
 * sequence number and flags any other key as a protocol error.
 */
package com.talletia.aoe.info;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class AOGInform extends AOGProtocol{
	private String dst;// 信息接收方
	private String mseq;// UE会话序列号
	private String src;// 信息发送方
	private int status;// 报告状态

	/**
	 * Same layout as the CONN header under an INFO request line. SRC is prefixed with Number=, and
	 * STATUS is always written, 0 if never set. The result holds the prefix bytes and the text.
	 */
	public static AOGProtocolData encode(AOGInform data) {
		StringBuffer header = new StringBuffer();
		ByteBuffer prefix = preInfoMessageHeader(data.getMseq());
		header.append("INFO AOP/1.0").append("\r\n");
		if (data.getDst() != null) {
			header.append("DST").append(": APPID=").append(data.getDst())
					.append("\r\n");
		}
		if (data.getSrc() != null) {
			header.append("SRC").append(": Number=").append(data.getSrc())
					.append("\r\n");
		}
		// Example: with only mseq 5 set, the text is 36 bytes (14 request line, 9 MSEQ, 11 STATUS,
		// 2 blank line), so the length is 44.
		if (data.getMseq() != null) {
			header.append("MSEQ").append(": ").append(data.getMseq())
					.append("\r\n");
		}
		header.append("STATUS").append(": ").append(data.getStatus())
				.append("\r\n");
		header.append("\r\n");

		AOGProtocolData aogData = null;
		try {
			aogData = new AOGProtocolData();
			// The length counts encoded bytes, so a multi-byte character in dst or src adds more
			// than one.
			byte[] text = header.toString().getBytes("UTF-8");
			aogData.setData(ByteBuffer.allocate(8 + text.length).put(prefix.array()).put(text));
			aogData.setLen(8 + text.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return aogData;
	}

	public String getDst() {
		return dst;
	}

	public String getMseq() {
		return mseq;
	}

	public String getSrc() {
		return src;
	}

	public int getStatus() {
		return status;
	}

	@Override
	protected void parserHeaderCallback(String key, String value) {
		if (key.compareTo("MSEQ") == 0) {
			// Key matching is exact and case-sensitive. The value is not trimmed, so " 5" makes
			// Integer.valueOf throw NumberFormatException.
			setISeq(Integer.valueOf(value));
		} else {
			setProtocolError(0);
		}

	}

	public void setDst(String dst1) {
		dst = dst1;
	}

	public void setMseq(String mseq1) {
		mseq = mseq1;
	}

	public void setSrc(String src1) {
		src = src1;
	}

	public void setStatus(int status1) {
		status = status1;
	}

}
