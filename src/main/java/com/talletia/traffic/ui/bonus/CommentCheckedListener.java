/*
 * Acts on a comment row's checkbox only when the row was built as selectable (type 2). It records
 * the comment's select flag, adds or removes the comment's message index in the adapter's
 * selectedIds, and then refreshes the count.
 */
package com.talletia.traffic.ui.bonus;

import android.util.Log;
import android.widget.CompoundButton;

import com.talletia.traffic.beans.CheckCommentMsgBean;

class CommentCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CheckCommentMsgAdapter adapter;
	final boolean checked;
	final CheckCommentMsgBean comment;

	CommentCheckedListener(CheckCommentMsgAdapter owner, boolean checked,
			CheckCommentMsgBean comment) {
		this.adapter = owner;
		this.checked = checked;
		this.comment = comment;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (checked) {
			comment.setSelectStatus(isChecked);
			if (isChecked) {
				if (!adapter.selectedIds.contains(comment.getMsgIndex()))
					adapter.selectedIds.add(comment.getMsgIndex());
			} else {
				// remove is given the index string, so the matching entry is removed rather than
				// an entry at a list position.
				if (adapter.selectedIds.contains(comment.getMsgIndex()))
					adapter.selectedIds.remove(comment.getMsgIndex());
			}
			adapter.updateSelectCount(adapter.selectedIds.size());
			Log.i("zhiwei.zhao", "update handle list size:"
					+ adapter.selectedIds.size());
		}

	}
}
