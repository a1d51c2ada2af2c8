/*
 * Background thread that sends one APN anomaly report and posts the reply to the service's handler
 * as what=1. The scenario number goes in arg1 so CheckApnHandler can record the matching
 * last-report time.
 */
package com.talletia.traffic.service;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class ApnReportThread extends Thread {
	final int reportType;
	final CheckApnService service;
	ApnReportThread(CheckApnService svr, int type) {
		service = svr;
		reportType = type;
	}
	public void run() {
		// A null result is still posted; the handler treats a null obj as a timeout.
		ResponseInfo result=DataSourceFactory.getDataSource().fetchWithThree(PhoneNumberUtil.getInstance().addCountryCode(service.mobileNumber),service.localIp,""+reportType);

		Message message = new Message();
		message.obj = result;
		message.what = 1;
		message.arg1 = reportType;//message.arg1=1 或2 ；1代表场景1，2代表场景2
		service.handler.sendMessage(message);
	}
}
