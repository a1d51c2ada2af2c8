/*
 * Click handler for the sixth question/answer pair of the instructions list: it flips the shared
 * expanded6 flag on the activity, and that flag decides which of the two layouts is shown while
 * the other is set to GONE.
 */
package com.talletia.traffic.ui;

import android.view.View;

class SixthSectionToggleListener implements View.OnClickListener
{
    final InstructionsListActivity activity;

    SixthSectionToggleListener(InstructionsListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.expanded6 = !activity.expanded6;
        if (activity.expanded6)
        {
            activity.answer6Layout.setVisibility(View.VISIBLE);
            activity.question6Layout.setVisibility(View.GONE);
        }
        else
        {
            activity.answer6Layout.setVisibility(View.GONE);
            activity.question6Layout.setVisibility(View.VISIBLE);
        }
    }
}
