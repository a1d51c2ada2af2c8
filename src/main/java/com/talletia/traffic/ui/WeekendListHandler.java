/*
 * Applies the weekend card list from message 0 to the fragment's views on the handler's looper
 * thread. The loading dialog is dismissed for any message. Then either the scroll view holding the
 * list is shown, or the empty view is shown.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

import java.util.ArrayList;

/**
 * 特价周末：刷新列表handler
 */
class WeekendListHandler extends Handler {

    final SpecialWeekendFragment fragment;

    WeekendListHandler(SpecialWeekendFragment specialWeekendFragment) {
        fragment = specialWeekendFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(fragment.getActivity()).dismissLoading();
        switch (msg.what) {
            case 0: // 列表
                ArrayList datas = (ArrayList) msg.obj;
                // Each non-empty reply sets a brand-new SpecialWeekendAdapter on the list view
                // instead of updating the current one.
                if (datas != null && datas.size() > 0) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.scrollView.setVisibility(View.VISIBLE);
                    fragment.listView.setAdapter(new SpecialWeekendAdapter(fragment, fragment.getActivity(), datas));
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.scrollView.setVisibility(View.GONE);
                    // A null list is treated as a failed request and gets the connection-failed
                    // image plus a toast; an empty list gets the no-offer image.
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
