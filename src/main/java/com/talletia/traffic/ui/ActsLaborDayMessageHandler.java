/*
 * Turns purchase-check results into UI on the handler's thread. A what of 0 opens the pay-type
 * dialog for the card in msg.obj, and 1 shows a failure toast. A what of 2 shows msg.obj as text
 * in a tip dialog; these are the three codes PurchaseThread sends.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.bonus.OrderPayManager;

class ActsLaborDayMessageHandler extends Handler{
    final ActsLaborDayActivity activity;

    ActsLaborDayMessageHandler(ActsLaborDayActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // The loading dialog is closed for every code, including unknown ones that fall through to
        // default.
        LoadingDialogHelper.getInstance(activity).dismiss();
        switch (msg.what)
        {
        case 0://请求成功
            CardType card = (CardType) msg.obj;
            OrderPayManager pay = new OrderPayManager(activity, card);
            // 14 is passed to showPayTypeDialog as is.
            pay.showPayTypeDialog(Integer.valueOf(14));
            break;
        case 1://请求失败
            Toast.makeText(activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
            break;
        case 2://提示语
            String tip = (String) msg.obj;
            Dialog dialog = new Dialog(activity, R.style.alertdialog);
            dialog.setContentView(R.layout.alert_common_tip);
            // Touching outside does not close the tip, so only the confirm button's
            // MessageDialogDismissListener dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The views are looked up after show(), once the content view has been set.
            TextView dialogDesc = (TextView) dialog.findViewById(R.id.dialog_desc);
            Button btnConfirm = (Button) dialog.findViewById(R.id.button_confirm);
            dialogDesc.setText(tip);
            btnConfirm.setOnClickListener(new MessageDialogDismissListener(this,dialog));
            break;
        default:
            break;
        }
    }
}
