/*
 * Runs on the callback thread's Looper and turns each Message into a call on the shared static
 * AOECallBack held by CallbackThread. The message's what value picks the case, and the case reads
 * the named keys it needs from the Bundle as arguments. Messages with any other what value are
 * ignored. The callback must be set before any message arrives, because every case uses it without
 * a null check.
 */
package com.talletia.aoe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talletia.aoe.info.AOGPNotify;
import com.talletia.aoe.log.AoeLog;

class CallbackHandler extends Handler{
	final CallbackThread callbackThread;

	/**
	 * Keeps the owning thread, although handleMessage reaches the callback through the static
	 * field and not through this reference.
	 */
	CallbackHandler(CallbackThread paramAoeOnlineService) {
		this.callbackThread = paramAoeOnlineService;
	}
	
	public void handleMessage(Message msg){
		Bundle localBundle;
		int rescode;
		String token;
		
		switch(msg.what){
		// Reads only RspCode; if the key is missing, Bundle.getInt yields 0.
		case 113:
			rescode = msg.getData().getInt("RspCode");
			AoeLog.logDebug("AoeCallbackThread", "MSG_FLAG_INIT_RESULT error:" + rescode);
			CallbackThread.callback.onInit(rescode);
			break;
		case 101:
			localBundle = msg.getData();
			rescode = localBundle.getInt("RspCode");
			// Token is null when the sender left it out, and it is passed on unchanged.
			token = localBundle.getString("Token");
			AoeLog.logDebug("AoeCallbackThread", "MSG_FLAG_REG code:" + rescode);
			CallbackThread.callback.onRegist(rescode,token);
			break;
		case 102:
			rescode = msg.getData().getInt("RspCode");
			AoeLog.logDebug("AoeCallbackThread", "MSG_FLAG_UNREG ResCode:" + rescode);
			CallbackThread.callback.onUnRegist(rescode);
			break;
		case 106:
			// Copies each notification field from the Bundle into a new AOGPNotify and passes it
			// on together with the integer stored under number. Any missing string key becomes a
			// null field.
			Bundle n_bundle = msg.getData();
			String srcPhone = n_bundle.getString("srcPhone");
			String buffer = n_bundle.getString("buffer");
			String p_type = n_bundle.getString("type");
			String p_groupId = n_bundle.getString("groupId");
			// The class loader is set before the later reads so that Parcelable values in the
			// Bundle can be unpacked with the loader of the notify class.
			n_bundle.setClassLoader(AOGPNotify.class.getClassLoader());
			int n_Type_2 = n_bundle.getInt("number");
			String p_groupName =n_bundle.getString("groupName");
			String p_userList = n_bundle.getString("userList");
			String p_grpType = n_bundle.getString("grpType");
			String p_dst = n_bundle.getString("dst");
			String p_mseq = n_bundle.getString("mseq");
			String p_fileId = n_bundle.getString("FILEID");
			String p_fileName = n_bundle.getString("FILENAME");
			String p_fileSize = n_bundle.getString("FILESIZE");
			String p_filePath = n_bundle.getString("FILEPATH");
			String p_timeStamp = n_bundle.getString("TIMESTAMP");
			String p_sessionId = n_bundle.getString("sessionId");
			AoeLog.logDebug("AoeCallbackThread","Notify:"+p_type+","+buffer+"|"+srcPhone+"->"+p_dst);
			AOGPNotify n_AOGPMessage_2 = new AOGPNotify();
        	n_AOGPMessage_2.setIBody(buffer);
        	n_AOGPMessage_2.setType(p_type);
        	n_AOGPMessage_2.setSrc(srcPhone);
        	n_AOGPMessage_2.setSrcGroupId(p_groupId);
        	n_AOGPMessage_2.setGroupName(p_groupName);
        	n_AOGPMessage_2.setUserList(p_userList);
        	n_AOGPMessage_2.setGrpType(p_grpType);
        	n_AOGPMessage_2.setDst(p_dst);
        	n_AOGPMessage_2.setRspMseq(p_mseq);
        	n_AOGPMessage_2.setFileId(p_fileId);
        	n_AOGPMessage_2.setFileName(p_fileName);
        	n_AOGPMessage_2.setFileSize(p_fileSize);
        	n_AOGPMessage_2.setFilePath(p_filePath);
        	n_AOGPMessage_2.setTimeStamp(p_timeStamp);
        	n_AOGPMessage_2.setSessionId(p_sessionId);
        	CallbackThread.callback.onNotifyData(n_Type_2,n_AOGPMessage_2);
				
			break;
		case 114:
			localBundle = msg.getData();
			String fileid = localBundle.getString("FILEID");
			String filepath = localBundle.getString("FILEPATH");
			// The size is read with getLong, so the sender must store it as a long; a value stored
			// as another type reads as 0.
			long dowsize = localBundle.getLong("downloadedsize");
			CallbackThread.callback.onDownload(fileid,filepath,dowsize);
		
			break;
		case 115:
			localBundle = msg.getData();
			String upt = localBundle.getString("timestamp");
			String upda = localBundle.getString("DstAccountid");
			String updg = localBundle.getString("DstGroupid");
			long upts = localBundle.getLong("totalsize");
			long upcs = localBundle.getLong("uploadedsize");
			CallbackThread.callback.onUpload(upt, upda, updg, upts, upcs);
			break;
		case 40:
		    // Defaults to 1 when the Bundle has no network entry, while the other cases' ints
		    // default to 0.
		    int resNetworkCode = msg.getData().getInt("network", 1);
            CallbackThread.callback.onNetworkChanged(resNetworkCode);
            break;
		case 108:
			localBundle = msg.getData();
			rescode = localBundle.getInt("RspCode");
			String sessionid = localBundle.getString("sessionId");
			String groupid = localBundle.getString("groupId");
			String groupList = localBundle.getString("grouplist");
			String userlist = localBundle.getString("userList");
			String filelist = localBundle.getString("FILELIST");
			String fileid_2 = localBundle.getString("FILEID");
			String filepath_2 = localBundle.getString("FILEPATH");
			String statuslist = localBundle.getString("STATUSLIST");
			String tmstp = localBundle.getString("TIMESTAMP");
			AoeLog.logDebug("AoeCallbackThread", "MSG_FLAG_POSTRSP sessionid:" + sessionid + " code:" + rescode);
			
			// The argument order differs from the read order: the timestamp goes third, and the
			// file list follows the file id and path. Keep the two sides in step when changing
			// either.
			CallbackThread.callback.onPostData(rescode, sessionid,tmstp,groupid,groupList,userlist,fileid_2,filepath_2,filelist,statuslist);			
			break;
		}
	}
	
}
