/*
 * Screen that shows a list view with a back button and a second text button. onCreate sets the
 * layout, finds these views and starts loading: it shows the loading dialog, then starts a
 * LoadPackageThread. A single shared click listener serves both buttons. The list, cardTypes,
 * adapter and handler fields are package-visible, so helper classes constructed with this activity
 * can reach them.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.bonus.PackageApplyAdapter;
import com.talletia.traffic.util.ActivityStack;

import java.util.List;

public class PackageRecActivity extends BaseActivity
{
    ListView listView;

    /** 返回按钮 */
    private ImageView backButton;

    private TextView myGoodsButton;

    List<CardType> cardTypes; // 卡类型

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    PackageApplyAdapter adapter = null;

    Handler handler = new PackageRecHandler(this);

    private View.OnClickListener clickListener = new PackageRecClickListener(this);

    /**
     * 加载套餐数据
     */
    private void loadData()
    {
        // The loading dialog is shown before the thread starts, so it is already visible when
        // loading begins.
        LoadingDialog.getInstance(this).initLoading();
        new LoadPackageThread(this).start();
    }

    private void initViews()
    {
        backButton = (ImageView) findViewById(R.id.priority_back);
        myGoodsButton = (TextView) findViewById(R.id.rec_my_goods);
        listView = (ListView) findViewById(R.id.package_rec_listview);
    }

    private void bindListeners()
    {
        // Both buttons share one listener instance, which has to tell them apart by the clicked
        // view.
        backButton.setOnClickListener(clickListener);
        myGoodsButton.setOnClickListener(clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(View.inflate(this, R.layout.network_package_rec, null));
        initViews();
        loadData();
        bindListeners();
    }
}
