/*
 * Shows the loading dialog with 处理中… ("Processing…") and runs SubmitTask on a new thread, so the
 * card-use request stays off the UI thread. Each click starts another thread.
 */
package com.talletia.traffic.ui;

import android.view.View;

// 处理单个视图事件的事件监听器的对象
class SubmitClickListener implements View.OnClickListener
{
    final BonusDetailClickListener owner;

    SubmitClickListener(BonusDetailClickListener listener)
    {
        super();
        owner = listener;
    }

    @Override
    public void onClick(View view)
    {
        LoadingDialog.getInstance(owner.activity).initLoadingWithText("处理中…");
        (new Thread(new SubmitTask(this))).start();
    }
}
