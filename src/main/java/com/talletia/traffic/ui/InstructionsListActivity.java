/*
 * Builds a help list of seven entries, each with an introduction, question and answer layout, and
 * a back button. Clicking an introduction layout runs that entry's own toggle listener, and each
 * listener receives this activity. The seven expanded flags start false, one per entry. onCreate
 * registers the activity with ActivityStack, inflates the layout, finds views, attaches listeners
 * and finally sets the ready flag.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class InstructionsListActivity extends BaseActivity {
	private TextView backView;
	/**
	 * These flags are package-private, so listener classes in the same package that hold this
	 * activity can read and flip them; each starts false.
	 */
	boolean expanded1 = false;
	boolean expanded2 = false;
	boolean expanded3 = false;
	boolean expanded4 = false;
	boolean expanded5 = false;
	boolean expanded6 = false;
	boolean expanded7 = false;
	/**
	 * Like the flags, these layouts are package-private so the toggle listeners can reach them
	 * through the activity reference; they are filled in initViews.
	 */
	RelativeLayout question1Layout;
	RelativeLayout question2Layout;
	RelativeLayout question3Layout;
	RelativeLayout question4Layout;
	RelativeLayout question5Layout;
	RelativeLayout question6Layout;
	RelativeLayout question7Layout;
	RelativeLayout answer1Layout;
	RelativeLayout answer2Layout;
	RelativeLayout answer3Layout;
	RelativeLayout answer4Layout;
	RelativeLayout answer5Layout;
	RelativeLayout answer6Layout;
	RelativeLayout answer7Layout;

	private RelativeLayout introduction1Layout;
	private RelativeLayout introduction2Layout;
	private RelativeLayout introduction3Layout;
	private RelativeLayout introduction4Layout;
	private RelativeLayout introduction5Layout;
	private RelativeLayout introduction6Layout;
	private RelativeLayout introduction7Layout;

	private void initViews() {
		backView = (TextView) findViewById(R.id.intro_back);
		question1Layout = (RelativeLayout) findViewById(R.id.introduction1_question);
		question2Layout = (RelativeLayout) findViewById(R.id.introduction2_question);
		question3Layout = (RelativeLayout) findViewById(R.id.introduction3_question);
		question4Layout = (RelativeLayout) findViewById(R.id.introduction4_question);
		question5Layout = (RelativeLayout) findViewById(R.id.introduction5_question);
		question6Layout = (RelativeLayout) findViewById(R.id.introduction6_question);
		question7Layout = (RelativeLayout) findViewById(R.id.introduction7_question);
		answer1Layout = (RelativeLayout) findViewById(R.id.introduction1_answer);
		answer2Layout = (RelativeLayout) findViewById(R.id.introduction2_answer);
		answer3Layout = (RelativeLayout) findViewById(R.id.introduction3_answer);
		answer4Layout = (RelativeLayout) findViewById(R.id.introduction4_answer);
		answer5Layout = (RelativeLayout) findViewById(R.id.introduction5_answer);
		answer6Layout = (RelativeLayout) findViewById(R.id.introduction6_answer);
		answer7Layout = (RelativeLayout) findViewById(R.id.introduction7_answer);
		introduction1Layout = (RelativeLayout) findViewById(R.id.introduction1);
		introduction2Layout = (RelativeLayout) findViewById(R.id.introduction2);
		introduction3Layout = (RelativeLayout) findViewById(R.id.introduction3);
		introduction4Layout = (RelativeLayout) findViewById(R.id.introduction4);
		introduction5Layout = (RelativeLayout) findViewById(R.id.introduction5);
		introduction6Layout = (RelativeLayout) findViewById(R.id.introduction6);
		introduction7Layout = (RelativeLayout) findViewById(R.id.introduction7);

	}

	/**
	 * Only the introduction layouts receive click listeners; the question and answer layouts get
	 * none here. The listener fields are set by field initializers, which run before onCreate, so
	 * none is null at this point.
	 */
	private void bindListeners() {
		backView.setOnClickListener(new InstructionsListBackListener(this));
		introduction1Layout.setOnClickListener(question1Listener);
		introduction2Layout.setOnClickListener(question2Listener);
		introduction3Layout.setOnClickListener(question3Listener);
		introduction4Layout.setOnClickListener(question4Listener);
		introduction5Layout.setOnClickListener(question5Listener);
		introduction6Layout.setOnClickListener(question6Listener);
		introduction7Layout.setOnClickListener(question7Listener);
	}

	/**
	 * Each entry has its own listener class built with this activity, one per index from 1 to 7.
	 */
	private View.OnClickListener question1Listener = new FirstSectionToggleListener(
			this);

	private View.OnClickListener question2Listener = new SecondSectionToggleListener(
			this);

	private View.OnClickListener question3Listener = new ThirdSectionToggleListener(
			this);

	private View.OnClickListener question4Listener = new FourthSectionToggleListener(
			this);

	private View.OnClickListener question5Listener = new FifthSectionToggleListener(
			this);

	private View.OnClickListener question6Listener = new SixthSectionToggleListener(
			this);

	private View.OnClickListener question7Listener = new SeventhSectionToggleListener(
			this);

	private void markReady() {
		// Sets the inherited loginChecked flag to true, and only after the layout, views and
		// listeners are all in place.
		loginChecked = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(View.inflate(this, R.layout.instructions_list2, null));
		initViews();
		bindListeners();
		markReady();
	}
}
