/*
 * Renders traffic results for the "mine" fragment on the handler thread. What 1 means a load
 * finished: MineDataLoadTask and MinePageLoadTask store trafficInfo and then send 1, and this
 * handler fills in the totals, the progress and the card list. What 4 comes from
 * MineScrollListener: it sets isFetching and starts MinePageLoadTask. Paging state (cardPackages,
 * canLoadMore, showFooter) is kept on the fragment and updated here.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.ui.bonus.CardPackageOpsAdapter;

import java.util.ArrayList;

/**
 * 加载数据消息处理器
 *
 */
class MineFragmentHandler extends Handler {
    final BonusHomeMineFragment fragment;

    MineFragmentHandler(BonusHomeMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Any message dismisses the loading dialog, including what 4, which starts a new fetch.
        LoadingDialog.getInstance(fragment.activity).dismissLoading();
        switch (msg.what) {
            case 1:
                // Clears the fetch flag set in case 4 before the result is checked, so a failed
                // load does not block later loads.
                fragment.isFetching = false;
                fragment.setLoadingMore(false);
                fragment.noneTipLayout.setVisibility(View.GONE);
                fragment.myUseCardLayout.setVisibility(View.VISIBLE);
                // A null result means the request itself failed; only a toast is shown and the
                // list stays as it was.
                if (null == fragment.trafficInfo) {
                    Toast.makeText(fragment.activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
                } else if (fragment.trafficInfo.getRltCode() == 0) { // 数据加载正常
                    double totalTraffic = fragment.trafficInfo.getTotalTraffic();
                    double usedTraffic = fragment.trafficInfo.getUsedTraffic();
                    // 总流量
                    fragment.totalBonusText.setText(fragment.activity.getResources().getString(R.string.network_priority_pk_traffic_detail_total)
                            + CardPackageOpsAdapter.formatTraffic(totalTraffic, 0));
                    // 使用流量
                    fragment.usedBonusText.setText(fragment.activity.getResources().getString(R.string.network_priority_pk_cardLv)
                            + CardPackageOpsAdapter.formatTraffic(usedTraffic, 0));
                    // Percentage to three decimals, with a zero total giving 0 instead of
                    // dividing. For example, 30 used of 120 gives 30 × 100 / 120 = 25.000.
                    double progress = 0.0 == totalTraffic ? 0 : BigDecimalUtil.divideScaled(BigDecimalUtil.multiply2(usedTraffic, 100d), totalTraffic, 3);
                    fragment.progressBar.setProgress(progress);
                    fragment.setLoadingMore(false);
                    ArrayList<CardPackage> packages = fragment.trafficInfo.getCardPackageList();
                    if (null == packages) {// 真正的加载失败
                        Log.i("kq.ren", "MINEREQ 分页 亲，网络似乎不给力哦，稍后再试吧~");
                        Toast.makeText(fragment.activity.getApplicationContext(), fragment.getResources().getString(R.string.request_failed_tip),
                                Toast.LENGTH_SHORT).show();
                        // 已有数据时保留列表
                        if (null == fragment.cardPackages || fragment.cardPackages.size() <= 0) {
                            fragment.myUseCardLayout.setVisibility(View.GONE);
                            fragment.noneTipLayout.setVisibility(View.VISIBLE);
                            fragment.noneTipImage.setImageDrawable(fragment.activity.getResources().getDrawable(R.drawable.conn_failed));
                        }
                        break;
                    }

                    // First page: a page with fewer than pageSize cards ends paging and hides the
                    // footer. For example, with pageSize 10, 7 cards set canLoadMore false; 10
                    // cards show the footer.
                    if (null == fragment.cardPackages || fragment.cardPackages.size() == 0) {// 初次加载
                        fragment.showFooter = false;
                        fragment.cardPackages = packages;
                        if (fragment.cardPackages.size() < fragment.pageSize) {// 不足pageSize条，不再加载
                            fragment.canLoadMore = false;
                        }
                        if (fragment.cardPackages.size() >= fragment.pageSize) {
                            fragment.showFooter = true;
                        }
                    } else {
                        // Later pages are appended. An empty page after earlier cards means the
                        // list is complete, so paging stops and the end text is shown.
                        fragment.showFooter = true;
                        if (packages.size() > 0) {
                            fragment.cardPackages.addAll(packages);
                        } else if (fragment.cardPackages.size() > 0) {//说明有过滚动加载
                            fragment.canLoadMore = false;
                            fragment.loadMoreText.setText("亲，以上是所有流量卡");
                        }
                    }

                    // An empty list after a successful load shows the empty-state image instead of
                    // the card list.
                    if (fragment.cardPackages.size() == 0) {
                        fragment.myUseCardLayout.setVisibility(View.GONE);
                        fragment.noneTipLayout.setVisibility(View.VISIBLE);
                        fragment.noneTipImage.setImageDrawable(fragment.activity.getResources().getDrawable(R.drawable.mine_empty));
                        break;
                    }
                    fragment.modifyMineView();
                } else {
                    // A nonzero result code shows the server's description as the toast text.
                    Toast.makeText(fragment.activity, fragment.trafficInfo.getDescription(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 4: // 滑动滑动列表加载更多
                // Marks a fetch in progress and shows the loading footer before the worker thread
                // starts; the worker's what 1 resets both.
                fragment.isFetching = true;
                fragment.setLoadingMore(true);
                new Thread(new MinePageLoadTask(this)).start();
                break;
            default:
                break;
        }
    }
}
