/*
 * Lists the callbacks an app implements to learn about download and upload events, posted and
 * notified data, network changes, and the results of init, register and unregister. Most of the
 * result callbacks carry an error code.
 */
package com.talletia.aoe.sdk;

import com.talletia.aoe.info.AOGPNotify;

public abstract class AOECallBack {

	public abstract void onDownload(String filePath, String md5, long size);

	public abstract void onUpload(String file_id, String file_path,
			String file_md5, long upload_square, long upload_position);
	
	public  abstract void  onPostData(int errorcode, String pobj_id,String src, String dst, 
			   String group, String attached_desc,
			   String attached_description_type,String attached_desc_platform,
			   String file_id,String md5);
	
	public abstract void onNotifyData(int errorcode,AOGPNotify aogpNotify);
	

	public abstract void onNetworkChanged(int networkFlag);
	
	public abstract void onInit(int errorcode);

	public abstract void onRegist(int errorcode,String acc);
	
	public abstract void onUnRegist(int errorcode);
}
