/*
 * Builds a drop-down sort menu of four rows, each with an icon, a label and a check mark. The
 * constructor inflates the layout and gathers the per-row views into three parallel lists in row
 * order. It then wires every row to one shared listener, which reports the chosen index through
 * resultHandler. showAt picks the label set by mode, shows the popup under an anchor and
 * highlights the given index.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;

import java.util.LinkedList;

/**
 * 排序弹窗
 */
public class SortPopupWindow {

	private View contentView;
	/**
	 * Package-visible so the item listener can dismiss it.
	 */
	PopupWindow popupWindow;

	private RelativeLayout timeDescRow;
	private RelativeLayout timeAscRow;
	private RelativeLayout trafficDescRow;
	private RelativeLayout trafficAscRow;

	private ImageView timeDescIcon;
	private ImageView timeAscIcon;
	private ImageView trafficDescIcon;
	private ImageView trafficAscIcon;

	private ImageView timeDescHook;
	private ImageView timeAscHook;
	private ImageView trafficDescHook;
	private ImageView trafficAscHook;

	private TextView timeDescText;
	private TextView timeAscText;
	private TextView trafficDescText;
	private TextView trafficAscText;

	/**
	 * Starts at 0, the same as expire mode, so a first setLabelMode(0) returns early and the
	 * layout's own labels stay.
	 */
	private int currentSortMode;

	private Context context;

	// 0-时间由远到近 1-时间由近到远 2-流量由大到小 3-流量由小到大
	private int[] normalIcons = new int[] {
			R.drawable.icon_sort_by_time_normal_down,
			R.drawable.icon_sort_by_time_normal_up,
			R.drawable.icon_sort_by_traffic_normal_down,
			R.drawable.icon_sort_by_traffic_normal_up };

	/**
	 * Uses the same row order as normalIcons and the view lists, so index i of each array belongs
	 * to row i.
	 */
	private int[] selectedIcons = new int[] {
			R.drawable.icon_sort_by_time_select_down,
			R.drawable.icon_sort_by_time_select_up,
			R.drawable.icon_sort_by_traffic_select_down,
			R.drawable.icon_sort_by_traffic_select_up };

	private int selectedColor = 0xff53b99b;
	private int normalColor = 0xff858585;

	/**
	 * Filled by initViewLists in row order 0 to 3; updateSelection and setLabelMode index into
	 * these lists by position.
	 */
	private LinkedList<ImageView> iconViews = new LinkedList<ImageView>();
	private LinkedList<ImageView> hookViews = new LinkedList<ImageView>();
	private LinkedList<TextView> textViews = new LinkedList<TextView>();

	private String[] expireSortLabels = new String[] { "到期时间由远到近",
			"到期时间由近到远", "剩余流量由大到小", "剩余流量由小到大" };
	private String[] sendSortLabels = new String[] { "发送时间由远到近",
			"发送时间由近到远", "总流量由大到小", "总流量由小到大" };

	/**
	 * One listener serves all rows and tells them apart by view id.
	 */
	private View.OnClickListener itemClickListener = new SortItemClickListener(
			this);

	/**
	 * Receives the chosen index as msg.what and is also read by SortItemClickListener.
	 */
	Handler resultHandler;

	public SortPopupWindow(Context context, Handler handler) {
		this.context = context;
		resultHandler = handler;
		initViews();
		// Must run after initViews, because it adds the views that initViews looked up.
		initViewLists();
		bindClickListeners();
	}

	private void initViewLists() {
		iconViews.add(timeDescIcon);
		iconViews.add(timeAscIcon);
		iconViews.add(trafficDescIcon);
		iconViews.add(trafficAscIcon);

		hookViews.add(timeDescHook);
		hookViews.add(timeAscHook);
		hookViews.add(trafficDescHook);
		hookViews.add(trafficAscHook);

		textViews.add(timeDescText);
		textViews.add(timeAscText);
		textViews.add(trafficDescText);
		textViews.add(trafficAscText);
	}

	/**
	 * An index of -1 clears every row. An index of 0 to 3 gives that row the selected icon, the
	 * selected colour and a visible check, and resets the other rows. For example, index 2
	 * highlights only the traffic-descending row.
	 */
	final void updateSelection(int index) {
		for (int i = 0; i < iconViews.size(); i++) {
			if (index == -1) {
				iconViews.get(i).setImageResource(normalIcons[i]);
				textViews.get(i).setTextColor(normalColor);
				hookViews.get(i).setVisibility(View.GONE);
			} else {
				boolean isMatch = (i == index) ? true : false;
				iconViews.get(i).setImageResource(
						isMatch ? selectedIcons[i] : normalIcons[i]);
				textViews.get(i).setTextColor(
						isMatch ? selectedColor : normalColor);
				hookViews.get(i).setVisibility(
						isMatch ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Clicks go to the rows, not the icons, so the listener sees the row ids.
	 */
	private void bindClickListeners() {
		timeDescRow.setOnClickListener(itemClickListener);
		timeAscRow.setOnClickListener(itemClickListener);
		trafficDescRow.setOnClickListener(itemClickListener);
		trafficAscRow.setOnClickListener(itemClickListener);
	}

	private void setLabelMode(int mode) {
		// Returns early when the mode is unchanged or fewer than four text views exist, which
		// keeps tips[i] within bounds.
		if (currentSortMode == mode
				|| (textViews == null || (textViews != null && textViews.size() < 4))) {
			return;
		}
		currentSortMode = mode;
		String tips[] = null;
		switch (mode) {
		case 0:
			tips = expireSortLabels;
			break;
		case 1:
			tips = sendSortLabels;
			break;
		// Any mode other than 0 or 1 falls back to the expire labels.
		default:
			tips = expireSortLabels;
			break;
		}
		for (int i = 0; i < textViews.size(); i++) {
			textViews.get(i).setText(tips[i]);
		}
	}

	private void initViews() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_sort_check_view, null);
		// The popup spans the full width and wraps its height.
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setAnimationStyle(R.style.popwin_aimin);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);

		timeDescRow = (RelativeLayout) contentView
				.findViewById(R.id.sort_by_time_desc_rl);
		timeAscRow = (RelativeLayout) contentView
				.findViewById(R.id.sort_by_time_asc_rl);
		trafficDescRow = (RelativeLayout) contentView
				.findViewById(R.id.sort_by_traffic_desc_rl);
		trafficAscRow = (RelativeLayout) contentView
				.findViewById(R.id.sort_by_traffic_asc_rl);

		timeDescIcon = (ImageView) contentView
				.findViewById(R.id.sort_by_time_desc_icon);
		timeAscIcon = (ImageView) contentView
				.findViewById(R.id.sort_by_time_asc_icon);
		trafficDescIcon = (ImageView) contentView
				.findViewById(R.id.sort_by_traffic_desc_icon);
		trafficAscIcon = (ImageView) contentView
				.findViewById(R.id.sort_by_traffic_asc_icon);

		timeDescHook = (ImageView) contentView
				.findViewById(R.id.sort_by_time_desc_hook);
		timeAscHook = (ImageView) contentView
				.findViewById(R.id.sort_by_time_asc_hook);
		trafficDescHook = (ImageView) contentView
				.findViewById(R.id.sort_by_traffic_desc_hook);
		trafficAscHook = (ImageView) contentView
				.findViewById(R.id.sort_by_traffic_asc_hook);

		timeDescText = (TextView) contentView
				.findViewById(R.id.sort_by_time_desc_txt);
		timeAscText = (TextView) contentView
				.findViewById(R.id.sort_by_time_asc_txt);
		trafficDescText = (TextView) contentView
				.findViewById(R.id.sort_by_traffic_desc_txt);
		trafficAscText = (TextView) contentView
				.findViewById(R.id.sort_by_traffic_asc_txt);
	}

	/**
	 * 显示
	 * 
	 * @param mode
	 *            0-到期 1-发送
	 * @param index
	 *            0-时间由远到近 1-时间由近到远 2-流量由大到小 3-流量由小到大
	 */
	public void showAt(View anchor, int index, int mode) {
		setLabelMode(mode);
		popupWindow.showAsDropDown(anchor);
		// Indices from -1 to 3 update the highlight; any other value leaves the last selection as
		// it was.
		if (index > -2 && index < 4) {
			updateSelection(index);
		}
	}
}
