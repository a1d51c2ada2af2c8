/*
 * Back button handler for the instructions list screen; a click just finishes the activity it was
 * built with.
 */
package com.talletia.traffic.ui;

import android.view.View;

class InstructionsListBackListener implements View.OnClickListener
{
    final InstructionsListActivity activity;

    InstructionsListBackListener(InstructionsListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
