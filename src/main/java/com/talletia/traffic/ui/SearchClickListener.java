/*
 * Trims leading and trailing whitespace from the input and passes it to queryProductsByNumber; an
 * input of only spaces arrives there as an empty string.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener
{

    final EditText input;

    final TestResultActivity activity;

    SearchClickListener(TestResultActivity activity, EditText input)
    {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v)
    {
        String query = input.getText().toString().trim();
        activity.queryProductsByNumber(query);
    }
}
