/*
 * Runs as a started Android service that turns command intents from client apps into requests on
 * the shared AoeEngine and sends outcomes back through each app's registered Messenger. onCreate
 * opens the AppManagerDao store, registers a connectivity receiver, starts the engine and
 * broadcasts a restart notice. onStartCommand then reads the intent's flags as a command code and
 * dispatches to the engine, the TransferQueue or the DownloadManager. Most commands first pass
 * checkRequestState, which replies with an RspCode and blocks the request when it cannot be sent.
 * The static messengers map and store are the state shared between the dispatcher and those
 * replies, and an app must send the init command (flag 11) before any reply can reach it.
 */
package com.talletia.aoe;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.talletia.aoe.database.AppManagerDao;
import com.talletia.aoe.database.DatabaseHelper;
import com.talletia.aoe.info.AccountInfo;
import com.talletia.aoe.info.DownloadItem;
import com.talletia.aoe.info.FileInfo;
import com.talletia.aoe.log.AoeLog;
import com.talletia.aoe.log.AoeUtils;
import com.talletia.aoe.log.CrashRestartHandler;
import com.talletia.aoe.log.DownloadManager;
import com.talletia.aoe.log.HttpTransfer;
import com.talletia.aoe.log.TransferQueue;
import com.talletia.aoe.net.NetworkChecker;
import com.talletia.aoe.receiver.NetStatReceiver;
import com.talletia.aoe.sdk.AOEService;
import com.talletia.modp.crash.CrashManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AoeOnlineService extends Service
{
	/**
	 * Bundle keys for the file path and file id; only the delete-group-file command reads them
	 * through these constants, while the download commands use the same literal strings.
	 */
	private static final String FILEPATH = "FILEPATH";
	
	private static final String FILEID = "FILEID";
	
	/**
	 * Maps an app id to the Messenger that receives its replies; only the init command adds
	 * entries, and every sender looks the app up here and silently skips the reply when no entry
	 * exists.
	 */
	public static Map<String, Messenger> messengers = new HashMap<String, Messenger>();
	
	private AccountInfo regInfo;
	
	private AoeConfig config;
	
	private AoeEngine engine;
	
	/**
	 * Built in onCreate and used there only to log whether the network is up; the send checks
	 * consult the engine's own checker instead.
	 */
	private static NetworkChecker networkMonitor;
	
	/**
	 * Account store shared through a static field; it is created in onCreate, checked by
	 * checkRequestState for registration, and closed in onDestroy.
	 */
	public static AppManagerDao store;
	
	/**
	 * Starts as the id saved in AoeConfig and is replaced by the id carried in each init command;
	 * every command, including file transfers, is issued under this single current id.
	 */
	private String appId;
	
	private Context context;
	
	/**
	 * Messenger received with the most recent init command; it is copied into the messengers map
	 * under the current app id.
	 */
	private Messenger messenger;
	
	// Returns 0 if the request may be sent, otherwise notifies the app's messenger with an RspCode and returns -1
	private int checkRequestState(String appid, int currentid, byte[] sendbuf, String seq)
	{
		// The checks run in a fixed order and the first failure wins: network down gives 800, app
		// not registered gives 802, queue full gives 801, protocol flag not 1 gives 803. Only when
		// none of them applies does the method return 0.
		try
		{
			// The reply message carries the caller's buffer, session id and message code before
			// any check runs, so every rejection reaches the app with the same payload plus the
			// RspCode added by the failing branch.
			Bundle bundle = new Bundle();
			bundle.putByteArray("buffer", sendbuf); 
			bundle.putString("sessionId", seq);
			Message msg = Message.obtain();
			msg.setData(bundle);
			msg.what = currentid;
			
			if (engine.getNetworkChecker().isNetworkDisconnected())
			{
				bundle.putInt("RspCode", 800);  // return to upper already know the network disabled
				Messenger msgn = (Messenger) messengers.get(appid);
				if(msgn != null){
					msgn.send(msg);
				}
				
				AoeLog.logInfo("AoeOnlineService", "judgeReturnError,AOE_ERROR_NETWORK_DISABLED with appid:" + appid);
				return -1;
			}
			else if (!store.isAppRegistered(appid))
			{
				bundle.putInt("RspCode", 802);  // return to upper the app is offline
				Messenger msgn = (Messenger) messengers.get(appid);
				if(msgn != null){
					msgn.send(msg);
				}
				
				AoeLog.logInfo("AoeOnlineService", "judgeReturnError,AOE_ERROR_OFFLINE with appid:" + appid);
				return -1;
			}
			else if ((AoeEngine.sendQueue.size() + AoeEngine.timeOutQueue.size()) >= 200)
			{
				// The limit counts both pending sends and requests waiting on time-outs; with 150
				// queued and 50 waiting, 150 + 50 = 200 reaches the limit, so the request is
				// refused with 801.
				bundle.putInt("RspCode", 801);  // return to upper msg cash full,won't send req
				Messenger msgn = (Messenger) messengers.get(appid);
				if(msgn != null){
					msgn.send(msg);
				}
				
				AoeLog.logInfo("AoeOnlineService", "judgeReturnError, AOE_ERROR_MSGCATCH_FULL with appid:" + appid);
				return -1;
			}
			else if(AoeEngine.protocolVersion != 1)
			{
				// AoeEngine.protocolVersion is overwritten by the network-status command (flag
				// 40), so any network flag other than 1 received there makes every gated request
				// fail here with 803.
				bundle.putInt("RspCode", 803);
				Messenger msgn = (Messenger) messengers.get(appid);
				if (null != msgn)
				{
					msgn.send(msg);
				}
				AoeLog.logInfo("AoeOnlineService", "judgeReturnError,NETSTATE_FLAG error:" + AoeEngine.protocolVersion);
				return -1;
			}
		}
		catch (Exception e)
		{
			// Any failure while building or sending the reply, such as a RemoteException from a
			// dead client Messenger, also blocks the request by returning -1.
			logException(e);
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
	
	private void initEngine()
	{
		AoeLog.logDebug("AoeOnlineService", "initAOEEngine");
		try
		{
			// The engine is started in four steps: init, receive thread, workers, keep-alive. An
			// exception in any step skips the steps after it and is only logged, so the service
			// keeps running with whatever the engine reached.
			engine = AoeEngine.getInstance(context);
			engine.init();
			engine.startRecvThread();
			engine.startWorkers();
			engine.startKeepAlive();
		}
		catch (Exception e)
		{
		    if(e != null) {
		        AoeLog.logError("AoeOnlineService", "AoeService initAOEEngine error:" + e.getMessage());
		    }
			e.printStackTrace();
		}
	}
	
	private void logException(Exception e)
	{
	    // Writes the full stack trace to the AOE log; the "onStart()" prefix is fixed, so the log
	    // does not show which caller hit the exception.
	    if(e != null) {
    		StringWriter sw = new StringWriter();
    		e.printStackTrace(new PrintWriter(sw));
    		String stacktrace = sw.toString();
    		AoeLog.logError("AoeOnlineService",
    				"onStart()." + "with Exception:" + stacktrace);
	    }
	}
	
	/**
	 * Sends RspCode 800 (network disabled) under the given message code; each caller picks its own
	 * code, for example 101 for register, 2 for unregister and 113 for init.
	 */
	private void notifyNetworkUnavailable(String appId, int notifyFlag) throws RemoteException
	{
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		Messenger msgn = (Messenger) messengers.get(appId);
		AoeLog.logInfo("AoeOnlineService", "NETWORK_Unavailabe with appid:" + appId);
		msg.what = notifyFlag;
		bundle.putInt("RspCode", 800);  // return to upper already know the network disabled
		msg.setData(bundle);
		if (msgn != null)
		{
			msgn.send(msg);
		}
	}
	
	/**
	 * Binding is not supported: apps reach the service only through startService intents and get
	 * answers back through the Messenger they registered with the init command.
	 */
	@Override
	public IBinder onBind(Intent paramIntent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		// The log must be initialized before the first log call, so it is set up before anything
		// else.
		this.context = getApplicationContext();		
		AoeLog.initialize(AOEService.getInstance(context).getServiceName());
		AoeLog.logInfo("AoeOnlineService", "AOEPV3.03.02U1.onCreate()");
		
		//instance AoeConfig
		config = AoeConfig.getInstance(context);
		// This saved app id is used until an init command supplies a new one.
		appId = config.getAppId();

		try
		{
			// A failure here is only logged, so store can stay null; later uses of it in
			// onStartCommand then throw, and those exceptions are caught and logged there.
			store = new AppManagerDao(new DatabaseHelper(context));
			CrashManager.getInstance(context).getCrashEventHandler().addEventHandler(new CrashRestartHandler(context));
		}catch (Exception e)
		{
		    if(e != null) {
		        AoeLog.logError("AoeOnlineService", "AoeService create Exception:" + e.getMessage());
		    }
			e.printStackTrace();
		}
		
		//监听网络变化
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		BroadcastReceiver receiver = new NetStatReceiver();
		// Connectivity broadcasts go to NetStatReceiver; no code here unregisters it, and the
		// process is killed in onDestroy.
		this.registerReceiver(receiver, filter);
		
		networkMonitor = new NetworkChecker(context);
		if (networkMonitor.isNetworkConnected())
		{
			AoeLog.logDebug("AoeOnlineService", "Network is available.");
		}
		else
		{
			AoeLog.logDebug("AoeOnlineService", "Network is unavailable");
		}
		
		// The engine is started only after the store exists, because its requests are checked
		// against the registration records in the store.
		initEngine();
		
		Intent intent = new Intent();
		intent.setAction("com.talletia.aoe.restart");
		// Tells client apps that the service has started again, presumably so they can resend
		// their init command and re-register their Messenger.
		sendBroadcast(intent);
		AoeLog.logDebug("AoeOnlineService", "sendBroadcast to app,AoeService restart.");
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		if (store.database != null)
		{
			store.database.close();
		}
		AoeLog.logInfo("AoeOnlineService", "onDestroy:" + context.getPackageName() + " with PID:"
				+ android.os.Process.myPid());
		// The whole process is killed after the database is closed, so static state such as
		// messengers and the engine does not survive into a later start.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void onRebind(Intent paramIntent)
	{
		super.onRebind(paramIntent);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flag, int startId)
	{
		// The intent's flags field is used as the command code, not as Android intent flags; a
		// code that matches no case does nothing.
		super.onStartCommand(intent, flag, startId);
		AoeLog.logInfo("AoeOnlineService", "App_Action:" + intent.getFlags());
		try
		{
			if (intent != null)
			{
				// the intent flags carry the requested action
				switch (intent.getFlags())
				{
					// Registers an account. The extras named appPath and appVersion are stored as
					// the account's user name and secret key.
					case 1: // register
						String accountId = intent.getStringExtra("accountId");
						String userName = intent.getStringExtra("appPath");
						String secretKey = intent.getStringExtra("appVersion");

						regInfo = new AccountInfo();
						regInfo.setServerAddress(appId);
						regInfo.setAccountId(accountId);
						regInfo.setUserName(userName);
						regInfo.setSecretKey(secretKey);

						AoeLog.logInfo("AoeOnlineService", userName + " REG:" + accountId + "_" + appId);
						// When offline, the app only gets RspCode 800 under message code 101 and
						// nothing is stored or sent.
						if (engine.getNetworkChecker().isNetworkDisconnected())
						{
							notifyNetworkUnavailable(appId, 101);
						}
						else
						{
							String sequence = engine.nextSeq();
							// The trimmed sequence is kept on the engine as the latest register
							// sequence, so the engine can match a later reply against it.
							engine.lastRegSeq = AoeEngine.trimOrEmpty(sequence);
							// When updateAppAccount returns a stored record, a status-offline
							// request is sent with that record and no register is sent. When it
							// returns null, the account is saved and a register request goes out
							// with the same sequence.
							AccountInfo storedInfo = store.updateAppAccount(regInfo);
							if(storedInfo != null){
								engine.sendStatusOffline(storedInfo,sequence);
							}
							else{
								store.saveApp(regInfo);
								AoeLog.logInfo("AoeOnlineService", "NETSTATE_FLAG:" + AoeEngine.protocolVersion);
								if (engine != null)
								{
									engine.sendRegister(appId, accountId, secretKey,sequence);
								}
							}
						}
						break;
					
					case 2: // unregister
						AoeLog.logInfo("AoeOnlineService", "UNREG,appid:" + appId);
						// Only a register state of 1 leads to a server request. In any other state
						// the app is answered at once with RspCode 200 under message code 102, and
						// nothing is sent.
						if (store.getRegisterState(appId) == 1)
						{
							if (engine.getNetworkChecker().isNetworkDisconnected())
							{
								notifyNetworkUnavailable(appId, 2);
							}
							else
							{
								engine.sendUnreg(appId);
							}
						}
						else
						{
							AoeLog.logInfo("AoeOnlineService", appId + "unregistered2! RspCode:200");
							Bundle bundle = new Bundle();
							Message msg = Message.obtain();
							bundle.putInt("RspCode", 200);
							msg.setData(bundle);
							msg.what = 102;
							Messenger msgn = (Messenger) messengers.get(appId);
							if (msgn != null)
							{
								msgn.send(msg);
							}
						}
						break;
					
					case 7: // send message to a user
						try
						{
							byte[] buf = intent.getExtras().getByteArray("sendBuf");
							String dstAccountId = intent.getExtras().getString("accountId");
							String sessionid = intent.getExtras().getString("sessionId");
							// Every gated command passes message code 108, so a rejection reaches
							// the app as what=108 carrying the rejection RspCode and the session
							// id.
							if (checkRequestState(appId, 108, buf, sessionid) >= 0)
							{
								engine.sendP2PMessage(buf, appId, dstAccountId, sessionid);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 11: // init: bind the app id to its messenger
						// The new app id is saved to config before it is checked, so a null or
						// empty id is still stored even though no Messenger is registered for it.
						appId = intent.getStringExtra("appId");
						config.setAppId(appId);
						messenger = intent.getParcelableExtra("key_messenger");
						Message.obtain();
						new Bundle();
						if ((appId != null) && (appId.length() > 0))
						{
							AoeLog.logInfo("AoeOnlineService", "appId:" + appId + ",mMessenger:" + messenger);
							
							messengers.put(appId, messenger);
							
							// Once the Messenger is registered, the app gets either an 800 reply
							// under code 113 or an activity-interval query to the server.
							if (engine.getNetworkChecker().isNetworkDisconnected())
							{
								notifyNetworkUnavailable(appId, 113);
							}
							else
							{
								engine.queryActInterval();
							}
						}
						break;
					
					case 17: // set gateway server
						String ip = intent.getStringExtra("gatewayIp");
						String port = intent.getStringExtra("gatewayPort");
						AoeLog.logDebug("AoeOnlineService", "setAOGServer(" + ip + ":" + port + ")" + appId);
						// Only the stored gateway address changes here; this command does not
						// reconnect the engine.
						config.setAogAddress(ip, port);
						break;
					
					case 18: // create group
						try
						{
							String groupName = intent.getStringExtra("groupName");
							String groupId = intent.getStringExtra("groupId");
							ArrayList<String> grpMem = intent.getStringArrayListExtra("grpMem");
							String creatseq = intent.getExtras().getString("sessionId");
							String failflag = intent.getExtras().getString("flag");
							// Group commands carry no payload, so the reply built for a rejection
							// has a null buffer and only the session id.
							if (checkRequestState(appId, 108, null, creatseq) >= 0)
							{
								engine.sendCreateGroup(appId, groupName, groupId, grpMem, creatseq, failflag);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 19: // close group
						try
						{
							String groupId = intent.getStringExtra("groupId");
							String sequence = intent.getExtras().getString("sessionId");
							if (checkRequestState(appId, 108, null, sequence) >= 0)
							{
								engine.sendCloseGroup(appId, groupId, sequence);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 20: // invite member
						try
						{
							String groupId = intent.getStringExtra("groupId");
							String memId = intent.getStringExtra("memberId");
							String inviteseq = intent.getExtras().getString("sessionId");
							if (checkRequestState(appId, 108, null, inviteseq) >= 0)
							{
								engine.sendInvite(appId, groupId, memId, inviteseq);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 21: // send message to a group
						try
						{
							String groupId = intent.getStringExtra("groupId");
							byte[] buffer = intent.getExtras().getByteArray("sendBuf");
							String msgSeq = intent.getExtras().getString("sessionId");
							if (checkRequestState(appId, 108, buffer, msgSeq) >= 0)
							{
								engine.sendGroupMessage(appId, groupId, buffer, msgSeq);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 22: // query groups
						try
						{
							String groupqueryseq = intent.getExtras().getString("sessionId");
							if (checkRequestState(appId, 108, null, groupqueryseq) >= 0)
							{
								engine.sendQueryGroups(appId, groupqueryseq);
							}
						}
						catch (Exception e)
						{
							logException(e);
							e.printStackTrace();
						}
						break;
					
					case 23: // query group members
						try
						{
							String groupId = intent.getStringExtra("groupId");
							String memqueryseq = intent.getExtras().getString("sessionId");
							if (checkRequestState(appId, 108, null, memqueryseq) >= 0)
							{
								engine.sendQueryMembers(appId, groupId, memqueryseq);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 24: // kick user from group
						try
						{
							String groupId = intent.getStringExtra("groupId");
							String dstId = intent.getStringExtra("memberId");
							String kickseq = intent.getExtras().getString("sessionId");
							if (checkRequestState(appId, 108, null, kickseq) >= 0)
							{
								engine.sendKickUser(appId, dstId, groupId, kickseq);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 25: // unregister another account
						try
						{
							String unregdst = intent.getStringExtra("DstAccountid");
							String sequnreg = intent.getExtras().getString("sessionId");
							if (checkRequestState(appId, 108, null, sequnreg) >= 0)
							{
								engine.sendUnregOther(appId, unregdst, sequnreg);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 26: // send file to a user
						try
						{
							// The session id is read into groupId and is used as the request
							// sequence. File.length() returns 0 for a missing source path, so the
							// size string becomes "0" and no error is raised.
							String groupId = intent.getExtras().getString("sessionId");
							String sendfiletoid = intent.getStringExtra("DstAccountid");
							String orighfileName = intent.getStringExtra("FILENAME");
							String sourceuri = intent.getStringExtra("srcPath");
							String originaltime = intent.getStringExtra("timestamp");
							String msgbody = intent.getStringExtra("msgbody");
							
							File sourcefile = new File(sourceuri);
							long originalfilesize = sourcefile.length();
							String filesize = originalfilesize + "";
							
							if (checkRequestState(appId, 108, null, groupId) >= 0)
							{
								// The account id stored for the current app is used to build a
								// unique server-side file name. The date string becomes the remote
								// directory, and the upload URL is built from the configured
								// download-server address with a short timestamp.
								AccountInfo app = store.findApp(appId);
								String fileName = AoeUtils.buildUniqueFileName(appId, app.getAccountId(), orighfileName);
								String dstFilePath = AoeUtils.formatDate();
								String dstFilePath_Id = AoeUtils.buildUploadUrl(config.getDlsIp(), config.getDlsPort(), dstFilePath, fileName,
										AoeUtils.formatShortTimestamp());								
								Messenger msgh = (Messenger) messengers.get(appId);
								FileInfo fileInfo = new FileInfo(orighfileName, fileName, dstFilePath, filesize,
										sourceuri);								
								// The upload is queued rather than sent here. false marks the
								// target as a single user, and the app's Messenger is handed over
								// so the queue can report progress and results itself.
								TransferQueue.getInstance().enqueue(dstFilePath_Id, appId, sendfiletoid,
										groupId, false, fileInfo, engine, msgh, originaltime, msgbody);
							}
						}
						catch (Exception e)
						{
							logException(e);
							e.printStackTrace();
						}
						break;
					
					case 27: // send file to a group
						try
						{
							String groupId = intent.getExtras().getString("sessionId");
							String sendtogroupid = intent.getStringExtra("DstGroupid");
							String orighfileName = intent.getStringExtra("FILENAME");
							String sourceuri = intent.getStringExtra("srcPath");
							String originaltime = intent.getStringExtra("timestamp");
							String msgbody = intent.getStringExtra("msgbody");
							
							File sourcefile = new File(sourceuri);
							long originalfilesize = sourcefile.length();
							String filesize = originalfilesize + "";							
							if (checkRequestState(appId, 108, null, groupId) >= 0)
							{
								AccountInfo app = store.findApp(appId);
								String fileName = AoeUtils.buildUniqueFileName(appId, app.getAccountId(), orighfileName);
								String dstFilePath = AoeUtils.formatDate();
								String dstFilePath_Id = AoeUtils.buildUploadUrl(config.getDlsIp(), config.getDlsPort(), dstFilePath, fileName, AoeUtils.formatShortTimestamp());								
								Messenger msgh = (Messenger) messengers.get(appId);
								FileInfo fileInfo = new FileInfo(orighfileName, fileName, dstFilePath, filesize, sourceuri);								
								// Same upload path as sending to a user, except that true marks
								// the target as a group id.
								TransferQueue.getInstance().enqueue(dstFilePath_Id,appId,sendtogroupid,groupId,true,fileInfo,engine, msgh, originaltime,msgbody);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 28: // start file download
						try
						{
							String groupId = intent.getExtras().getString("sessionId");
							String orighfileName = intent.getStringExtra("FILENAME");
							String filePath = intent.getStringExtra("FILEPATH");
							String ID = intent.getStringExtra("FILEID");
							String storag = intent.getStringExtra("STORAGEPATH");
							long sizeof = intent.getLongExtra("FILESIZE", 0L);
							
							if (checkRequestState(appId, 108, null, groupId) >= 0)
							{
								// The download item's md5 field is set to a status string rather
								// than a hash. New downloads start as "runing", and the item is
								// stored in HttpTransfer.tasks under "filePath-fileId" before the
								// download is queued.
								DownloadItem download = new DownloadItem(orighfileName, ID, filePath, sizeof);
								download.setMd5("runing");
								String key = AoeUtils.joinWithDash(filePath, ID);
								HttpTransfer.tasks.put(key, download);
								
								String url = AoeUtils.buildDownloadUrl(config.getDlsIp(), config.getDlsPort(), filePath, ID, AoeUtils.formatShortTimestamp());
																
								Messenger msgh = (Messenger) messengers.get(appId);
								DownloadManager.getInstance().enqueue(url, groupId, download, msgh, storag);
								
							}
						}
						catch (Exception e)
						{
							logException(e);
							e.printStackTrace();
						}
						break;
					
					case 29: // continue file download
						try
						{
							String groupId = intent.getExtras().getString("sessionId");
							String orighfileName = intent.getStringExtra("FILENAME");
							String filePath = intent.getStringExtra("FILEPATH");
							String ID = intent.getStringExtra("FILEID");
							String storag = intent.getStringExtra("STORAGEPATH");
							long sizeof = intent.getLongExtra("FILESIZE", 0L);
							
							if (checkRequestState(appId, 108, null, groupId) >= 0)
							{
								String key = AoeUtils.joinWithDash(filePath, ID);
								DownloadItem download = HttpTransfer.tasks.get(key);
								// When no item exists for the key, for example after the process
								// was restarted, a fresh item is created from the intent's name,
								// id, path and size so the download can still be queued.
								if (download == null)
								{
									AoeLog.logInfo("AoeOnlineService", "get downloadinfo null.");
									download = new DownloadItem(orighfileName, ID, filePath, sizeof);
									download.setMd5("runing");
									HttpTransfer.tasks.put(key, download);
								}
								// The status string changes to "continue" on both paths, and the
								// same URL form as a new download is queued again.
								download.setMd5("continue");
								HttpTransfer.tasks.put(key, download);
								String url = AoeUtils.buildDownloadUrl(config.getDlsIp(), config.getDlsPort(), filePath, ID, AoeUtils.formatShortTimestamp());																
								Messenger msgh = (Messenger) messengers.get(appId);
								DownloadManager.getInstance().enqueue(url, groupId, download, msgh, storag);
							}
						}
						catch (Exception e)
						{
							logException(e);
						}
						break;
					
					case 30: // pause file download
						String filePath = intent.getStringExtra("FILEPATH");
						String ID = intent.getExtras().getString("FILEID");
						String key = AoeUtils.joinWithDash(filePath, ID);
						DownloadItem download = HttpTransfer.tasks.get(key);
						// Pausing only changes the stored item's status string to "pause"; no
						// queue or transfer is called here, so the transfer code must read that
						// status itself.
						if (null != download)
						{
							download.setMd5("pause");
						}
						HttpTransfer.tasks.put(key, download);
						break;
					
					case 31: // filter user
						String filterSeq = intent.getExtras().getString("sessionId");
						String filterId = intent.getStringExtra("DstAccountid");
						// A missing status extra defaults to 0.
						int filterOperation = intent.getIntExtra("status", 0);
						
						if (checkRequestState(appId, 108, null, filterSeq) >= 0)
						{
							engine.sendFilterUser(appId, filterSeq, filterId, filterOperation);
						}
						break;
					
					case 32: // filter group
						String filterGroupseq = intent.getExtras().getString("sessionId");
						String filterGroupId = intent.getStringExtra("DstGroupid");
						int filterGroupflag = intent.getIntExtra("status", 0);
						
						if (checkRequestState(appId, 108, null, filterGroupseq) >= 0)
						{
							engine.sendFilterGroup(appId, filterGroupseq, filterGroupId, filterGroupflag);
						}
						break;
					
					case 33: // query group files
						String queryfileseq = intent.getExtras().getString("sessionId");
						String queryfilegroupid = intent.getExtras().getString("DstGroupid");
						// Bundle.getInt returns 0 for a missing key, so an absent page or page
						// count is sent as 0.
						int queryfilenum = intent.getExtras().getInt("page");
						int pagenum = intent.getExtras().getInt("pagenum");
						if (checkRequestState(appId, 108, null, queryfileseq) >= 0)
						{
							engine.sendQueryGroupFile(appId, queryfileseq, queryfilegroupid, queryfilenum, pagenum);
						}
						break;
					
					case 34: // change state
						String changeseq = intent.getExtras().getString("sessionId");
						// A missing status defaults to 1, unlike the filter commands, which
						// default to 0.
						int newStaus = intent.getIntExtra("status", 1);
						if (checkRequestState(appId, 108, null, changeseq) >= 0)
						{
							engine.sendChangeState(appId, newStaus, changeseq);
						}
						break;
					
					case 35: // heartbeat
					    AoeLog.logInfo("AoeOnlineService", "INTENT_FLAG_SEND_HEARTBEAT");
						// Restarts the engine's keep-alive on request; the request is not gated by
						// checkRequestState.
						engine.startKeepAlive();
						break;
					
					case 36: // query user status
						String queryseq = intent.getExtras().getString("sessionId");
						ArrayList<String> userlist = intent.getStringArrayListExtra("userList");
						if (checkRequestState(appId, 108, null, queryseq) >= 0)
						{
							engine.sendQueryStatus(appId, userlist, queryseq);
						}
						break;
					
					case 37: // rename group
						String renameseq = intent.getExtras().getString("sessionId");
						String groupname = intent.getExtras().getString("groupName");
						String renamegroupid = intent.getExtras().getString("groupId");
						String renamefailflag = intent.getExtras().getString("flag");
						if (checkRequestState(appId, 108, null, renameseq) >= 0)
						{
							engine.sendRenameGroup(appId, groupname, renamegroupid, renameseq, renamefailflag);
						}
						break;
					
					case 38: // delete group
						String deleteseq = intent.getExtras().getString("sessionId");
						String deletegroupid = intent.getExtras().getString("groupId");
						if (checkRequestState(appId, 108, null, deleteseq) >= 0)
						{
							engine.sendDeleteGroup(appId, deletegroupid, deleteseq);
						}
						break;
					
					case 39: // query filter info
						String queryfilterseq = intent.getExtras().getString("sessionId");
						if (checkRequestState(appId, 108, null, queryfilterseq) >= 0)
						{
							engine.sendQueryFilter(appId, queryfilterseq);
						}
						break;
					
					case 40: // network status change, forwarded to the app
						Log.i("AoeOnlineService","INTENT_FLAG_NETWORKSTATUS appid:" + appId);
						int networkFlag = intent.getIntExtra("network", 1);
						// The received network flag overwrites the engine's protocol flag, which
						// checkRequestState treats as valid only when it equals 1. The flag is
						// then forwarded to the app under message code 40.
						AoeEngine.protocolVersion = networkFlag;
						Message msg = Message.obtain();
						Bundle bundle = new Bundle();
						bundle.putInt("network", AoeEngine.protocolVersion);
						msg.setData(bundle);
						msg.what = 40;
						if(appId!=null)
						{
							Messenger msgn = (Messenger) messengers.get(appId);
							if(msgn!=null)
							{
								msgn.send(msg);
							}
						}
						break;
					
					case 41: // delete group file
						String delseq = intent.getExtras().getString("sessionId");
						// The file path and id are read through the class constants, which hold
						// the same key strings that the download commands use.
						String delfilepath = intent.getExtras().getString(FILEPATH);
						String delfileid = intent.getExtras().getString(FILEID);
						String delfilegroupid = intent.getExtras().getString("groupId");
						if (checkRequestState(appId, 108, null, delseq) >= 0)
						{
							engine.sendDeleteGroupFile(appId, delfilegroupid, delseq, delfilepath, delfileid);
						}
						break;
						
				}
			}
		}
		catch (Exception e)
		{
			logException(e);
		}
		// START_NOT_STICKY means Android does not recreate the service by itself after the process
		// is killed, so restarts rely on a new start command.
		return Service.START_NOT_STICKY;
	}
	
	@Override
	public boolean onUnbind(Intent paramIntent)
	{
		super.onUnbind(paramIntent);
		// Returning true asks Android to call onRebind when a client binds again, though onBind
		// returns no binder.
		return true;
	}
}
