/*
 * Models a POST message in both directions. AOGMessage.encode calls encodePost for EAPT_Post,
 * which writes a header line for each set field plus TRANSMOD, NEEDCACHE, NEEDACK and
 * Content-Length lines, then a blank line and the UTF-8 body. It prefixes all of this with the
 * 8-byte header that preInfoMessageHeader builds from mseq. On receipt, AOGMessage.decode creates
 * one for POSTRSP, and decodeheader passes each header to parserHeaderCallback, which stores the
 * keys it knows into the fields. String fields left null, and page or cntPerPage left at -1, are
 * not written.
 */
package com.talletia.aoe.info;

import com.talletia.aoe.log.AoeLog;
import com.talletia.aoe.log.AoeUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class AOGPost extends AOGMessage  
{
	/**
	 * When set, it must have at least eight characters, because preInfoMessageHeader reads four
	 * hex pairs from it.
	 */
	private String mseq; //消息序列号
	private String needAck;
	private String msgId; //消息ID
	private String fileId;
	private String type;//P2P FILTERUSER FILTERGRP,QFILTER,QGRPFILE,P2A
	private String dst;//SPID  ACCOUNTID
	/**
	 * Sent as UTF-8 text. AOGMessage.encode does not encode the message when this is null.
	 */
	private byte[] body;
	
	private String dstAppId;
	private String srcAppId;
	private String interval;
	private String ip;
	private String port;
	private String password;
	private String srcAccountId;
	private String fileName;
	private String fileSize;
	private String filePath;
	/**
	 * Defaults to identity, so a Content-Encoding line is written unless this is set to null.
	 */
	private String contentEncoding="identity";
	private String timestamp;
	private int transmode;
	/**
	 * Written as Content-Length exactly as given; encodePost does not measure the body.
	 */
	private int contentLength;
	private String grpName;
	private String needCache;
	private String grpType;
	private String userList;
	private String groupList;
	private String fileList;
	private String status;
	/**
	 * -1 means unset; PAGE and CNTPERPAGE are written only for other values.
	 */
	private int page = -1; //1:第几页
	private int cntPerPage = -1;//2:每页几条
	private String groupId;
	private String token;//Token
	/**
	 * Filled from the four comma-separated items of a CONFIG GRP entry.
	 */
	private String grpItem0;
	private String grpItem1;
	private String grpItem2;
	private String grpItem3;
	private String statusList;
	
	public static com.talletia.aoe.info.EncodedPacket encodePost(AOGPost post)
	{
		// The binary prefix carries mseq's four hex pairs; a null mseq leaves them zero.
		ByteBuffer head =preInfoMessageHeader(post.getMseq());
		byte aginthyte[];
		StringBuffer buff=new StringBuffer();
		
		String type=post.getType();
		// The status line is POST AOP/1.0, followed by headers in a fixed order, each ending in
		// CRLF.
		buff.append("POST ").append(AOG_PROTOCOL_VERSION).append(AOG_PROTOCOL_CRLF);//append post
		
		 
			if (type!=null) {
				buff.append( "TYPE: ").append(type).append(AOG_PROTOCOL_CRLF);//append type
			}
			
			if(post.getGrpType()!=null){
				
				buff.append("GRPTYPE: ").append(post.getGrpType()).append(AOG_PROTOCOL_CRLF);
			}

			
			if(post.getSrcAccountId()!=null){
				
				// parserHeaderCallback strips this ACCOUNTID= prefix after the = when it reads a
				// SRC header.
				buff.append( "SRC: ACCOUNTID="+ post.getSrcAccountId()).append(AOG_PROTOCOL_CRLF);//append src
			}
			
			
			if(post.getSrcAppId()!=null){
				buff.append( "SRCAPPID: APPID="+ post.getSrcAppId()).append(AOG_PROTOCOL_CRLF);//append srcAppId
			}
			
			
			if(post.getFileId()!=null){
				
				buff.append( "FILEID: " + post.getFileId()).append(AOG_PROTOCOL_CRLF);//append FILEID
			}
			
			if(post.getGroupId()!=null){
				
				buff.append( "GROUPID: " + post.getGroupId()).append(AOG_PROTOCOL_CRLF);//append GROUPID
			}
			
			
			if(post.getFileName()!=null){
				 
				buff.append( "FILENAME: " + post.getFileName()).append(AOG_PROTOCOL_CRLF);//append FILENAME
			}
			
			if(post.getFileSize()!=null){
				
				buff.append( "FILESIZE: " + post.getFileSize()).append(AOG_PROTOCOL_CRLF);//append FILESIZE
			}
			
				
			if(post.getFilePath()!=null){
				
				buff.append( "FILEPATH: " + post.getFilePath()).append(AOG_PROTOCOL_CRLF);//append FILEPATH
			}
			
			
			if(post.getDstAppId()!=null){
				
				buff.append("DSTAPPID: APPID=").append(post.getDstAppId()).append(AOG_PROTOCOL_CRLF);//append dstAppid
			}
			
 
			// The DST prefix depends on type, compared without regard to case: P2A uses SPID; P2P,
			// P2PFILE, FILTERUSER, QFILTER and UNREG use ACCOUNTID; FILTERGRP, QGRPFILE and any
			// other type use GROUPID. type must be non-null whenever dst is set, because getType()
			// is dereferenced.
			if(post.getDst()!=null){
				if(post.getType().equalsIgnoreCase("P2A"))
				{
					buff.append( "DST: SPID="+ post.getDst()).append(AOG_PROTOCOL_CRLF); 
				}
				else if(post.getType().equalsIgnoreCase("P2P") || post.getType().equalsIgnoreCase("P2PFILE")
					|| post.getType().equalsIgnoreCase("FILTERUSER") || post.getType().equalsIgnoreCase("QFILTER"))
				{
					buff.append( "DST: ACCOUNTID="+ post.getDst()).append(AOG_PROTOCOL_CRLF); 
				}
				else if(post.getType().equalsIgnoreCase("UNREG")){
					buff.append( "DST: ACCOUNTID="+ post.getDst()).append(AOG_PROTOCOL_CRLF); 
				}
				else if(post.getType().equalsIgnoreCase("FILTERGRP")|| post.getType().equalsIgnoreCase("QGRPFILE")){
					buff.append( "DST: GROUPID="+ post.getDst()).append(AOG_PROTOCOL_CRLF); 
				}
				else
				{
					buff.append( "DST: GROUPID="+ post.getDst()).append(AOG_PROTOCOL_CRLF); 
				}
			}	
			if(post.getGrpName()!=null){
				
				buff.append( "GRPNAME: " + post.getGrpName()).append(AOG_PROTOCOL_CRLF);//append GRPNAME
	
			}
			
			
			if(post.getUserList()!=null){
				
				buff.append( "USERLIST: " + post.getUserList()).append(AOG_PROTOCOL_CRLF);//append USERLIST
			}
			
			
			if(post.getToken()!=null){
				
				buff.append( "TOKEN: " + post.getToken()).append(AOG_PROTOCOL_CRLF);//append TOKEN
			}
			
			if(post.getPage()!=-1){
				
				buff.append( "PAGE: " + post.getPage()).append(AOG_PROTOCOL_CRLF);//append PAGE
			}
			if(post.getCntPerPage()!=-1){
				
				buff.append( "CNTPERPAGE: " + post.getCntPerPage()).append(AOG_PROTOCOL_CRLF);//append CNTPERPAGE
			}
			
			
			if(post.getStatus()!=null){
				
				buff.append( "STATUS: " + post.getStatus()).append(AOG_PROTOCOL_CRLF);//append STATUS
			}
			
			
			if (post.getMseq()!=null) {
				buff.append( "MSEQ: " + post.getMseq()).append(AOG_PROTOCOL_CRLF);
			}
			
			// These three lines are written even when unset, so a null needCache or needAck
			// appears as the text null and an unset transmode as 0.
			buff.append( "TRANSMOD: " + post.getTransmode()).append(AOG_PROTOCOL_CRLF);
			
			buff.append( "NEEDCACHE: " + post.getNeedCache()).append(AOG_PROTOCOL_CRLF);
			
			buff.append( "NEEDACK: " + post.getNeedAck()).append(AOG_PROTOCOL_CRLF);
	    
			// Both branches write the field's value, so Content-Length is always present and is 0
			// when unset.
			if (post.getContentLength()!=0) {
				buff.append( "Content-Length: "+ post.getContentLength()).append(AOG_PROTOCOL_CRLF);
			}
			else
			{
				buff.append( "Content-Length: "+ 0).append(AOG_PROTOCOL_CRLF);
			}

			if (post.getContentEncoding()!=null) {
				buff.append( "Content-Encoding: "+post.getContentEncoding()).append(AOG_PROTOCOL_CRLF);;
			}
			
			// The blank line ends the headers; on receipt, decodeheader treats the next line as
			// the body.
			buff.append(AOG_PROTOCOL_CRLF);
			try {
				
				if (post.getBody()!=null) {
					// The body is decoded as UTF-8 and encoded again with the headers, so invalid
					// UTF-8 bytes are replaced rather than sent as given. One more CRLF follows
					// the body.
					buff.append(new String(post.getBody(),"UTF-8"));
					buff.append(AOG_PROTOCOL_CRLF);
				}
				
				aginthyte= buff.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				if(e!=null)
				{
					AoeLog.logError("AOGPost", e.getMessage());
				}				
		    	e.printStackTrace();
				aginthyte=null;
		    	
			}
			 	
			// The frame is the 8-byte head followed by the text bytes: 120 text bytes give a
			// 128-byte buffer and a length of 128. After the two puts the position sits at the
			// end, so a reader must flip or rewind the buffer first.
			ByteBuffer body = ByteBuffer.allocate(head.capacity()+aginthyte.length);
			body.put(head.array());
			body.put(aginthyte); 

			EncodedPacket buff2=null;	
			try {
				buff2= new EncodedPacket();
				
				buff2.setBuffer(body);
				buff2.setLength(body.capacity());
			} catch (Exception e) {
				if(e!=null)
				{
					AoeLog.logError("AOGPost", e.getMessage());
				}				
		    	e.printStackTrace();
		    	
			}

			
		
		return buff2;
		
	}

	public String getFilePath() {
		return filePath;
	}
	
    public void setTimestamp(String time)
	{
		this.timestamp=time;
	}

	public String getFileList() {
		return fileList;
	}

	public void setStatusList(String status)
	{
		this.statusList=status;
		
	}

	public String getTimestamp() {
		return timestamp;
	}


	public void setGrpItem0(String grpItem0) {
		this.grpItem0 = grpItem0;
	}
	public int getPage() {
		return page;
	}



	public void setGrpItem1(String grpItem1) {
		this.grpItem1 = grpItem1;
	}



	public int getCntPerPage() {
		return cntPerPage;
	}



	public void setGrpItem2(String grpItem2) {
		this.grpItem2 = grpItem2;
	}

	public String getStatusList()
	{
		return this.statusList;
		
	}

	public void setGrpItem3(String grpItem3) 
	{
		this.grpItem3 = grpItem3;
	}




	public String getGrpItem0() {
		return grpItem0;
	}



	public String getGrpItem1()
	{
		return grpItem1;
	}



	public String getGrpItem2() {
		return grpItem2;
	}



	public String getGrpItem3() {
		return grpItem3;
	}



	public String getPassword() {
		return password;
	}

	public void setTransmode(int transmode)
	{
		this.transmode=transmode;		
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setBody(byte[] body) 
	{
		this.body=body;
		
	}

	public String getIp() 
	{
		return this.ip;
	}


	public void setContentLength(int maxContent) 
	{
		this.contentLength=maxContent;		
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort()
	{
		return this.port;
	}
	
	
	public void setPort(String port)
	{
		this.port=port;
		
	}

	public void setPage(int PageNum) {
		
		this.page=PageNum;
	}

	public void setCntPerPage(int NumPerPage)
	{
		this.cntPerPage=NumPerPage;
	}
	public void setGrpName(String name) 
	{
		this.grpName=name;
	}



	public byte[] getBody() {
		return body;
	}

	public String getGrpName() {
		return grpName;
	}
	
	public void setGroupId(String id)
	{
		this.groupId=id;
	}
	
	public String getGroupId() {
		return groupId;
	}
	public void setGroupList(String list) {
		this.groupList=list;
	}



	public String getGroupList() {
		return groupList;
	}
   public void setUserList(String userlist)
   {
	   this.userList=userlist;
   }

   public String getUserList() 
   {
	   return this.userList;
   }

	public void setGrpType(String type)
	{
		this.grpType=type;
	}
	public String getGrpType() {
		return grpType;
	}



	public void setToken(String token) 
	{
		this.token=token;
	}

    public String getToken() {
		return token;
	}



	public void setMseq(String mseq) {
		this.mseq = mseq;
	}



	public String getMseq() {
		return mseq;
	}



	public void setMsgId(String msgid) {
		this.msgId = msgid;
	}



	public String getContentEncoding()
	{
		return contentEncoding;
	}
	
	public void setContentEncoding(String contentEncoding) {
		this.contentEncoding = contentEncoding;
	}


	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDst() {
		return dst;
	}
	public void setDst(String dst) {
		this.dst = dst;
	}





	public String getSrcAccountId()
	{
		return srcAccountId;
	}



	public void setSrcAccountId(String srcAccountId) 
	{
		this.srcAccountId = srcAccountId;
	}



	public int getTransmode() 
	{
		return this.transmode;
	}


     public void setDstAppId(String dstAppId)
     {
 		this.dstAppId = dstAppId;
     }



	public int getContentLength()
	{
		return this.contentLength;
	}



	public void setNeedCache(String needCache) {
		this.needCache = needCache;
	}



	public String getDstAppId() {
		return dstAppId;
	}



	public void setSrcAppId(String appId) 
	{
		this.srcAppId=appId;
	}



	public String getNeedCache() 
	{
		return this.needCache;
	}


	public void setType(String type) 
	{
		this.type = type;
	}



	public String getSrcAppId() 
	{
		return srcAppId;
	}

	public void setInterval(String interval) {
		this.interval=interval;
		
	}

	public String getType() 
	{
		return this.type;
	}

	public void setNeedAck(String needAck) {
		this.needAck= needAck;
		
	}

	public String getInterval() {
		return this.interval;
	}

	public void setFileId(String fileId) {
		this.fileId=fileId;
		
	}

	public String getNeedAck()
	{
		return this.needAck;
	}

	public void setFileName(String fileName) {
		this.fileName=fileName;
	}


	public String getFileId() 
	{
		return this.fileId;
	}

	public void setFileSize(String fileSize) {
		this.fileSize=fileSize;
		
	}

	public String getFileName() 
	{
		return this.fileName;
	}



	public void setFilePath(String path) {
		this.filePath=path;
		
	}

	public String getFileSize() {
		return this.fileSize;
	}

	public void setFileList(String filelist)
	{
		this.fileList=filelist;
	}



	/**
	 * Keys are matched exactly, including case. Values arrive untrimmed, so MSGID, GROUPID,
	 * GROUPLIST, USERLIST, FILELIST, TIMESTAMP and STATUSLIST are stored with their leading space.
	 */
	@Override
	protected void parserHeaderCallback(String key, String value) 
	{
		 
		String mseq = null;
		String msgid=null;		
		String userlist=null;
		String groupid=null;
		String grouplist=null;
		String filelist=null;
		String timestamp=null;
		String dstAppid=null;
		String src=null;
		String config=null;
		String statuslist=null;
		String filterlist=null;
		if (key.compareTo("MSEQ") == 0) 
		{

			// The trimmed value is read as hex and narrowed to int: 0000001A gives 26, while
			// FFFFFFFF gives 4294967295 and then -1.
			this.setISeq((int) Long.parseLong(value.trim(),16));
			mseq = value.trim();
			this.setMseq(mseq);
		}
	else if(key.compareTo("MSGID") == 0)
	{
		msgid=value;
		this.setMsgId(msgid);
	   	
	}
	    
   	else if(key.compareTo("GROUPID") == 0)
   	{

		groupid=value;
		this.setGroupId(groupid);
	   	
	}

   	else if(key.compareTo("GROUPLIST") == 0)
   	{
	   
   			grouplist=value;
   			this.setGroupList(grouplist);

   	}

	else if(key.compareTo("USERLIST") == 0)
	{

			userlist=value;
			this.setUserList(userlist);

	}		
	
	else if(key.compareTo("FILELIST") == 0)
	{
    	
		filelist=value;
		this.setFileList(filelist);
			
	  
	}
	else if(key.compareTo("TIMESTAMP") == 0)
	{
    	
		timestamp=value;
		this.setTimestamp(timestamp);
			
	  
	}
	else if(key.compareTo("DSTAPPID") == 0)
	{
   
		// Keeps the text after the first =, so " APPID=app1" stores app1. A value without = only
		// sets protocolError.
		if (value.indexOf("=")>0) 
		{
			dstAppid=value.substring(value.indexOf("=")+1, value.length());
			this.setDstAppId(dstAppid);
		}
		else
		{
			this.setProtocolError(0);
		}
	  
	}
	else if(key.compareTo("SRC") == 0)
	{
  
		// Extracted the same way as DSTAPPID: " ACCOUNTID=u1" stores u1.
		if (value.indexOf("=")>0) {
			src=value.substring(value.indexOf("=")+1, value.length());
			this.setSrcAccountId(src);
		}
		else
		{
			this.setProtocolError(0);
		}
	  
	} 
	else if(key.compareTo("CONFIG") == 0)
	{
		String two[]=null;
		// Each ;-separated part holds KEY=VALUE, and both halves are trimmed, so " INTERVAL=30"
		// sets interval to 30. A part with no = after its first character sets protocolError, and
		// the loop goes on.
		two=AoeUtils.splitString(value, ";");
		for(int a=0;a<two.length;a++)
		{
			if (two[a].indexOf("=")>0) 
			{
				String half_one=null;
				String half_two=null;
				half_one=two[a].trim().substring(0, two[a].trim().indexOf("="));
				half_two=two[a].trim().substring(two[a].trim().indexOf("=")+1);
				
				
				if (half_one!=null&&half_one.equals("INTERVAL")) 
				{
					this.setInterval(half_two);
				}
				else
				if (half_one!=null&&half_one.equals("PASSWORD")) 
				{
					
					this.setPassword(half_two);
				}
				else
				if (half_one!=null&&half_one.equals("IP")) 
				{
					
					this.setIp(half_two);

				}
				else
				if (half_one!=null&&half_one.equals("PORT")) 
				{
					
					this.setPort(half_two);
				}
				else
				if (half_one!=null&&half_one.equals("GRP")) 
				{
					// The value loses its first and last characters, normally brackets, so
					// (a,b,c,d) gives items a to d; items that are blank after trimming are not
					// stored. Four items are read, so the list is expected to hold four. An empty
					// group returns from the whole method, so later CONFIG parts are not read.
					String flag=half_two.substring(1,half_two.length()-1);
					if (flag==null||"".equals(flag.trim())) {
						return;
					}
					String three[]=AoeUtils.splitString(flag, ",");
					if (three[0]!=null&&!"".equals(three[0].trim())) {
						this.setGrpItem0(three[0]);
					}
					
					if (three[1]!=null&&!"".equals(three[1].trim())) {
						this.setGrpItem1(three[1]);
					}
					
					if (three[2]!=null&&!"".equals(three[2].trim())) {
						this.setGrpItem2(three[2]);
					}
					if (three[3]!=null&&!"".equals(three[3].trim())) {
						this.setGrpItem3(three[3]);
					}
					

				}
				
			}
			else
			{
				this.setProtocolError(0);
			}
				
		}

	} 
	//for state
    else if(key.compareTo("STATUSLIST") == 0)
	{
	   statuslist=value;
		this.setStatusList(statuslist);
	   	
	}
	else if(key.compareTo("FILTERLIST") == 0)
	{ 
		String two[]=null;
		// The trimmed value is split on ; when it contains one, or taken as a single entry when it
		// has both ( and ). Otherwise it is ignored and both lists stay unchanged.
		String temp_filter_list = value.trim();

		String temp_str_userlist = "";
		String temp_str_grouplist = "";

		if(null != temp_filter_list)
		{	
			if(temp_filter_list.contains(";") == true)
			{	
				two = AoeUtils.splitString(temp_filter_list, ";");
			}
			else if(temp_filter_list.contains("(") == true&&temp_filter_list.contains(")") == true)
			{
				two = new String[1];
				two[0] = temp_filter_list;
			}
		}
			
		if(two != null)
		{
			for(int a = 0;a < two.length;a++)
			{
				// Each entry loses its outer characters and is split on commas. An entry (0,u1)
				// appends (0,u1); to the user list, and (1,g1) appends (1,g1); to the group list.
				// Entries with other first fields are skipped.
				String flag = two[a].substring(1,two[a].length()-1);
				String three[] = null;

				if(flag != null && !("".equals(flag)) )
				{
				   three = AoeUtils.splitString(flag, ",");
				}
				if(three != null && three[0] != null && three[0].trim().equals("0"))
				{
					temp_str_userlist = temp_str_userlist + "(0," + three[1].trim() +");";
				}
				else if(three != null && three[0] != null && three[0].trim().equals("1"))
				{
					temp_str_grouplist = temp_str_grouplist + "(1," + three[1].trim() +");";
				}
			}

			// Both lists are replaced whenever entries were found, with an empty string for a kind
			// that had no match.
			if(temp_str_userlist != null &&  temp_str_userlist.endsWith(","))
			{
				temp_str_userlist = temp_str_userlist.substring(0, temp_str_userlist.length()-1);
				this.setUserList(temp_str_userlist);
			}
			else
			{
				this.setUserList(temp_str_userlist);
			}

			if(temp_str_grouplist != null &&  temp_str_grouplist.endsWith(","))
			{
				temp_str_grouplist = temp_str_grouplist.substring(0, temp_str_grouplist.length()-1);
				this.setGroupList(temp_str_grouplist);
			}
			else
			{
				this.setGroupList(temp_str_grouplist);
			}
	   	}

	} 
		
     else//protocl error
     { 
    
    	
    	// Any other key, including TYPE and Content-Length that encodePost writes, is not stored
    	// and only sets protocolError.
    	this.setProtocolError(0);
     } 
		   
	}

	@Override
	public String toString() 
	{
		// Shows only the addressing, sequence and content fields; body appears as signed byte
		// values.
		return "AOGPost [msgId=" + msgId + ", dst=" + dst + ", dstAppid="
				+ dstAppId + ", src=" + srcAccountId + ", mseq=" + mseq
				+ ", body=" + Arrays.toString(body) + ", transmode="
				+ transmode + ", contentLength=" + contentLength
				+ ", contentEncoding=" + contentEncoding + "]";
	}
}
