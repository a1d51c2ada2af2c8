/*
 * Applies a freshly downloaded zone list to the bonus zone fragment on the handler's thread. For
 * message 0 it sets the shared zone count and trims cached per-position data beyond the new count.
 * For each zone whose timestamp differs from the cached one, it rewrites the cached login flag,
 * picture, title, web URL and image id, both in memory and in the fragment's preferences, and
 * marks that position for an image reload. It then refreshes the adapter and stores the list as
 * the fragment's zones. An image tip is shown when loading failed with nothing held, or when the
 * list is empty.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ActivityZone;

import java.util.ArrayList;

class BonusZoneHandler extends Handler {
    
    final BonusZoneFragment fragment;
    
    BonusZoneHandler(BonusZoneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0: {
            fragment.zoneListView.setVisibility(View.VISIBLE);
            fragment.tipImage.setVisibility(View.GONE);
            ArrayList<ActivityZone> zoneList = (ArrayList<ActivityZone>) msg.obj;
            // A null list means the download failed. The error image is shown only when no earlier
            // list is held, so a previous result stays visible.
            if (zoneList == null || zoneList.size() < 0) {
                // 如果zones为空，显示错误提示
                if (fragment.zones == null) {
                    // 显示连接失败图片
                    fragment.zoneListView.setVisibility(View.GONE);
                    fragment.tipImage.setVisibility(View.VISIBLE);
                    fragment.tipImage.setImageResource(R.drawable.conn_failed);
                }
            } else {
                BonusZoneFragment.zoneCount = zoneList.size();
                int totalSize = fragment.picUrls.size();
                // 如果上次的数据比这次的数据多，那么把多出的数据删除掉
                for (int i = BonusZoneFragment.zoneCount; i < totalSize; i++) {
                    fragment.picUrls.delete(i);
                    fragment.webUrls.delete(i);
                    fragment.titles.delete(i);
                    fragment.timeStamps.delete(i);
                    fragment.needLogins.delete(i);
                    fragment.updateFlags.delete(i);
                    fragment.imageIds.delete(i);
                }
                // The count is stored under the key exactly as spelled here, so any reader must
                // use the same spelling.
                fragment.zonePrefs.edit().putInt("laseSize", BonusZoneFragment.zoneCount).commit();
                for (int i = 0; i < BonusZoneFragment.zoneCount; i++) {
                    ActivityZone activityZone = zoneList.get(i);
                    // 判断是否有修改
                    if (fragment.timeStamps.get(i) != null && activityZone.getTimestamp() == fragment.timeStamps.get(i)) {
                        // 没有修改过
                        Log.i("BonusZoneFragment", "不修改" + activityZone.getTimestamp() + ",当前活动标记为：" + activityZone.getImageId());
                    } else {
                        // 修改过
                        fragment.timeStamps.put(i, activityZone.getTimestamp());
                        // Any value other than the exact string "false" counts as needing login,
                        // including "False"; a null value would throw at equals.
                        boolean isLogin;
                        if (activityZone.getNeedLogin().equals("false")) {
                            isLogin = false;
                        } else {
                            isLogin = true;
                        }
                        fragment.needLogins.put(i, isLogin);
                        fragment.picUrls.put(i, activityZone.getPicUrl());
                        fragment.timeStamps.put(i, activityZone.getTimestamp());
                        // Makes the adapter pass true to loadImage the next time this position is
                        // bound.
                        fragment.updateFlags.put(i, true);
                        fragment.imageIds.put(i, activityZone.getImageId());
                        fragment.titles.put(i, activityZone.getTitle());
                        fragment.webUrls.put(i, activityZone.getWebUrl());
                        // Each field is committed with its own editor and keyed by field name plus
                        // position, for example "picUrl0" for the first zone.
                        fragment.zonePrefs.edit().putLong("timeStamp" + i, activityZone.getTimestamp()).commit();
                        fragment.zonePrefs.edit().putBoolean("needLogin" + i, isLogin).commit();
                        fragment.zonePrefs.edit().putString("picUrl" + i, activityZone.getPicUrl()).commit();
                        fragment.zonePrefs.edit().putInt("imageId" + i, activityZone.getImageId()).commit();
                        fragment.zonePrefs.edit().putString("title" + i, activityZone.getTitle()).commit();
                        fragment.zonePrefs.edit().putString("webUrl" + i, activityZone.getWebUrl()).commit();
                    }
                }
                // 刷新Adapter
                fragment.zoneAdapter.notifyDataSetChanged();
                // 为zones赋值
                fragment.zones = zoneList;
                
                // 如果数组长度为0，说明没有活动，显示提示图片
                if (zoneList.size() == 0) {
                    // Reached after the adapter refresh, so an empty result has already set
                    // zoneCount to 0 and trimmed every cached position.
                    Log.i("BonusZoneFragment", "暂无活动");
                    fragment.zoneListView.setVisibility(View.GONE);
                    fragment.tipImage.setVisibility(View.VISIBLE);
                    fragment.tipImage.setImageResource(R.drawable.act_come_sooning);
                }
            }
            
        }
            break;
        default:
            break;
        }
    }
    
}
