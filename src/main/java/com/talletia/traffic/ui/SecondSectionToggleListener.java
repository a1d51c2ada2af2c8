/*
 * Click handler for the second question/answer pair of the instructions list: it flips the shared
 * expanded2 flag on the activity, and that flag decides which of the two layouts is shown while
 * the other is set to GONE.
 */
package com.talletia.traffic.ui;

import android.view.View;

class SecondSectionToggleListener implements View.OnClickListener
{
    final InstructionsListActivity activity;

    SecondSectionToggleListener(InstructionsListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.expanded2 = !activity.expanded2;
        if (activity.expanded2)
        {
            activity.answer2Layout.setVisibility(View.VISIBLE);
            activity.question2Layout.setVisibility(View.GONE);
        }
        else
        {
            activity.answer2Layout.setVisibility(View.GONE);
            activity.question2Layout.setVisibility(View.VISIBLE);
        }
    }
}
