/*
 * Starts the next screen for a caller activity, choosing the target from extras on the Intent that
 * started the caller. With fromLogin set, it goes to AcceptBonusActivity with four bonus extras
 * copied over. Otherwise the boolean extras are tested in a fixed order, and the first one that is
 * true decides the target. With none set, it falls back to BonusHomeFragmentActivity. The caller
 * is not finished, and several branches set the shared static BonusHomeFragmentActivity.isVisible
 * flag before starting their activity.
 */
package com.talletia.traffic.util;

import android.app.Activity;
import android.content.Intent;

import com.talletia.traffic.ui.AcceptBonusActivity;
import com.talletia.traffic.ui.BonusAcceptRltActivity;
import com.talletia.traffic.ui.BonusBuyActivity;
import com.talletia.traffic.ui.BonusCheckCommentActivity;
import com.talletia.traffic.ui.BonusHistoryActivity;
import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.BonusSenderActivity;
import com.talletia.traffic.ui.BonusUseActivity;
import com.talletia.traffic.ui.MessageActivity;
import com.talletia.traffic.ui.NoDisturbActivity;
import com.talletia.traffic.ui.SpecialOfferFragmentActivity;
import com.talletia.traffic.ui.UpdatePasswordActivity;

public class BonusNavigator {

    /**
     * activity is both the launch context and, through getIntent, the source of the extras being
     * read; each branch starts exactly one activity.
     */
    public void route(boolean fromLogin, Activity activity) {

        if (fromLogin) {
            Intent intent = new Intent(activity, AcceptBonusActivity.class);
            // Extras absent from the incoming intent are copied as null. The key sendNum keeps its
            // capital letter, while bonusid, receivenum and ename are lowercase, so receivers must
            // use the same spelling.
            intent.putExtra("bonusid", activity.getIntent().getStringExtra("bonusid"));
            intent.putExtra("receivenum", activity.getIntent().getStringExtra("receivenum")); 
            intent.putExtra("sendNum", activity.getIntent().getStringExtra("sendNum")); 
            intent.putExtra("ename", activity.getIntent().getStringExtra("ename")); 
            
            activity.startActivity(intent);
        } else {
            // Order matters: when several flags are true only the earliest branch runs, so
            // inserting a check above another changes where such intents lead.
            if (activity.getIntent()
                    .getBooleanExtra("MessageActivity", false)) {
                // This flag alone opens MessageActivity; the three Message* flags after it all
                // open BonusHomeFragmentActivity on tab 0.
                Intent intent = new Intent(activity, MessageActivity.class);
                BonusHomeFragmentActivity.isVisible = true;
                intent.putExtra("home_tab_set",
                        0);
                activity.startActivity(intent);
            } else if (activity.getIntent()
                    .getBooleanExtra("MessageMySendActivity", false)) {
                Intent intent = new Intent(activity, BonusHomeFragmentActivity.class);
                BonusHomeFragmentActivity.isVisible = true;
                intent.putExtra("home_tab_set",
                        0);
                activity.startActivity(intent);
            } else if (activity.getIntent()
                    .getBooleanExtra("MessageMyRecActivity", false)) {
                Intent intent = new Intent(activity, BonusHomeFragmentActivity.class);
                BonusHomeFragmentActivity.isVisible = true;
                intent.putExtra("home_tab_set",0);
                activity.startActivity(intent);
            } else if (activity.getIntent()
                    .getBooleanExtra("MessageSysActivity", false)) {
                Intent intent = new Intent(activity, BonusHomeFragmentActivity.class);
                BonusHomeFragmentActivity.isVisible = true;
                intent.putExtra("home_tab_set",0);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra("BonusUseActivity",
                    false)) {
                // reqType defaults to 1 when BonusUseActivityReq is absent, whereas the buy branch
                // below defaults its request type to 0.
                int reqType = activity.getIntent().getIntExtra("BonusUseActivityReq", 1);
                Intent intent = new Intent(activity, BonusUseActivity.class);
                intent.putExtra("reqType", reqType);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra("BonusBuyActivity",
                    false)) {
                int reqType = activity.getIntent()
                        .getIntExtra("BonusBuyActivityReq", 0);
                Intent intent = new Intent(activity, BonusBuyActivity.class);
                intent.putExtra("reqType", reqType);
                // The buy screen receives fromLogin true whatever the route argument was.
                intent.putExtra("fromLogin", true);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "BonusZoneFragment", false)) {
                // The tab index is copied from BonusZoneTag, 0 if absent, and unlike the other
                // home-screen branches isVisible is left as it was.
                Intent intent = new Intent(activity, BonusHomeFragmentActivity.class);
                intent.putExtra("home_tab_set", activity.getIntent()
                        .getIntExtra("BonusZoneTag", 0));
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "SpecialFastFoodFragment", false)) {
                // Each Special* flag maps to a fixed FRAGMENT_FLAG string for the same activity:
                // fast food 12, weekend 13, spring festival 14, valentine 15, lantern festival 16.
                Intent intent = new Intent(activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "12");
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "SpecialSpringFestivalFragment", false)) {
                Intent intent = new Intent(activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "14");
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "SpecialWeekendFragment", false)) {
                Intent intent = new Intent(activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "13");
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "SpecialValentineFragment", false)) {
                Intent intent = new Intent(activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "15");
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "SpecialLanternFestivalFragment", false)) {
                Intent intent = new Intent(activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "16");
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "BonusSenderActivity", false)) {
                // These flag branches start their target with no extras at all.
                Intent intent = new Intent(activity, BonusSenderActivity.class);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "BonusAcceptRltActivity", false)) {
                Intent intent = new Intent(activity, BonusAcceptRltActivity.class);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "BonusCheckCommentActivity", false)) {
                Intent intent = new Intent(activity, BonusCheckCommentActivity.class);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "BonusUseActivity", false)) {
                Intent intent = new Intent(activity, BonusUseActivity.class);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "BonusHistoryActivity", false)) {
                Intent intent = new Intent(activity, BonusHistoryActivity.class);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "NoDisturbActivity", false)) {
                Intent intent = new Intent(activity, NoDisturbActivity.class);
                activity.startActivity(intent);
            } else if (activity.getIntent().getBooleanExtra(
                    "UpdatePasswordActivity", false)) {
                Intent intent = new Intent(activity, UpdatePasswordActivity.class);
                activity.startActivity(intent);
            } else if (activity.getIntent().getIntExtra("home_tab_set", 0) == 2) {
                Intent intent = new Intent(activity, BonusHomeFragmentActivity.class);
                BonusHomeFragmentActivity.isVisible = true;
                intent.putExtra("fromLogin", true);
                intent.putExtra("home_tab_set", 2);
                activity.startActivity(intent);
            } else {
                // Default target, also reached when the intent carries none of the recognised
                // extras; it adds fromLogin true as well.
                Intent intent = new Intent(activity, BonusHomeFragmentActivity.class);
                BonusHomeFragmentActivity.isVisible = true;
                intent.putExtra("fromLogin", true);
                intent.putExtra("home_tab_set",0);
                activity.startActivity(intent);
            }
        }
    }

}
