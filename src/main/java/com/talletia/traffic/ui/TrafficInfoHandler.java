/*
 * Shows the subscriber's traffic totals on the UI thread once a reply arrives. Every message
 * closes the loading dialog, and a null obj ends with a failure toast. Message 0 with result code
 * 0 fills the progress ring and the four flow texts; any other code toasts the reply's
 * description.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.util.BigDecimalUtil;

class TrafficInfoHandler
  extends Handler
{
  final BonusHomeMyDetailFragment fragment;
  
  TrafficInfoHandler(BonusHomeMyDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    LoadingDialog.getInstance(this.fragment.activity).dismissLoading();
    if (msg.obj == null)
    {
      Toast.makeText(this.fragment.activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
      return;
    }
    switch (msg.what)
    {
    case 0: 
      MyTotalTrafficInfo trafficInfo = (MyTotalTrafficInfo)msg.obj;
      if (trafficInfo.getRltCode() == 0)
      {
        double total = trafficInfo.getTotalTraffic();
        double used = trafficInfo.getUsedTraffic();
        double sendable = trafficInfo.getCanbeSendValues();
        double usable = trafficInfo.getCanbeUseValues();
        // The ring gets the used share of the total rather than the raw amounts, computed by
        // BigDecimalUtil.divideWithFallback with 2 as its last argument.
        double usedShare = BigDecimalUtil.divideWithFallback(used, total, 2);
        this.fragment.circleProgressBar.setProgress(usedShare);
        // The total and used texts put the localized label before formatFlow's output; the two
        // remainder texts show only the formatted value.
        this.fragment.totalFlowText.setText(this.fragment.activity.getResources().getText(R.string.my_total_value) + this.fragment.formatFlow(total));
        this.fragment.usedFlowText.setText(this.fragment.activity.getResources().getText(R.string.my_used_value) + this.fragment.formatFlow(used));
        this.fragment.sendRemainderText.setText(this.fragment.formatFlow(sendable));
        this.fragment.useRemainderText.setText(this.fragment.formatFlow(usable));
      }
      else
      {
        Toast.makeText(this.fragment.activity, trafficInfo.getDescription(), Toast.LENGTH_SHORT).show();
      }
      break;
    default: 
      break;
    }
  }
}
