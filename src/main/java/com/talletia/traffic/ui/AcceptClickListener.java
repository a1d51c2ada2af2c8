/*
 * Routes clicks on the accept screen: the back view runs the activity's normal back handling, and
 * the accept button claims the bonus with the activity's bonusId and loginNumber.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class AcceptClickListener implements View.OnClickListener
{
    final AcceptBonusActivity activity;

    AcceptClickListener(AcceptBonusActivity acceptActivity)
    {
        activity = acceptActivity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
	    	case R.id.priority_back:
	    		activity.onBackPressed();
	    		break;
			
            case R.id.acceptBtn:
                // Both arguments are read from the activity when the button is tapped, so they
                // must be set before it can be pressed.
                activity.claimBonus(activity.bonusId, activity.loginNumber);
                break;

            default:
                break;
        }
    }
}
