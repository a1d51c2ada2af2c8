package com.talletia.traffic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.traffic.R;

/**
 * 施工中（首页标签页版，与 BuildingNowActivity 显示同一页面）
 */
public class BuildingNowFragment extends BaseFragment {
    private View rootView;

    @Override
    public void refresh() {
        // A static page; there is nothing to load.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.building_now_activity, null);
        }
        return rootView;
    }
}
