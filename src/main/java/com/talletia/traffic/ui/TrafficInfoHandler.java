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
  
  TrafficInfoHandler(BonusHomeMyDetailFragment paramBonusHomeMyDetailFragment)
  {
    this.fragment = paramBonusHomeMyDetailFragment;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    // The loading dialog closes before any check, so it is dismissed on failure too.
    LoadingDialog.getInstance(this.fragment.activity).dismissLoading();
    // A null obj is reported as a failed request regardless of what.
    if (paramMessage.obj == null)
    {
      Toast.makeText(this.fragment.activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
      return;
    }
    switch (paramMessage.what)
    {
    case 0: 
      MyTotalTrafficInfo localMyTotalTrafficInfo = (MyTotalTrafficInfo)paramMessage.obj;
      if (localMyTotalTrafficInfo.getRltCode() == 0)
      {
        double d1 = localMyTotalTrafficInfo.getTotalTraffic();
        double d2 = localMyTotalTrafficInfo.getUsedTraffic();
        double d3 = localMyTotalTrafficInfo.getCanbeSendValues();
        double d4 = localMyTotalTrafficInfo.getCanbeUseValues();
        // Used share of total at scale 2; for example, 250 used of 1000 total gives 0.25. This
        // value drives the circular progress bar.
        double d5 = BigDecimalUtil.divideWithFallback(d2, d1, 2);
        this.fragment.circleProgressBar.setProgress(d5);
        this.fragment.totalFlowText.setText(this.fragment.activity.getResources().getText(R.string.my_total_value) + this.fragment.formatFlow(d1));
        this.fragment.usedFlowText.setText(this.fragment.activity.getResources().getText(R.string.my_used_value) + this.fragment.formatFlow(d2));
        // The two remainder fields show only the formatted amount, without the label prefix used
        // for total and used.
        this.fragment.sendRemainderText.setText(this.fragment.formatFlow(d3));
        this.fragment.useRemainderText.setText(this.fragment.formatFlow(d4));
      }
      else
      {
        Toast.makeText(this.fragment.activity, localMyTotalTrafficInfo.getDescription(), Toast.LENGTH_SHORT).show();
      }
      break;
    default: 
      break;
    }
  }
}
