/*
 * Background thread that joins the selected message ids with "$" and passes them to
 * operateMessages with the fragment's selectedCount as the operation code. It then sends empty
 * message 0 to resultHandler and posts a result text through loadingHelper. That text is the
 * request_failed_tip string when the response is null, or the response's description otherwise.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class MyRecRequestThread extends Thread {

	private BonusMsgMyRecFragment fragment;

	MyRecRequestThread(BonusMsgMyRecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		StringBuffer selectedIds = new StringBuffer();
		for (String str : fragment.msgAdapter.getSelectedIds()) {
			selectedIds.append("$" + str);
		}

		// Each id gets a leading "$" and substring(1) drops the first one, so ids a, b, c become
		// "a$b$c"; at least one id must be selected.
		ResponseInfo re = DataSourceFactory.getDataSource().operateMessages(fragment.selectedCount,
				selectedIds.toString().substring(1));
		// 返回结果提示
		fragment.resultHandler.sendEmptyMessage(0);
		if (re == null) {
			fragment.loadingHelper.postMessage(0, fragment.getResources().getString(R.string.request_failed_tip), null);
		} else {
			fragment.loadingHelper.postMessage(0, re.getDescription(), null);
		}
	}
}
