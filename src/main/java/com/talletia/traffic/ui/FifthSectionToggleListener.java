/*
 * Click handler for the fifth question/answer pair of the instructions list: it flips the shared
 * expanded5 flag on the activity, and that flag decides which of the two layouts is shown while
 * the other is set to GONE.
 */
package com.talletia.traffic.ui;

import android.view.View;

class FifthSectionToggleListener implements View.OnClickListener
{
    final InstructionsListActivity activity;

    FifthSectionToggleListener(InstructionsListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.expanded5 = !activity.expanded5;
        if (activity.expanded5)
        {
            activity.answer5Layout.setVisibility(View.VISIBLE);
            activity.question5Layout.setVisibility(View.GONE);
        }
        else
        {
            activity.answer5Layout.setVisibility(View.GONE);
            activity.question5Layout.setVisibility(View.VISIBLE);
        }
    }
}
