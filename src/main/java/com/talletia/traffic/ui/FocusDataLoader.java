/*
 * Fetches the carousel response on a background thread, stores it in focusView.response, then has
 * the view process it.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 获取红包大厅轮播数据 
 *
 */
class FocusDataLoader extends Thread
{
	
	final MyFocusView focusView;
	
	FocusDataLoader(MyFocusView focusView) {
		this.focusView = focusView;
	}
	
	@Override
    public void run()
    {
		// The field is assigned first, so it is set by the time handleCarouselResponse runs.
		focusView.response = DataSourceFactory.getDataSource().getCarouselResponse();
    	focusView.handleCarouselResponse();
    }
}
