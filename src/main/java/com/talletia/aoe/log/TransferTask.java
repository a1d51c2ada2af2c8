/*
 * Holds one queued upload, whose fields TransferQueue.enqueue sets directly and the worker thread
 * reads; owner is the only final field, set by the constructor.
 */
package com.talletia.aoe.log;

import android.os.Messenger;

import com.talletia.aoe.AoeEngine;
import com.talletia.aoe.info.FileInfo;

//单个传输任务
class TransferTask {

		String url;  //网络域名

		String sessionId; //上传文件请求唯一标识

		String account; //用户的账户

		AoeEngine callback; //套间服务回调
	
		Messenger messenger; //套接服务信息通道

		String timestamp; // 上传进度消息中携带的时间戳

		String dstId; // 接收方id（群组或账户）

		String tag;

		boolean toGroup;// 是否群发

		FileInfo info;

		final TransferQueue owner; // 创建该任务的队列

		TransferTask(TransferQueue owner) {
			this.owner = owner;
		}

}
