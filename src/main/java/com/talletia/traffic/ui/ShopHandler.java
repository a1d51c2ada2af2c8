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

/**
 * Message 0 redraws the card list from fragment.cardTypes, 1 handles the school activity info
 * reply, and 2 handles the mobile number check reply. The loading dialog is dismissed for every
 * message.
 */
class ShopHandler
  extends Handler
{
  final BonusHomeShopFragment fragment;
  
  ShopHandler(BonusHomeShopFragment paramBonusHomeShopFragment)
  {
    this.fragment = paramBonusHomeShopFragment;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    LoadingDialog.getInstance(this.fragment.activity).dismissLoading();
    switch (paramMessage.what)
    {
    case 0: 
      // Null and empty both hide the list and show the empty tip. Null also shows a failure toast
      // and the connection-failed image, while empty shows the no-flow image. Clearing cardAdapter
      // makes the next non-empty load build a new adapter.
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
      // The adapter is created on the first non-empty load and reused afterwards with the new card
      // types.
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
      ResponseInfo localResponseInfo1 = (ResponseInfo)paramMessage.obj;
      if (localResponseInfo1 == null)
      {
        Toast.makeText(this.fragment.activity, "服务器连接失败", Toast.LENGTH_LONG).show();
        return;
      }
      // A non-zero result code shows the description followed by the code in parentheses.
      if (localResponseInfo1.getRltCode() != 0)
      {
        Toast.makeText(this.fragment.activity, localResponseInfo1.getDescription() + "(" + localResponseInfo1.getRltCode() + ")", Toast.LENGTH_LONG).show();
        return;
      }
      this.fragment.dialog = new Dialog(this.fragment.activity, R.style.transparentdialog);
      this.fragment.dialog.setCanceledOnTouchOutside(false);
      Button localButton1;
      // Transaction id "0" shows the full activity dialog with a confirm button. Any other id
      // shows the hint layout with the server description and a back button.
      if ("0".equals(localResponseInfo1.getTransactionId()))
      {
        this.fragment.dialog.setContentView(R.layout.alert_dialog_school);
        String str1 = this.fragment.activity.getResources().getString(R.string.school_activity1_content1);
        String str2 = this.fragment.activity.getResources().getString(R.string.school_activity1_content2);
        String str3 = this.fragment.activity.getResources().getString(R.string.school_activity1_content3);
        String str4 = this.fragment.activity.getResources().getString(R.string.school_activity2_content1);
        String str5 = this.fragment.activity.getResources().getString(R.string.school_activity2_content2);
        String str6 = this.fragment.activity.getResources().getString(R.string.school_activity2_content3);
        // highlight the middle part of each activity text
        SpannableString localSpannableString1 = new SpannableString(str1 + str2 + str3);
        // The color span covers only the middle string; with parts of length 5, 8 and 3 it runs
        // from 5 to 13.
        int j = str1.length();
        int k = j + str2.length();
        localSpannableString1.setSpan(new ForegroundColorSpan(-356554), j, k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString localSpannableString2 = new SpannableString(str4 + str5 + str6);
        int m = str4.length();
        int n = m + str5.length();
        localSpannableString2.setSpan(new ForegroundColorSpan(-356554), m, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)this.fragment.dialog.findViewById(R.id.activity1_content)).setText(localSpannableString1);
        ((TextView)this.fragment.dialog.findViewById(R.id.activity2_content)).setText(localSpannableString2);
        Display localDisplay = this.fragment.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams localLayoutParams = this.fragment.dialog.getWindow().getAttributes();
        // Dialog height is the screen height minus 100 dp, converted to pixels for this display.
        localLayoutParams.height = (localDisplay.getHeight() - BonusHomeShopFragment.dpToPx(this.fragment.activity, 100.0F));
        this.fragment.dialog.getWindow().setAttributes(localLayoutParams);
        localButton1 = (Button)this.fragment.dialog.findViewById(R.id.button_dialog_confirm);
      }
      else
      {
        this.fragment.dialog.setContentView(R.layout.alert_dialog_school_hint);
        TextView localTextView1 = (TextView)this.fragment.dialog.findViewById(R.id.dialog_desc);
        localButton1 = (Button)this.fragment.dialog.findViewById(R.id.button_dialog_back);
        localTextView1.setText(localResponseInfo1.getDescription());
      }
      // Both button kinds route to itemClickListener, which dispatches on the view id.
      localButton1.setOnClickListener(this.fragment.itemClickListener);
      this.fragment.dialog.show();
      return;
    case 2: 
      ResponseInfo localResponseInfo2 = (ResponseInfo)paramMessage.obj;
      if (localResponseInfo2 == null)
      {
        Toast.makeText(this.fragment.activity, "服务器连接失败", Toast.LENGTH_LONG).show();
        return;
      }
      if (localResponseInfo2.getRltCode() != 0)
      {
        Toast.makeText(this.fragment.activity, localResponseInfo2.getDescription() + "(" + localResponseInfo2.getRltCode() + ")", Toast.LENGTH_LONG).show();
        return;
      }
      this.fragment.dialog = new Dialog(this.fragment.activity, R.style.transparentdialog);
      this.fragment.dialog.setCanceledOnTouchOutside(false);
      // Transaction id "0" opens HuixuerActivity directly without showing a dialog.
      if ("0".equals(localResponseInfo2.getTransactionId()))
      {
        Intent localIntent = new Intent(this.fragment.activity, HuixuerActivity.class);
        this.fragment.startActivity(localIntent);
        return;
      }
      // Any other id shows the hint dialog with the server's description and a back button.
      this.fragment.dialog.setContentView(R.layout.alert_dialog_school_hint);
      Button localButton2 = (Button)this.fragment.dialog.findViewById(R.id.button_dialog_back);
      ((TextView)this.fragment.dialog.findViewById(R.id.dialog_desc)).setText(localResponseInfo2.getDescription());
      localButton2.setOnClickListener(this.fragment.itemClickListener);
      this.fragment.dialog.show();
      return;
    default: 
      return;
    }
  }
}
