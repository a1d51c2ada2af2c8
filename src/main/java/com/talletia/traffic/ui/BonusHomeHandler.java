/*
 * Runs on the activity's looper and applies, by message code, the results that background loaders
 * leave in BonusHomeActivity fields. Code 4 starts a load-more thread. Code 1 merges a page from
 * cachedCardPackages into cardPackages and updates the paging flags and empty state. Code 0 shows
 * the card types from cardTypes. Each loader writes its field before sending its code, which is
 * why the field is read only here.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.PackageRecAdapter;

/**
 * 我的流量数据处理
 */
class BonusHomeHandler extends Handler {
    final BonusHomeActivity activity;

    BonusHomeHandler(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Every message first closes the loading dialog, including code 4, which starts a new
        // load.
        LoadingDialog.getInstance(this.activity).dismissLoading();

        switch (msg.what) {
            case 4:

                this.activity.setLoadingMore(true);
                // LoadMoreRunnable fetches the next page off the main thread and posts code 1 back
                // here.
                new Thread(new LoadMoreRunnable(this)).start();

                break;
            case 1:
                // 设置正在加载更多状态为false
                this.activity.setLoadingMore(false);

                // A null page means the request failed. Any existing list is kept, and the
                // connection-failed image is shown only when nothing is loaded yet.
                if (this.activity.cachedCardPackages == null) {
                    Log.i("bonus.trace", "MINEREQ 分页 亲，网络似乎不给力哦，稍后再试吧~");
                    Toast.makeText(this.activity.getApplicationContext(),
                            this.activity.getResources().getString(R.string.request_failed_tip),
                            Toast.LENGTH_SHORT).show();
                    if (this.activity.cardPackages != null && this.activity.cardPackages.size() > 0) {
                    } else {
                        this.activity.myUseCardLayout.setVisibility(View.GONE);
                        this.activity.noneTipLayout.setVisibility(View.VISIBLE);
                        this.activity.noneTipImage.setImageDrawable(this.activity.getResources()
                                .getDrawable(R.drawable.conn_failed));
                    }
                } else {
                    // On the first page the fetched list becomes cardPackages. With pageSize 10
                    // and 7 results, load-more is turned off and the footer stays hidden; with 10
                    // results the footer is enabled.
                    if (this.activity.cardPackages == null || this.activity.cardPackages.size() == 0) {
                        this.activity.footerEnabled = false;

                        // 赋值
                        this.activity.cardPackages = this.activity.cachedCardPackages;
                        // 不足一页时不再上拉加载
                        if (this.activity.cachedCardPackages.size() < this.activity.pageSize) {
                            this.activity.loadMoreEnabled = false;
                        }
                        if (this.activity.cardPackages.size() < this.activity.pageSize) {
                        } else if (this.activity.cardPackages.size() >= this.activity.pageSize) {
                            this.activity.footerEnabled = true;
                        }
                    } else {
                        // 打开下方view
                        this.activity.footerEnabled = true;

                        // Later pages are appended. An empty page after existing items ends paging
                        // and shows the end-of-list text.
                        if (this.activity.cachedCardPackages.size() > 0) {
                            this.activity.cardPackages.addAll(this.activity.cachedCardPackages);
                        } else if (this.activity.cardPackages.size() > 0) {
                            // 显示以上是所有流量卡
                            this.activity.loadMoreEnabled = false;
                            this.activity.loadMoreText.setText("亲，以上是所有流量卡");
                        }
                    }

                    // Only a total of zero packages shows the empty image; otherwise
                    // updateMineList redraws the list.
                    if (this.activity.cardPackages.size() == 0) {
                        this.activity.myUseCardLayout.setVisibility(View.GONE);
                        this.activity.noneTipLayout.setVisibility(View.VISIBLE);
                        this.activity.noneTipImage.setImageDrawable(this.activity.getResources()
                                .getDrawable(R.drawable.mine_empty));
                    } else {
                        this.activity.updateMineList();
                    }
                }
                break;

            case 0:
                // A null cardTypes means the fetch failed and brings a toast plus the connection
                // image; an empty list shows the no-flow image. Both cases hide the list and drop
                // the adapter, so the next result builds a new one.
                if (this.activity.cardTypes == null || this.activity.cardTypes.size() == 0) {
                    this.activity.recListView.setVisibility(View.GONE);
                    this.activity.cardTypeAdapter = null;

                    this.activity.noneTipLayout.setVisibility(View.VISIBLE);

                    if (this.activity.cardTypes == null) {
                        Toast.makeText(this.activity.getApplicationContext(),
                                this.activity.getResources()
                                        .getString(R.string.request_failed_tip),
                                Toast.LENGTH_SHORT).show();
                        this.activity.noneTipImage.setImageDrawable(this.activity.getResources()
                                .getDrawable(R.drawable.conn_failed));
                    } else {
                        this.activity.noneTipImage.setImageDrawable(this.activity.getResources()
                                .getDrawable(R.drawable.none_flow));
                    }
                } else {
                    // The adapter is built once and afterwards updated in place with the new list.
                    if (this.activity.cardTypeAdapter == null) {
                        this.activity.cardTypeAdapter = new PackageRecAdapter(activity, this.activity.cardTypes);
                        this.activity.recListView.setAdapter(this.activity.cardTypeAdapter);
                    } else {
                        this.activity.cardTypeAdapter.setCardTypes(this.activity.cardTypes);
                        this.activity.cardTypeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
