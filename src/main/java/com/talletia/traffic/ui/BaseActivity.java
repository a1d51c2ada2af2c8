/*
 * A base activity that sends the user to LoginActivity on each resume while nobody is logged in.
 * Subclasses can turn this off by setting loginChecked to true after super.onCreate, as
 * ActsLotteryActivity does. The options menu handles logout, which clears the saved auto-login
 * data, and exit.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

/**
 * checks the login status on resume
 *
 */
public class BaseActivity extends Activity
{
	/**
	 * if current activity is checked for login status
	 */
	protected boolean loginChecked;
	
    private String    pendingExtraKey;
    
    private boolean   pendingExtraValue;
    
    public void setPendingExtra(String key, boolean value)
    {
        this.pendingExtraKey = key;
        this.pendingExtraValue = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The flag is reset here, so a subclass must set it after calling super.onCreate.
        loginChecked = false;
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning true without inflating anything means this class adds no menu items of its
		// own.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
			if (item.getItemId() == R.id.menu_off)
			{
				//信息置空
				ActivityStack.getInstance().logout();
				
				// Logout turns off auto-login and blanks the saved password in the
				// "traffic_bonus_mobile" preferences.
				getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE)
				.edit().putBoolean("AutoLoginCK", false).commit();

				getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE)
				.edit().putString("AutoPassword", "").commit();
				
				Intent intent = new Intent(this, LoginActivity.class);
	    		startActivity(intent);
			}
			else if (item.getItemId() == R.id.menu_exit)
			{
				ActivityStack.getInstance().exitApp();
				this.finish();
			}
			return true;
	}

	@Override
    protected void onResume()
    {
        super.onResume();

		// Nothing in this class sets loginChecked, so the check runs again on every resume.
		if (!loginChecked)
        {
			if (!ActivityStack.getInstance().isLoggedIn())
			{

				Toast.makeText(BaseActivity.this, "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
				
				Intent loginAct = new Intent(BaseActivity.this,
						LoginActivity.class);
				// The pending extra is passed to LoginActivity only when its key has been set and
				// its value is true.
				if (pendingExtraKey != null && pendingExtraValue)
				{
					loginAct.putExtra(pendingExtraKey, pendingExtraValue);
				}

				Log.i("demo.dev", "未登录：" + pendingExtraKey);

				startActivity(loginAct);

			}
		}
	}
}
