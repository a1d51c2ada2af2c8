/*
 * Supplies the four home pages to the ViewPager and records each fragment it creates in the
 * activity's fragments map by page index. When a newly created page is the tab waiting to load
 * (pendingTab), it asks the activity to send the load message. ActivityMessageHandler then clears
 * pendingTab to -1.
 */
package com.talletia.traffic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

class HomePagerAdapter extends FragmentPagerAdapter {
    final BonusHomeFragmentActivity activity;

    public HomePagerAdapter(BonusHomeFragmentActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at four pages, so getItem receives only indexes 0 to 3 and the default branch is
        // reached only for other indexes.
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Log.i("kq.ren", "BonusHomeFragmentActivity.MyPagerAdapter destroyItem : " + position);
    }

    @Override
    public Fragment getItem(int pageIndex) {
        Log.i(HomePagerAdapter.class.toString(), "MyPagerAdapter getItem " + pageIndex);

        Fragment fragment = null;
        switch (pageIndex) {
            case 0:
                fragment = new BonusHomeShopXCFragment();
                break;
            case 1:
                fragment = new BonusZoneFragment();
                break;
            case 2:
                fragment = new BonusHomeMyDetailFragment();
                break;
            case 3:
                fragment = new RightFragment();
                break;
            default:
                fragment = new BuildingNowFragment();
                break;
        }
        // Overwrites any fragment previously stored for this index, so the map holds the latest
        // instance the adapter created.
        activity.fragments.put(pageIndex, fragment);
        // A tab selected before its fragment existed is loaded here, once the fragment is created.
        if (pageIndex == activity.pendingTab) {
            activity.sendLoadDataMessage(fragment);
        }
        return fragment;
    }

}
