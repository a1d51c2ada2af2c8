/*
 * Feedback form with a content field, a contact field and a type spinner. onCreate registers with
 * ActivityStack, reads the request-failed text from resources, inflates the layout, finds the
 * views, attaches the close and submit listeners, and fills the spinner. The tip strings and the
 * result handler are fields for the listener and handler classes built with this activity.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class FeedBackActivity extends BaseActivity {

	EditText contentInput;
	EditText contactInput;
	private TextView backView;
	private Button submitButton;
	Spinner typeSpinner;

	/**
	 * The two empty-field messages are fixed here; only requestFailedTip comes from resources.
	 */
	private final String feedbackEmptyTip = "反馈意见不能为空";
	private final String contactEmptyTip = "联系方式不能为空";
	String requestFailedTip;

	Handler handler = new FeedBackResultHandler(this);

	private void initViews() {
		contentInput = (EditText) findViewById(R.id.feedback_content);
		contactInput = (EditText) findViewById(R.id.feedback_contact);
		backView = (TextView) findViewById(R.id.img_feedback_back);
		submitButton = (Button) findViewById(R.id.btn_feedback_submit);
		typeSpinner = (Spinner) findViewById(R.id.spinner_feedback_type);
	}

	private void initListeners() {
		backView.setOnClickListener(new FeedBackCloseListener(this));
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}
	
	/**
	 * Also sets the inherited loginChecked flag. Spinner items come from the arr_feedback_type
	 * array. The closed spinner uses spinner_checked_textview, and the drop-down uses the
	 * platform's simple item layout.
	 */
	private void setupSpinner() {
		loginChecked=true;
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.arr_feedback_type,
				R.drawable.spinner_checked_textview);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		requestFailedTip = getResources().getString(R.string.request_failed_tip);
		setContentView(View.inflate(this, R.layout.feedback, null));
		initViews();
		initListeners();
		setupSpinner();
	}

}
