/*
 * Renders a list of BonusComment entries as rows showing a rotating icon, a receive count, the
 * comment text and a received flow amount in megabytes. getView inflates a row only when no tagged
 * holder is available. It tags the new row with a BonusCommentViewHolder so recycled views skip
 * the view lookups, then binds the comment at that position.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusComment;

import java.util.ArrayList;

public class BonusCommentAdapter extends BaseAdapter
{
	private ArrayList<BonusComment> comments;
	private Context context;
	private BonusCommentViewHolder holder;

	public BonusCommentAdapter(ArrayList<BonusComment> arraylist, Context context1)
	{
		comments = arraylist;
		context = context1;
	}

	/**
	 * Replaces only the reference; call notifyDataSetChanged afterwards so the list redraws.
	 */
	public void setComments(ArrayList<BonusComment> arraylist)
	{
		comments = arraylist;
	}

	public int getCount()
	{
		return comments.size();
	}

	/**
	 * Returns the position rather than the BonusComment.
	 */
	public Object getItem(int i)
	{
		return Integer.valueOf(i);
	}

	public long getItemId(int i)
	{
		return (long)i;
	}

	public View getView(final int position, View view, ViewGroup viewgroup)
	{
		final BonusComment comment = comments.get(position);
		if (view != null && (view.getTag() instanceof BonusCommentViewHolder))
		{
			holder = (BonusCommentViewHolder)view.getTag();
		} else
		{
			view = LayoutInflater.from(context).inflate(R.layout.bonus_accept_comment_item, null);
			holder = new BonusCommentViewHolder(this);
			holder.iconView = (ImageView)view.findViewById(R.id.accept_comment_imageview);
			holder.numberView = (TextView)view.findViewById(R.id.accept_comment_number);
			holder.contentView = (TextView)view.findViewById(R.id.accept_comment);
			holder.sizeView = (TextView)view.findViewById(R.id.accept_comment_bonusSize);
			// Tagging the row is what lets the check above reuse the holder when a view is
			// recycled.
			view.setTag(holder);
		}
		// Positions are never negative, so one of the four cases always matches and the icons
		// repeat every four rows. The default branch is never reached.
		switch (position % 4)
		{
		case 0:
				holder.iconView.setImageResource(R.drawable.icon_check_msg_item_rec1);
				  
				break;
		case 1:
				holder.iconView.setImageResource(R.drawable.icon_check_msg_item_rec2);
				 
				break;			
		case 2:
				holder.iconView.setImageResource(R.drawable.icon_check_msg_item_rec3);
				break;
		case 3:
				holder.iconView.setImageResource(R.drawable.icon_check_msg_item_rec4);
				break;

		default:				 
				break;
		}		 
		holder.numberView.setText(comment.getReceivenum());
		holder.contentView.setText(comment.getContent());
		// The flow gets an M suffix; for example, 50 is shown as "50M".
		holder.sizeView.setText(comment.getReceiveflow() + "M");
		return view;
	}
}
