/*
 * Screen for editing the server and AOI addresses and ports. onCreate registers the activity with
 * ActivityStack, inflates the layout, finds the views, attaches the listeners, and then fills the
 * inputs from TrafficConfig. initViews must run first, because both later steps use the fields it
 * sets. Each listener is built with this activity; the clear controls, focus changes, saving and
 * closing are handled in those listener classes, not here.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.TrafficConfig;

public class ConfigActivity extends BaseActivity {
	
	/**
	 * Opened in loadConfig as the private preferences file "traffic_bonus_mobile". It is
	 * package-visible, and nothing in this class reads it after that.
	 */
	SharedPreferences prefs;
	
	EditText serverIpInput;
	EditText serverPortInput;
	EditText aoiIpInput;
	EditText aoiPortInput;
	
	/**
	 * Each input has a matching clear control, and each control has its own click listener.
	 */
	TextView serverIpClear;
	TextView serverPortClear;
	TextView aoiIpClear;
	TextView aoiPortClear;
	
	private Button doneButton;
	private TextView backView;
	
	
	/**
	 * Sets the inherited loginChecked flag before loading, then shows the values TrafficConfig
	 * currently returns.
	 */
	private void loadConfig(){
		loginChecked=true;
		prefs = getSharedPreferences("traffic_bonus_mobile",Context.MODE_PRIVATE);
		serverIpInput.setText(TrafficConfig.getBaseIp());
		serverPortInput.setText(TrafficConfig.getBasePort());
		aoiIpInput.setText(TrafficConfig.getAoiAddress());
		aoiPortInput.setText(TrafficConfig.getAoiPort());
	}
	
	private void initViews(){
		serverIpInput= (EditText) findViewById(R.id.server_ip_input);
		serverPortInput= (EditText) findViewById(R.id.server_port_input);
		aoiIpInput= (EditText) findViewById(R.id.aoi_ip_input);
		aoiPortInput= (EditText) findViewById(R.id.aoi_port_input);
		
		serverIpClear=(TextView) findViewById(R.id.server_ip_clear);
		serverPortClear=(TextView) findViewById(R.id.server_port_clear);
		aoiIpClear=(TextView) findViewById(R.id.aoi_ip_clear);
		aoiPortClear=(TextView) findViewById(R.id.aoi_port_clear);
		
		doneButton=(Button) findViewById(R.id.config_done);
		backView=(TextView) findViewById(R.id.img_config_back);
	}
	
	private void initListeners(){
		serverIpClear.setOnClickListener(new ConfigClearServerIpListener(this));
		
		serverPortClear.setOnClickListener(new ConfigClearServerPortListener(this));
		
		aoiIpClear.setOnClickListener(new ConfigClearAoiIpListener(this));
		
		aoiPortClear.setOnClickListener(new ConfigClearAoiPortListener(this));
		
		serverIpInput.setOnFocusChangeListener(new ConfigServerIpFocusListener(this));
		
		serverPortInput.setOnFocusChangeListener(new ConfigServerPortFocusListener(this));
		
		aoiIpInput.setOnFocusChangeListener(new ConfigAoiIpFocusListener(this));
		
		aoiPortInput.setOnFocusChangeListener(new ConfigAoiPortFocusListener(this));
		
		doneButton.setOnClickListener(new ConfigSaveListener(this));
		
		backView.setOnClickListener(new ConfigCloseListener(this));		
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		// The view lookups below depend on this layout being set first.
		this.setContentView(View.inflate(this, R.layout.config_activity, null));
		initViews();
		initListeners();
		loadConfig();
	}

}
