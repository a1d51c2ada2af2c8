/*
 * Redraws the Thursday offer list after fragment.cardTypes has been filled and message 0 arrives.
 * The loading dialog is dismissed for any message. Only the what value 0 then picks one of three
 * states: request failed, no offers, or offers shown.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.SpecialCardAdapter;

/**
 * 特价周四：刷新列表handler
 */
class SpecialThuListHandler extends Handler {

    final SpecialThuFragment fragment;

    SpecialThuListHandler(SpecialThuFragment specialThuFragment) {
        fragment = specialThuFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(fragment.activity).dismissLoading();
        switch (msg.what) {
            case 0:// 更新界面
                // A null list means the request failed: the list area is hidden, the
                // connection-failed image and a toast are shown, and the adapter is dropped.
                if (fragment.cardTypes == null) {
                    fragment.rootLayout.setVisibility(View.GONE);
                    fragment.emptyImage.setVisibility(View.VISIBLE);
                    fragment.emptyImage.setImageResource(R.drawable.conn_failed);
                    fragment.adapter = null;
                    if (fragment.cardTypes == null) {
                        Toast.makeText(fragment.activity, R.string.request_failed_tip, Toast.LENGTH_LONG)
                                .show();
                    }
                } else if (fragment.cardTypes.size() == 0) {
                    fragment.rootLayout.setVisibility(View.GONE);
                    fragment.emptyImage.setVisibility(View.VISIBLE);
                    fragment.emptyImage.setImageResource(R.drawable.none_specialoffer);
                    // Because both empty states clear the adapter, the next non-empty list builds
                    // a new SpecialCardAdapter and sets it on the list view.
                    fragment.adapter = null;
                } else {
                    fragment.rootLayout.setVisibility(View.VISIBLE);
                    fragment.emptyImage.setVisibility(View.GONE);
                    // The first non-empty result creates and attaches the adapter; later results
                    // hand the new list to that same adapter and redraw it.
                    if (fragment.adapter == null) {
                        fragment.adapter = new SpecialCardAdapter(fragment.activity, fragment.cardTypes);
                        fragment.listView.setAdapter(fragment.adapter);
                    } else {
                        fragment.adapter.setCardTypes(fragment.cardTypes);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
