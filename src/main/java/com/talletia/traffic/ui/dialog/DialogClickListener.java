/*
 * Base for confirm-button listeners that need their dialog; PromptDialog calls setDialog before
 * attaching the listener.
 */
package com.talletia.traffic.ui.dialog;

import android.app.Dialog;
import android.view.View;

public abstract class DialogClickListener implements View.OnClickListener {

	private Dialog dialog;

	public Dialog getDialog() {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

}
