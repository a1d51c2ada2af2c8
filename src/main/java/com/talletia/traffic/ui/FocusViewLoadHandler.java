/*
 * Handles carousel messages for a MyFocusView. A what of 0 only logs. A what of 1 carries a list
 * of image URLs. Those URLs are checked for consecutive positions and saved only where the stored
 * timestamp differs. The handler then trims surplus images, stores the accepted count in
 * preferences, and refreshes the indicators and adapter.
 */
package com.talletia.traffic.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.GalleryImageUrl;
import com.talletia.traffic.util.AppLogger;

import java.util.ArrayList;

class FocusViewLoadHandler extends Handler
{
	final MyFocusView focusView;
	/**
	 * Keeps the most recent list received with a what-1 message.
	 */
	ArrayList<GalleryImageUrl> urls = null;
	
	FocusViewLoadHandler(MyFocusView focusView) {
		this.focusView = focusView;
	}
	
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg)
    {
    	// Counts the URLs accepted so far, and also serves as the position the next URL must have.
    	int count = 0;
        switch (msg.what)
        {
            // 初始化时的消息
            case 0:
                Log.d("focus.dev", "load the init image");
                break;

            case 1:
                int oldSize = focusView.imageUrls.size();// 记录原有已经加载好的图片
            	// Removes images from msg.arg1 up to the size before this update.
            	for(int i = msg.arg1; i<oldSize; i++){
            		focusView.removeImage(i);
            	}
            	focusView.initPointIndicators(focusView.imageUrls.size());// 重置指示器
            	urls = (ArrayList<GalleryImageUrl>) msg.obj;
                for (GalleryImageUrl url : urls)
                {
                	Log.d("focus.dev",url.toString());
                	focusView.position = url.getPosition();
                	// Positions must run 0, 1, 2 in order. For 0, 1, 3 the loop stops at 3 with
                	// count 2.
                	if(focusView.position != count){
                		AppLogger.logError("focus.dev", "服务端轮播页位置信息配置错误,位置不对");
                		break;
                	}
                	long imageTime = focusView.prefs.getLong("timestamp" + focusView.position, 0L);

                	Log.e("focus.dev", "curTimestamp" + focusView.position + ": " + imageTime);
                	// A missing key reads as 0, so any nonzero server timestamp causes a save.
                	if(imageTime == url.getTimestamp()){
                    	count++;// 取出了几个
                		continue;
                	}

                    // 保存图片信息
                    focusView.saveImageData(url);
                	count++;// 取出了几个
                }
                SharedPreferences.Editor e = focusView.prefs.edit();
                // Stores at least 1, so an empty result still counts the default image.
                e.putInt("size", count == 0 ? 1 : count);
                e.commit();
                for(int i = count; i<oldSize; i++){
                	// Index 0 is never removed here.
                	if(i!=0)focusView.removeImage(i);
                }
                if(count == 0){
                	// With nothing accepted, the list becomes one default image.
                	focusView.imageUrls = focusView.initDefaultImages(1);
                }
                focusView.initPointIndicators(focusView.imageUrls.size());//指示器
                focusView.adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

    }
}
