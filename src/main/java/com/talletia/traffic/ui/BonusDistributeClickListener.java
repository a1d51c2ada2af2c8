/*
 * Dispatches clicks on the bonus distribute screen by view id: back, a plain-text share chooser,
 * the contact-picker route and the weixin route. Both send routes stop unless
 * activity.checkInput() passes. The contact dialog is created once and kept in
 * activity.shareHelper. Later clicks reshow it and attach a fresh invisible hint TextView as a
 * window overlay, which the dialog's side bar uses. The weixin route reshows a cached share dialog
 * or has the activity build one, but only when the weixin helper reports it is available.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.wxapi.WeixinShareHelper;

class BonusDistributeClickListener implements View.OnClickListener {

    final BonusDistributeActivity activity;
    /**
     * The last hint overlay added to the window manager, kept so the next reshow can remove it
     * before adding another; it stays null until the dialog has been reshown once.
     */
    private TextView hintOverlay;
    
    BonusDistributeClickListener(BonusDistributeActivity a) {
        activity = a;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.priority_back:
                activity.onBackPressed();
                break;
            case R.id.share:
                //分享动态
                String content = activity.getResourceString(R.string.change_bonus_distribute);
                String url = TrafficConfig.getHongbaoUrl();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResourceString(R.string.share));
                // The url is appended directly after the content text; no separator is added here.
                intent.putExtra(Intent.EXTRA_TEXT, content+url);
                activity.startActivity(Intent.createChooser(intent, activity.getResourceString(R.string.share)));
                break;
            case R.id.bonus_send_tongxinlu:
                if (!activity.checkInput()) {
                    break;
                }
                // On first creation, the confirm button is wired to activity.shareClickListener;
                // this branch calls no show() and adds no overlay.
                if (activity.shareHelper == null) { // 第一次创建DIALOG
                    Log.i("jl.yao", "创建选择联系人对话框");
                    activity.shareHelper = new ContactSelectDialog(activity);
                    activity.shareHelper.confirmButton.setOnClickListener(activity.shareClickListener);
                } else {
                    activity.shareHelper.dialog.show();
                    TextView textShow = (TextView) LayoutInflater.from(activity)
                            .inflate(R.layout.contact_list_position, null);
                    textShow.setVisibility(View.INVISIBLE);
                    // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and key input pass
                    // through the overlay to the dialog beneath it, and TRANSLUCENT allows a
                    // see-through background.
                    WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT);
                    // Removing the previous overlay first keeps repeated reshows from stacking
                    // hint views; the getParent check skips a view that is no longer attached,
                    // since removeView would fail on it.
                    if (hintOverlay != null && hintOverlay.getParent() != null) {
                        activity.shareHelper.windowManager.removeView(hintOverlay);
                    }
                    activity.shareHelper.windowManager.addView(textShow, wmParams);
                    hintOverlay = textShow;
                    activity.shareHelper.sideBar.setHintView(textShow);
                }
                break;
            case R.id.bonus_send_weixin:
                if (!activity.checkInput()) {
                    break;
                }
                // Without weixin, a toast is shown and no share dialog is created or shown.
                if (WeixinShareHelper.getInstance().isAvailable()) {// 判断有无微信
                    if (activity.shareDialog == null) {
                        activity.showShareDialog();
                    } else {
                        activity.shareDialog.show();
                    }
                } else {
                    activity.showToast(activity.getResourceString(R.string.wx_share_errcode_no_app), 0, 0);
                }
                break;
            default:
                break;
        }
    }

}
