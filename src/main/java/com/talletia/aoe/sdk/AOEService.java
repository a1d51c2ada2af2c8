/*
 * Client-side facade that checks caller arguments and turns each accepted request into an Intent
 * sent with Context.startService to a service found by action name. Each request is told apart by
 * a numeric code placed in the Intent's flags field, with its parameters carried as extras. A
 * single shared instance is created by getInstance. init then starts a shared callback thread and
 * hands the service a Messenger wrapping that thread's handler, which is how replies can come
 * back. Every public call returns as soon as the intent is dispatched, so Call_Result_Success or a
 * non-null timestamp only means local validation passed and the intent went out, not that the
 * service finished the work.
 */
package com.talletia.aoe.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Messenger;
import android.util.Log;

import com.talletia.aoe.AoeConfig;
import com.talletia.aoe.CallbackThread;
import com.talletia.aoe.log.AoeLog;
import com.talletia.aoe.log.AoeUtils;
import com.talletia.modp.crash.CrashManager;
import com.talletia.modp.crash.FileReportEventHandler;

import java.util.ArrayList;
import java.util.List;

public class AOEService{    
	
	/**
	 * Return codes shared by the int-returning calls; Call_Result_Failed means the arguments were
	 * rejected locally and nothing was sent.
	 */
	public static final int Call_Result_Failed = 0;
	public static final int Call_Result_Success = 1;
	
	/**
	 * Lazily created singleton; the Context given on the first getInstance call is the one used
	 * for the rest of the process.
	 */
	private static AOEService instance;
    /**
     * Static, so one callback thread is shared by every caller; init fills it and
     * registerMessenger reads its handler.
     */
    private static CallbackThread callbackThread;
    /**
     * Config object from AoeConfig.getInstance; registerMessenger stores the appId in it.
     */
    private AoeConfig session;
    private Messenger messenger; 
    public String ACTION_START_SERVICE ="com.talletia.aoe.AoeOnlineService"; //AOE服务对外暴露的ACTION
    public Context mContext;
    /**
     * Holds this app's manifest meta-data; the constructor uses it only to look up an override for
     * the action name.
     */
    private ApplicationInfo appInfo;

    /**
     * Only the first call creates the instance; later calls return it unchanged and ignore their
     * context argument.
     */
    public static AOEService getInstance(Context context)
    {        
        if(instance == null)
        {
            instance = new AOEService(context);
        }
        return instance;
    }
    
    private Intent buildCreateGroupIntent(String grpName,String grpId,ArrayList<String> grpMem,String sessionId,String bCreateByGroupId)
    {
        Intent intent = this.getServiceIntent();
        // The number in the flags field selects the operation on the service side; every builder
        // and inline request here uses a different number, so changing one re-routes the request.
        intent.setFlags(18);
        intent.putExtra("groupName", grpName);
        intent.putExtra("groupId", grpId);
        intent.putStringArrayListExtra("grpMem", grpMem);
        intent.putExtra("sessionId", sessionId);
        // Carries the caller's string unchanged; appCreateGroupById only lets it through when its
        // trimmed form is "1" or "0".
        intent.putExtra("flag",bCreateByGroupId);
        return intent;
    }
    private Intent buildJoinGroupIntent(String grpId,String user,String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(20);
        intent.putExtra("groupId", grpId);
        intent.putExtra("memberId", user);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    private Intent buildExitGroupIntent(String grpId,String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(19);
        intent.putExtra("groupId", grpId);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    /**
     * The path argument is sent as FILEPATH, while storagePath (the local destination directory
     * chosen by appDownload) is sent as STORAGEPATH.
     */
    private Intent buildDownloadIntent(String sessionId,String filepath,String fileid,String fileName,long fileSize,String storagePath)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(28);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("FILENAME", fileName);
        intent.putExtra("FILEPATH", filepath);
        intent.putExtra("FILEID", fileid);
        intent.putExtra("FILESIZE", fileSize);
        intent.putExtra("STORAGEPATH", storagePath);
        return intent;
    }
    /**
     * Same extras as buildDownloadIntent; only the operation code differs, so the service can tell
     * a resume from a fresh download.
     */
    private Intent buildContinueDownloadIntent(String sessionId,String filepath,String fileid,String fileName,long fileSize,String storagePath)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(29);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("FILENAME", fileName);
        intent.putExtra("FILEPATH", filepath);
        intent.putExtra("FILEID", fileid);
        intent.putExtra("FILESIZE", fileSize);
        intent.putExtra("STORAGEPATH", storagePath);
        return intent;
    }
    /**
     * Used by appDeleteGroupById; carries only the group id and session id under its own code.
     */
    private Intent buildGroupSessionIntent(String grpId,String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(38);
        intent.putExtra("groupId", grpId);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    private Intent buildQueryUploadFileIntent(String sessionId,String dstGroupId,int page,int pageNum)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(33);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("DstGroupid", dstGroupId);
        intent.putExtra("page", page);
        intent.putExtra("pagenum", pageNum);
        return intent;
    }
    /**
     * The byte array is put into the intent as is; appPostDataP2P limits it to 1 to 8096 bytes
     * before calling here.
     */
    private Intent buildPostP2PDataIntent(byte[] sendBuf,String accountId,String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(7);
        intent.putExtra("sendBuf", sendBuf);
        intent.putExtra("accountId", accountId);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    
    private Intent buildPostGroupDataIntent(String grpId,byte[] sendBuf,String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(21);
        intent.putExtra("groupId", grpId);
        intent.putExtra("sendBuf", sendBuf);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    
    /**
     * Carries only the session id, which appQueryGroupList passes through without any check.
     */
    private Intent buildQueryGroupListIntent(String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(22);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    private Intent buildQueryGroupMemIntent(String grpId,String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(23);
        intent.putExtra("groupId", grpId);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    private Intent buildKickGroupMemIntent(String mem,String grpId,String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(24);
        intent.putExtra("groupId",grpId);
        intent.putExtra("memberId", mem);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    private Intent buildUnregIntent(String dstAccountId,String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(25);
        intent.putExtra("DstAccountid", dstAccountId);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    
    private Intent buildRegistIntent(String accountid,String appName,String appVersion)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(1);
        intent.putExtra("accountId", accountid);
        intent.putExtra("appPath", appName);
        intent.putExtra("appVersion", appVersion);
        return intent;
    }
    
    private Intent buildQueryFilterIntent(String sessionId)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(39);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    private Intent buildRenameGroupIntent(String grpName,String grpId,String sessionId,String flag)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(37);
        intent.putExtra("groupName", grpName);
        intent.putExtra("groupId", grpId);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("flag", flag);
        return intent;
    }
    
    private Intent buildUploadP2PIntent(String sessionId,String srcFileName,String srcFilePath,String dstAccountId,String timestamp,String msgbody)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(26);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("FILENAME", srcFileName);
        intent.putExtra("srcPath", srcFilePath);
        intent.putExtra("DstAccountid", dstAccountId);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("msgbody", msgbody);
        return intent;
    }
    
    private Intent buildUploadP2GIntent(String sessionId,String srcFileName,String srcFilePath,String dstGroupId,String timestamp,String msgbody)
    {
        Intent	intent = this.getServiceIntent();
        intent.setFlags(27);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("FILENAME", srcFileName);
        intent.putExtra("srcPath", srcFilePath);
        intent.putExtra("DstGroupid", dstGroupId);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("msgbody", msgbody);
        return intent;
    }
    
    private Intent buildQueryUserStatusIntent(ArrayList<String> users,String sessionId)
    {
        Intent	intent = this.getServiceIntent();
        intent.setFlags(36);
        intent.putStringArrayListExtra("userList", users);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }

    /**
     * Every builder starts here, so each request queries the PackageManager again and picks up the
     * action name as it stands at that moment, including any meta-data override set in the
     * constructor.
     */
    public Intent getServiceIntent(){
    	Intent binderIntent = new Intent();
		binderIntent.setAction(ACTION_START_SERVICE);
		Intent explicitIntent = getExplicitIntent(mContext, binderIntent);
		// No single match (none installed, or several apps serve the action): this app's own service.
		return explicitIntent != null ? new Intent(explicitIntent) : binderIntent.setPackage(mContext.getPackageName());
    }
    /**
     * Group id, file path and file id go out unchecked; appDeleteGroupFile validates only the
     * session id.
     */
    private Intent buildDeleteGroupFileIntent(String grpId,String filePath,String fileId,String sessionId){
    	Intent intent = this.getServiceIntent();
        intent.setFlags(41);
        intent.putExtra("groupId", grpId);
        intent.putExtra("FILEPATH", filePath);
        intent.putExtra("FILEID", fileId);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    
    /**
     * No session id is attached to a pause request, unlike the other download operations.
     */
    private Intent buildPauseDownloadIntent(String filepath,String fileid)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(30);
        intent.putExtra("FILEPATH", filepath);
        intent.putExtra("FILEID", fileid);
        return intent;
    }
    /**
     * Sends the 0 or 1 value under "status"; the same key is used by the group filter and
     * change-status requests.
     */
    private Intent buildFliterUserIntent(String sessionId,String dstAccount,int bMask)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(31);
        intent.putExtra("DstAccountid", dstAccount);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("status", bMask);
        return intent;
    }
    private Intent buildFliterGroupIntent(String sessionId,String dstGroup,int bMask)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(32);
        intent.putExtra("DstGroupid", dstGroup);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("status", bMask);
        return intent;
    }
    private Intent buildChangeStatusIntent(String sessionId,int status)
    {
        Intent intent = this.getServiceIntent();
        intent.setFlags(34);
        intent.putExtra("status", status);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }
    
    /**
     * Resolves an implicit intent to one concrete service; zero matches and two or more matches
     * both give null, and the caller then falls back to its own package.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {  
          
        // Retrieve all services that can match the given intent  
        PackageManager pm = context.getPackageManager();  
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);  
      
        // Make sure only one match was found  
        if (resolveInfo ==null|| resolveInfo.size()!=1) {  
            return null;  
        }  
      
        // Get component info and create ComponentName  
        ResolveInfo serviceInfo = resolveInfo.get(0);  
        String packageName = serviceInfo.serviceInfo.packageName;  
        String className = serviceInfo.serviceInfo.name;  
        ComponentName component = new ComponentName(packageName, className);  
      
        // Create a new intent. Use the old one for extras and such reuse  
        Intent explicitIntent = new Intent(implicitIntent);  
      
        // Set the component to be explicit  
        explicitIntent.setComponent(component);  
      
        return explicitIntent;  
    } 
    /**
     * Returns the action currently in use, which is the meta-data value when the manifest supplied
     * one.
     */
    public String getServiceName(){
    	return ACTION_START_SERVICE;
    }
    /**
     * Called only from init, and only on paths where the callback thread is running, because
     * callbackThread.handler is wrapped directly into the Messenger. Code 11 carries that
     * Messenger and the appId so the service has a channel to post results back on.
     */
    private void registerMessenger(String appId)
    {
        session.setAppId(appId);
        messenger = new Messenger (callbackThread.handler);
        Intent intent = this.getServiceIntent();
        intent.setFlags(11);
        intent.putExtra("key_messenger", messenger);
        intent.putExtra("appId", appId);
        mContext.startService(intent);
    }

    /**
     * With a null context nothing is initialised: mContext, session and appInfo all stay null and
     * the default action name is kept.
     */
    private AOEService(Context context){
    	if(context != null){
	    	mContext = context;
	
	    	session=AoeConfig.getInstance(mContext);
	        // Adds a FileReportEventHandler to the crash manager's handler chain each time an
	        // instance is built; with the singleton this happens once per process.
	        CrashManager.getInstance(mContext).getCrashEventHandler().addEventHandler(new FileReportEventHandler());
	        try {
	        	// GET_META_DATA is needed so that appInfo.metaData is filled; without it the
	        	// override lookup below would find nothing.
	        	appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),PackageManager.GET_META_DATA);
	        } catch (PackageManager.NameNotFoundException e) {
	        	e.printStackTrace();
	        }	
	        if(appInfo != null && appInfo.metaData != null) {
	        	// Manifest meta-data "action_name" replaces the default action; if the key is
	        	// missing, getString returns the current value, so the default stays.
	        	ACTION_START_SERVICE = appInfo.metaData.getString("action_name", ACTION_START_SERVICE);
	        }
    	}
    }
    
    /**
     * appId must pass isValidName or nothing else happens. A callback thread that is not yet
     * running is started and this call blocks until the thread object is notified; one that is
     * already alive is reused and the Messenger is registered again straight away.
     */
    public int init(String appId, AOECallBack callback){
        int result = Call_Result_Success;
        AoeLog.logInfo("AOEService","init with appId:" + appId);
        if(!AoeUtils.isValidName(appId))
        {
            result = Call_Result_Failed;
        }else
        {
            callbackThread = CallbackThread.getInstance(mContext, callback);
            if(!callbackThread.isAlive())
            {
                // wait() may only be called while holding the object's monitor, hence the
                // synchronized block around start and wait.
                synchronized (callbackThread ) {
                	try {
                	    AoeLog.logInfo("AOEService","callbackthread start");
                	    callbackThread.start();
                        AoeLog.logInfo("AOEService","callbackHandler wait");
                        // Wait until the callback thread has set up its handler
    					callbackThread.wait();
                        // A handler still null after the wake-up means the thread never set it, so
                        // no Messenger is registered and init reports failure.
                        if(callbackThread.handler != null)
                        {
                            AoeLog.logInfo("AOEService","callbackHandler,set Messenger");
                            registerMessenger(appId);
                        }
                        else
                        {
                            AoeLog.logInfo("AOEService","callbackHandler null");
                            result = Call_Result_Failed;                
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        result = Call_Result_Failed;               
                    }
                }
            }else
            {
                AoeLog.logInfo("AOEService","callbackthread alive,set Messenger");
                registerMessenger(appId);
            }
        }

        return result;
    }
    
    /**
     * The host must be a dotted IPv4 address or a domain name, and the port string must pass
     * isValidPort; either failure returns Call_Result_Failed without sending code 17.
     */
    public int setServerAddress(String ip,String port)
    {       
        int result;
        if((!AoeUtils.isIpv4Address(ip)&&!AoeUtils.isDomainName(ip)) || !AoeUtils.isValidPort(port))
        {
            result = Call_Result_Failed;
        }else
        {
            Log.d("AOEService", "setServerAddress." + ip + ":" + port);
            Intent intent = this.getServiceIntent();
            intent.setFlags(17);
            intent.putExtra("gatewayIp", ip);
            intent.putExtra("gatewayPort", port);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    
    /**
     * Both user and password must be non-blank; the user must also be alphanumeric and at most 30
     * characters after trimming, so a 31-character name is rejected.
     */
    public int appRegist(String user, String password, String appVersion) {
        int result = Call_Result_Failed;
        if(password != null && password.trim().length() > 0 && user != null && user.trim().length() > 0 && AoeUtils.isAlphanumeric(user)&& user.trim().length() <= 30)
        {
            Intent intent = buildRegistIntent(user,password,appVersion);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    /**
     * Takes no arguments and has no check, so it always sends code 2 and always returns
     * Call_Result_Success.
     */
    public int appUnRegist() {
        Intent intent = this.getServiceIntent();
        intent.setFlags(2);
        mContext.startService(intent);
        return Call_Result_Success;
    }
    /**
     * Only the target account id is checked; the session id is forwarded as given, including null.
     */
    public int appUnregOther(String accountId,String sessionId) {
        int result = Call_Result_Failed;
        if(accountId != null&&accountId.length() > 0)
        {
            Log.d("AOEService", "unreg AccountId:" + accountId);
            Intent intent = buildUnregIntent(accountId,sessionId);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    
    /**
     * Session id and target account must be non-blank, the account at most 30 trimmed characters,
     * and status exactly 0 or 1; a status of 2, for example, returns Call_Result_Failed and sends
     * nothing.
     */
    public int appFilterUser(String sessionId,String dstAccountId,int status){
        int result = Call_Result_Failed;
        if(sessionId != null &&sessionId.trim().length() > 0 &&
           dstAccountId != null&&dstAccountId.trim().length() > 0 && dstAccountId.trim().length() <= 30 )
        {
            if(status == 0 || 1 == status)
            {
                Log.d("AOEService", "[maskUser]sessionid:"+sessionId+";dstAccountid:"+dstAccountId+";status:"+status);
                Intent intent = buildFliterUserIntent(sessionId,dstAccountId,status);
                mContext.startService(intent);
                result = Call_Result_Success;
            }
        }
        return result;
    }
    
    /**
     * Unlike appFilterUser, the group id is not checked here and is forwarded even when null or
     * blank.
     */
    public int appFilterGroup(String sessionId,String dstGroupId,int status){
        int result = Call_Result_Failed;
        if(sessionId != null &&sessionId.trim().length() > 0)
        {
            if(status == 0 || 1 == status)
            {
                Log.d("AOEService", "[maskGroup]sessionid:"+sessionId+";dstGroupId:"+dstGroupId+";status:"+status);
                Intent intent = buildFliterGroupIntent(sessionId,dstGroupId,status);
                mContext.startService(intent);
                result = Call_Result_Success;
            }
        }
        return result;
    }
    
    /**
     * Only status 1 is accepted; any other value, including 0, returns Call_Result_Failed.
     */
    public int appChangeStatus(int status,String sessionId)
    {
        int result = Call_Result_Success;
        if(sessionId != null &&sessionId.trim().length() > 0 && status == 1)
        {
            Intent intent = buildChangeStatusIntent(sessionId,status);
            mContext.startService(intent);
        }else
        {
            result = Call_Result_Failed;
        }
        return result;
    }

    /**
     * Returns null when validation fails and nothing is sent; otherwise it returns the same
     * timestamp string that was placed in the intent's timestamp extra.
     */
    public String appUploadP2P(String sessionId,String srcFilePath,String dstAccountid,String msgbody){
        String timestamp = null;
        if(sessionId != null &&sessionId.trim().length() > 0 && srcFilePath != null && srcFilePath.trim().length() > 0 &&
            AoeUtils.isValidFile(srcFilePath) && AoeUtils.isSafeFileName(srcFilePath))
        {
            if(dstAccountid != null && dstAccountid.trim().length() > 0 && dstAccountid.trim().length() <= 30&& AoeUtils.isAlphanumeric(dstAccountid))
            {
                // The file name is what follows the last slash: "/sdcard/a/b.txt" has its last
                // slash at index 9, giving "b.txt"; a path with no slash gives lastIndexOf -1, so
                // substring(0) keeps the whole string.
                String srcFileName = srcFilePath.substring(srcFilePath.lastIndexOf("/")+1);
                timestamp = AoeUtils.formatTimestamp();
                Log.i("AOEService", "[appUploadP2P] timestamp:" + timestamp);
                Log.d("AOEService", "[uploadP2P]sessionid:"+sessionId+";srcFilePath:"+srcFilePath+";srcFileName:"+srcFileName+";dstAccountid:"+dstAccountid+";msgbody:"+msgbody+";");
                Intent intent = buildUploadP2PIntent(sessionId,srcFileName,srcFilePath,dstAccountid,timestamp,msgbody);
                mContext.startService(intent);
            }
        }
        return timestamp;
    }
    
    /**
     * Same file checks as appUploadP2P, but the target group id only has to be non-blank, with no
     * length or character rule.
     */
    public String appUploadP2G(String sessionId,String srcFilePath,String dstGroupid,String msgbody){
        String timestamp = null;                
        if(sessionId != null &&sessionId.trim().length() > 0 && srcFilePath != null && srcFilePath.trim().length() > 0 &&
            AoeUtils.isValidFile(srcFilePath)&& AoeUtils.isSafeFileName(srcFilePath))
        {
            if(dstGroupid != null && dstGroupid.trim().length() > 0)
            {
                String srcFileName = srcFilePath.substring(srcFilePath.lastIndexOf("/")+1);
                timestamp = AoeUtils.formatTimestamp();
                Log.i("AOEService", "[appUploadP2G] timestamp:" + timestamp);
                Log.d("AOEService", "[uploadP2G]sessionid:"+sessionId+";srcFilePath:"+srcFilePath
                    +";srcFileName:"+srcFileName+";dstGroupid:"+dstGroupid+";timestamp:"+timestamp+";msgbody:"+msgbody+";");
                Intent intent = buildUploadP2GIntent(sessionId,srcFileName,srcFilePath,dstGroupid,timestamp,msgbody);
                mContext.startService(intent);
            }
        }
        return timestamp;
    }
    
    /**
     * The list may hold at most 10 entries, and an empty list is accepted. The first entry longer
     * than 30 characters or not alphanumeric ends the call with Call_Result_Failed before anything
     * is sent.
     */
    public int appQueryUserStatus(ArrayList<String> userlist,String sessionId){
        int result = Call_Result_Failed;
        if(sessionId != null &&sessionId.trim().length() > 0  && userlist != null && userlist.size() <= 10)
        {
             for(int i=0;i<userlist.size();i++)
             {
                 if(!(userlist.get(i).length() <=30 && AoeUtils.isAlphanumeric(userlist.get(i))))
                 {
                     return result;
                 }
             }
            
            Intent intent = buildQueryUserStatusIntent(userlist,sessionId);
            mContext.startService(intent);
            Log.i("AOEService","appQueryUserStatus userlist size:" + userlist.size());
            result = Call_Result_Success;
                    
        }
        return result;
    }

    /**
     * The target id is checked for UTF-8 length against 30 and must be alphanumeric; the payload
     * must be 1 to 8096 bytes, both ends inclusive.
     */
    public int appPostDataP2P(byte[] data,String dstAccountId,String sessionId) {
        int result = Call_Result_Failed;
        Log.i("AOEService","sendDataP2P dstAccountId:"+dstAccountId+",sessionID:"+sessionId);           
        if(AoeUtils.validateUtf8Length(dstAccountId,30) && AoeUtils.isAlphanumeric(dstAccountId))
        {
            if(data != null && data.length > 0 && data.length <= 8096)
            {                 
                Intent intent = buildPostP2PDataIntent(data,dstAccountId,sessionId);
                mContext.startService(intent);
                result = Call_Result_Success;
            }
        }
        return result;
    }

    /**
     * The group payload bound is exclusive, so 8095 bytes is the largest accepted, and an empty
     * array passes; the session id is not checked.
     */
    public int appPostDataP2G(String groupId,byte[] data,String sessionId)
    {
        int result = Call_Result_Failed;
        if(groupId != null && groupId.trim().length() > 0 && data != null && data.length < 8096)
        {
            Log.i("AOEService","appPostDataP2G.group id:"+groupId);
            Intent intent = buildPostGroupDataIntent(groupId, data,sessionId);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }

    /**
     * A null destination uses "/mnt/sdcard/download/"; any other value, including an empty string,
     * must pass isDirectory, or the call returns Call_Result_Failed without sending.
     */
    public int appDownload(String sessionId,String path,String fileId,String fileName,long fileSize,String filePath)
    {
        int result = Call_Result_Failed;
        if(sessionId != null && sessionId.trim().length() > 0 && path != null && path.trim().length() > 0 
            && fileId != null && fileId.trim().length() > 0 && fileName != null && fileName.trim().length() > 0
            && fileName.trim().length() <= 128)
        {
            String storagePath;
            if(filePath == null)
            {
                storagePath = "/mnt/sdcard/download/";
            }
            else
            {
                if(AoeUtils.isDirectory(filePath))
                {
                    storagePath = filePath;
                }else
                {
                    return result;
                }
            }
            Log.d("AOEService", "[download]sessionid:"+sessionId+";path:"+path+";fileId:"+fileId+";fileName:"+fileName+";fileSize:"+fileSize);
            Intent intent = buildDownloadIntent(sessionId,path,fileId,fileName,fileSize,storagePath);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    
    /**
     * Unlike appDownload, an empty destination also falls back to the default directory, and a
     * non-empty one is forwarded without the isDirectory check.
     */
    public int appContinueDownload(String sessionId,String path,String fileId,String fileName,long fileSize,String filePath)
    {
        int result = Call_Result_Failed;
        if(sessionId != null && sessionId.trim().length() > 0 && path != null && path.trim().length() > 0 
            && fileId != null && fileId.trim().length() > 0 && fileName != null && fileName.trim().length() > 0
            && fileName.trim().length() <= 128)
        {
            String storagePath;
            if(filePath == null || filePath.length() <= 0)
            {
                storagePath = "/mnt/sdcard/download/";
            }
            else
            {
                storagePath = filePath;
            }
            Log.d("AOEService", "[continueDownload]sessionid:"+sessionId+";path:"+path+";fileId:"+fileId+";fileName:"+fileName+";fileSize:"+fileSize);
            Intent intent = buildContinueDownloadIntent(sessionId,path,fileId,fileName,fileSize,storagePath);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    
    public int appPauseDownload(String path,String fileId)
    {
        int result = Call_Result_Failed;
        if(path != null && path.trim().length() > 0 && fileId != null && fileId.trim().length() > 0)
        {
            Log.d("AOEService", "[pauseDownload]path:" + path + ", fileId:" + fileId);
            Intent intent = buildPauseDownloadIntent(path,fileId);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }

    /**
     * The name must be non-empty, valid under isValidCjkName, and at most 90 bytes after trimming
     * in the platform default charset. With UTF-8, 30 three-byte CJK characters make exactly 90
     * bytes and pass, while 31 make 93 and fail.
     */
    public int appCreateGroupById(String groupName,String groupId,ArrayList<String> grpMem,String sessionId,String bCreateByGroupId)
    {
        int result = Call_Result_Failed;
        Log.i("AOEService","create group.name:"+groupName+",Id:"+groupId);
        if(AoeUtils.isNotEmpty(groupName) &&groupName.trim().getBytes().length <= 90
        	&& AoeUtils.isValidCjkName(groupName))
        {
            // The double negation means the id must be all digits and at most 24 characters long;
            // a 25-digit id is rejected.
            if(!(!AoeUtils.isDigits(groupId) || groupId.length() > 24))
            {
                if (AoeUtils.isNotEmpty(sessionId))
                {
                    // The trimmed value is compared, but the untrimmed string is what goes into
                    // the intent. The member list is forwarded without any check.
                    if (bCreateByGroupId != null && (bCreateByGroupId.trim().equals("1") || 
                    		bCreateByGroupId.trim().equals("0")))
                    {
                       Intent intent = buildCreateGroupIntent(groupName,groupId,grpMem,sessionId,bCreateByGroupId);
                       mContext.startService(intent);
                       result = Call_Result_Success; 
                    }
                }
            }
        }
        return result;
    }
    public int appDeleteGroupById(String groupId,String sessionId)
    {
        int result = Call_Result_Failed;
        Log.i("AOEService","delete group with groupId:"+ groupId + ",sessionId:"+sessionId);
        // Same group id rule as creation: digits only and at most 24 characters.
        if(!(!AoeUtils.isDigits(groupId) || groupId.length() > 24))
        {
            if(AoeUtils.isNotEmpty(sessionId))
            {
                Intent intent = buildGroupSessionIntent(groupId,sessionId);
                mContext.startService(intent);
                result = Call_Result_Success;    
            }
        }
        return result;
    }

    /**
     * The account id is sent with a leading "+", so "alice" goes out as "+alice"; the session id
     * is not checked.
     */
    public int appJoinGroup(String grpId, String accountid,String sessionId)
    {
        int result = Call_Result_Failed;
        if(!AoeUtils.isEmpty(grpId) && !AoeUtils.isEmpty(accountid))
        {
            Log.i("AOEService","Join group id:"+ grpId + ",accounttid:"+accountid);
            Intent intent = buildJoinGroupIntent(grpId, "+"+accountid,sessionId);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    
    public int appExitGroup(String grpId,String sessionId)
    {
        int result = Call_Result_Failed;
        if(!AoeUtils.isEmpty(sessionId) && grpId != null && grpId.trim().length() > 0)
        {
            Log.i("AOEService","close group id:"+ grpId);
            Intent intent = buildExitGroupIntent(grpId,sessionId);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    
    /**
     * The name limit here is checked with validateUtf8Length against 90, and the mode flag must
     * trim to "1" or "0", as in appCreateGroupById.
     */
    public int appRenameGroup(String grpName,String grpId,String sessionId, String bCreateGrpModeName)
    {
        int result = Call_Result_Failed;
        Log.i("AOEService","rename group with name:" + grpName +
        	",groupId:" + grpId + ",sessionId:"+sessionId + ",flag:" + bCreateGrpModeName);
        if(!(AoeUtils.isEmpty(sessionId)))
        {
            if (AoeUtils.validateUtf8Length(grpName, 90) && AoeUtils.isValidCjkName(grpName)
                && AoeUtils.isDigits(grpId) && grpId.length() <= 24)
            {
                if(bCreateGrpModeName != null && (bCreateGrpModeName.trim().equals("1") || 
                		bCreateGrpModeName.trim().equals("0")))
                {
                    Intent intent = buildRenameGroupIntent(grpName,grpId,sessionId,bCreateGrpModeName);
                    mContext.startService(intent);
                    result = Call_Result_Success;
                }
            }
        }
        return result;
    }
    
    /**
     * The member is sent with a leading "-", the counterpart of the "+" used by appJoinGroup; only
     * the group id is checked.
     */
    public int appKickGroupMem(String user,String grpId,String sessionId)
    {
        int result = Call_Result_Failed;        
        if(grpId != null && grpId.length() > 0)
        {
            Intent intent = buildKickGroupMemIntent("-"+user,grpId,sessionId);
            mContext.startService(intent);
            Log.i("AOEService","appKickGroupMem with groupid:"+ grpId);  
            result = Call_Result_Success;
        }
        return result;
    }
    
    /**
     * Both page and pageNum must be at least 1; zero or negative values return Call_Result_Failed.
     */
    public int appQueryGrpUploadFile(String sessionId,String dstGroupId,int page,int pageNum)
    {
        int result = Call_Result_Failed;        
        if(sessionId != null &&sessionId.trim().length() > 0 && dstGroupId != null && dstGroupId.trim().length() > 0&&
        		page>0 && pageNum> 0)
        {
            Log.d("AOEService", "[queryGrpUploadFile]sessionid:"+sessionId+";dstGroupId:"+dstGroupId+";page:"+page+";pagenum:"+pageNum+";");
            Intent intent = buildQueryUploadFileIntent(sessionId,dstGroupId,page,pageNum);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    
    /**
     * Performs no validation and always returns Call_Result_Success once the intent is dispatched.
     */
    public int appQueryGroupList(String sessionId)
    {
        int result = Call_Result_Success;
        Log.i("AOEService","appQueryGroupList,sessionid:" + sessionId);
        Intent intent = buildQueryGroupListIntent(sessionId);
        mContext.startService(intent);
        return result;
    }
    
    /**
     * Only the group id is checked; the session id is forwarded as given.
     */
    public int appQueryGroupMem(String grpId,String sessionId)
    {
        int result = Call_Result_Failed;
        if(AoeUtils.isNotEmpty(grpId))
        {
            Log.i("AOEService","appQueryGroupMem.groupid:"+grpId);
            Intent intent = buildQueryGroupMemIntent(grpId,sessionId);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }
    
    /**
     * Only a non-empty session id is required; an untrimmed whitespace session id passes because
     * it is not trimmed before the length check.
     */
    public int appDeleteGroupFile(String grpid,String filePath,String fileid,String sessionId)
    {
        int result = Call_Result_Failed;
        Log.i("AOEService","delete group file.filepath:" + filePath + ",fileid:" + fileid);
        if(sessionId != null && sessionId.length() > 0)
        {           
            Intent intent = buildDeleteGroupFileIntent(grpid,filePath,fileid,sessionId);
            mContext.startService(intent);
            result = Call_Result_Success;
        }
        return result;
    }

    /**
     * Sends code 39 only when isNotEmpty accepts the session id.
     */
    public int appQueryFilterList(String sessionId)
    {
        int result = Call_Result_Failed;
        Log.i("AOEService","appQueryFilterList with sessionId:" + sessionId);
        if(AoeUtils.isNotEmpty(sessionId))
        {
            Intent intent = buildQueryFilterIntent(sessionId);
            mContext.startService(intent);            
            result = Call_Result_Success;
        }
        return result;
        
    }
}
