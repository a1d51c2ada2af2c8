/*
 * Keeps a local database copy of number-section whitelist entries through WhiteListDao, refreshed
 * from the data source's section query. When TrafficConfig.getIfMatchCarrier() is not 0,
 * getWhiteList returns one range that covers every section instead of the stored list.
 */
package com.talletia.traffic.util;

import android.content.Context;

import com.talletia.traffic.beans.WhiteListItem;
import com.talletia.traffic.beans.WhiteSectionNew;
import com.talletia.traffic.component.database.WhiteListDao;
import com.talletia.traffic.component.database.WhiteListDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单管理类
 */
public class WhiteListManager {
	private Context context;
	private WhiteListDbHelper whiteListDbHelper;
	private WhiteListDao whiteListDao;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public WhiteListManager(Context context){
		this.context = context;
		whiteListDbHelper = new WhiteListDbHelper(context);
		whiteListDao = new WhiteListDao(whiteListDbHelper);
	}
	
	/**
	 * 刷新白名单列表
	 */
	public void refreshWhiteList(){
		List<WhiteSectionNew> whiteList = DataSourceFactory
		.getDataSource().queryWhiteSections("0");
		// A null response leaves the stored list untouched. A non-null list, even an empty one,
		// first clears the old entries and then saves the new ones.
		if(null != whiteList){
			whiteListDao.clearWhiteList();
			whiteListDao.saveWhiteList(whiteList);
		}
	}
	/**
	 * 返回本地保存的白名单
	 * @return 白名单号段列表
	 */
	public List<WhiteListItem> getWhiteList(){
		List<WhiteListItem> whileList = null;
		// Flag 0 reads the stored list. Any other value yields a single item from 0 to
		// 9999999999999, which covers every section of up to 13 digits.
		if(TrafficConfig.getIfMatchCarrier() == 0){
			whileList = whiteListDao.getWhiteList();
		}else{
			whileList = new ArrayList<WhiteListItem>();
			WhiteListItem item = new WhiteListItem();
			item.setBeginsection(0L);
			item.setEndsection(9999999999999l);
			whileList.add(item);
		}
		return whileList;
	}
}
