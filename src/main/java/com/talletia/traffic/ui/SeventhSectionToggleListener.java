/*
 * Click handler for the seventh question/answer pair of the instructions list: it flips the shared
 * expanded7 flag on the activity, and that flag decides which of the two layouts is shown while
 * the other is set to GONE.
 */
package com.talletia.traffic.ui;

import android.view.View;

class SeventhSectionToggleListener implements View.OnClickListener
{
    final InstructionsListActivity activity;

    SeventhSectionToggleListener(InstructionsListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.expanded7 = !activity.expanded7;
        if (activity.expanded7)
        {
            activity.answer7Layout.setVisibility(View.VISIBLE);
            activity.question7Layout.setVisibility(View.GONE);
        }
        else
        {
            activity.answer7Layout.setVisibility(View.GONE);
            activity.question7Layout.setVisibility(View.VISIBLE);
        }
    }
}
