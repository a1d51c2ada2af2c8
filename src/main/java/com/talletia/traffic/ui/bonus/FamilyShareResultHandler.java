/*
 * Applies family-share results on its looper's thread. Message 0 carries the query result: it
 * shows the contact dialog, stores the current share numbers for the card and passes them to the
 * adapter. Message 1 carries the update response and closes the dialog. Messages 2 and 3 carry a
 * rejected number, meaning the user's own number or a bad format. Every message first dismisses
 * the loading indicator.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.PhoneNumberUtil;

class FamilyShareResultHandler extends Handler {
	final CardPackageShareListener owner;
	final ContactSelectDialog dialog;

	FamilyShareResultHandler(
			CardPackageShareListener owner,
			ContactSelectDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void handleMessage(Message msg) {
		StringBuilder builder;
		LoadingDialog.getInstance((Activity) this.owner.adapter.context)
				.dismissLoading();
		switch (msg.what) {
		case 0:
			this.dialog.confirmButton.setText(R.string.ok);
			// A null query result is only logged, so the contact dialog never appears.
			if (msg.obj != null) {
				this.dialog.titleView
						.setText(R.string.contact_dialog_title_family_share);
				this.dialog.dialog.show();

				// Numbers are stored without their country code, each followed by a comma, e.g.
				// "111,222,". FamilyShareSubmitThread relies on that trailing comma when removing
				// kept numbers. A null share list stores "".
				builder = new StringBuilder();
				if (((MyBonusShare) msg.obj).getSharelist() != null) {
					for (MyBonusShareItem item : ((MyBonusShare) msg.obj)
							.getSharelist()) {
						builder.append(
								PhoneNumberUtil.getInstance()
										.removeCountryCode(
												item.getSharenumber())).append(
								",");
					}

				}

				this.owner.adapter.boundNumbers.put(this.owner.card.getCardId(),
						builder.toString());

				this.owner.adapter.addSharedNumbers(
						((MyBonusShare) msg.obj).getSharelist(), this.dialog);
			} else {
				Log.i("jd.doe", "家庭分享卡查询失败");
			}
			break;
		case 1:
			this.dialog.dialog.dismiss();
			// A null response closes the dialog without any toast.
			if (msg.obj != null) {
				ResponseInfo info = (ResponseInfo) msg.obj;
				if (info.getRltCode() == 0) {
					Toast.makeText(this.owner.adapter.context,
							R.string.family_share_success, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(this.owner.adapter.context,
							info.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 2:
			Toast.makeText(
					this.owner.adapter.context,
					(String) msg.obj
							+ this.owner.adapter.context.getResources()
									.getString(
											R.string.family_share_phone_self_err),
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(
					this.owner.adapter.context,
					(String) msg.obj
							+ this.owner.adapter.context.getResources()
									.getString(
											R.string.family_share_phone_format_err),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
