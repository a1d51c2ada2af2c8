/*
 * Opens a screen for a tapped row of the received-bonus list. Row 0 is skipped and every other row
 * reads the fragment's messages list at position minus one, so the list view has one leading row
 * with no message behind it. The message's isreceive value picks the target. Not yet received
 * opens the accept screen with the bonus id and the receiver and sender numbers. "3" and "4" open
 * the accept-success screen with a locally built AcceptBonusResponse. Any other value opens the
 * receiver detail screen with the whole message.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AcceptBonusResponse;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.util.TrafficConfig;

/**
 * 自定义列表中每个Item点击事件监听器
 * 
 */
class MyRecItemClickListener implements AdapterView.OnItemClickListener {

	private BonusMsgMyRecFragment fragment;

	MyRecItemClickListener(BonusMsgMyRecFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 列表Item点击回调方法
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i("hq.sun", "点击 红包消息-我收的   position：" + position);
		// Row 0 maps to no message; for position 5 the message used is messages.get(4).
		if (position > 0) {
			// Only the list with id message_rec_listview is handled; clicks from any other adapter
			// view reach the default case and are ignored.
			switch (parent.getId()) {
			case R.id.message_rec_listview:
				// 接受者点击list处理
				int msgIndex = position - 1;
				String recState = fragment.messages.get(msgIndex).getIsreceive();
				Log.i("hq.sun", "点击 红包消息-我收的   msgIndex：" + fragment.messages.get(msgIndex).getMsgindex()
						+ "  recState : " + recState + "  TrafficMessageRecBonus.IS_READ_FALSE: 1");
				if (TrafficMessageRecBonus.HAS_RECEIVED_FALSE.equals(recState)) {
					Intent intent = new Intent(fragment.hostActivity, AcceptBonusActivity.class);
					String bonusId = fragment.messages.get(msgIndex).getBonusid();
					intent.putExtra("bonusid", bonusId);
					// The receiver number comes from the fragment's userId, not from the message,
					// and goes under the lower-case key receivenum.
					intent.putExtra("receivenum", fragment.userId);

					intent.putExtra("sendNum", fragment.messages.get(msgIndex).getSendnumber());

					// msgIndex is attached only while the message's isread equals IS_READ_FALSE;
					// for a read message the extra is absent.
					if (TrafficMessageRecBonus.IS_READ_FALSE.equals(fragment.messages.get(msgIndex).getIsread())) {
						intent.putExtra("msgIndex", fragment.messages.get(msgIndex).getMsgindex());
					}
					// For any data source code other than 1, a numeric noticeId is also sent,
					// parsed from bonusId from character index 12 to the end. That tail must be a
					// decimal int, or substring or parseInt throws.
					if (1 != TrafficConfig.getDataSourceCode()) {
						int noticeId = Integer.parseInt(bonusId.substring(12));
						intent.putExtra("noticeId", noticeId);
					}

					fragment.startActivity(intent);
				} else if ("3".equals(recState)) {
					// State "3" sends no request and builds the response here, with result code
					// "3" and the stored description, under key flag. bonusid, receiveNum and
					// msgIndex are added only for unread messages. The key here is spelled
					// receiveNum, unlike receivenum above.
					Intent intent = new Intent(fragment.hostActivity, AcceptSuccessActivity.class);
					AcceptBonusResponse data = new AcceptBonusResponse();
					data.setResultcode("3");
					data.setDescript(fragment.messages.get(msgIndex).getDescription());
					if (TrafficMessageRecBonus.IS_READ_FALSE.equals(fragment.messages.get(msgIndex).getIsread())) {
						intent.putExtra("bonusid", fragment.messages.get(msgIndex).getBonusid());
						intent.putExtra("receiveNum", fragment.userId);
						intent.putExtra("msgIndex", fragment.messages.get(msgIndex).getMsgindex());
					}
					intent.putExtra("flag", data);
					fragment.startActivity(intent);
				} else if ("4".equals(recState)) {
					// Same as the "3" branch except that the response carries result code "4".
					Intent intent = new Intent(fragment.hostActivity, AcceptSuccessActivity.class);
					AcceptBonusResponse data = new AcceptBonusResponse();
					data.setResultcode("4");
					data.setDescript(fragment.messages.get(msgIndex).getDescription());
					if (TrafficMessageRecBonus.IS_READ_FALSE.equals(fragment.messages.get(msgIndex).getIsread())) {
						intent.putExtra("bonusid", fragment.messages.get(msgIndex).getBonusid());
						intent.putExtra("receiveNum", fragment.userId);
						intent.putExtra("msgIndex", fragment.messages.get(msgIndex).getMsgindex());
					}
					intent.putExtra("flag", data);
					fragment.startActivity(intent);
				} else {
					// 其他状态，跳转到领取详情页
					Intent intent = new Intent(fragment.hostActivity, RecieverBonusDetailActivity.class);
					// 传递数据
					intent.putExtra("intent_data", fragment.messages.get(msgIndex));

					// Every other isreceive value, null included, ends here with the full message
					// object under intent_data.
					fragment.startActivity(intent);
				}

				break;
			default:
				break;
			}

		}
	}

}
