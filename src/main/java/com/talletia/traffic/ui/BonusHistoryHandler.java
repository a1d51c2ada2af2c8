/*
 * Drives the paged bonus history list through the activity's handler. what 2 starts a first-page
 * query thread and what 3 a next-page one; both post back what 0. what 0 merges the page into
 * activity.cardPackages, creates or refreshes the adapter, and toggles the empty view and
 * load-more footer. what 1 comes from the month popup: it shows the month, closes the popup and,
 * when monthValid, clears the list and sends what 2 with the month compacted. canLoadMore, set
 * here, gates paging in HistoryScrollListener.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusUnBind;
import com.talletia.traffic.beans.CardPackage;

import java.util.ArrayList;

class BonusHistoryHandler extends Handler {

    final BonusHistoryActivity activity;

    BonusHistoryHandler(BonusHistoryActivity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:// 查询结果
                LoadingDialog.getInstance(activity).dismissLoading();
                activity.setLoading(false);
                BonusUnBind result = (BonusUnBind) msg.obj;
                if (result != null) {
                    if (result.getRltcode() == 0) {
                        // firstLoad is only read here, never cleared.
                        if (activity.firstLoad) {
                            activity.timeLayout.setVisibility(View.VISIBLE);
                            activity.showMonthPopup(result.getMonth());
                        }
                        ArrayList<CardPackage> cps = result.getList();
                        if (cps != null && cps.size() > 0) {
                            activity.emptyLayout.setVisibility(View.GONE);
                            // A page that arrives while the list already has items is appended,
                            // and dataChanged true keeps the footer visible.
                            if (activity.cardPackages != null && activity.cardPackages.size() > 0) {
                                activity.dataChanged = true;
                                activity.cardPackages.addAll(cps);
                            } else {
                                activity.dataChanged = false;
                                activity.cardPackages = cps;
                                // 6 is the page size both query threads request, so a first page
                                // shorter than 6 ends paging; exactly 6 sets dataChanged so the
                                // footer appears.
                                if (cps.size() < 6) {// 搜索结果不足“页面容量”
                                    activity.canLoadMore = false;
                                } else {// 有更多的数据
                                    activity.dataChanged = true;
                                }
                            }
                            // The adapter is built once and reused; later pages only swap its list
                            // and notify.
                            if (activity.loader == null) { // 首次加载时创建适配器
                                activity.loader = new BonusHistoryAdapter(
                                        activity, activity, activity.cardPackages);
                                activity.historyList.setAdapter(activity.loader);
                            } else {// 数据源不为空，供底部加载使用
                                activity.loader.setCardPackages(activity.cardPackages);
                                activity.loader.notifyDataSetChanged();
                            }

                        } else if (cps == null) { // 数据加载失败
                            // A null list with rltcode 0 only shows a toast and leaves the paging
                            // state unchanged.
                            Toast.makeText(activity.getApplicationContext(),
                                           activity.getResources().getString(R.string.request_failed_tip),
                                           Toast.LENGTH_SHORT).show();
                        }
                        else if (activity.cardPackages != null
                                && activity.cardPackages.size() > 0) {// 本次没有获取到额外的数据，表示数据已经获取完毕，不用继续加载了
                            activity.canLoadMore = false;
                            activity.loadMoreText.setText("亲，以上是所有流量卡");
                        } else {
                            activity.dataChanged = false;
                            activity.canLoadMore = false;
                            activity.loadMoreFooter.setVisibility(View.GONE);
                            activity.loader = new BonusHistoryAdapter(activity, activity,
                                                    new ArrayList<CardPackage>());
                            activity.historyList.setAdapter(activity.loader);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            activity.emptyImage.setImageResource(R.drawable.message_sys_empty);
                        }
                        // The footer is made visible here but hidden only in the
                        // empty-first-result branch.
                        if (activity.dataChanged && !activity.loadMoreFooter.isShown()) {
                            activity.loadMoreFooter.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (activity.firstLoad) {
                            activity.timeLayout.setVisibility(View.GONE);
                        }
                        Toast.makeText(activity.getApplicationContext(),
                                       result.getDescription(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result means the request itself failed: on first load the empty area
                    // shows the connection-failure image, otherwise only a toast appears.
                    if (activity.firstLoad) {
                        activity.timeLayout.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.emptyImage.setImageResource(R.drawable.conn_failed);
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                       R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:// 选择查询月份回调
                String month = (String) msg.obj;
                // A null or empty month leaves the label as it was.
                if (month != null && !"".equals(month)) {
                    activity.timeText.setText(month);
                }
                activity.historyPopup.dismiss();
                if (activity.monthValid) {
                    LoadingDialog.getInstance(activity).initLoading();
                    // A fresh empty list makes the next what 0 take the first-page branch instead
                    // of appending.
                    activity.cardPackages = new ArrayList<CardPackage>();
                    Message m = activity.handler.obtainMessage();
                    // This keeps characters 0–3 and 5–6 and drops the separator at index 4, so
                    // seven characters become six.
                    m.obj = month.substring(0, 4) + month.substring(5, 7);
                    m.what = 2;
                    activity.handler.sendMessage(m);
                }
                break;
            case 2: // 发送查询信息
                LoadingDialog.getInstance(activity).initLoading();
                String timestr = "";
                // A null obj becomes an empty time string for the query.
                if (msg.obj == null) {
                    timestr = "";
                } else {
                    timestr = (String) msg.obj;
                }
                Log.i("zheng.li", "请求数据前获取的时间：" + timestr);
                new BonusQueryThread(this, timestr).start();
                break;
            case 3:// 底部下载更多查询结果
                // loading is set true here and cleared when case 0 handles the reply.
                activity.setLoading(true);
                String time = "";
                if (msg.obj == null) {
                    time = "";
                } else {
                    time = (String) msg.obj;
                }
                Log.i("zheng.li", "重复加载数据前获取的时间：" + time);
                LoadingDialog.getInstance(activity).initLoading();
                // The page thread reads loader.getCount(), so the adapter must already exist.
                new BonusPageQueryThread(this, time).start();
                break;
            default:
                break;
        }
    }
}
