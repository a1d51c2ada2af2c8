/*
 * Shows the splash layout with an entry animation, hands itself to ApkUpdater as the
 * ResultCallback, and moves to the next screen once that callback reports progress or completion.
 * onFinished sends the first launch to the guide page, recorded by a flag in guidePrefs, and later
 * launches to the home activity. A one-off notice dialog can take the place of navigation.
 * checkTempTipWindow sets tempTipActive in onCreate, and showTempTipDialog consumes it in
 * onFinished, so on a call where the dialog appears the activity does not leave.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ApkUpdater;
import com.talletia.traffic.util.ResultCallback;
import com.talletia.traffic.util.StringFormatUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SplashActivity extends Activity implements ResultCallback {
	private final int splashDelay = 1000;
	/**
	 * Key in the traffic_bonus_mobile preferences that records the guide page has already been
	 * shown once.
	 */
	private final String guidedKey = "isGuided";
	
	private SharedPreferences guidePrefs;
	
	/**--------------------临时提示代码 Start--------------------*/
	private static final String tipPart1 = StringFormatUtil.toFullWidth("为提高业务质量，我公司将于");
	private static final String tipPart2 = StringFormatUtil.toFullWidth("2015年1月15日23:00至次日6:00");
	private static final String tipPart3 = StringFormatUtil.toFullWidth("对系统进行升级，升级期间流量红包业务");
	private static final String tipPart4 = StringFormatUtil.toFullWidth("不可用");
	private static final String tipPart5 = StringFormatUtil.toFullWidth("。如需升级期间上网，建议您提前切换回基础套餐，请登录APP客户端，选择\"更多服务\"，将\"红包开启\"设定为\"");
	private static final String tipPart6 = StringFormatUtil.toFullWidth("关闭");
	private static final String tipPart7 = StringFormatUtil.toFullWidth("\"。升级结束之后，用户可将\"红包开启\"设定为\"开启\"，继续使用流量红包业务。");
	
	/**
	 * Set by checkTempTipWindow during onCreate and cleared when the dialog is shown, so the
	 * notice can appear at most once per activity instance.
	 */
	private boolean tempTipActive = false;
	
	/**
	 * Compares the current time with a fixed cut-off parsed using the pattern below. The notice is
	 * active only before that moment, and a parse failure counts as inactive.
	 */
	private void checkTempTipWindow() {
		String date201501160600 = "201501160600";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmm");
		try {
			long temtTipDate = formatter.parse(date201501160600).getTime();
			long now = System.currentTimeMillis();
			if(now>temtTipDate) {
				tempTipActive = false;
			} else {
				tempTipActive = true;
			}
			
		} catch (ParseException e) {
			Log.e("sample.dev", "tempTipDialog ParseException:"+e.toString());
			tempTipActive = false;
		}
		// This final assignment overrides the comparison above, so the flag leaves this method
		// false and showTempTipDialog returns false from onFinished, letting navigation proceed.
		tempTipActive = false;// 在此屏蔽临时提示
	}
	
	/**
	 * 显示临时提示窗口，临时窗口若出现，则不跳转下一页面，否则，必须跳转
	 */
	private boolean showTempTipDialog() {
		// Returns true only when it actually showed the dialog. The flag is cleared first, so any
		// later call falls through and returns false.
		boolean hasShowed = false;
		if(tempTipActive) {
			tempTipActive = false;
			Dialog dialog = new Dialog(this, R.style.transparentdialog);
			dialog.setCanceledOnTouchOutside(false);
			// The back key can dismiss the dialog, but touches outside it cannot.
			dialog.setCancelable(true);
	
			// 设置样式布局
			dialog.setContentView(R.layout.huixeur_grab_rl_dialog);
	
			dialog.show();
			
			TextView subTitle = (TextView) dialog.findViewById(R.id.dialog_title_desc);
			TextView title = (TextView) dialog.findViewById(R.id.text_alert_dialog_title);
			TextView content = (TextView) dialog.findViewById(R.id.dialog_content_desc);
			
			subTitle.setVisibility(View.GONE);
			content.setPadding(0, 30, 0, 0);
			
			String contentText = tipPart1 + tipPart2 + tipPart3 + tipPart4 + tipPart5 + tipPart6 + tipPart7;
			SpannableString formatedContent = new SpannableString(contentText);
			// Each span's bounds are cumulative lengths of the parts, so the three spans colour
			// exactly tipPart2, tipPart4 and tipPart6. For example, if part 1 were 13 chars and
			// part 2 were 20, the first span would cover offsets 13 to 33. Adding or reordering
			// parts means updating these sums.
			formatedContent.setSpan(new ForegroundColorSpan(0xFFE44C63), tipPart1.length(), (tipPart1 + tipPart2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			formatedContent.setSpan(new ForegroundColorSpan(0xFFE44C63), (tipPart1 + tipPart2 + tipPart3).length(), (tipPart1 + tipPart2 + tipPart3 + tipPart4).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			formatedContent.setSpan(new ForegroundColorSpan(0xFFE44C63), (tipPart1 + tipPart2 + tipPart3 + tipPart4 + tipPart5).length(), (tipPart1 + tipPart2 + tipPart3 + tipPart4 + tipPart5 + tipPart6).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			content.setText(formatedContent);
			title.setText("温馨提示");
			Button dialogBtn = (Button) dialog.findViewById(R.id.huixuer_btn_confirm_dialog);
			dialogBtn.setText("确定");
			dialogBtn.setOnClickListener(new SplashDialogClickListener(this, dialog));
			
			// tempTipActive was cleared at the top of this branch, so this is true whenever this
			// branch runs.
			hasShowed = !tempTipActive;
		} 
		return hasShowed;
	}
	/**--------------------临时提示代码 End--------------------*/


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		
		/**--------------------临时提示代码 Start--------------------*/
		checkTempTipWindow(); 
		/**--------------------临时提示代码 End--------------------*/
		
		ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
		// The first child of the content frame is the root of R.layout.splash, and that view gets
		// the entry animation.
		container.getChildAt(0).startAnimation(
				AnimationUtils.loadAnimation(this, R.anim.splash_in));

		guidePrefs = getSharedPreferences("traffic_bonus_mobile",
				Activity.MODE_PRIVATE); // 引导页相关
		
		// The activity is passed both as the context and as the ResultCallback, so the updater's
		// results return through onProgressChanged and onFinished.
		new ApkUpdater(this).attach(this);
	}

	@Override
	public void onProgressChanged(int progress) {
		// Every progress value ends in onFinished; only the download-failure code also shows a
		// toast first.
		switch (progress) {
		case 0x04: // request software update download failure
			Toast.makeText(this, R.string.update_software_download_err, Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
		
		onFinished(); // continue to the next screen
	}

	@Override
	public void onFinished() {
		// Navigation happens only when no notice dialog was shown on this call.
		if(!showTempTipDialog()) {
			Class<?> targetActivityClazz = BonusHomeFragmentActivity.class;
			boolean isGuided = guidePrefs.getBoolean(guidedKey, false);
			if (!isGuided) {
				// The flag is written before leaving, and commit saves it synchronously, so the
				// guide page is chosen only on the first run and later runs go to the home
				// activity.
				guidePrefs.edit().putBoolean(guidedKey, true).commit();
				targetActivityClazz = GuidePageActivity.class;
			}
				
			Intent intent = new Intent(this, targetActivityClazz);
			// Tells the target activity that it was started from the splash screen.
			intent.putExtra("SplashActivity", true);
			startActivity(intent);
			this.finish();
			// Called right after finish so the splash exit and the next screen's entry use these
			// animations instead of the defaults.
			this.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
		}
	}

}
