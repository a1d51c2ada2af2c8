/*
 * Opens the screen behind a tapped zone item. Taps at or past the shared zone count land on the
 * padding rows the adapter adds up to four, and do nothing. For a zone that needs login, a login
 * in progress makes the tap do nothing, and a logged-out user is logged out, has auto-login turned
 * off and is sent to LoginActivity. Otherwise, a zone without a web URL opens
 * SpecialOfferFragmentActivity for image ids 12 to 16. A zone with a web URL opens WapShowActivity
 * with a URL built by the fragment and with the zone title.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.traffic.util.ActivityStack;

/**
 * 专区item点击事件
 */
class BonusZoneItemClickListener implements AdapterView.OnItemClickListener {
    
    final BonusZoneFragment fragment;
    
    BonusZoneItemClickListener(BonusZoneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 如果选中的活动在需要的活动数量范围内
        if (position < BonusZoneFragment.zoneCount) {
            Log.i("BonusZoneFragment", "当前位置：" + position);
            Log.i("BonusZoneFragment", "当前对应活动：" + fragment.imageIds.get(position));
            // 判断是否需要登录
            boolean needLogin = fragment.needLogins.get(position);
            if (needLogin) {
                if (ActivityStack.getInstance().isLoggingIn((Context) fragment.activity)) {// 登录中，返回不做任何事
                
                    return;
                } else if (!ActivityStack.getInstance().isLoggedIn()) {// 未登录，跳转到登录页面
                    // Logout and turning off AutoLoginCK in the traffic_bonus_mobile preferences
                    // both happen before LoginActivity starts.
                    ActivityStack.getInstance().logout();
                    // 取消自动登录状态
                    SharedPreferences spPreferences = fragment.getActivity().getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
                    spPreferences.edit().putBoolean("AutoLoginCK", false).commit();
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    intent.putExtra("BonusZoneFragment", true);
                    intent.putExtra("BonusZoneTag", 1);
                    // 跳转到登录页面
                    fragment.startActivity(intent);
                    return;
                }
            }
            // A missing or empty web URL sends the tap to a built-in screen chosen by image id;
            // ids outside 12 to 16 do nothing.
            if (fragment.webUrls.get(position) == null || fragment.webUrls.get(position).equals("")) {
                // Each case passes its own id as a string: image id 14 sends FRAGMENT_FLAG "14",
                // always with FRAGMENT_FLAG_SOURCE 0.
                switch (fragment.imageIds.get(position)) {
                case 12:
                {
                    Intent intent = new Intent(fragment.getActivity(), SpecialOfferFragmentActivity.class);
                    intent.putExtra("FRAGMENT_FLAG", "12");
                    intent.putExtra("FRAGMENT_FLAG_SOURCE", 0);
                    fragment.startActivity(intent);
                }
                    break;
                case 13:
                {
                    Intent intent = new Intent(fragment.getActivity(), SpecialOfferFragmentActivity.class);
                    intent.putExtra("FRAGMENT_FLAG", "13");
                    intent.putExtra("FRAGMENT_FLAG_SOURCE", 0);
                    fragment.startActivity(intent);
                }
                    break;
                case 14:
                {
                    Intent intent = new Intent(fragment.getActivity(), SpecialOfferFragmentActivity.class);
                    intent.putExtra("FRAGMENT_FLAG", "14");
                    intent.putExtra("FRAGMENT_FLAG_SOURCE", 0);
                    fragment.startActivity(intent);
                }
                    break;
                case 15:
                {
                    Intent intent = new Intent(fragment.getActivity(), SpecialOfferFragmentActivity.class);
                    intent.putExtra("FRAGMENT_FLAG", "15");
                    intent.putExtra("FRAGMENT_FLAG_SOURCE", 0);
                    fragment.startActivity(intent);
                }
                    break;
                case 16:
                {
                    Intent intent = new Intent(fragment.getActivity(), SpecialOfferFragmentActivity.class);
                    intent.putExtra("FRAGMENT_FLAG", "16");
                    intent.putExtra("FRAGMENT_FLAG_SOURCE", 0);
                    fragment.startActivity(intent);
                }
                    break;
                default:
                    break;
                }
            } else {
                Intent intent = new Intent(fragment.getActivity(), WapShowActivity.class);
                // The stored login flag is passed to buildZoneUrl together with the stored web
                // URL.
                String urlString = fragment.buildZoneUrl(fragment.webUrls.get(position), fragment.needLogins.get(position));
                intent.putExtra("URL", urlString);
                Log.i("BonusZoneFragment", "webUrl.get(position)：" + urlString);
                intent.putExtra("FLAG", -1);
                intent.putExtra("TITLE", fragment.titles.get(position));
                fragment.startActivity(intent);
                
            }
        }
    }
    
}
