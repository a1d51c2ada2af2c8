/*
 * Shows a list of card types that WeekNewLoadThread loads while a loading dialog is displayed. As
 * a CountListener it reacts to progress codes: code 0 starts the load again, and code 1 opens
 * BonusHomeActivity on tab 1 and finishes this screen. A static field keeps the most recently
 * created instance as a Context.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.bonus.CardTypeAdapter;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CountListener;

import java.util.ArrayList;

public class BonusWeekNewActivity extends BaseActivity implements CountListener {

    /*************************** ui *********************************************/
    public static Context activeContext;

    ListView weekListView;

    private TextView titleText;

    /*************************** data *********************************************/
    CardTypeAdapter weekAdapter;

    ArrayList<CardType> cardTypes;

    /*************************** handler *********************************************/

    Handler uiHandler = new WeekNewHandler(this);
    
    /*************************** listener *********************************************/

    View.OnClickListener titleClickListener = new WeekNewClickListener(this);

    
    private void bindViews() {
        weekListView = (ListView) findViewById(R.id.bonus_weeknew_listview);
        titleText = (TextView) findViewById(R.id.bonus_weeknew_title);
    }

    private void bindListeners() {
        titleText.setOnClickListener(titleClickListener);
    }

    /**
     * Shows the loading dialog before starting the thread; each call starts a new thread.
     */
    private void loadWeekData() {
        LoadingDialog.getInstance(this).initLoading();
        
        new WeekNewLoadThread(this).start();
    }

    @Override
    public void onProgress(int msg) {
        // Codes other than 0 and 1 are ignored.
        switch(msg) {
            case 0:
                loadWeekData();                
                break;
            
            case 1:
                Intent i = new Intent(BonusWeekNewActivity.this, BonusHomeActivity.class);
                // Asks BonusHomeActivity for tab 1 through its tabExtraKey extra, then finishes
                // this activity.
                i.putExtra(BonusHomeActivity.tabExtraKey, 1);
                startActivity(i);
                finish();
                break;
        }        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonus_weeknew_activity);
        ActivityStack.getInstance().addActivity(this);
        BonusWeekNewActivity.activeContext = this;

        bindViews();
        bindListeners();
        loadWeekData();
        
        loginChecked = true;
    }
}
