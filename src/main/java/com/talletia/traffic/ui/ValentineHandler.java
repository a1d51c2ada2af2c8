/*
 * Applies the Valentine card list from message 0 to the fragment's views on the handler's looper
 * thread. The loading dialog is dismissed for any message. Then either the list with its tip area
 * is shown, or the empty view is shown.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

import java.util.ArrayList;

class ValentineHandler extends Handler {
    final SpecialValentineFragment fragment;

    ValentineHandler(SpecialValentineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply that comes after the fragment left its screen is dropped.
        if (fragment.getActivity() == null) return;
        LoadingDialog.getInstance(fragment.getActivity()).dismissLoading();
        switch (msg.what) {
            case 0: // 套餐推荐
                ArrayList datas = (ArrayList) msg.obj;
                // A non-empty list always gets a new ValentineAdapter, so each reply also starts a
                // fresh rapid-tap clock.
                if (datas != null && datas.size() > 0) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.tipLayout.setVisibility(View.VISIBLE);
                    fragment.listView.setAdapter(new ValentineAdapter(fragment, fragment.getActivity(), datas));
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.tipLayout.setVisibility(View.GONE);
                    // Null stands for a failed request and shows the connection-failed image and a
                    // toast; an empty list shows the no-offer image only.
                    if (datas == null) {
                        fragment.emptyImage.setImageResource(R.drawable.conn_failed);
                        Toast.makeText(fragment.activity, R.string.request_failed_tip, Toast.LENGTH_LONG)
                                .show();
                    } else {
                        fragment.emptyImage.setImageResource(R.drawable.none_specialoffer);
                    }

                }
                break;

            default:
                break;
        }
    }
}
