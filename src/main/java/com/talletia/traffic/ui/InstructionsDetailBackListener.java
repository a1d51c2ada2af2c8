/*
 * Back button handler for the instructions detail screen; a click just finishes the activity it
 * was built with.
 */
package com.talletia.traffic.ui;

import android.view.View;

class InstructionsDetailBackListener implements View.OnClickListener
{
    final InstructionsDetailActivity activity;

    InstructionsDetailBackListener(InstructionsDetailActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
