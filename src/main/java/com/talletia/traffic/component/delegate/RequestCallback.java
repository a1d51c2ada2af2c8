package com.talletia.traffic.component.delegate;

/**
 * 请求完成后按任务编号回传数据
 */
public interface RequestCallback {
	void acceptData(short missionId, Object data);
}
