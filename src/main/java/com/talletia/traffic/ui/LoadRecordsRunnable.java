/*
 * Reloads the first page of records for the activity's bonusId, up to pageLimit items. It replaces
 * activity.replies with the result and sends message 1 to the activity's handler.
 */
package com.talletia.traffic.ui;

import java.util.ArrayList;

import com.talletia.traffic.util.DataSourceFactory;

class LoadRecordsRunnable
    implements Runnable
{
    final AcceptSuccessActivity activity;
    
    LoadRecordsRunnable(AcceptSuccessActivity acceptsuccessactivity)
    {
        activity = acceptsuccessactivity;
    }
    
    @Override
    public void run()
    {
        // clear empties the old list object itself before the field is pointed at the new list.
        if (activity.replies != null)
            activity.replies.clear();
        activity.replies = (ArrayList)(DataSourceFactory.getDataSource().queryRecords(activity.bonusId, 1, activity.pageLimit));
        activity.handler.sendEmptyMessage(1);
    }
}
