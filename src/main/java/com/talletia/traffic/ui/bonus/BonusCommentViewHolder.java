/*
 * Caches the icon, receive count, comment text and size views of one BonusCommentAdapter row, plus
 * the adapter that created it.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.ImageView;
import android.widget.TextView;

class BonusCommentViewHolder
{

	BonusCommentViewHolder(BonusCommentAdapter bonuscommentadapter)
	{
		owner = bonuscommentadapter;
	}

	final BonusCommentAdapter owner;
	ImageView iconView;
	TextView numberView;
	TextView contentView;
	TextView sizeView;
}
