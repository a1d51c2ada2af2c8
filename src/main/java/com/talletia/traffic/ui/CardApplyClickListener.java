/*
 * Handles a tap on a card type's apply button. Nothing happens while a login is in progress. A
 * logged-out user gets a toast, is logged out, has auto login switched off and is sent to
 * LoginActivity. A logged-in user sees a loading dialog while CardCountTask queries the server on
 * a new thread, and CardApplyHandler handles the reply.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;

class CardApplyClickListener implements View.OnClickListener {
    
    final CardTypeAdapter adapter;
    final CardType cardType;
    
    CardApplyClickListener(CardTypeAdapter adapter, CardType cardType) {
        this.adapter = adapter;
        this.cardType = cardType;
    }
    
    @Override
    public void onClick(View v) {
        if (!ActivityStack.getInstance().isLoggingIn(adapter.context)) {
            if (!ActivityStack.getInstance().isLoggedIn()) {
                Toast.makeText(adapter.context,
                        "亲，先来这登录，然后再去购买吧~", Toast.LENGTH_LONG)
                        .show();
                
                // Logout runs first, then the AutoLoginCK flag in the traffic_bonus_mobile
                // preferences is written as false with a synchronous commit, all before the login
                // screen opens.
                ActivityStack.getInstance().logout();
                adapter.context
                        .getSharedPreferences(
                                "traffic_bonus_mobile",
                                Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("AutoLoginCK", false)
                        .commit();
                
                adapter.context
                        .startActivity(new Intent(adapter.context, LoginActivity.class));
            } else {
                // 显示加载提示，在子线程中请求服务器
                LoadingDialog.getInstance(adapter.activity).initLoading();
                // The handler is created here on the main thread, so it is bound to the main
                // looper and handleMessage runs there even though the task sends from a worker
                // thread.
                Handler countHandler = new CardApplyHandler(this);
                Thread countThread = new Thread(new CardCountTask(this, countHandler));
                countThread.start();
            }
        }
    }
    
}
