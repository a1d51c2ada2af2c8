package com.talletia.traffic.ui.bonus;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * Deletes the salesman of the confirmed row and posts the result to the adapter's handler as what
 * 257, with the ResponseInfo in obj.
 */
class UsernumFetchTask implements Runnable {
	final DeleteCardClickListener listener;

	UsernumFetchTask(DeleteCardClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = listener.owner.owner.handler.obtainMessage(257);
		msg.obj = DataSourceFactory.getDataSource().deleteSalesman(listener.owner.salesman.getUsernum());
		listener.owner.owner.handler.sendMessage(msg);
	}
}
