/*
 * Handles the APN switch in the detail fragment. The switch is gated by the fragment's static
 * apnStatus: -1 shows the request-failed tip and 0 shows a no-traffic toast. Any other value shows
 * a loading dialog, reports event "07" and runs ApnInfoRunnable on a new thread.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.net.ProbeStatistics;

class ApnSwitchClickListener implements View.OnClickListener {

    final BonusHomeMyDetailFragment fragment;

    ApnSwitchClickListener(BonusHomeMyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apn_switch:
                if (-1 == BonusHomeMyDetailFragment.apnStatus) {
                    Toast.makeText(fragment.activity, fragment.getResources()
                            .getString(R.string.request_failed_tip), Toast.LENGTH_SHORT)
                            .show();
                } else if (BonusHomeMyDetailFragment.apnStatus == 0) {
                    Toast.makeText(fragment.activity, "亲,你已没有可用流量了不能再开启啦!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The loading dialog is shown before the worker starts, so the user sees
                    // progress while the switch runs off the UI thread.
                    LoadingDialog.getInstance(fragment.activity)
                            .initLoadingWithText("切换中...");
                    ProbeStatistics.getInstance().report("07");
                    new Thread(new ApnInfoRunnable(this)).start();

                }
                break;

        }
    }
}
