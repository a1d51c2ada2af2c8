/*
 * Handles two kinds of message on the handler's thread: what 0 carrying an APNInfo and what 1
 * carrying a ResponseInfo, the codes and payloads that QueryApnTask and BindApnTask send. Both
 * first dismiss the loading dialog. A successful query records owner.state and picks a dialog from
 * the APN type and cancelText. A bind reply then uses that state to pick its success message, or
 * shows the server's description or a generic error.
 */
package com.talletia.traffic.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.LoadingDialog;

class ApnResultHandler extends Handler {
	final AlertDialogBase owner;

	ApnResultHandler(AlertDialogBase owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			APNInfo apnInfo = (APNInfo) msg.obj;
			LoadingDialog.getInstance(this.owner.activity)

					.dismissLoading();
			// A null APNInfo or a nonzero result code only closes the loading dialog and shows
			// nothing.
			if (apnInfo != null && apnInfo.getRltCode() == 0) {
				Log.i("apn.trace", "查询数据返回正常");
				// Type 2 sets state 0, while type 3 and every other type set state 1, which case 1
				// reads later.
				if (2 == apnInfo.getApnType()) {
					Log.i("apn.trace", "当前APN在红包状态上");

					owner.state = 0;

					// cancelText "2" shows a message dialog; "1" and any other value both call
					// showEnableTip with descriptionText and 0.
					if ("2".equals(owner.cancelText)) {
						owner.showMessageDialog(owner.activity.getResources()
								.getString(R.string.bonus_buy_apn_process_tip));
					} else {
						if ("1".equals(owner.cancelText)) {
							owner.showEnableTip(owner.descriptionText, 0);
						} else {
							owner.showEnableTip(owner.descriptionText, 0);
						}
					}
				} else if (3 == apnInfo.getApnType()) {
					Log.i("apn.trace", "当前APN处于开通受理中");
					owner.state = 1;
					if ("2".equals(owner.cancelText)) {
						Log.i("apn.trace", "1");
						owner.showMessageDialog(owner.activity.getResources()
								.getString(R.string.bonus_buy_apn_processing_tip));
                    }else if ("1".equals(owner.cancelText)) {
						Log.i("apn.trace", "2");
						owner.showEnableTip(owner.descriptionText, 0);
					} else {
						Log.i("apn.trace", "3");
						owner.showEnableTip(owner.descriptionText, 0);
					}
				} else {
					Log.i("apn.trace", "当前APN未在红包状态上");
					owner.state = 1;
					// Any type other than 2 or 3 shows tipText, and passes 1 instead of 0.
					owner.showEnableTip(owner.tipText, 1);
				}
			}
			break;
        case 1:
            ResponseInfo responseInfo = (ResponseInfo) msg.obj;
            LoadingDialog.getInstance(this.owner.activity).dismissLoading();
            if (responseInfo != null && responseInfo.getRltCode() == 0) {
                Log.i("apn.trace", "APN切换成功");
                // State 1 picks the processing text; any other state picks the process text.
                if (this.owner.state == 1) {
                    this.owner.showMessageDialog(this.owner.activity.getResources()
                            .getString(R.string.bonus_buy_apn_processing_tip));
                } else {
                    this.owner.showMessageDialog(this.owner.activity.getResources()
                            .getString(R.string.bonus_buy_apn_process_tip));
                }
            } else {
				Log.i("apn.trace", "APN切换失败");
				// emptyIfNull makes a null description count as empty, so both cases fall back to
				// the generic error string.
				if (responseInfo != null && !"".equals(TrafficFormatUtil.emptyIfNull(responseInfo.getDescription()))) {
                    this.owner.showTipDialog(responseInfo.getDescription());
                } else {
                    this.owner.showTipDialog(this.owner.activity.getResources().getString(
                            R.string.bonus_use_error_tip));
                }
            }

            break;
        default:
            break;

		}
	}
}
