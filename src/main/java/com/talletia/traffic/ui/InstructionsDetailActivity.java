/*
 * Shows one of four fixed help texts, chosen by the "instructions_id" extra, under a back button.
 * onCreate registers the activity with ActivityStack, inflates the layout, finds views, binds the
 * back listener and only then calls loadContent, which needs contentView already found.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class InstructionsDetailActivity extends BaseActivity {
	private TextView contentView;
	private TextView backView;

	private void initViews() {
		backView = (TextView) findViewById(R.id.img_instructions_detail_back);
		contentView = (TextView) findViewById(R.id.instructions_content);
	}

	private void bindListeners() {
		backView.setOnClickListener(new InstructionsDetailBackListener(this));
	}

	private void loadContent() {
		// The extra must be a String or the cast throws. An id outside "1" to "4" leaves whatever
		// text the layout gives the view.
		if (getIntent().getSerializableExtra("instructions_id") != null) {
			String id = (String) getIntent().getSerializableExtra(
					"instructions_id");
			if ("1".equals(id)) {
				contentView.setText(R.string.detail_first);
			} else if ("2".equals(id)) {
				contentView.setText(R.string.detail_second);
			} else if ("3".equals(id)) {
				contentView.setText(R.string.detail_third);
			} else if ("4".equals(id)) {
				contentView.setText(R.string.detail_fourth);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(View.inflate(this, R.layout.instructions_detail, null));
		initViews();
		bindListeners();
		loadContent();
	}

}
