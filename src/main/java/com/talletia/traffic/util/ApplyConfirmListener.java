/*
 * Starts the payment chosen in the pay-channel dialog. On confirm it compares the controller's
 * payType with the three icon resource ids and hands off to OrderPayManager, AliPayManager or
 * UnionPayManager, each given applyResultHandler for its result. If payType matches none of them,
 * the click does nothing and the dialog stays open.
 */
package com.talletia.traffic.util;

import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.bonus.OrderPayManager;

class ApplyConfirmListener implements View.OnClickListener
{
    final CardApplyResultHandler owner;
    final Dialog dialog;
    final int selectedValue;

    ApplyConfirmListener(CardApplyResultHandler owner, Dialog dialog, int selectedValue)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.selectedValue = selectedValue;
    }

    @Override
    public void onClick(View v)
    {
        // payType holds an icon drawable id, so the channel is identified by its icon; owner.owner
        // is the CardPayController behind the result handler.
        if (owner.owner.payType == owner.owner.phonePayIcon)
        {
            // 号码支付：调起验证码输入框
            dialog.dismiss();
            // selectedValue is the request type that reached the confirm dialog. -1 means no value
            // was given to startVerification, so the auth-code dialog gets no arguments; otherwise
            // the value is passed on boxed.
            if (-1 == selectedValue)
            {
                OrderPayManager verifyDialog =
                        new OrderPayManager(owner.owner.activity, owner.owner.cardType);
                verifyDialog.resultHandler = owner.owner.applyResultHandler;
                verifyDialog.showAuthCodeDialog(new Object[] {});
            }
            else
            {
                OrderPayManager verifyDialog =
                        new OrderPayManager(owner.owner.activity, owner.owner.cardType);
                verifyDialog.resultHandler = owner.owner.applyResultHandler;
                verifyDialog.showAuthCodeDialog(Integer.valueOf(selectedValue));
            }
        }
        else if (owner.owner.payType == owner.owner.aliPayIcon)
        {
            dialog.dismiss();
            AliPayManager pt =
                    new AliPayManager(owner.owner.activity, owner.owner.account,
                        owner.owner.cardType, owner.owner.applyResultHandler);
            pt.requestPayOrder();
        }
        else if (owner.owner.payType == owner.owner.phoneMoneyIcon)
        {
            dialog.dismiss();
            UnionPayManager pt =
                    new UnionPayManager(owner.owner.activity, owner.owner.account,
                        owner.owner.cardType, owner.owner.applyResultHandler);
            pt.startPayment();
        }
    }
}
