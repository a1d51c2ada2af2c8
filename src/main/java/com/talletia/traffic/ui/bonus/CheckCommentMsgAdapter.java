/*
 * Shows comments in two row layouts: type 0 rows use the reply layout and every other type uses
 * the receive layout. Type 1 rows are treated as system rows, and type 2 rows are the only
 * selectable ones. In edit mode, CommentCheckedListener adds and removes message indexes in
 * selectedIds and calls updateSelectCount. updateSelectCount rewrites the count text, posts the
 * hint update through UpdateSelectCountRunnable and syncs the select-all box against
 * selectedComments. It does nothing until setEditMode(true) has been called.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CheckCommentMsgBean;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看评论
 */
public class CheckCommentMsgAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Icons are picked by the last digit of a system row's receiver number, modulo 3.
	 */
	private int[] recIconIds = new int[] { R.drawable.icon_check_msg_item_rec1,
			R.drawable.icon_check_msg_item_rec2,
			R.drawable.icon_check_msg_item_rec4, };
	/**
	 * Index 0 is the background for system rows and index 1 the background for type 2 rows.
	 */
	private int[] recBgIds = new int[] { R.drawable.check_msg_item_rec_bg1,
			R.drawable.check_msg_item_rec_bg2, };
	private List<CheckCommentMsgBean> comments;
	private NetworkUtils sizeHelper = new NetworkUtils();
	private boolean editMode;
	/**
	 * Shared with CommentCheckedListener, which keeps each index in it at most once.
	 */
	List<String/* msg index */> selectedIds;
	private ArrayList<CheckCommentMsgBean> selectedComments;
	private TextView countView;
	TextView hintView;
	private CheckBox selectAllBox;

	public CheckCommentMsgAdapter(Context context,
			List<CheckCommentMsgBean> comments, TextView countView,
			TextView hintView, CheckBox selectAll) {
		this.context = context;
		this.comments = comments;
		this.countView = countView;
		this.hintView = hintView;
		this.selectAllBox = selectAll;
		this.selectedIds = new ArrayList<String>();
		this.selectedComments = new ArrayList<CheckCommentMsgBean>();
	}

	/**
	 * Type 1 bonuses use the entname field whatever the number is. Otherwise an empty or null
	 * number goes through emptyIfNull, and a real number loses its country code and is replaced by
	 * a matching contact name when one is found. A name of five or more characters is cut to five
	 * plus an ellipsis, so ABCDEFG becomes ABCDE... and ABCDE also becomes ABCDE...
	 */
	private String getSenderName(String number, CheckCommentMsgBean comment) {
		String name = "";
		if (1 == comment.getBonusType()) {
			name = TrafficFormatUtil.emptyIfNull(comment.getEntname());
		} else if (number == null || "".equals(number)) {
			name = TrafficFormatUtil.emptyIfNull(number);
		} else {
			name = PhoneNumberUtil.getInstance().removeCountryCode(number);
			String nameString = sizeHelper.lookupContactName(context, name);
			if (nameString != null && 5 <= nameString.length()) {
				nameString = nameString.substring(0, 5);
				nameString += "...";
			}
			if (nameString != null) {
				name = nameString;
			}
		}
		return name;
	}

	private String getString4(int strId) {
		return this.context.getResources().getString(strId);
	}

	public ArrayList<CheckCommentMsgBean> getSelectedComments() {
		return selectedComments;
	}

	/**
	 * Every character 0 in the resource texts is replaced by the count, so any other 0 in those
	 * texts would be replaced as well.
	 */
	public void updateSelectCount(int number) {
		if (editMode) {
			String confirmActionTip = getString4(R.string.msg_confirm_delete);
			countView.setText(getString4(R.string.msg_select_count_tip).replace(
					"0", String.valueOf(number)));
			Runnable uiRun = new UpdateSelectCountRunnable(this,
					confirmActionTip, number);
			// The hint text is set through hintView.post, so it changes on a later pass of the
			// view's message queue rather than at once.
			hintView.post(uiRun);
			// Select-all is cleared when the count differs from the size of selectedComments and
			// set when they match. When both are zero, the box is left as it is.
			if (number != selectedComments.size()) {
				selectAllBox.setChecked(false);
			} else {
				if (number != 0) {
					selectAllBox.setChecked(true);
				}
			}
		}
	}

	public void setSelectedComments(
			ArrayList<CheckCommentMsgBean> selectedComments) {
		this.selectedComments = selectedComments;
		// Refreshes the count so the select-all box is compared against the new list.
		updateSelectCount(selectedIds.size());
	}

	public void setComments(List<CheckCommentMsgBean> comments) {
		this.comments = comments;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public List<String> getSelectedIds() {
		return selectedIds;
	}

	public void clearSelectedIds() {
		selectedIds.clear();
	}

	@Override
	public int getCount() {
		return comments.size();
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with the layout test in getView, so that a recycled view always has the
		// layout of the row it is reused for.
		return comments.get(position).getCommentType() == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder h = null;
		final CheckCommentMsgBean comment = comments.get(position);
		int type = comment.getCommentType();
		// Only type 2 rows can be selected; this flag controls both the checkbox visibility and
		// whether the listener acts.
		final boolean selectStatue = (type == 2);
		if (convertView == null) {
			int layoutId = type == 0 ? R.layout.check_comment_msg_item_reply
					: R.layout.check_comment_msg_item_recieve;
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			h = new CommentViewHolder(this);
			h.icon = (ImageView) convertView
					.findViewById(R.id.check_comment_msg_item_iv);
			h.senderView = (TextView) convertView
					.findViewById(R.id.check_comment_msg_item_sender);
			h.descView = (TextView) convertView
					.findViewById(R.id.check_comment_msg_item_des);
			h.commentView = (TextView) convertView
					.findViewById(R.id.check_comment_msg_item_comment);
			h.timeView = (TextView) convertView
					.findViewById(R.id.check_comment_msg_item_time);
			h.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_comment_msg_item_checkbox);
			h.background = (RelativeLayout) convertView
					.findViewById(R.id.check_comment_msg_item_bg);
			h.systemText = (TextView) convertView
					.findViewById(R.id.check_msg_item_systv);
			h.recLayout = (LinearLayout) convertView
					.findViewById(R.id.check_msg_item_rec_recll);
			h.linearLayout = convertView
					.findViewById(R.id.check_comment_msg_item_linear);
			convertView.setTag(h);
		} else {
			h = (CommentViewHolder) convertView.getTag();
		}
		h.commentView.setText(TrafficFormatUtil.emptyIfNull(comment
				.getMsgComment()));
		h.timeView.setText(TrafficFormatUtil.emptyIfNull(comment.getMsgTime()));
		if (type == 0) {
			String senderNum = comment.getSenderNum();
			String senderName = getSenderName(senderNum, comment);
			h.descView.setText("抢到" + senderName + "送的流量红包"
					+ TrafficFormatUtil.emptyIfNull(comment.getBonusValue())
					+ "M");
		} else if (type == 1 || type == 2) {
			boolean isSystem = type == 1;
			h.recLayout.setVisibility(isSystem ? View.VISIBLE : View.GONE);
			h.systemText.setVisibility(isSystem ? View.GONE : View.VISIBLE);
			// The linear layout is hidden on the first row and on every system row.
			h.linearLayout
					.setVisibility(position == 0 ? View.GONE : (isSystem ? View.GONE
							: View.VISIBLE));
			h.background.setBackgroundResource(recBgIds[isSystem ? 0 : 1]);
			String recieverNum = comment.getRecieverNum();
			String recieverName = getSenderName(recieverNum, comment);
			h.senderView.setText(recieverName);
			if (isSystem) {
				// An empty or missing recieverNum gives an empty last digit.
				String lastDigit = (recieverNum == null || recieverNum.length() == 0) ? ""
						: recieverNum.substring(recieverNum.length() - 1);
				// A last character that is empty or not a digit makes parseInt throw, and the
				// catch keeps 0, so the first icon is used. Example: a number ending in 5 gives 5
				// % 3 = 2, which picks the third icon.
				int lastDigitInt = 0;
				try {
					lastDigitInt = Integer.parseInt(lastDigit);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				h.descView.setText("抢到我送的流量红包"
						+ TrafficFormatUtil.emptyIfNull(comment.getBonusValue())
						+ "M");
				h.icon.setImageResource(recIconIds[lastDigitInt % 3]);
			} else {
				h.icon.setImageResource(R.drawable.icon_check_msg_item_rec3);
			}
		}
		// The new listener is set before setChecked, so the change made below acts on this row's
		// comment and not on the comment a recycled view last showed.
		h.checkBox
				.setOnCheckedChangeListener(new CommentCheckedListener(this,
						selectStatue, comment));
		if (editMode) {
			h.checkBox.setVisibility(selectStatue ? View.VISIBLE : View.GONE);
			h.checkBox.setChecked(comment.isSelectStatus());
		} else {
			h.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * BaseAdapter的回调方法，跟通知再次显示最新数据相关
	 */
	@Override
	public void notifyDataSetChanged() {
		
		// After the base notification, the selection count is refreshed from selectedIds.
		super.notifyDataSetChanged();
		updateSelectCount(selectedIds.size());
	}
}
