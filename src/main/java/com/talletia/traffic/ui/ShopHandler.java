/*
 * Handles the shop fragment's background results on the UI thread and closes the loading dialog
 * first for every message. Message 0 follows ShopLoadThread filling cardTypes, and shows either
 * the recommendation list or an empty-state tip. Messages 1 and 2 carry ResponseInfo replies for
 * the school activity and the mobile number check. A null reply or a nonzero result code ends in a
 * toast. Otherwise a transparent dialog that ignores outside touches is built into the fragment's
 * dialog field, and its button gets the fragment's itemClickListener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.bonus.PackageRecAdapter;

class ShopHandler
  extends Handler
{
  final BonusHomeShopFragment fragment;
  
  ShopHandler(BonusHomeShopFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    LoadingDialog.getInstance(this.fragment.activity).dismissLoading();
    switch (msg.what)
    {
    case 0: 
      // A null cardTypes means the load failed, so a toast is shown with the connection-failed
      // image. An empty list shows the no-data image instead. Clearing cardAdapter makes the next
      // non-empty load build a fresh adapter.
      if ((this.fragment.cardTypes == null) || (this.fragment.cardTypes.size() == 0))
      {
        this.fragment.recommendList.setVisibility(View.GONE);
        this.fragment.cardAdapter = null;
        this.fragment.emptyTipLayout.setVisibility(View.VISIBLE);
        if (this.fragment.cardTypes == null)
        {
          Toast.makeText(this.fragment.activity.getApplicationContext(), this.fragment.getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
          this.fragment.emptyTipImage.setImageDrawable(this.fragment.activity.getResources().getDrawable(R.drawable.conn_failed));
          return;
        }
        this.fragment.emptyTipImage.setImageDrawable(this.fragment.activity.getResources().getDrawable(R.drawable.none_flow));
        return;
      }
      this.fragment.recommendList.setVisibility(View.VISIBLE);
      this.fragment.emptyTipLayout.setVisibility(View.GONE);
      // The adapter is created and attached only once. Later loads hand it the new list and call
      // notifyDataSetChanged, so the list view keeps the same adapter.
      if (this.fragment.cardAdapter == null)
      {
        this.fragment.cardAdapter = new PackageRecAdapter(this.fragment.activity, this.fragment.cardTypes);
        this.fragment.recommendList.setAdapter(this.fragment.cardAdapter);
        return;
      }
      this.fragment.cardAdapter.setCardTypes(this.fragment.cardTypes);
      this.fragment.cardAdapter.notifyDataSetChanged();
      return;
    case 1: 
      ResponseInfo schoolReply = (ResponseInfo)msg.obj;
      if (schoolReply == null)
      {
        // A null reply means the request got no answer; the toast says the server connection
        // failed.
        Toast.makeText(this.fragment.activity, "服务器连接失败", Toast.LENGTH_LONG).show();
        return;
      }
      // The toast shows the description with the code in parentheses, so description X with code 3
      // reads "X(3)".
      if (schoolReply.getRltCode() != 0)
      {
        Toast.makeText(this.fragment.activity, schoolReply.getDescription() + "(" + schoolReply.getRltCode() + ")", Toast.LENGTH_LONG).show();
        return;
      }
      this.fragment.dialog = new Dialog(this.fragment.activity, R.style.transparentdialog);
      this.fragment.dialog.setCanceledOnTouchOutside(false);
      Button dialogButton;
      // Transaction id "0" shows the two-activity dialog with a confirm button. Any other value,
      // including null, shows the hint layout with the reply's description and a back button.
      if ("0".equals(schoolReply.getTransactionId()))
      {
        this.fragment.dialog.setContentView(R.layout.alert_dialog_school);
        String activity1Part1 = this.fragment.activity.getResources().getString(R.string.school_activity1_content1);
        String activity1Part2 = this.fragment.activity.getResources().getString(R.string.school_activity1_content2);
        String activity1Part3 = this.fragment.activity.getResources().getString(R.string.school_activity1_content3);
        String activity2Part1 = this.fragment.activity.getResources().getString(R.string.school_activity2_content1);
        String activity2Part2 = this.fragment.activity.getResources().getString(R.string.school_activity2_content2);
        String activity2Part3 = this.fragment.activity.getResources().getString(R.string.school_activity2_content3);
        // highlight the middle part of each activity text
        SpannableString activity1Text = new SpannableString(activity1Part1 + activity1Part2 + activity1Part3);
        // The color span covers only the middle string; with parts of length 5, 8 and 3 it runs
        // from 5 to 13.
        int highlight1Start = activity1Part1.length();
        int highlight1End = highlight1Start + activity1Part2.length();
        activity1Text.setSpan(new ForegroundColorSpan(-356554), highlight1Start, highlight1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString activity2Text = new SpannableString(activity2Part1 + activity2Part2 + activity2Part3);
        int highlight2Start = activity2Part1.length();
        int highlight2End = highlight2Start + activity2Part2.length();
        activity2Text.setSpan(new ForegroundColorSpan(-356554), highlight2Start, highlight2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)this.fragment.dialog.findViewById(R.id.activity1_content)).setText(activity1Text);
        ((TextView)this.fragment.dialog.findViewById(R.id.activity2_content)).setText(activity2Text);
        Display display = this.fragment.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.fragment.dialog.getWindow().getAttributes();
        // The dialog height is the screen height minus 100 dp in pixels. On an 800-pixel-high
        // screen where dpToPx gives 150 for 100 dp, the dialog is 650 pixels tall.
        layoutParams.height = (display.getHeight() - BonusHomeShopFragment.dpToPx(this.fragment.activity, 100.0F));
        this.fragment.dialog.getWindow().setAttributes(layoutParams);
        dialogButton = (Button)this.fragment.dialog.findViewById(R.id.button_dialog_confirm);
      }
      else
      {
        this.fragment.dialog.setContentView(R.layout.alert_dialog_school_hint);
        TextView descView = (TextView)this.fragment.dialog.findViewById(R.id.dialog_desc);
        dialogButton = (Button)this.fragment.dialog.findViewById(R.id.button_dialog_back);
        descView.setText(schoolReply.getDescription());
      }
      // The button found above is confirm or back, depending on which layout was set.
      dialogButton.setOnClickListener(this.fragment.itemClickListener);
      this.fragment.dialog.show();
      return;
    case 2: 
      ResponseInfo numberCheckReply = (ResponseInfo)msg.obj;
      if (numberCheckReply == null)
      {
        Toast.makeText(this.fragment.activity, "服务器连接失败", Toast.LENGTH_LONG).show();
        return;
      }
      if (numberCheckReply.getRltCode() != 0)
      {
        Toast.makeText(this.fragment.activity, numberCheckReply.getDescription() + "(" + numberCheckReply.getRltCode() + ")", Toast.LENGTH_LONG).show();
        return;
      }
      // On the "0" path this dialog takes over the fragment's dialog field without being shown,
      // and HuixuerActivity opens instead.
      this.fragment.dialog = new Dialog(this.fragment.activity, R.style.transparentdialog);
      this.fragment.dialog.setCanceledOnTouchOutside(false);
      if ("0".equals(numberCheckReply.getTransactionId()))
      {
        Intent intent = new Intent(this.fragment.activity, HuixuerActivity.class);
        this.fragment.startActivity(intent);
        return;
      }
      // Any other transaction id shows the hint dialog with the reply's description and a back
      // button.
      this.fragment.dialog.setContentView(R.layout.alert_dialog_school_hint);
      Button backButton = (Button)this.fragment.dialog.findViewById(R.id.button_dialog_back);
      ((TextView)this.fragment.dialog.findViewById(R.id.dialog_desc)).setText(numberCheckReply.getDescription());
      backButton.setOnClickListener(this.fragment.itemClickListener);
      this.fragment.dialog.show();
      return;
    default: 
      return;
    }
  }
}
