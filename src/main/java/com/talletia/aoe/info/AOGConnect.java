package com.talletia.aoe.info;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class AOGConnect extends AOGProtocol{
	private String dst;// 目标信息（APPID）
	private String dstsp;// SPID
	private String mseq;// UE会话序列号
	private String src;// 用户终端标识

	/**
	 * Builds the CONN header: request line, optional DST, DstSP, SRC and MSEQ lines skipped when
	 * null, then a blank line. The result holds the 8 prefix bytes and the UTF-8 text, e.g. 22
	 * bytes for the request line alone with CRLF.
	 */
	public static AOGProtocolData encode( AOGConnect data) {
		StringBuffer header = new StringBuffer();
		ByteBuffer prefix = preInfoMessageHeader(data.getMseq());
		header.append("CONN AOP/1.0").append("\r\n");
		if (data.getDst() != null) {
			header.append("DST").append(": APPID=").append(data.getDst())
					.append("\r\n");
		}
		if (data.getDstsp() != null) {
			header.append("DstSP").append(": SPID=").append(data.getDstsp())
					.append("\r\n");
		}
		if (data.getSrc() != null) {
			header.append("SRC").append(": ").append(data.getSrc())
					.append("\r\n");
		}
		if (data.getMseq() != null) {
			header.append("MSEQ").append(": ").append(data.getMseq())
					.append("\r\n");
		}
		header.append("\r\n");

		AOGProtocolData aogData = null;
		try {
			aogData = new AOGProtocolData();
			// Every Java platform supports UTF-8, so the catch is not reached and the result is
			// never null.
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

	public String getDstsp() {
		return dstsp;
	}

	public String getMseq() {
		return mseq;
	}

	public String getSrc() {
		return src;
	}

	@Override
	protected void parserHeaderCallback(String key, String value) {
		// Only MSEQ is accepted, and a non-numeric value throws NumberFormatException. Any other
		// key records protocol error 0.
		if (key.compareTo("MSEQ") == 0) {
			setISeq(Integer.valueOf(value.trim()));
		} else {
			setProtocolError(0);
		}

	}

	public void setDst(String dst1) {
		dst = dst1;
	}

	public void setDstsp(String dstsp1) {
		dstsp = dstsp1;
	}

	public void setMseq(String mseq1) {
		mseq = mseq1;
	}

	public void setSrc(String src1) {
		src = src1;
	}

}
