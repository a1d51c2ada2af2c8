/*
 * Mirrors the free-charge checkbox into activity.freeCharge, which SendBonusClickListener reads
 * later. Checking it also runs the activity's limit check and disables the weixin image;
 * unchecking re-enables that image.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

class BonusDistributeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BonusDistributeActivity activity;
    
    BonusDistributeCheckListener(BonusDistributeActivity a) {
        activity = a;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is set before checkFreeChargeLimit runs, so that method already sees the new
        // value.
        activity.freeCharge = isChecked;
        if (isChecked) {
            activity.checkFreeChargeLimit();
            activity.weixinImage.setClickable(false);
            activity.weixinImage.setEnabled(false);
        } else {
            activity.weixinImage.setClickable(true);
            activity.weixinImage.setEnabled(true);
        }
    }

}
