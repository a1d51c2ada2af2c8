/*
 * Click handler for the fourth question/answer pair of the instructions list: it flips the shared
 * expanded4 flag on the activity, and that flag decides which of the two layouts is shown while
 * the other is set to GONE.
 */
package com.talletia.traffic.ui;

import android.view.View;

class FourthSectionToggleListener implements View.OnClickListener
{
    final InstructionsListActivity activity;

    FourthSectionToggleListener(InstructionsListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.expanded4 = !activity.expanded4;
        if (activity.expanded4)
        {
            activity.answer4Layout.setVisibility(View.VISIBLE);
            activity.question4Layout.setVisibility(View.GONE);
        }
        else
        {
            activity.answer4Layout.setVisibility(View.GONE);
            activity.question4Layout.setVisibility(View.VISIBLE);
        }
    }
}
