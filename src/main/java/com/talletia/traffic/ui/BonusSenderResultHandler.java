/*
 * Applies background results to the package list, closing the loading dialog first for every
 * message. Message 0 carries a page of packages through activity.totalInfo, and message 1 carries
 * one card's recomputed value with its position. activity.packages must be non-null before the
 * first page arrives.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;

import java.util.List;

class BonusSenderResultHandler extends Handler {
	final BonusSenderActivity activity;
	BonusSenderResultHandler(BonusSenderActivity activity){
		this.activity=activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		
		switch (msg.what) {
		case 0:
			activity.loading = false;
			// Results that arrive after the list is hidden are dropped, but loading has already
			// been reset.
			if (!activity.sendListView.isShown()) {
				break;
			}
			//请求失败时
			if (activity.totalInfo == null) {
				activity.bonusSenderContainer.setVisibility(View.GONE);
				activity.noneTipLayout.setVisibility(View.VISIBLE);
				activity.noneTipImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.conn_failed));
				Toast.makeText(activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
				break;
			}
			//请求异常时
			if (activity.totalInfo.getRltCode() != 0) {
				Toast.makeText(activity, activity.totalInfo.getDescription(), Toast.LENGTH_SHORT).show();
				break;
			}
			//正常时
			List<CardPackage> cardPackages = activity.totalInfo.getCardPackageList();
			if (cardPackages == null || cardPackages.size() < 0) {
				if(activity.packages.size() == 0) {
					activity.sendListView.finishLoading(LoadListView.NO_POSITION);
					activity.bonusSenderContainer.setVisibility(View.GONE);
					activity.noneTipLayout.setVisibility(View.VISIBLE);
					activity.noneTipImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.conn_failed));
				} else {
					activity.sendListView.finishLoading(6);
				}
				Toast.makeText(activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
				break;
			}
			activity.noneTipLayout.setVisibility(View.GONE);
			// The first page becomes activity.packages itself, and later pages are appended to
			// that same list object.
			if(activity.packages.size() == 0) {
				activity.packages = cardPackages;
			} else {
				activity.packages.addAll(cardPackages);
			}

			if (activity.packages.size() == 0) {
				activity.bonusSenderContainer.setVisibility(View.GONE);
				activity.noneTipLayout.setVisibility(View.VISIBLE);
				activity.noneTipImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_empty));
			}
			
			activity.sendAdapter.setPackages(activity.packages);
			activity.sendAdapter.notifyDataSetChanged();
			// finishLoading gets this page's size, e.g. 6 for a full page or 2 for a last page
			// holding two.
			activity.sendListView.finishLoading(cardPackages.size());
			break;
		case 1:
			double value = (Double) (msg.obj);
			// arg1 must be a valid index into packages. A negative value keeps the previous left
			// value, but updatePackage runs either way.
			CardPackage cardPackage = activity.packages.get(msg.arg1);
			if (0.0 <= value) {
				cardPackage.setLeftValue(value);
			}//查询剩余额度失败时，请求不到时保留上次数据
			activity.updatePackage(msg.arg1, cardPackage);
			break;
		default:
			break;
		}
	}

}
