/*
 * Fills a text view with a sender description. Before running it shows the raw sender, in the
 * background it looks up a contact name for the sender, and afterwards it shows that name in a
 * fixed color. If no name is found, it shows the sender again.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.NetworkUtils;

public class SendDescriptionTask extends AsyncTask<Integer, Integer, String> {
	private TextView textView;
	private ProgressBar progressBar;
	private Context context;
	private String sender;

	public SendDescriptionTask(TextView textView, ProgressBar progressBar,
			Context context, String sender) {
		this.textView = textView;
		this.progressBar = progressBar;
		this.context = context;
		this.sender = sender;
	}

	@Override
	protected void onPreExecute() {
		textView.setText(sender
				+ context.getResources().getString(
						R.string.network_priority_pk_send_desc));
	}

	@Override
	protected String doInBackground(Integer... params) {
		return queryDescription(params);
	}

	/**
	 * The Integer arguments are ignored; only the sender is used for the lookup.
	 */
	protected String queryDescription(Integer... params) {
		return new NetworkUtils().getContactName(context, sender);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	/**
	 * Reads only the first value, so at least one value must be passed; when there is no progress
	 * bar, nothing happens.
	 */
	protected void updateProgress(Integer... values) {
		if (null != progressBar) {
			int i = values[0];
			progressBar.setProgress(i);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	protected void showResult(String result) {
		textView.setText((null == result ? sender : result)
				+ context.getResources().getString(
						R.string.network_priority_pk_send_desc));
		textView.setTextColor(0xffe74a16);
	}
}
