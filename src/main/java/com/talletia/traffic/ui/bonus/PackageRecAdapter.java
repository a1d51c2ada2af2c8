package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.app.pay.PayTask;
import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

/**
 * Lists the recommended card types. Each row's buy button offers phone-bill payment, which goes
 * through the auth code dialog with a 60 s countdown, or Alipay, whose result PayResultListener
 * shows.
 */
public class PackageRecAdapter extends BaseAdapter {

	Context context;
	private List<CardType> cardTypes;

	private PageViewHolder holder;
	/**
	 * Read once at construction. It may be null or blank, so the pay choice checks it first.
	 */
	String phoneNumber;
	/**
	 * Seconds left before a new auth code can be requested. It is set when a code is requested and
	 * counted down by CountdownHandler.
	 */
	int payState;
	/**
	 * The auth dialog's "get code" view, which shows the seconds left while it is disabled.
	 */
	TextView tipView;
	/**
	 * The hint under the code field, shown while the countdown runs.
	 */
	TextView tipTextView;

	Handler countdownHandler = new CountdownHandler(this);
	MessageNotifier messageNotifier;

	public PackageRecAdapter(Context context, List<CardType> cardTypes) {
		this.context = context;
		this.cardTypes = cardTypes;
		phoneNumber = PhoneNumberUtil.getInstance().getLocalNumber();
		messageNotifier = new MessageNotifier(context);
	}

	/**
	 * Replaces the list without notifying. Call notifyDataSetChanged afterwards to refresh the rows.
	 */
	public void setCardTypes(List<CardType> cardTypes) {
		this.cardTypes = cardTypes;
	}

	@Override
	public int getCount() {
		return cardTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || !(convertView.getTag() instanceof PageViewHolder)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.package_rec_item, null);
			holder = new PageViewHolder(this);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.package_rec_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.package_rec_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.package_rec_subtitle);
			holder.timeText = (TextView) convertView.findViewById(R.id.package_rec_time);
			holder.countText = (TextView) convertView.findViewById(R.id.package_rec_count);
			holder.actionButton = (Button) convertView.findViewById(R.id.package_rec_buy);
			convertView.setTag(holder);
		} else {
			holder = (PageViewHolder) convertView.getTag();
		}

		final CardType type = cardTypes.get(position);
		holder.iconImage.setImageResource(R.drawable.zte_icon_300card);
		holder.titleText.setText(type.getDescription());
		// The total value is in M, as in the other card lists.
		holder.subtitleText.setText(CardTypeAdapter.formatTraffic((int) type.getTotalValue()));
		// Hour bags show hours, other cards their active days cut to an int.
		if (type.isHourBag()) {
			holder.timeText.setText(context.getResources().getString(R.string.package_time_validity) + type.getHoursvalue() + context.getResources().getString(R.string.package_hour));
		} else {
			holder.timeText.setText(context.getResources().getString(R.string.package_time_validity) + (int) type.getActiveDays() + context.getResources().getString(R.string.package_day));
		}
		// The stored price is in fen.
		holder.countText.setText("¥ " + BigDecimalUtil.divideToString(type.getValue(), 100.0D));
		// A new listener on each bind, so a recycled row buys the card type it now shows.
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPayChoice(type);
			}
		});
		return convertView;
	}

	/**
	 * Offers phone-bill payment (option 0) and Alipay (option 1) for one card type.
	 */
	final void showPayChoice(final CardType type) {
		if (phoneNumber == null || phoneNumber.trim().length() == 0) {
			messageNotifier.postMessage(1, context.getResources().getString(R.string.package_none_phoneno_tip), context.getResources().getString(R.string.package_none_phoneno_title));
			return;
		}
		String[] payNames = { context.getResources().getString(R.string.card_apply_call), context.getResources().getString(R.string.card_apply_ali) };
		new AlertDialog.Builder(context)
				.setTitle(context.getResources().getString(R.string.card_apply_first) + type.getDescription())
				.setItems(payNames, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							showAuthDialog(type);
						} else {
							payByAlipay(type);
						}
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/**
	 * Phone-bill payment: the card is bought with an auth code sent to the local number.
	 */
	final void showAuthDialog(final CardType type) {
		final Dialog dialog = new Dialog(context, R.style.alertdialog);
		View dialogLayout = View.inflate(context, R.layout.phone_server_alert_dialog, null);
		dialog.setContentView(dialogLayout);
		dialog.setCanceledOnTouchOutside(false);
		tipView = (TextView) dialogLayout.findViewById(R.id.authcode_get);
		tipTextView = (TextView) dialogLayout.findViewById(R.id.count_tip);
		final EditText codeEdit = (EditText) dialogLayout.findViewById(R.id.authcode_code);
		((TextView) dialogLayout.findViewById(R.id.authcode_phone)).setText(phoneNumber);
		// A countdown left running by an earlier dialog goes on in this one.
		if (payState > 0) {
			tipView.setEnabled(false);
			tipTextView.setVisibility(View.VISIBLE);
		}
		tipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starting at 61 makes the first tick show 60.
				payState = 61;
				tipView.setEnabled(false);
				tipTextView.setVisibility(View.VISIBLE);
				codeEdit.setText("");
				new Thread(new Runnable() {
					@Override
					public void run() {
						while (payState > 0) {
							try {
								countdownHandler.sendEmptyMessage(0);
								Thread.sleep(1000);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResponseInfo response = DataSourceFactory.getDataSource().requestAuthCode(phoneNumber, 2);
						if (response == null || response.getRltCode() != 0) {
							String message = context.getResources().getString(R.string.authcode_request_null);
							if (response != null) {
								message = response.getDescription() + "(" + response.getRltCode() + ")";
							}
							messageNotifier.postMessage(1, message, context.getResources().getString(R.string.authcode_title));
						} else {
							messageNotifier.postMessage(0, context.getResources().getString(R.string.authcode_success_tip), null);
						}
					}
				}).start();
			}
		});
		((Button) dialogLayout.findViewById(R.id.authcode_return)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((Button) dialogLayout.findViewById(R.id.authcode_confirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String code = codeEdit.getText().toString().trim();
				// An empty code leaves the dialog open, so the user can still type one.
				if (code.length() == 0) {
					messageNotifier.postMessage(0, "请先填写验证码", null);
					return;
				}
				dialog.dismiss();
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResponseInfo response = DataSourceFactory.getDataSource().applyForCard(phoneNumber, type, code);
						if (response == null || response.getRltCode() != 0) {
							String message = context.getResources().getString(R.string.package_request_null);
							if (response != null) {
								message = response.getDescription() + "(" + response.getRltCode() + ")";
							}
							messageNotifier.postMessage(1, message, context.getResources().getString(R.string.card_apply_title));
						} else {
							messageNotifier.postMessage(0, context.getResources().getString(R.string.card_apply_success_tip), null);
						}
					}
				}).start();
			}
		});
		dialog.show();
	}

	/**
	 * Alipay: the order names the card and its price in yuan; PayResultListener shows the outcome.
	 * context must be an Activity.
	 */
	final void payByAlipay(CardType type) {
		final String orderInfo = "subject=\"" + type.getDescription() + "\"&body=\"" + type.getDescription()
				+ "\"&total_fee=\"" + BigDecimalUtil.divideToString(type.getValue(), 100.0D) + "\"";
		final PayTask payTask = new PayTask((Activity) context, new PayResultListener(this));
		new Thread(new Runnable() {
			@Override
			public void run() {
				payTask.pay(orderInfo);
			}
		}).start();
	}
}
