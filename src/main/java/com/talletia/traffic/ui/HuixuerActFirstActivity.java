/*
 * Activity page with a single grab button. Each onResume disables the button and runs loadData,
 * which reads the session key, creates a MessageNotifier, shows a loading dialog and starts
 * HuixuerFirstInfoThread. A click shows the loading dialog and starts HuixuerFirstListThread. The
 * two handlers are fields for the classes built with this activity, and showResultDialog turns a
 * HuiXuerAct1Bean into a modal dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.HuiXuerAct1Bean;
import com.talletia.traffic.ui.bonus.PriorityAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.PhoneNumberUtil;

public class HuixuerActFirstActivity extends BaseActivity implements View.OnClickListener{

	TextView grabButton;
	String sessionKey;
	
	private String logTag ="dev.tag";
	MessageNotifier dialogHelper;
	
	Handler grabHandler= new HuixuerFirstInfoHandler(this);
	Handler timeoutHandler= new HuixuerFirstListHandler(this);
	private void loadData(){
		sessionKey = PhoneNumberUtil.getInstance(). getValue();
		dialogHelper = new MessageNotifier(this);
		LoadingDialog.getInstance(this).initLoadingWithText("请稍后...");
		new HuixuerFirstInfoThread(this).start();
	}
	
	
	
	/**
	 * A result code of 0 builds the success message with colored parts. Any other code shows the
	 * bean's title and description instead, with the grab time highlighted.
	 */
	final  void showResultDialog(HuiXuerAct1Bean data){
		
		final Dialog dialog=new Dialog(this,R.style.transparentdialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.huixeur_grab_rl_dialog);
		dialog.show();
		
		Button button =(Button) dialog.findViewById(R.id.huixuer_btn_confirm_dialog);
		button.setOnClickListener(new HuixuerDialogDismissListener(this,dialog));
		TextView title =(TextView) dialog.findViewById(R.id.dialog_title_desc);
		TextView valueTip = (TextView) dialog.findViewById(R.id.dialog_content_desc);
		
		if(data.getRltcode()==0){
			title.setText("抢红包成功！");
			title.setTextColor(0xffe44c63);
			button.setText("返回");
			String flowPacketTip=PriorityAdapter.formatTraffic(data.getCardvalue())
			+"惠学网省内流量红包，有效期"+data.getTimeleft()+"天";
			String content= "亲，恭喜你抢到" +flowPacketTip +"。" +"请在我的流量里点击"+"“开始使用”"+"启用，也可点“发红包”送好友。"+"\n"+
					"（红包只能发送给惠学网同学。）";
			
			SpannableString termSp = new SpannableString(content);
			// Span offsets come from the lengths of rebuilt prefix strings, so they must match the
			// content text exactly. The first span covers flowPacketTip, the second 开始使用 and the
			// third 发红包. Changing the wording in only one place shifts the colors.
			termSp.setSpan(new ForegroundColorSpan(0xffe44c63), ("亲，恭喜你抢到").length(), ("亲，恭喜你抢到"+flowPacketTip).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			termSp.setSpan(new ForegroundColorSpan(0xfff1a517), ("亲，恭喜你抢到"+flowPacketTip+"。请在我的流量里点击“").length(), ("亲，恭喜你抢到"+flowPacketTip+"。请在我的流量里点击“开始使用").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			termSp.setSpan(new ForegroundColorSpan(0xfff1a517), ("亲，恭喜你抢到"+flowPacketTip+"。请在我的流量里点击“开始使用”启用，也可点“").length(), ("亲，恭喜你抢到"+flowPacketTip+"。请在我的流量里点击“开始使用”启用，也可点“发红包").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			
			valueTip.setText(termSp);
		}else{
			
			String title2=data.getTitledescription();
			// A null or empty title hides the title view and pads the content 30 px from the top
			// instead.
			if(title2==null||"".equals(title2)){
				title.setVisibility(View.GONE);
				valueTip.setPadding(0, 30, 0, 0);
			}else{
				title.setText(data.getTitledescription());
			}
			button.setText("我知道了");
			String content =data.getDescription();
			String targetStr=data.getGrabtime();
			// A null description is replaced by a fixed "network busy" message.
			if(content==null){
				content="网络繁忙，请稍后再试";
			}
			SpannableString termSp = new SpannableString(content);
			if(targetStr!=null&&!"".equals(targetStr)){
				int start = content.indexOf(targetStr);
				int end = start + targetStr.length();
				
				// Highlights only when the grab time is found after index 0; a missing match (−1)
				// or a match at the very start is left uncolored.
				if(start>0 && end>start){
					termSp.setSpan(new ForegroundColorSpan(0xffe44c63), start,  end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			valueTip.setText(termSp);
		}
		
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Disabled before each reload, so the button cannot be pressed while loadData is running.
		grabButton.setEnabled(false);
		loadData();
	}
	
	private void initViews(){
		grabButton = (TextView) findViewById(R.id.huixer_act1_textview_btn);
		grabButton.setOnClickListener(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		ViewGroup.LayoutParams lp = grabButton.getLayoutParams();
		// Scales a 520×91 design size from a 720×1080 reference. Multiplying before dividing keeps
		// integer precision; for example, a 1080×1920 screen gives 780×161.
		lp.width = 520*dm.widthPixels/720;
		lp.height=91*dm.heightPixels/1080;
		Log.d(logTag, "lp.width&lp.height:"+lp.width+","+lp.height);
		grabButton.setLayoutParams(lp);
	}
	
	private void requestGrab(){
		LoadingDialog.getInstance(this).initLoadingWithText("请稍后...");
		new HuixuerFirstListThread(this).start();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huixer_act1_textview_btn:
			requestGrab();
			break;

		default:
			break;
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(logTag, "HuixuerActFirstActivity-->onCreate");
		setContentView(R.layout.huixuer_act1_activity);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
