/*
 * Builds and reads STAT protocol messages. encode writes an 8-byte prefix from
 * AOGProtocol.preInfoMessageHeader, then a text block. The block holds a start line and one
 * CRLF-terminated header line for each non-null field, and it ends with a blank line. When a
 * message is parsed, parserHeaderCallback receives each header pair. It stores MSEQ as the
 * sequence number and Status in the status field, and it flags a protocol error for any other
 * header.
 */
package com.talletia.aoe.info;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class AOGState extends AOGProtocol
{
	private String src;                        /// source address
	private String srsSp;                       ///SrsSp
	private String status;                     /// State
	private String dst;                        ///destination address
	/**
	 * Used in string form by encode. Parsing stores MSEQ through setISeq instead of this field.
	 */
	private String mseq;
	private String wakeup;
	private APT apt;

	public AOGState()
	{

	}
	/**
	 * The ws argument is not stored, and mseq, wakeup and status stay null.
	 */
	public AOGState(String dst, String srsSp,
					String src, String ws)
	{
		this.apt = APT.EAPT_State;
		this.dst  = dst;
		this.src = src;
		this.srsSp=srsSp;
	}

	static public AOGProtocolData encode(AOGState state)
	{
		// The 8 prefix bytes go ahead of the text in the returned data. Null fields are left out
		// of the message.
		StringBuffer buf = new StringBuffer();

		// The allocation below reserves exactly 8 bytes for this prefix's backing array.
		ByteBuffer prefix = AOGProtocol.preInfoMessageHeader(state.getMseq());
		buf.append("STAT ").append("AOP/1.0").append("\r\n");

		if (state.getDst() != null)
			buf.append("DST: ").append(("PID=")).append(state.getDst()).append("\r\n");
		if (state.getSrsSp() != null)
			buf.append("SrcSP: ").append(("SPID=")).append(state.getSrsSp()).append("\r\n");
		if (state.getSrc() != null)
			buf.append("SRC: ").append(("APPID=")).append(state.getSrc()).append("\r\n");
		if (state.getMseq() != null)
			buf.append("MSEQ: ").append(state.getMseq()).append("\r\n");
		if (state.getWakeup() != null)
			buf.append("WAKEUP: ").append(state.getWakeup()).append("\r\n");

		// The empty line marks the end of the header block.
		buf.append("\r\n");

		AOGProtocolData poada = null;
		try
		{
			poada = new AOGProtocolData();
			// The length comes from the UTF-8 byte count, not the character count, because
			// non-ASCII characters take several bytes each.
			byte[] text = buf.toString().getBytes("UTF-8");
			// After these puts, the buffer's position is at its end; it is not flipped.
			poada.setData(ByteBuffer.allocate(8 + text.length).put(prefix.array()).put(text));
			poada.setLen(8 + text.length);
		} catch (UnsupportedEncodingException e)
		{
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			e.printStackTrace();
		}
		return poada;
	}

	public APT getApt()
	{
		return apt;
	}

	public String getDst()
	{
		return dst;
	}

	public String getMseq()
	{
		return mseq;
	}

	public String getSrc()
	{
		return src;
	}

	public String getSrsSp()
	{
		return srsSp;
	}

	public String getStatus()
	{
		return status;
	}

	public String getWakeup()
	{
		return wakeup;
	}

	@Override
	public void parserHeaderCallback(String header, String value)
	{
		// As in AOGRegister, MSEQ is read as hexadecimal here. A malformed value throws
		// NumberFormatException, which is not caught in this method.
		if (header.compareTo("MSEQ") == 0)
		{
			setISeq(Integer.valueOf(value.trim(), 16));
		} else if (header.compareTo("Status") == 0)
		{
			// The value is stored as received, without the trim that MSEQ gets.
			setStatus(value);
		} else
		{
			// compareTo is case-sensitive, so a header such as "mseq" also comes here.
			setProtocolError(0);
		}
	}

	public void setApt(APT apt)
	{
		this.apt = apt;
	}

	public void setDst(String dst)
	{
		this.dst = dst;
	}

	public void setMseq(String mseq)
	{
		this.mseq = mseq;
	}

	public void setSrc(String src)
	{
		this.src = src;
	}

	public void setSrsSp(String srssp)
	{
		this.srsSp = srssp;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setWakeup(String wakeup)
	{
		this.wakeup = wakeup;
	}

}
