/*
 * Validates the contact selection before a bonus is sent and, when every check passes, closes the
 * contact dialog and calls activity.sendBonus. The checks run in order and stop at the first
 * failure with a toast: a logged-in user, at least one contact, no duplicate numbers and, under
 * free charge, no own number and a contact count equal to the entered count. shareHelper must
 * already exist.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class SendBonusClickListener implements View.OnClickListener {

    final BonusDistributeActivity activity;
    
    SendBonusClickListener(BonusDistributeActivity a) {
        activity = a;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.userPin == null) {
            activity.showToast(activity.getResourceString(R.string.re_login_tip1), 0, 0);
            return;
        }
        if (activity.shareHelper.selectedContacts == null || activity.shareHelper.selectedContacts.size() == 0) {
            activity.showToast(activity.getResourceString(R.string.select_contact_tip1), 0, 0);
            return;
        } else if (activity.shareHelper.hasDuplicateNumber()) { // 检查重复号码
            activity.showToast(activity.getResourceString(R.string.select_contact_tip2),
                    0, 1);
            return;
        }
        if (activity.freeCharge) {
            if (activity.shareHelper.containsNumber(activity.userPin)) {
                activity.showToast(activity.getResourceString(R.string.freecharge_tip3), 0, 1);
                return;
            }
            // Example: an entered count of 3 with 2 contacts gets the too-few toast, 4 contacts
            // get the too-many toast, and exactly 3 passes.
            int count = Integer.parseInt(activity.numEdit.getText().toString());
            int size = activity.shareHelper.selectedContacts.size();
            StringBuilder sb = new StringBuilder();
            if (size < count) {
                sb.append(activity.getResourceString(R.string.freecharge_tip4))
                .append(count).append(activity.getResourceString(R.string.freecharge_tip6))
                .append(count).append(activity.getResourceString(R.string.freecharge_tip8));
                activity.showToast(sb.toString(), 0, 1);
                return;
            }
            if (size > count) {
                sb.append(activity.getResourceString(R.string.freecharge_tip5))
                .append(count).append(activity.getResourceString(R.string.freecharge_tip7))
                .append(count).append(activity.getResourceString(R.string.freecharge_tip8));
                activity.showToast(sb.toString(), 0, 1);
                return;
            }
        }
        // Reached only after all checks; without free charge, the count match is skipped.
        activity.shareHelper.dialog.dismiss();
        activity.sendBonus();
    }

}
