/*
 * Shows the agent's salesman list and lets the user open the add screen or go back. On creation,
 * and on onComplete through ActionCallback, loadSalesmen fetches the list, but only when the user
 * is logged in. The request runs on a worker thread behind a loading dialog, and its results come
 * back to handler. A new intent reloads the list unless its "refresh_switch" extra is false.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.ui.bonus.BonusSalesmanAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;

public class AgentSalesmanActivity extends BaseActivity implements ActionCallback
{

    /**
     * resources
     */
    private LinearLayout add;

    private TextView back;

    ListView                          salesmanListView;

    RelativeLayout                    noneTipLayout;

    ImageView                         noneTipImage;

    TextView                          countTip;

    /**
     * adapts data to screen
     */
    BonusSalesmanAdapter                 salesmanAdapter;

    /**
     * intent information
     */
    ArrayList<AgentCheckSalesmanBean>    salesmen;

    /**
     * represents current selected item in list
     */
    int                               selectedIndex = -1;

    /**
     * Use for Login Status
     */
    String                            userPhone;

    private MessageNotifier           dialogHelper;

    /**
     * resources
     */
    private View.OnClickListener      clickListener = new AgentSalesmanClickListener(this);

    /**
     * bind some click handler
     */
    private void bindListeners()
    {
        add.setOnClickListener(clickListener);

        back.setOnClickListener(clickListener);
    }

    /**
     * handler behavior before request
     * 
     * @param loadingTip specifies loading tip shown in dialog
     */
    private void loadSalesmen(String loadingTip)
    {
        // When the user is not logged in, nothing is requested and the list keeps its current
        // contents.
        if (ActivityStack.getInstance().isLoggedIn())
        {
            userPhone = PhoneNumberUtil.getInstance().getPhoneNumber();

            // The notifier is created once and then reused on later reloads.
            if (dialogHelper == null)
            {
                dialogHelper = new MessageNotifier(AgentSalesmanActivity.this);
            }

            requestSalesmen(loadingTip);
        }
    }

    /**
     * request to get white list user
     * 
     * @param loadingTip specifies loading tip shown in dialog
     */
    private void requestSalesmen(String loadingTip)
    {
        LoadingDialog.getInstance(this).initLoadingWithText(loadingTip);

        // SalesmanListLoader runs on its own thread, and its results reach handler.
        new Thread(new SalesmanListLoader(this)).start();
    }

    Handler  handler  = new AgentSalesmanHandler(this);

    /**
     * init views
     */
    private void initViews()
    {
        add = (LinearLayout) findViewById(R.id.add_salesman_btn);
        salesmanListView = (ListView) findViewById(R.id.salesman_listview);
        countTip = (TextView) findViewById(R.id.add_saleman_count_tip);
        back = (TextView) findViewById(R.id.head_back);

        noneTipLayout = (RelativeLayout) findViewById(R.id.none_tip_rl);
        noneTipImage = (ImageView) findViewById(R.id.none_tip_img);
    }

    /**
     * registers this activity in the activity stack
     */
    private void initSession()
    {
        ActivityStack.getInstance().addActivity(this);
    }

    /**
     * reloads the salesman list
     */
    @Override
    public void onComplete()
    {
        // Called through ActionCallback after a change, to reload with an "updating" tip.
        loadSalesmen("更新中...");
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.bonus_add_salesman_activity);

        initViews();

        bindListeners();

        initSession();

        // The first load passes null as the loading tip.
        loadSalesmen(null);
    }

    @Override

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        this.setIntent(intent);

        // if need to refresh list
        if (getIntent().getBooleanExtra("refresh_switch", true))
        {
            loadSalesmen(null);
        }
    }

}
