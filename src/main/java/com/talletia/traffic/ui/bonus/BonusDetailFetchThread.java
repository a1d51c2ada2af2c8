/*
 * Fetches one send's detail off the UI thread after an arrow tap. The detail is looked up by the
 * tapped bonus id and the stored phone number. A non-null result is cached by bonus id, and the
 * result is then sent to the adapter's handler as message 0.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;

import com.talletia.traffic.beans.BonusDetailsSender;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class BonusDetailFetchThread extends Thread {
    final ExpandClickListener click;

    BonusDetailFetchThread(ExpandClickListener click) {
        this.click = click;
    }

    @Override
    public void run() {
        String phoneNo = PhoneNumberUtil.getInstance().getValue();
        Message message = click.adapter.handler.obtainMessage();
        message.what = 0;
        message.obj = DataSourceFactory.getDataSource().fetchBonusDetail(
                click.send.getBonusid(), phoneNo,
                "null");
        // The detail is cached before the message is sent, so the handler's refresh already counts
        // the new rows.
        if (message.obj != null) {
            click.adapter.senderDetailsById.put(click.send.getBonusid(),
                    (BonusDetailsSender) message.obj);
        }
        click.adapter.handler.sendMessage(message);
    }
}
