/*
 * Counts down a trial for a SpeedOrderController and redraws the remaining seconds as digit images
 * in the activity's timer layout on each tick. When time runs out, it resets every speed entry's
 * button status, switches the screen back to network mode and sends an unorder request for the
 * experience package.
 */
package com.talletia.traffic.net;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talletia.traffic.ui.ZNetWorkSpeedActivity;

class SpeedCountDownTimer extends CountDownTimer {

@SuppressWarnings("synthetic-access")
public SpeedCountDownTimer(SpeedOrderController obj, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    orderController = obj;
}

@Override
public void onFinish() {
    for (int i = 0; i < orderController.speedManager.getSpeedInfoList().size(); i++) {
        orderController.speedManager.getSpeedInfoList().get(i).setBtnStatus(0);
    }
    orderController.switchMode(true);
    orderController.unorderPackage(TrafficProductManager.getInstance().getExperienceInfo().getPackageId());
}

@Override
public void onTick(long millisUntilFinished) {
    // The last tick comes with less than a second left, which must show 0 and not index -1.
    int remainingSec = (int) Math.max(0L, millisUntilFinished / 1000L - 1L);
    // One slot per decimal digit, so 60 gives a two-entry array.
    int[] array = new int[String.valueOf(remainingSec).length()];
    
    ZNetWorkSpeedActivity activity = (ZNetWorkSpeedActivity) orderController.activity;
    LinearLayout layout = activity.getTimerLayout();
    
    for (int i = 0; i < array.length; i++) {
        layout.removeAllViews();
        // Digits are filled least significant first: for 60, array[0] is 0 and array[1] is 6.
        array[i] = remainingSec % 10;
        //CHECKSTYLE:OFF
        remainingSec /= 10;
        //CHECKSTYLE:ON
    }
    
    // Walks backwards so the most significant digit is added first and 60 shows as six then zero.
    for (int j = array.length - 1; j >= 0; j--) {
        ImageView iv = new ImageView(activity);
        iv.setImageResource(orderController.digitImages[array[j]]);
        iv.setPadding(3,0,3,0);
        layout.addView(iv);
    }
}

private SpeedOrderController orderController;
}
