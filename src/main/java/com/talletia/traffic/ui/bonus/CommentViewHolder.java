/*
 * Holds the views of one comment row, so CheckCommentMsgAdapter can fetch them through the row's
 * tag instead of searching the layout on each rebind.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Descrip：评论
 */
class CommentViewHolder {
	final CheckCommentMsgAdapter adapter;

	CommentViewHolder(CheckCommentMsgAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView senderView;
	TextView descView;
	TextView commentView;
	TextView timeView;
	TextView systemText;
	CheckBox checkBox;
	RelativeLayout background;
	LinearLayout recLayout;
	View linearLayout;
}
