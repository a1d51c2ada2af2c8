/*
 * Guide screens hosted in a SlideLayout, where each animated ImageView cycles its own frames
 * through FrameAnimationPlayer. onCreate finds the views, posts GuidePageStartTask to run 500 ms
 * later, and attaches page-change and scroll listeners built with this activity. initAnimation
 * pairs animated view i with frame set i by list position, so both lists must keep the same order
 * and length.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talletia.traffic.R;

import java.util.ArrayList;

public class GuidePageActivity extends Activity {
	
	SlideLayout slideLayout;
	private RelativeLayout topLayout;
	
	ImageView pageTurnView;
	
	private ImageView aniView1;
	private ImageView aniView2;
	private ImageView aniView3;
	private ImageView aniView4;
	
	ArrayList<ImageView> aniViews;
	ArrayList<int[]> frameSets;
	
	FrameAnimationPlayer animator;
	
	/**
	 * Package-visible page index starting at 0, for the listener classes that share this activity.
	 */
	int currentPage = 0;
	/**
	 * Delay handed to FrameAnimationPlayer, in milliseconds.
	 */
	private final int animDelay = 100;
	
	private int[] frames1 = new int[] { R.drawable.ani_1_1, R.drawable.ani_1_2, R.drawable.ani_1_3, R.drawable.ani_1_4 };
	private int[] frames2 = new int[] { R.drawable.ani_2_1, R.drawable.ani_2_2, R.drawable.ani_2_3, R.drawable.ani_2_4 };
	/**
	 * Only this set has three frames; the others have four.
	 */
	private int[] frames3 = new int[] { R.drawable.ani_3_1, R.drawable.ani_3_2, R.drawable.ani_3_3 };
	private int[] frames4 = new int[] { R.drawable.ani_4_1, R.drawable.ani_4_2, R.drawable.ani_4_3, R.drawable.ani_4_4 };
	
	/**
	 * Four drawables, one per animated view, package-visible with pageTurnView.
	 */
	int[] pageIcons = new int[] { R.drawable.fanye_1, R.drawable.fanye_2, R.drawable.fanye_3, R.drawable.fanye_4 };
	
	
	final void initAnimation() {
		
		aniView1 = (ImageView) slideLayout.findViewById(R.id.ani_view1);
		aniView2 = (ImageView) slideLayout.findViewById(R.id.ani_view2);
		aniView3 = (ImageView) slideLayout.findViewById(R.id.ani_view3);
		aniView4 = (ImageView) slideLayout.findViewById(R.id.ani_view4);
		
		aniViews = new ArrayList<ImageView>();
		aniViews.add(aniView1);
		aniViews.add(aniView2);
		aniViews.add(aniView3);
		aniViews.add(aniView4);
		
		frameSets = new ArrayList<int[]>();
		frameSets.add(frames1);
		frameSets.add(frames2);
		frameSets.add(frames3);
		frameSets.add(frames4);
		
		animator = new FrameAnimationPlayer(this, aniViews, frameSets, animDelay);
		// The player starts as soon as it is built.
		animator.startFrames(true, 0, 0);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide_pages);
		topLayout = (RelativeLayout) findViewById(R.id.top_rl);
		slideLayout = (SlideLayout) findViewById(R.id.slide_sl);
		pageTurnView = (ImageView) findViewById(R.id.ani_fanye);
		
		Handler postHandler = new Handler();
		// The Thread is only used as a Runnable. The handler runs it on the main thread after 500
		// ms, and the thread itself is never started.
		postHandler.postDelayed(new Thread(new GuidePageStartTask(this)), 500);

		slideLayout.setPageListener(new GuidePageChangeListener(this));
		slideLayout.setScrollListener(new GuidePageAnimationListener(this));
	}
}
