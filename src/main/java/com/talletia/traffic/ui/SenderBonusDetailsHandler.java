/*
 * Fills the sender bonus details screen when the activity's detail request finishes. The handler
 * reads the activity's bonusDetails rather than msg.obj, so the details must be stored before
 * message 0 is sent. A missing result or a non-zero result code only shows a toast. Otherwise the
 * counts are parsed, and the header, times, totals and received lines are built as styled text.
 * Buttons are then shown or hidden by claimed state and expire flag, and a fresh receiver adapter
 * replaces the list's adapter.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.BonusReceiverAdapter;

/**
 * 发送红包详情界面的消息处理
 */
class SenderBonusDetailsHandler extends Handler {

	final SenderBonusDetailsActivity activity;

	SenderBonusDetailsHandler(SenderBonusDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Loading is dismissed for every message, including ones the switch ignores.
		LoadingDialog.getInstance(activity).dismissLoading();
		switch (msg.what) {
			case 0:
				// 相应显示
				Log.i("dev.alpha","一次访问请求请求");
				// On a failed result the method breaks before the adapter is touched, so the list
				// keeps its old contents.
				if (activity.bonusDetails == null || activity.bonusDetails.getRltCode() != 0) {
					String text = "";
					if (activity.bonusDetails == null) {
						text = activity.getApplicationContext().getResources()
								.getString(R.string.bonus_detail_sender_tip);
					} else {
						text = activity.bonusDetails.getDescription();
					}
					Toast.makeText(
							activity.getApplicationContext(),
							text,
							Toast.LENGTH_SHORT).show();
					break;
				}
				try {
					activity.extraText  = activity.bonusDetails.getReclynum();
					Log.i("dev.alpha","回收成功的红包数："+activity.extraText);
					// extraText, the used count, the total count and unitMb must all parse as
					// integers. If any fails, NumberFormatException skips the rest of this block,
					// but the adapter below is still rebuilt.
					int extra =Integer.parseInt(activity.extraText);
					int used = Integer.parseInt(activity.bonusDetails
							.getUsedcount());
					// 已领取与已回收的红包数之和
					int settled = extra + used;
					int total = Integer.parseInt(activity.bonusDetails
							.getTotalcount());
					
					String prefix = activity.getString(R.string.bonus_mine_send);
					String suffix = ("（" + activity
							.getString(R.string.bonus_use_only) + "）");
					SpannableString ss = new SpannableString(prefix + suffix);
					// The bracketed suffix is drawn at 14 dip because the span's dip flag is true,
					// while the prefix keeps the view's own size.
					ss.setSpan(new AbsoluteSizeSpan(14, true),
							prefix.length(), (prefix + suffix).length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					activity.headTitle.setText(ss);
					
					activity.unitMb = activity.bonusDetails.getTotalvalue();
					Log.i("dev.alpha","单个红包流量："+activity.unitMb);
					int tmp = Integer.parseInt(activity.unitMb);
					Log.i("dev.alpha","当前情况："+settled+":"+total);
					activity.sendTime.setText("发送时间："
							+ activity.bonusDetails.getCreatedate());
					activity.expireTime.setText("有效期至："
							+ activity.bonusDetails.getExpiredate());
					activity.description.setText(activity.bonusDetails.getDescription());
					// 红包是否领取完毕了
					if (("" + activity.bonusDetails.getUsedcount())
							.equals(activity.bonusDetails.getTotalcount())
							|| settled == total ) {// 领完了
						// Fully settled means the used count equals the total as strings, or used
						// plus recycled equals total. For example, used 3, recycled 2 and total 5
						// hides both continue buttons and shows the all-received flag.
						activity.continueButton.setVisibility(View.GONE);
						activity.continueWeixinButton.setVisibility(View.GONE);
						activity.detailFlag.setImageResource(R.drawable.receiving_all);
						activity.detailFlag.setVisibility(View.VISIBLE);
					} else if ("4".equals(activity.bonusDetails	.getExpireflag())) {//可使用
						// Expire flag "4" is the only value that keeps the continue buttons
						// visible.
						activity.continueButton.setVisibility(View.VISIBLE);
						activity.continueWeixinButton.setVisibility(View.VISIBLE);
						activity.detailFlag.setVisibility(View.GONE);
					}else{//不可使用
						activity.continueButton.setVisibility(View.GONE);
						activity.continueWeixinButton.setVisibility(View.GONE);
						activity.detailFlag.setImageResource(R.drawable.expired);
						activity.detailFlag.setVisibility(View.VISIBLE);
						if ("0".equals(activity.bonusDetails	.getExpireflag())) {//已回收
							// Unclaimed traffic is (total − used) × unitMb, so total 10, used 4
							// and unitMb 50 give 300 M. A flag other than 0, 1 or 2 leaves the tip
							// unchanged.
							activity.recycleHeadTip.setText("未领红包共 "+(total-used)*tmp+" M,已回收");
						}else if ("1".equals(activity.bonusDetails	.getExpireflag())) {//回收失败
							activity.recycleHeadTip.setText("未领红包共 "+(total-used)*tmp+" M,回收失败");
						}else if ("2".equals(activity.bonusDetails	.getExpireflag())) {//回收处理中
							activity.recycleHeadTip.setText("未领红包共 "+(total-used)*tmp+" M,回收处理中");
						}
					}
					
					// The recycle button appears only when the flag is "4" and the bonus is not
					// fully settled.
					if (("4".equals(activity.bonusDetails.getExpireflag())) && settled!=total)
						activity.retrieveRecButton.setVisibility(View.VISIBLE);
					else
						activity.retrieveRecButton.setVisibility(View.GONE);
					
					// A recycled count other than "0" shows retrieveButton with that count
					// highlighted and count × unitMb as the gift. For example, 2 and 50 give 100M.
					if (!"0".equals(activity.extraText) && null != activity.extraText) {
						activity.retrieveButton.setVisibility(View.VISIBLE);
						int value = tmp*Integer.parseInt(activity.extraText);
						prefix = "；"+activity.getResources().getString(R.string.bonus_mine_send_retrieve);
						suffix = ""+activity.getResources().getString(R.string.bonus_mine_send_gift);	
						String gift = ""+value+"M";
						ss = new SpannableString(prefix + activity.extraText + suffix + gift);
						// The highlight covers only the count, from the end of the prefix to the
						// end of prefix plus count.
						ss.setSpan(new ForegroundColorSpan(0xffe64c65),
								prefix.length(), (prefix + activity.extraText).length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						activity.retrieveButton.setText(ss);
					} else {
						activity.retrieveButton.setVisibility(View.GONE);
					}
					prefix = activity.getResources().getString(R.string.bonus_mine_send_get);
					// Holds the used count, which is shown highlighted before the gift text.
					String unUsed = activity.bonusDetails.getUsedcount();
					suffix = activity.getResources().getString(R.string.bonus_mine_send_gift);
					String usedMb = tmp*Integer.parseInt(activity.bonusDetails.getUsedcount())+"M";
					ss = new SpannableString(prefix + unUsed + suffix + usedMb);
					ss.setSpan(new ForegroundColorSpan(0xffe64c65),
							prefix.length(), (prefix + unUsed).length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					activity.bonusReceived.setText(ss);
					prefix = "共";
					// Total traffic is unitMb × total count, so 50 × 10 gives 500M. It is shown
					// both in the highlighted line and in totalValueRight.
					String totalMb = tmp*Integer.parseInt(activity.bonusDetails.getTotalcount())+"M";
					ss = new SpannableString(prefix + activity.bonusDetails.getTotalcount()
							+ "个红包：" + totalMb);
					ss.setSpan(new ForegroundColorSpan(0xffe64c65), prefix.length(),
							(prefix + activity.bonusDetails.getTotalcount()).length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					activity.total.setText(ss);
					String totalValue = String.valueOf(tmp * Integer.parseInt(activity.bonusDetails
							.getTotalcount()));
					activity.totalValueRight.setText(totalValue + "M");
					// The buttons become clickable only after every parse and text update has
					// succeeded.
					activity.continueButton.setClickable(true);
					activity.continueWeixinButton.setClickable(true);
					activity.retrieveRecButton.setClickable(true);
					
				} catch (NumberFormatException e) {
					Log.e("dev.beta", "sender bonus detail error："+e.toString());
					e.printStackTrace();
				}
				Log.e("dev.beta", "流量红包详情列表大小是否是空的：" + ((activity.bonusDetails.getReceiveinfo() == null)?true:false));
					
				// The adapter is built from each successful response, so it always holds that
				// response's receive list.
				if (activity.pendingTask == null) {
					// Only the first load scrolls to the top; later loads keep the scroll
					// position.
					activity.pendingTask = new BonusReceiverAdapter(
							activity, activity.bonusDetails.getReceiveinfo(), activity.unitMb);
					activity.pickedListView.setAdapter(activity.pendingTask);
					activity.scrollView.smoothScrollTo(0, 0);
				} else {
					activity.pendingTask = new BonusReceiverAdapter(
							activity, activity.bonusDetails.getReceiveinfo(), activity.unitMb);
					activity.pickedListView.setAdapter(activity.pendingTask);
				}
				break;
			default:
				break;
		}
	}
}
