/*
 * Lists CardPackage entries as rows and gives each row a pop-up of operations (use, send, share,
 * detail, close). getView fills the row text and colours, then builds a fresh operation dialog
 * whose button states come from the remaining balance, the result of timeUtils.getMillisDiff on
 * the expiry date, and the card's flags. The use path chains dialogs: a confirmation starts a
 * worker thread that calls useCard, and the result comes back through the handler field as message
 * 1, which opens a success or failure dialog. Share, send and close are handed to separate
 * listener classes that receive this adapter and the row's dialog. formatTraffic and formatDate
 * are static text helpers, and applyShareItems pre-selects already shared numbers in a
 * ContactSelectDialog.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.BonusNewMineDetailActivity;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.StringFormatUtil;
import com.talletia.traffic.util.TrafficConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardPackageOpsAdapter extends BaseAdapter {

	/**
	 * Holder of the row currently being bound; getView overwrites it on every call, so it only
	 * refers to the right row during that call.
	 */
	private ItemTextHolder textHolder;
	private List<CardPackage> cardPackages;
	private LayoutInflater inflater;
	String localNumber;
	/**
	 * Passed with each card's expiry date to timeUtils.getMillisDiff; a result of exactly 0 makes
	 * ifEffective 1, which hides the status and disables use and send.
	 */
	private long currentTime;
	private NetworkUtils timeUtils;
	Context context;
	public static boolean firstFlag = false;
	public static boolean secondFlag = false;
	public static boolean thirdFlag = false;

	/**
	 * Colour of the ForegroundColorSpan applied to the fixed ranges in the use dialogs.
	 */
	int highlightColor;

	HashMap<String, String> numberNames;
	SharedPreferences preferences;
	/**
	 * Replaced by a new Handler each time a use confirmation opens for a card with a positive
	 * balance; the worker thread reads this field only when it finishes, so its result goes to
	 * whichever handler was created most recently.
	 */
	Handler handler;
	Handler secondHandler;
	private NetworkUtils networkUtils;
	int itemIndex = 0;

    /**
     * Sets the width to the display width in pixels and the alpha to 0.9, then returns the same
     * params object so the caller can pass it straight to setAttributes.
     */
    private WindowManager.LayoutParams adjustWindowParams(
            WindowManager.LayoutParams p) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((android.app.Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        Rect rect = new Rect();
        ((android.app.Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        p.width = metrics.widthPixels;
        p.alpha = 0.9f;
        return p;
    }
    
	/**
	 * @param traffic 流量
	 * @param unit  单位 K--0;M--1;G--2
	 * @function 格式化流量
	 */
	public static String formatTraffic(double traffic, int unit) {
		// The switch cases fall through on purpose: unit 0 with 1024 or more is divided by 1024
		// and continues as M, and M with 1024 or more is divided again and ends as G. For example,
		// 1536 K becomes about 1.5 M and is returned with the "M" suffix. 500 K returns at the
		// first check with "K". Any unit other than 0 or 1 is formatted directly as G with no
		// division. Any exception yields "0".
		double value;
		try {
			value = traffic;
			switch (unit) {
			case 0:// K
				if (value < 1024) {
					return StringFormatUtil.trimTrailingZeros(String.format("%.2f",
                            value))
							+ "K";
				} else {
					value = BigDecimalUtil.divideScaled(value, 1024, 3);
				}

			case 1:// M
				if (value < 1024) {
					return StringFormatUtil.trimTrailingZeros(String.format("%.2f",
                            value) )
							+ "M";
				} else {
					value = BigDecimalUtil.divideScaled(value, 1024, 3);
				}
			default:
				return StringFormatUtil.trimTrailingZeros(String.format("%.2f",
                        value) ) + "G";
			}
		} catch (Exception e) {
			Log.i("fmt.log", e.getMessage(), e);
			return "0";
		}
	}

	/**
	 * @function 格式化日期显示
	 * */
	public static String formatDate(String date) {
		// Expects at least three '-'-separated parts, so "a-b-c" becomes "a年b月c日". Fewer parts
		// throw ArrayIndexOutOfBoundsException, and a null date throws NullPointerException.
		String[] strings = date.split("-");

		return strings[0] + "年" + strings[1] + "月" + strings[2] + "日";
	}

	/**
	 * 将已分享的号码标记为选中联系人，联系人列表中没有的号码作为手输号码加入
	 */
	public void applyShareItems(ArrayList<MyBonusShareItem> items,
			ContactSelectDialog errorDialog) {
		// A null list does nothing. Each share number loses a leading country code so it compares
		// equal to contact numbers stripped the same way.
		if (items != null) {
			String countryCode = TrafficConfig.getCountryCode();
			for (MyBonusShareItem item : items) {
				String shareNumber = item.getSharenumber();
				if (shareNumber.startsWith(countryCode)) {
					shareNumber = shareNumber.replaceFirst(countryCode, "");
				}
				// A number already present in contactNameMap is matched against every contact.
				// Each match is flagged and added to selectedContacts only if it is not already
				// there, and the tips refresh after each match.
				if (errorDialog.contactNameMap.containsKey(shareNumber)) {
					int size = errorDialog.contacts.size();
					for (int i = 0; i < size; i++) {
						String number = errorDialog.contacts.get(i).getNumber();
						if (number != null) {
							if (number.startsWith(countryCode)) {
								number = number.replaceFirst(countryCode, "");
							}
							if (!(number.equals(shareNumber))) {
								continue;
							}
						} else {
							continue;
						}
						ContactBean bean = errorDialog.contacts.get(i);
						bean.setFlag(1);
						if (!errorDialog.selectedContacts.contains(bean)) {
							errorDialog.selectedContacts.add(bean);
						}
						errorDialog.refreshSelectedTips();
					}
				} else {
					// A number missing from contactNameMap becomes a manual-entry contact named
					// 手输号码. It is inserted at index 0 and selected, and it is put in
					// contactNameMap so a repeat of the same number takes the matching branch
					// instead of adding a second entry.
					ContactBean bean = new ContactBean();
					String name = new NetworkUtils().lookupContactName(context,
							shareNumber);
					if (name == null) {
						name = "";
					}
					bean.setName(name);
					bean.setName("手输号码");
					bean.setNumber(shareNumber);
					bean.setLabel("#");
					bean.setFlag(1);
					errorDialog.contacts.add(0, bean);
					errorDialog.selectedContacts.add(bean);
					errorDialog.contactNameMap.put(shareNumber, "手输号码");
					errorDialog.refreshSelectedTips();
					// Message 4 is sent to the dialog's handler after its contact list has
					// changed.
					errorDialog.handler
							.sendEmptyMessage(4);
				}
			}
		}

	}

	@Override
	public int getCount() {
		return cardPackages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CardPackage, so callers of getItem receive an
		// Integer index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			ViewGroup parent) {
		Log.i("adapter.log", "getView");
		final CardPackage cardPackage = cardPackages.get(position);
		final double leftValue = cardPackage.getLeftValue();
		// ifEffective is 1 only when getMillisDiff returns exactly 0. Every later check that
		// enables status, use or send requires it to be 0.
		final int ifEffective = timeUtils.getMillisDiff(
				cardPackage.getExpireDate(), currentTime) == 0 ? 1 : 0;

		View itemView = null;

		// A recycled view is reused only when its tag is an ItemTextHolder; any other view is
		// replaced by a fresh inflation.
		if (convertView == null || !(convertView.getTag() instanceof ItemTextHolder)) {
			itemView = inflater.inflate(R.layout.mine_bonus_item, null);
			textHolder = new ItemTextHolder(this);

			textHolder.remainedView = (TextView) itemView
					.findViewById(R.id.item_remained);
			textHolder.timeView = (TextView) itemView.findViewById(R.id.item_time);
			textHolder.countView = (TextView) itemView
					.findViewById(R.id.item_count);
			itemView.setTag(textHolder);

		} else {
			itemView = convertView;
			textHolder = (ItemTextHolder) itemView.getTag();
		}

		// These views are looked up on every bind rather than cached in the holder.
		LinearLayout bonusViewGroup = (LinearLayout) itemView
				.findViewById(R.id.item_bonus_zone);
		final TextView vDescription = (TextView) itemView
				.findViewById(R.id.item_desc);
		TextView addCardView = (TextView) itemView.findViewById(R.id.item_add);

		ImageView bonusImageView = (ImageView) itemView
				.findViewById(R.id.item_img);
		LinearLayout statuslayout = (LinearLayout) itemView
				.findViewById(R.id.item_status);
		String sendusernum = cardPackage.getSendusernum();
		// A card with a sender number shows the contact name, cut to 5 characters plus "..." (a
		// 7-character name keeps its first 5). With no name it shows the number without its
		// country code, followed by the send description.
		if (sendusernum != null && !"".equals(sendusernum)) {
			String numberName = networkUtils.lookupContactName(context,
					sendusernum);
			String number = PhoneNumberUtil.getInstance().removeCountryCode(
					sendusernum);
			if (numberName != null && 5 < numberName.length()) {
				numberName = numberName.substring(0, 5) + "...";
			}
			vDescription.setText((numberName == null ? number : numberName)
					+ context.getResources().getString(
							R.string.network_priority_pk_send_desc));
			vDescription.setTextColor(0xffe64c65);
		} else {
			String desc = cardPackage.getDescription();
			// For cardmytype "5", the 3-character "(赠)" is appended. The first span colours the
			// whole text dark, and the second recolours the last 3 characters: with a 6-character
			// description these are offsets 0 to 9 and 6 to 9.
			if ("5".equals(cardPackage.getCardmytype())) {
				SpannableString spanDesc = new SpannableString(desc + "(赠)");
				spanDesc.setSpan(new ForegroundColorSpan(0xff20253d), 0, desc
						.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanDesc.setSpan(new ForegroundColorSpan(0xffe64c65),
						desc.length(), desc.length() + 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				vDescription.setText(spanDesc);
			} else {
				vDescription.setText(desc);
				vDescription.setTextColor(0xff20253d);
			}
		}

		// Image and count colour cycle every four rows; position 5 gives 5 % 4 = 1, the yellow
		// style.
		switch (position % 4) {
		case 0:
			bonusImageView.setImageResource(R.drawable.mine_bonus_red);
			textHolder.countView.setTextColor(0xffce4643);
			break;
		case 1:
			bonusImageView.setImageResource(R.drawable.mine_bonus_yellow);
			textHolder.countView.setTextColor(0xffc37e1c);
			break;
		case 2:
			bonusImageView.setImageResource(R.drawable.mine_bonus_green);
			textHolder.countView.setTextColor(0xff6bb716);
			break;
		case 3:
			bonusImageView.setImageResource(R.drawable.mine_bonus_blue);
			textHolder.countView.setTextColor(0xff027dc6);
			break;
		}

		textHolder.timeView.setText(context.getResources().getString(
				R.string.network_priority_pk_cardEd)
				+ formatDate(cardPackage.getExpireDate()));
		// The maximum limit is formatted as M, so 2048 becomes about 2 G. The remaining value
		// below is formatted as K.
		final String maxLimit = formatTraffic(cardPackage.getMaxLimt(), 1);
		textHolder.countView.setText(maxLimit);
		if (leftValue > 0) {
			textHolder.remainedView.setText(context.getResources().getString(
					R.string.network_priority_pk_traffic_remained)
					+ formatTraffic(leftValue, 0));
		} else if (leftValue <= 0) {

			// A balance of zero or less is shown as "0M" rather than run through formatTraffic.
			textHolder.remainedView.setText(context.getResources().getString(
					R.string.network_priority_pk_traffic_remained)
					+ "0M");
		}

		// The status shows only for a positive balance, ifEffective 0
		// and useFlag "1".
		if (leftValue > 0 && ifEffective == 0) {
			if ("1".equals(cardPackage.getUseFlag())) {
				statuslayout.setVisibility(View.VISIBLE);
			} else {
				statuslayout.setVisibility(View.GONE);
			}
		} else {
			statuslayout.setVisibility(View.GONE);
		}

		// 初始化dialog
		final Dialog dialog = new Dialog(context, R.style.transparentdialog);

		View view = inflater.inflate(R.layout.mine_bonus_operation, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		final ImageView close = (ImageView) view.findViewById(R.id.dialog_close);
		final View useLayout = view
				.findViewById(R.id.dialog_use_space);
		View sendLayout = view
				.findViewById(R.id.dialog_send_space);
		View shareLayout = view
				.findViewById(R.id.dialog_share_space);
		View detailLayout = view
				.findViewById(R.id.dialog_detail_space);
		final Button use = (Button) view.findViewById(R.id.dialog_use);
		final Button send = (Button) view.findViewById(R.id.dialog_send);
		final Button share = (Button) view.findViewById(R.id.dialog_share);
		final Button detail = (Button) view.findViewById(R.id.dialog_detail);

		// Use is enabled only with a positive balance, ifEffective 0 and useFlag other than "1".
		// The status layout above is visible in exactly the case where useFlag alone disables use.
		if (leftValue > 0 && ifEffective == 0) {
			if ("1".equals(cardPackage.getUseFlag())) {
				use.setEnabled(false);
				use.setTextColor(0xffc9c0c1);
			} else {
				use.setEnabled(true);
				use.setTextColor(0xfffdffff);
			}
		} else {
			use.setEnabled(false);
			use.setTextColor(0xffc9c0c1);
		}
		// Send is enabled with a positive balance, ifEffective 0 and issend other than "0"; a null
		// issend also enables it.
		if (leftValue > 0 && ifEffective == 0) {
			if ("0".equals(cardPackage.getIssend())) {
				send.setEnabled(false);
				send.setTextColor(0xffc9c0c1);

			} else {
				send.setEnabled(true);
				send.setTextColor(0xfffdffff);
			}
		} else {
			send.setEnabled(false);
			send.setTextColor(0xffc9c0c1);
		}

		// isshare is read as the share limit; null, blank or non-numeric text leaves it at 0 and
		// logs the parse error.
		int maxShareNumber = 0;
		try {
			if (cardPackage.getIsshare() != null)
				if (!"".equals(cardPackage.getIsshare().trim()))
					maxShareNumber = Integer.parseInt(cardPackage.getIsshare()
							.trim());
		} catch (Exception e) {
			Log.i("adapter.log", e.getMessage(), e);
		}
		// Share appears only when TrafficConfig.isFamilyCard is true. cardmytype "4" shows it
		// disabled; ishome "1" with a limit above 1 shows it enabled (isshare "3" qualifies, "1"
		// does not); every other card hides it.
		if (TrafficConfig.isFamilyCard()) {
			if ("4".equals(cardPackage.getCardmytype())) {
				share.setVisibility(View.VISIBLE);
				shareLayout.setVisibility(View.VISIBLE);
				share.setEnabled(false);
				share.setTextColor(0xffc9c0c1);
			} else if ("1".equals(cardPackage.getIshome())
					&& maxShareNumber > 1) {
				share.setVisibility(View.VISIBLE);
				shareLayout.setVisibility(View.VISIBLE);
				share.setEnabled(true);
				share.setTextColor(0xfffdffff);
			} else {
				share.setVisibility(View.GONE);
				shareLayout.setVisibility(View.GONE);
			}

		} else {
			share.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
		}

		// The window attributes are changed after show(), so the centring and the full-width,
		// 0.9-alpha params apply to the dialog that is already displayed.
		bonusViewGroup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 展示dialog
				dialog.show();
				Window dialogWindow = dialog.getWindow();
				WindowManager m = ((android.app.Activity) context)
						.getWindowManager();
				Display d = m.getDefaultDisplay();
				WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setAttributes(adjustWindowParams(p)); // 设置生效
			}

		});
		detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						BonusNewMineDetailActivity.class);
				intent.putExtra("cardDetail", cardPackage);
				context.startActivity(intent);
				dialog.dismiss();
			}
		});
		use.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The operation dialog is closed before any use dialog opens, so the two are never
				// shown together.
				dialog.dismiss();
				if (leftValue <= 0) {
					// 初始化dialog
					final Dialog alertDialog = new Dialog(context,
							R.style.alertdialog);
					alertDialog.setContentView(R.layout.alert_dialog_my_use);
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.show();
					TextView dialogTitle = (TextView) alertDialog
							.findViewById(R.id.dialog_title);
					TextView dialogDesc = (TextView) alertDialog
							.findViewById(R.id.dialog_desc);
					Button dialogCancel = (Button) alertDialog
							.findViewById(R.id.button_concel);
					Button dialogOk = (Button) alertDialog
							.findViewById(R.id.button_confirm);
					dialogCancel.setVisibility(View.GONE);
					dialogTitle.setText(R.string.my_use_dialog_title);

					SpannableString usePackageExpireSpannableSring = new SpannableString(
							context.getResources().getString(
									R.string.my_use_dialog_pre_tip2));
					// Span offsets here and below are fixed character positions in the resource
					// text. If the strings change, the offsets must be updated, and text shorter
					// than the end offset makes setSpan throw.
					usePackageExpireSpannableSring.setSpan(
							new ForegroundColorSpan(highlightColor), 2, 3,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					dialogDesc.setText(usePackageExpireSpannableSring);
					// 确定按钮监听事件
					dialogOk.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
				} else {
					// 初始化dialog
					final Dialog alertDialog = new Dialog(context,
							R.style.alertdialog);
					alertDialog.setContentView(R.layout.alert_dialog_my_use);
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.show();
					TextView dialogTitle = (TextView) alertDialog
							.findViewById(R.id.dialog_title);
					TextView dialogDesc = (TextView) alertDialog
							.findViewById(R.id.dialog_desc);
					Button dialogCancel = (Button) alertDialog
							.findViewById(R.id.button_concel);
					Button dialogOk = (Button) alertDialog
							.findViewById(R.id.button_confirm);
					dialogTitle.setText(R.string.my_use_dialog_title);

					SpannableString useSpannableSring = new SpannableString(
							context.getResources().getString(
									R.string.my_use_dialog_pre_tip1)
									+ vDescription.getText()
									+ "（"
									+ context.getResources().getString(
											R.string.change_bonus_mine_adapter)
									+ "）？");
					useSpannableSring.setSpan(new ForegroundColorSpan(
							highlightColor), 4, 8,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					dialogDesc.setText(useSpannableSring);
					// 取消按钮监听事件
					dialogCancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					// The handler is created before the OK listener can start the thread, so the
					// message always has a target. It dismisses the loading indicator for every
					// message but acts only on what 1.
					handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							LoadingDialog.getInstance((Activity) context)
									.dismissLoading();
							final ResponseInfo responseInfo = (ResponseInfo) msg.obj;
							String string = "";
							switch (msg.what) {
							case 1:
								alertDialog.dismiss();
								// A rltCode of 0 counts as success: use and its space are hidden
								// in this row's operation dialog, and a dialog that cannot be
								// cancelled shows the result. Its OK button opens
								// BonusHomeFragmentActivity with home_tab_set 2.
								if (responseInfo != null
										&& responseInfo.getRltCode() == 0) {
									use.setVisibility(View.GONE);
									useLayout.setVisibility(View.GONE);

									final Dialog successDialog = new Dialog(context,
											R.style.alertdialog);
									successDialog
											.setContentView(R.layout.alert_dialog_my_use);
									successDialog
											.setCanceledOnTouchOutside(false);
									successDialog.setCancelable(false);
									successDialog.show();
									TextView dialogTitle = (TextView) successDialog
											.findViewById(R.id.dialog_title);
									TextView dialogDesc = (TextView) successDialog
											.findViewById(R.id.dialog_desc);
									Button dialogCancel = (Button) successDialog
											.findViewById(R.id.button_concel);
									Button dialogOk = (Button) successDialog
											.findViewById(R.id.button_confirm);
									dialogCancel.setVisibility(View.GONE);
									dialogTitle
											.setText(R.string.my_use_dialog_title);

									string = context.getResources().getString(
											R.string.my_use_dialog_post_tip1)
											+ vDescription.getText() + "！";
									SpannableString dialogDescString = new SpannableString(
											string + "\n"
													+ context.getResources()
															.getString(
																	R.string.my_use_dialog_post_tip2));
									dialogDescString.setSpan(
											new ForegroundColorSpan(
													highlightColor), 3, 6,
											Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									// The 18 dip size applies only to the first line, string, not
									// to the post_tip2 text after the newline.
									dialogDescString
											.setSpan(new AbsoluteSizeSpan(18,
													true), 0, string.length(),
													Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									dialogDesc.setText(dialogDescString);

									// 确定按钮监听事件
									dialogOk.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											successDialog.dismiss();
											Intent intent = new Intent(context,
													BonusHomeFragmentActivity.class);
											intent.putExtra("home_tab_set", 2);
											context.startActivity(intent);
										}
									});

								} else {
									// 初始化dialog
									final Dialog failedDialog = new Dialog(
											context, R.style.alertdialog);
									failedDialog
											.setContentView(R.layout.alert_dialog_my_use);
									failedDialog
											.setCanceledOnTouchOutside(false);
									failedDialog.show();
									TextView dialogTitle = (TextView) failedDialog
											.findViewById(R.id.dialog_title);
									TextView dialogDesc = (TextView) failedDialog
											.findViewById(R.id.dialog_desc);
									Button dialogCancel = (Button) failedDialog
											.findViewById(R.id.button_concel);
									Button dialogOk = (Button) failedDialog
											.findViewById(R.id.button_confirm);
									dialogCancel.setVisibility(View.GONE);
									dialogTitle
											.setText(R.string.my_use_dialog_title);
									// With no response a fixed resource message is shown;
									// otherwise the server's description is shown as plain text.
									if (responseInfo == null) {
										dialogDesc
												.setText(R.string.my_use_dialog_post_tip3);
									} else {
										SpannableString failedDialogDescString = new SpannableString(
												responseInfo.getDescription());
										dialogDesc
												.setText(failedDialogDescString);
									}

									// 确定按钮监听事件
									dialogOk.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											failedDialog.dismiss();
										}
									});
								}
								break;
							default:
								break;
							}
						}
					};
					dialogOk.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The loading indicator appears before the request starts and is
							// dismissed only by the handler, so each click relies on the thread
							// posting its message.
							LoadingDialog.getInstance((Activity) context)
									.initLoadingWithText("处理中…");
							new Thread(new Runnable() {

								@Override
								public void run() {
									// Runs on the worker thread, which writes localNumber here,
									// outside the main thread.
									localNumber = PhoneNumberUtil.getInstance()
											.getLocalNumber();
									// The maximum limit is sent as text by string concatenation,
									// so a double 500.0 is sent as "500.0".
									ResponseInfo responseInfo = DataSourceFactory
											.getDataSource()
											.useCard(
													localNumber,
													cardPackage.getCardId(),
													cardPackage.getCardPin(),
													cardPackage.getMaxLimt()
															+ "");
									// The card id travels in the message bundle under
									// "new_cardid", alongside the response in obj.
									Bundle info = new Bundle();
									info.putString("new_cardid",
											cardPackage.getCardId());
									Message message = new Message();
									message.what = 1;
									message.obj = responseInfo;
									message.setData(info);
									handler.sendMessage(message);
								}
							}).start();

						}
					});
				}
			}
		});
		// Share, send and close each receive this adapter and the row's dialog; send also receives
		// the balance captured at bind time.
		share.setOnClickListener(new FamilyShareClickListener(this, dialog,
				cardPackage));
		send.setOnClickListener(new UseCardClickListener(this, dialog, leftValue, cardPackage));
		close.setOnClickListener(new DialogDismissListener(this, dialog));

		return itemView;

	}

}
