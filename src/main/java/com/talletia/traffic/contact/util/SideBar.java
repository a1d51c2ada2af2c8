package com.talletia.traffic.contact.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 联系人列表旁的字母导航栏：按住或滑过某个字母时，在提示视图中显示该字母，并把列表跳到该字母的第一项
 * （列表的适配器须实现 SectionIndexer，分区号为字母的字符值）
 */
public class SideBar extends View {
	private static final char[] LETTERS = { '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	private ListView listView;
	private TextView hintView;
	private Paint paint;

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#565656"));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setHintView(TextView hintView) {
		this.hintView = hintView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (index < 0) {
			index = 0;
		} else if (index >= LETTERS.length) {
			index = LETTERS.length - 1;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			if (hintView != null) {
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(String.valueOf(LETTERS[index]));
			}
			if (listView != null) {
				ListAdapter adapter = listView.getAdapter();
				if (adapter instanceof HeaderViewListAdapter) {
					adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
				}
				if (adapter instanceof SectionIndexer) {
					int position = ((SectionIndexer) adapter).getPositionForSection(LETTERS[index]);
					if (position != -1) {
						listView.setSelection(position + listView.getHeaderViewsCount());
					}
				}
			}
		} else if (hintView != null) {
			hintView.setVisibility(View.INVISIBLE);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(itemHeight * 0.7f);
		float x = getWidth() / 2f;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(String.valueOf(LETTERS[i]), x, itemHeight * (i + 0.8f), paint);
		}
	}
}
