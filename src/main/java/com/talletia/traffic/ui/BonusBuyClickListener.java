/*
 * Dispatches clicks on the bonus purchase screen's header and record controls by view id. The
 * delete button works as a two-step toggle: the first tap enters edit mode, and a later tap either
 * asks to confirm deletion of the selected records or, when none are selected, leaves edit mode.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class BonusBuyClickListener implements View.OnClickListener {

    final BonusBuyActivity activity;

    BonusBuyClickListener(BonusBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_title:
                activity.scrollToFirst();
                break;
            case R.id.buy_back:
                activity.onBackPressed();
                break;
            case R.id.buy_delect:
                // Does nothing when no purchase records are held, so edit mode is never entered on
                // an empty list.
                if (activity.cardPackages != null && activity.cardPackages.size() > 0) {
                    if (activity.deleteMode) {
                        if ((activity.recordAdapter).getSelectedIds().size() > 0) {
                            activity.showDeleteDialog();
                        } else {
                            activity.resetDeleteMode();
                            activity.deleteMode = false;
                        }
                    } else {
                        // Entering edit mode hides the tab radio bar, switches the adapter to show
                        // selection boxes, shows the delete bar with its confirm text, and zeroes
                        // the selected count.
                        activity.radioLayout.setVisibility(View.GONE);
                        activity.recordAdapter.setEditMode(true);
                        activity.recordAdapter.notifyDataSetChanged();
                        activity.deleteBar.setVisibility(View.VISIBLE);
                        activity.deleteDescView
                        .setText(activity.getResources().getString(R.string.bonus_buy_delect_confirm));
                        activity.initSpans();
                        BonusBuyActivity.updateCount(0);
                        activity.deleteMode = true;
                    }
                }
                break;
            case R.id.buy_record_check_all:
                // A CompoundButton toggles its state, which fires its checked-change listener,
                // before it calls the click listener. The count read here therefore already
                // reflects the select-all change made by BonusBuyModeChangeListener.
                BonusBuyActivity.updateCount(activity.recordAdapter
                        .getSelectedCount());

                break;
        }
    }

}
