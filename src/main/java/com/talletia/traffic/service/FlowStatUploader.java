/*
 * Talks to the traffic server in two steps. fetchPolicy posts a request built by TrafficReporter
 * to the policy URL, parses the XML reply into GetMessageRsp, and copies frequency and policy into
 * the caller's UploadPolicy. upload takes the ranking list from TrafficUtilImpl and posts it as
 * traffic XML to the upload URL. The static flags are shared state for callers coordinating runs;
 * this class never changes them.
 */
package com.talletia.traffic.service;

import android.content.Context;
import android.util.Log;

import com.talletia.traffic.beans.AppTrafficInfo;
import com.talletia.traffic.beans.GetMessageRsp;
import com.talletia.traffic.beans.UploadPolicy;
import com.talletia.traffic.util.InfoUtil;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.util.TrafficReporter;
import com.talletia.traffic.util.TrafficUtilImpl;
import com.talletia.traffic.util.XmlBeanParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

/*
 *  上传终端app流量数据
 */
public class FlowStatUploader {

	// 各流程运行标志
	public static boolean isUploadRunning = false;
	public static boolean isPolicyRunning = false;
	public static boolean isUploadPending = false;

	/**
	 * 获得上传策略
	 * @param contextp 上下文信息
	 * @param policy 准备获得的上传策略
	 * @return 获取成功返回1，否则返回0
	 */
	public long fetchPolicy(Context contextp, UploadPolicy policy) {
		String xmlRequest="";
		String xmlResponse="";
		// 调用远程服务获得上传内容策略

		TrafficReporter reporter=new TrafficReporter();
		xmlRequest=reporter.buildMessageRequest(contextp);

		xmlResponse=reporter.postXml(TrafficConfig.getTrafficPolicyUrl(), xmlRequest, "UTF-8", InfoUtil.getInfoA(contextp));

		Log.d("upload", "policy request:" + xmlRequest);
		Log.d("upload", "policy Response:" + xmlResponse);

		// A null reply means the post produced no response; 0 is returned and policy is left
		// untouched.
		if (xmlResponse==null){
			return 0;
		}

		InputStream xmlInputStream=null;
		GetMessageRsp getMessageRsp=null;
		try {
			// The reply is turned back into UTF-8 bytes, the same charset named for the request,
			// before XML parsing.
			xmlInputStream= new ByteArrayInputStream(xmlResponse.getBytes("UTF-8")) ; //字符流 字节设置UTF-8
			getMessageRsp = new GetMessageRsp();
			getMessageRsp = (GetMessageRsp) XmlBeanParser.parseXml(GetMessageRsp.class,xmlInputStream);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}finally{
			if (xmlInputStream!=null) {
				try {
					xmlInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Success requires a parsed response, HRet exactly "0" and a frequency, and policy is
		// filled only then. frequency must be an integer string, or parseInt throws
		// NumberFormatException out of this method.
		if (getMessageRsp==null||!"0".equals(getMessageRsp.getHRet())||getMessageRsp.frequency==null){
			return 0;
		}
		policy.freq =Integer.parseInt(getMessageRsp.frequency);
		policy.Policy =getMessageRsp.Policy;
		Log.d("upload", "policy.freq:" + policy.freq);
		Log.d("upload", "policy.Policy:" + policy.Policy);

		return 1L;
	}

	/**
	 * Any non-null, non-empty response counts as success; its content is not inspected.
	 */
	private boolean uploadTraffic(Context contextp, List<AppTrafficInfo> lstAppTrafficInfo,String dateStamp){

		String xmlRequest="";
		String xmlResponse="";

		TrafficReporter reporter=new TrafficReporter();
		xmlRequest=reporter.buildTrafficXml(contextp, lstAppTrafficInfo, dateStamp);

		xmlResponse=reporter.postXml(TrafficConfig.getTrafficUploadUrl(), xmlRequest, "UTF-8", InfoUtil.getInfoA(contextp));

		Log.d("upload", "upload request:" + xmlRequest);
		Log.d("upload", "upload Response:" + xmlResponse);

		if (xmlResponse==null||xmlResponse.equals("")){
			return false;
		}

		return true;
	}
	/**
	 * 上传流量数据
	 * @param contextp 上下文信息
	 * @param policyp 获得的上传策略
	 * @return 布尔型
	 */
	public boolean upload(Context contextp, String policyp) {
		Log.d("upload", "lltjServer.upload START, policy = " + policyp);

		List<AppTrafficInfo> list = TrafficUtilImpl.getInstance().getTrafficRankingList(contextp, 1, 0);//查询需要上传的流量

		// policyp is passed to buildTrafficXml in the date-stamp position.
		boolean uploadResult = uploadTraffic(contextp,list,policyp);
		return uploadResult;
	}
}
