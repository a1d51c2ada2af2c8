/*
 * Represents a notification message. It stores incoming header tags in its fields and encodes
 * either an outgoing NOTI request or a NOTIRSP acknowledgement as the preInfoMessageHeader prefix
 * followed by CRLF-separated text. As a Parcelable it can be written to a Parcel, and
 * writeToParcel and AOGPNotifyCreator must keep the same field order, since only nine text fields
 * travel that way. The static encode and encodeNotify build byte packets, while the instance
 * encodeNotify returns NOTI text as a String, with the prefix bytes mapped one per character.
 */
package com.talletia.aoe.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.talletia.aoe.AoeOnlineService;
import com.talletia.aoe.log.AoeLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class AOGPNotify extends AOGMessage implements Parcelable {
	String src;

	String dst;

	String dstAppid;

	String userList;

	private String grpType;

	String timeStamp;

	String groupName;
	String type;

	private String sessionId;
	private String mseq;
	private String rspMseq;

	private String srcGroupId;
	String srcAppId;
	private String msgId;
	private int code;

	public AOGPNotify() {

	}

	public AOGPNotify(int code2, String msgId2, int OK) {
		msgId = msgId2;
		code = OK;
	}

	public static final Parcelable.Creator<AOGPNotify> CREATOR = new AOGPNotifyCreator();


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nine strings are written in a fixed order that AOGPNotifyCreator reads back one for one.
	 * Fields such as mseq, msgId, transMod and the file fields are not written, so they come back
	 * with the defaults of a new instance.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(dst);
		dest.writeString(dstAppid);
		dest.writeString(groupName);

		dest.writeString(src);
		dest.writeString(srcAppId);
		dest.writeString(userList);
		dest.writeString(type);
		dest.writeString(iBody);
		dest.writeString(timeStamp);
	}

	private int transMod;
	private int contentLength;
	/**
	 * Defaults to "gzip", so both NOTI encoders emit a Content-Encoding line unless this is set to
	 * null.
	 */
	private String contentEncoding = "gzip";
	private String fileId;
	private String fileName;
	private String fileSize;
	private String filePath;

	/**
	 * Returns null when the body is null, because the packet is built only inside that branch.
	 * Otherwise the packet is the prefix bytes, then the headers, a blank line, the UTF-8 body and
	 * a trailing CRLF.
	 */
	public static EncodedPacket encode(AOGPNotify msg) {
		StringBuffer s = new StringBuffer();
		EncodedPacket result = null;
		ByteBuffer byteBuf = AOGMessage.preInfoMessageHeader(msg.getMseq());

		s.append("NOTI AOP/1.0").append("\r\n");
		if (msg.getDst() != null) {
			s.append("DST: ACCOUNTID=").append(msg.getDst()).append("\r\n");
		}
		if (msg.getSrc() != null) {
			s.append("SRC: APPID=").append(msg.getSrc()).append("\r\n");
		}
		if (msg.getDstAppid() != null) {
			s.append("DstAPPID: DSTAPPID=").append(msg.getDstAppid()).append(
					"\r\n");
		}

		if (msg.getMseq() != null) {
			s.append("MSEQ: ").append(msg.getMseq()).append("\r\n");
		}
		if (msg.getMsgId() != null) {
			s.append("MSGID: ").append(msg.getMsgId()).append("\r\n");
		}
		// TRANSMOD is always written, as 0 when never set, while Content-Length appears only when
		// it is non-zero.
		s.append("TRANSMOD:").append(msg.getTransMod()).append("\r\n");
		if (msg.getContentLength() != 0) {
			s.append("Content-Length: ").append(msg.getContentLength()).append(
					"\r\n");
		}
		if (msg.getContentEncoding() != null) {
			s.append("Content-Encoding:").append(msg.getContentEncoding())
					.append("\r\n");
		}
		s.append("\r\n");
		if (msg.getIBody() != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				byte[] buf = s.toString().getBytes("UTF-8");
				baos.write(buf, 0, buf.length);
				buf = msg.getIBody().getBytes("UTF-8");
				baos.write(buf, 0, buf.length);
				buf = "\r\n".getBytes();
				baos.write(buf);
				// the length header is placed ahead of the encoded text
				byte[] body = baos.toByteArray();
				byte[] head = byteBuf.array();
				// The buffer is sized to exactly prefix plus body, so a 200-byte body gives
				// head.length + 200, and that capacity is the reported length.
				ByteBuffer packet = ByteBuffer.allocate(head.length + body.length);
				packet.put(head);
				packet.put(body);
				result = new EncodedPacket();
				result.setBuffer(packet);
				result.setLength(packet.capacity());
			} catch (UnsupportedEncodingException e) {
				if (e != null) {
					AoeLog.logError("AOGPNotify", e.getMessage());
				}
				e.printStackTrace();
			} catch (IOException e2) {
				if (e2 != null) {
					AoeLog.logError("AOGPNotify", e2.getMessage());
				}
				e2.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Builds a "200 OK" acknowledgement that echoes MSEQ and sends the destination app id as
	 * SUPPORTED. The ACCOUNTID and TOKEN lines come from the AccountInfo that the service store
	 * returns for that app id, and each line is left out when there is no entry or no value.
	 */
	public static EncodedPacket encodeNotify(AOGPNotify msg) {
		StringBuffer s = new StringBuffer();
		String mseq = msg.getMseq();
		String dstAppId = msg.getDstAppid();
		String type = msg.getType();
		AccountInfo accInfo = AoeOnlineService.store.findApp(dstAppId);

		ByteBuffer header = AOGMessage.preInfoMessageHeader(mseq);
		ByteBuffer byteBuf = null;
		s.append("NOTIRSP AOP/1.0 200 OK").append("\r\n");
		if (msg.getMseq() != null) {
			s.append("MSEQ: ").append(msg.getMseq()).append("\r\n");
		}
		// The SrcSP line is added only for type "A2P", compared ignoring case, so "a2p" also
		// qualifies.
		if (type != null && type.equalsIgnoreCase("A2P")) {
			s.append("SrcSP: SPID=").append(msg.getSrc()).append("\r\n");
		}
		if (dstAppId != null) {
			s.append("SUPPORTED: ").append(dstAppId).append("\r\n");
		}
		if (accInfo != null && accInfo.getAccountId() != null)
			s.append("ACCOUNTID: ").append(accInfo.getAccountId()).append(
					"\r\n");
		if (accInfo != null && accInfo.getToken() != null)
			s.append("TOKEN: ").append(accInfo.getToken()).append(
					"\r\n");

		s.append("\r\n");
			try {
				byte[] buf = s.toString().getBytes("UTF-8");
				// As in the activation encoder, 8 bytes are reserved ahead of the header text for
				// the prefix.
				int capacity = buf.length+8;
				byte[] body = buf;
				ByteBuffer result = ByteBuffer.allocate(capacity);
				result.put(header.array());
				result.put(body);
				byteBuf = result;
			} catch (UnsupportedEncodingException e) {
				if (e != null) {
					AoeLog.logError("AOGPNotify", e.getMessage());
				}
				e.printStackTrace();
			}
		EncodedPacket result = new EncodedPacket();
		result.setBuffer(byteBuf);
		result.setLength(byteBuf.capacity());
		return result;
	}

	/**
	 * Produces the NOTI request as text rather than bytes. Unlike encode, it writes DST with
	 * "Number=", has no DstAPPID line, adds the prefix only when mseq is set, and appends the body
	 * as characters.
	 */
	public String encodeNotify(AOGPNotify req, EncodedPacket encodeMessage) {
		StringBuffer s = new StringBuffer();
		String mseq = req.getMseq();
		if (null != mseq) {
			ByteBuffer lenBuf = AOGMessage.preInfoMessageHeader(mseq);
			// ISO-8859-1 maps each byte to one character of the same value, so the prefix bytes
			// keep their values inside the String.
			s.append(new String(lenBuf.array(), Charset.forName("ISO-8859-1")));
		}
		s.append("NOTI AOP/1.0").append("\r\n");
		if (req.getDst() != null) {
			s.append("DST: Number=").append(req.getDst()).append("\r\n");
		}
		if (req.getSrc() != null) {
			s.append("SRC: APPID=").append(req.getSrc()).append("\r\n");
		}

		if (req.getMseq() != null) {
			s.append("MSEQ: ").append(req.getMseq()).append("\r\n");
		}
		if (req.getMsgId() != null) {
			s.append("MSGID: ").append(req.getMsgId()).append("\r\n");
		}
		s.append("TRANSMOD:").append(req.getTransMod()).append("\r\n");
		if (req.getContentLength() != 0) {
			s.append("Content-Length: ").append(req.getContentLength()).append(
					"\r\n");
		}
		if (req.getContentEncoding() != null) {
			s.append("Content-Encoding:").append(req.getContentEncoding())
					.append("\r\n");
		}
		s.append("\r\n");
		if (req.getIBody() != null) {
			s.append(req.getIBody()).append("\r\n");
		}

		return s.toString();
	}

	public int getCode() {
		return code;
	}

	public String getContentEncoding() {
		return contentEncoding;
	}

	public int getContentLength() {
		return contentLength;
	}

	public String getDst() {
		return dst;
	}

	public String getDstAppid() {
		return dstAppid;
	}

	public String getFileId() {
		return fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGrpType() {
		return grpType;
	}

	public String getMseq() {
		return mseq;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getRspMseq() {
		return rspMseq;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSrc() {
		return src;
	}

	public String getSrcAppId() {
		return srcAppId;
	}

	public String getSrcGroupId() {
		return srcGroupId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public int getTransMod() {
		return transMod;
	}

	public String getType() {
		return type;
	}

	public String getUserList() {
		return userList;
	}

	@Override
	protected void parserHeaderCallback(String tag, String value) {
		// Values of the form KEY=VALUE keep only the text after the first "=", so "ACCOUNTID=123"
		// stores "123". A value without "=", or one that starts with it, sets protocol error 0
		// instead.
		if (tag.compareTo("DST") == 0) {
			if (value.indexOf("=") > 0) {
				setDst(value.substring(value.indexOf("=") + 1, value.length()));
			} else {
				setProtocolError(0);
			}
		} else if (tag.compareTo("SRCAPPID") == 0) {
			if (value.indexOf("=") > 0) {
				setSrcAppId(value.substring(value.indexOf("=") + 1, value
						.length()));
			} else {
				setProtocolError(0);
			}
		} else if (tag.compareTo("SRCGRPID") == 0) {
			setSrcGroupId(value);
		} else if (tag.compareTo("DSTAPPID") == 0) {
			if (value.indexOf("=") > 0) {
				setDstAppid(value.substring(value.indexOf("=") + 1, value
						.length()));
			} else {
				setProtocolError(0);
			}
		}else if (tag.compareTo("FILEID") == 0) {
			setFileId(value);
		}else if (tag.compareTo("FILENAME") == 0) {
			setFileName(value);
		}else if (tag.compareTo("FILESIZE") == 0) {
			setFileSize(value);
		}else if (tag.compareTo("FILEPATH") == 0) {
			setFilePath(value);
		}else if (tag.compareTo("SRC") == 0) {
			if (value.indexOf("GROUPID=") > 0) {
				setSrcGroupId(value.substring(value.indexOf("=") + 1, value
						.length()));
			} else if (value.indexOf("=") > 0) {
				setSrc(value.substring(value.indexOf("=") + 1, value.length()));
			} else {
				setProtocolError(0);
			}
		} else if (tag.compareTo("USERLIST") == 0) {
			setUserList(value);
		} else if (tag.compareTo("TIMESTAMP") == 0) {
			this.setTimeStamp(value);
		} else if (tag.compareTo("GRPTYPE") == 0) {
			this.setGrpType(value);
		} else if (tag.compareTo("TYPE") == 0) {
			// TYPE, GRPNAME, MSEQ and RSPMSEQ values are trimmed, while tags such as USERLIST,
			// MSGID or the file tags are stored exactly as received.
			this.setType(value.trim());
		} 
		else if (tag.compareTo("GRPNAME") == 0) {
			this.setGroupName(value.trim());
		}


		else if (tag.compareTo("MSEQ") == 0) {
			this.setMseq(value.trim());
		} else if (tag.compareTo("RSPMSEQ") == 0) {
			this.setRspMseq(value.trim());
		} else if (tag.compareTo("MSGID") == 0) {
			this.setMsgId(value);
		} else if (tag.compareTo("TRANSMOD") == 0) {
			// Integer.valueOf throws NumberFormatException on a non-numeric value, and nothing
			// here catches it, so the exception reaches the caller.
			this.setTransMod(Integer.valueOf(value.trim()));
		} else if (tag.compareTo("CONTENT-LENGTH") == 0) {
			this.setContentLength(Integer.valueOf(value.trim()));
		} else if (tag.compareTo("CONTENT-ENCODING") == 0) {
			this.setContentEncoding(value);
		}

		else {
			// Any tag not matched above, compared exactly and case-sensitively, sets protocol
			// error 0 and leaves fields already set untouched.
			this.setProtocolError(0);
		}
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setContentEncoding(String contentEncoding) {
		this.contentEncoding = contentEncoding;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public void setDst(String dst) {
		this.dst = dst;
	}

	public void setDstAppid(String dstAppid) {
		this.dstAppid = dstAppid;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGrpType(String grpType) {
		this.grpType = grpType;
	}

	public void setMseq(String mseq) {
		this.mseq = mseq;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setRspMseq(String rspMseq) {
		this.rspMseq = rspMseq;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setSrcAppId(String srcAppId) {
		this.srcAppId = srcAppId;
	}

	public void setSrcGroupId(String srcGroupId) {
		this.srcGroupId = srcGroupId;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTransMod(int transMod) {
		this.transMod = transMod;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserList(String userList) {
		this.userList = userList;
	}

	public EncodedPacket proData;
}
