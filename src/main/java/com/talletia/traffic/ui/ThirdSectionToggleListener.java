/*
 * Click handler for the third question/answer pair of the instructions list: it flips the shared
 * expanded3 flag on the activity, and that flag decides which of the two layouts is shown while
 * the other is set to GONE.
 */
package com.talletia.traffic.ui;

import android.view.View;

class ThirdSectionToggleListener implements View.OnClickListener
{
    final InstructionsListActivity activity;

    ThirdSectionToggleListener(InstructionsListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.expanded3 = !activity.expanded3;
        if (activity.expanded3)
        {
            activity.answer3Layout.setVisibility(View.VISIBLE);
            activity.question3Layout.setVisibility(View.GONE);
        }
        else
        {
            activity.answer3Layout.setVisibility(View.GONE);
            activity.question3Layout.setVisibility(View.VISIBLE);
        }
    }
}
