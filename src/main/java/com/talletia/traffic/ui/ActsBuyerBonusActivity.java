/*
 * Shows the buy-one-give-one page: a list with a fixed header view. Every onResume opens the
 * loading dialog and runs ActsBuyerBonusLoadRunnable on a new thread, and results come back
 * through BuyerBonusHandler, which holds this activity. onProgress(1) switches to
 * BonusHomeFragmentActivity on tab 2.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talletia.traffic.R;
import com.talletia.traffic.util.CountListener;

/**
 * 买一送一活动页
 */
public class ActsBuyerBonusActivity extends BaseActivity implements CountListener {

    ListView listView;
    RelativeLayout emptyTipLayout;

    Handler handler = new BuyerBonusHandler(this);

    private void initViews() {
        listView = (ListView) this.findViewById(R.id.huixuer_act2_listview);
        // Holds the layout used to show an empty-list tip.
        emptyTipLayout = (RelativeLayout) this.findViewById(R.id.none_tip_rl);
        View headView = this.getLayoutInflater().inflate(R.layout.act_buy_one_give_one_layout_headview, null);
        listView.addHeaderView(headView);
    }

    private void loadData() {
        LoadingDialog.getInstance(this).initLoading();
        new Thread(new ActsBuyerBonusLoadRunnable(this)).start();
    }

    @Override
    public void onProgress(int progress) {
        // Only the value 1 navigates; other progress values are ignored.
        if (progress == 1) {
            Intent intent = new Intent(this, BonusHomeFragmentActivity.class);
            intent.putExtra("home_tab_set", 2);
            this.startActivity(intent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginChecked = true;
        this.setContentView(R.layout.act_buy_one_give_one_layout);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from other screens.
        loadData();
    }

}
