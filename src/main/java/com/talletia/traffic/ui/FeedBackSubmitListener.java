/*
 * Validates the feedback form when submit is tapped. Feedback text is checked before the contact
 * field, and a blank one (after trimming) gets a toast naming it. When both pass, a statistic is
 * reported and a loading dialog with a submitting message is shown. FeedBackSubmitTask then sends
 * the trimmed values on a new thread, and the activity handler receives the reply.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.net.ProbeStatistics;

class FeedBackSubmitListener implements View.OnClickListener {
    
    final FeedBackActivity activity;
    
    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
		// 读取用户输入的反馈意见和用户的联系方式
		String contentInput = activity.contentInput.getText().toString().trim();
		String contactInput = activity.contactInput.getText().toString().trim();
        // The checks re-read and trim the inputs rather than using the locals, but give the same
        // result; e.g. a contact of only spaces counts as empty.
        if(!"".equals(activity.contentInput.getText().toString().trim())){
            // 判断联系方式
            if(!"".equals(activity.contactInput.getText().toString().trim())){
                // 各字段验证通过后，向服务器发送请求
                ProbeStatistics.getInstance().report("04");
                // 显示加载提示
                LoadingDialog.getInstance(activity).initLoadingWithText(
                        activity.getResources().getString(
                                R.string.feedback_submiting));
                // 用子线程请求服务器
                Thread uploadingThread = new Thread(new FeedBackSubmitTask(this, contentInput, contactInput));
                uploadingThread.start();
            } else {
                Toast.makeText(activity, "联系方式不能为空", Toast.LENGTH_SHORT)
                .show();
            }
        } else {
            Toast.makeText(activity, "反馈意见不能为空", Toast.LENGTH_SHORT)
            .show();
        }
    }

}
