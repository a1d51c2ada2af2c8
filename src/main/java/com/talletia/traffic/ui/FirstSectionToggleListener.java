/*
 * Click handler for the first question/answer pair of the instructions list: it flips the shared
 * expanded1 flag on the activity, and that flag decides which of the two layouts is shown while
 * the other is set to GONE.
 */
package com.talletia.traffic.ui;

import android.view.View;

class FirstSectionToggleListener implements View.OnClickListener
{
    final InstructionsListActivity activity;

    FirstSectionToggleListener(InstructionsListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.expanded1 = !activity.expanded1;
        if (activity.expanded1)
        {
            activity.answer1Layout.setVisibility(View.VISIBLE);
            activity.question1Layout.setVisibility(View.GONE);
        }
        else
        {
            activity.answer1Layout.setVisibility(View.GONE);
            activity.question1Layout.setVisibility(View.VISIBLE);
        }
    }
}
