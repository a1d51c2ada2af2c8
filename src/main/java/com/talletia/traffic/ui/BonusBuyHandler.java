/*
 * Runs on the UI thread and applies the results posted by the bonus purchase screen's worker
 * threads. Each message carries in arg1 the tab it was fetched for. Results for a tab that is no
 * longer current are discarded once the loading indicator is dismissed. Message 0 fills the market
 * list with card types. Message 1 appends a page of purchase records or shows an error or empty
 * state. Message 3 follows a deletion by leaving edit mode and reloading the records.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.ui.bonus.BonusBuyAdapter;
import com.talletia.traffic.ui.bonus.BonusRecordAdapter;

import java.util.ArrayList;

class BonusBuyHandler extends Handler {

    final BonusBuyActivity activity;

    BonusBuyHandler(BonusBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading indicator and empty view are cleared before the tab check, so a stale result
        // still ends the spinner.
        LoadingDialog.getInstance(activity).dismissLoading();
        activity.emptyLayout.setVisibility(View.GONE);
        // Example: a records page (arg1 1) that arrives after the user switched to the market tab
        // (currentTab 0) returns here and never touches the list.
        if (msg.arg1 != BonusBuyActivity.currentTab) {
            return;
        }
        switch (msg.what) {
            case 0:
                // Raw list of card types from listCardTypes; null or empty is shown as a failed
                // connection.
                ArrayList types = (ArrayList) msg.obj;
                if (types != null && types.size() > 0) {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyLayout.setVisibility(View.GONE);

                    // Created on the first load; later loads replace its card types and refresh it
                    // in place.
                    if (activity.marketAdapter == null) {
                        activity.marketAdapter = new BonusBuyAdapter(activity, types);
                        activity.listView.setAdapter(activity.marketAdapter);
                    } else {
                        activity.marketAdapter.setCardTypes(types);
                        activity.marketAdapter.notifyDataSetChanged();
                    }
                } else {
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.emptyImage.setImageResource(R.drawable.conn_failed);
                }
                break;
            case 1:
                MyTotalTrafficInfo totalInfo = (MyTotalTrafficInfo) msg.obj;

                // Only a non-null reply with result code 0 counts as success; any other reply
                // falls to the error branch below.
                if (totalInfo != null && totalInfo.getRltCode() == 0) {
                    ArrayList<CardPackage> cardPackages = totalInfo.getCardPackageList();
                    if (cardPackages != null && cardPackages.size() > 0) {
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.GONE);

                        // Each new page is appended to the records already held, so the list grows
                        // page by page. When nothing is held yet, the returned list itself becomes
                        // the activity's list.
                        if (activity.cardPackages != null && activity.cardPackages.size() > 0) {
                            activity.cardPackages.addAll(cardPackages);
                        } else {
                            activity.cardPackages = cardPackages;
                        }

                        // The record adapter is created once and afterwards given the grown list
                        // and refreshed.
                        if (activity.recordAdapter == null) {
                            activity.recordAdapter = new BonusRecordAdapter(activity,
                                    activity.cardPackages);
                            activity.listView.setAdapter(activity.recordAdapter);
                        } else {
                            activity.recordAdapter.setPackages(activity.cardPackages);
                            activity.recordAdapter.notifyDataSetChanged();
                        }

                        // While select-all is ticked, the newly appended rows are selected too,
                        // and the count is refreshed to include them.
                        if (BonusBuyActivity.selectAllCheck.isChecked()) {
                            activity.recordAdapter.setAllSelected(true);
                            BonusBuyActivity.updateCount(activity.recordAdapter
                                    .getSelectedCount());
                        }
                        // Tells the list view how many rows this page returned.
                        activity.listView.finishLoading(cardPackages.size());
                    } else {
                        // A successful reply with no record list: existing rows stay and a toast
                        // appears, or the connection-failed image is shown when there are no rows.
                        if (cardPackages == null) {
                            if (activity.cardPackages != null && activity.cardPackages.size() > 0) {
                                Toast.makeText(activity.getApplicationContext(),
                                        activity.getResources().getString(
                                                R.string.request_failed_tip), Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                activity.listView.setVisibility(View.GONE);
                                activity.emptyLayout.setVisibility(View.VISIBLE);
                                activity.emptyImage.setImageResource(R.drawable.conn_failed);
                            }
                            // Passes the full page size of 6 here, rather than the NO_POSITION
                            // marker used for an empty page below.
                            activity.listView.finishLoading(6);
                        } else {
                            // An empty list means no more records. With rows already shown, the
                            // list is told NO_POSITION. With none, the empty-records image is
                            // shown instead of the failure image.
                            if (activity.cardPackages != null && activity.cardPackages.size() > 0) {
                                activity.listView.finishLoading(LoadListView.NO_POSITION);
                            } else {
                                activity.listView.setVisibility(View.GONE);
                                activity.emptyLayout.setVisibility(View.VISIBLE);
                                activity.emptyImage.setImageResource(R.drawable.mine_empty);
                            }
                        }
                    }
                } else {
                    // Failure path: rows already shown are kept, and a toast gives the server's
                    // description, or the generic failure text when the reply is null.
                    if (activity.cardPackages != null && activity.cardPackages.size() > 0) {
                        if (totalInfo == null) {
                            Toast.makeText(activity.getApplicationContext(),
                                    activity.getResources().getString(R.string.request_failed_tip),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(),
                                    totalInfo.getDescription(), Toast.LENGTH_SHORT).show();
                        }
                        activity.listView.finishLoading(6);
                    } else {
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.emptyImage.setImageResource(R.drawable.conn_failed);
                    }
                }
                break;
            case 3:
                // After a deletion, edit mode is undone step by step: the tab bar returns, the
                // delete bar hides, the selection boxes go off, select-all is cleared and the
                // count is zeroed.
                activity.radioLayout.setVisibility(View.VISIBLE);
                activity.deleteBar.setVisibility(View.GONE);
                activity.recordAdapter.setEditMode(false);
                BonusBuyActivity.selectAllCheck.setChecked(false);
                activity.deleteDescView.setText(activity.getResources().getString(
                        R.string.bonus_buy_delect_record));
                activity.deleteMode = false;
                BonusBuyActivity.updateCount(0);
                // Ends by calling loadRecords, the same call the records tab makes for a logged-in
                // user.
                activity.loadRecords();
                break;
            default:
                break;
        }
    }

}
