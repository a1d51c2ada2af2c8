/*
 * Reacts to a package's order button by opening a confirmation PromptDialog. btnStatus 0 (not
 * ordered) offers ordering through OrderConfirmListener, btnStatus 1 (ordered) offers cancelling
 * through UnorderConfirmListener, and any other status does nothing. The dialog appears only when
 * the adapter's checkOrderState returns 1. The confirm listeners read info back from this object
 * to get the package id.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.NetWorkSpeedInfo;
import com.talletia.traffic.ui.dialog.PromptDialog;

class OrderButtonListener implements View.OnClickListener {
	final NetWorkSpeedAdapter adapter;
	final NetWorkSpeedInfo info;
	OrderButtonListener(NetWorkSpeedAdapter adapter, NetWorkSpeedInfo packageInfo) {
		this.adapter=adapter;
		info=packageInfo;
	}

	@Override
	public void onClick(View v) {
		v.setEnabled(true);
		String packageId = info.getPackageId();
		String productCode = info.getProductCode();
		switch(info.getBtnStatus()){		
		case 0:
			//该状态表示：未订购状态
			String orderSpdDiaDesc = "抱歉，“" + info.getPackageName()
					+ "”的套餐订购失败了。";
		
			String tipMessage = "订购提示";
			String message = orderSpdDiaDesc;
			final int curBtnState = 1;
			// Passes 1, the value updateButtonState shows as ordered, as the requested state,
			// together with the failure title and text.
			if (1 == adapter.checkOrderState(curBtnState,tipMessage,message,productCode,packageId) ) {
                // Each # in the resource text becomes %s, so the three arguments fill the
                // placeholders in order: valid time, package name, price.
                String desc = String.format(adapter.context.getResources().
                        getString(R.string.order_package_desc).replace("#","%s"), info.getValidTime(), info.getPackageName(),info.getPrice());
                String title = adapter.context.getResources()
                        .getString(R.string.order_dialog_title);
				new PromptDialog(adapter.context, R.style.alertdialog, title,
						desc, new OrderConfirmListener(this)).show();
			}
			break;
			
		case 1:
			//该状态表示：已订购状态
		     String unOrderSpdDiaDesc = "抱歉，“" + info.getPackageName()
					+ "”的套餐退订失败了。";
			final int lateBtnState = 0;
			
			String unTipMessage = "退订提示";
			String unMessage = unOrderSpdDiaDesc;
			// Passes 0, the value shown as not ordered, as the state requested by cancelling.
			if (1 == adapter.checkOrderState(lateBtnState,unTipMessage,unMessage,productCode,packageId)) {
	            // Same placeholder scheme, but here the arguments come in the order package name,
	            // valid time, price.
	            String desc = String.format(
	                    adapter.context.getResources().getString(R.string.unorder_package_desc).replace("#", "%s"),
	                    info.getPackageName(), info.getValidTime(), info.getPrice());
	            String title = adapter.context.getResources().getString(R.string.unorder_dialog_title);
				new PromptDialog(adapter.context, R.style.alertdialog, title,
						desc, new UnorderConfirmListener(this)).show();
			}
			break;
		default:
			break;
		}
	}

}
