/*
 * Singleton that runs server requests on a shared thread pool and turns their results into state
 * for the screen. submit wraps each request in a RequestTask that is gated by semaphore.
 * ServerRequest calls acceptData on the pool thread, which stores products or speed packages by
 * mission ID. It then posts a Message to ResponseHandler, which notifies the registered
 * ShortCallback. Speed packages carry a button status of 0, 1 or -1, which the 1002 to 1005
 * branches keep in step with order status.
 */
package com.talletia.traffic.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.NetWorkSpeedInfo;
import com.talletia.traffic.beans.Product;
import com.talletia.traffic.component.delegate.RequestCallback;
import com.talletia.traffic.component.delegate.ShortCallback;
import com.talletia.traffic.util.TrafficConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 产品管理类，用于提交流量产品请求并处理返回的数据。
 */
public class TrafficProductManager implements RequestCallback {

	private static List<Product> products; 

	private static ExecutorService executor = Executors.newCachedThreadPool();
	
	private NetWorkSpeedInfo experienceInfo;

	ShortCallback callback;
	
	private NetWorkSpeedInfo selectedInfo; 
	private List<NetWorkSpeedInfo> speedInfoList = new ArrayList<>();
	
	 final Semaphore semaphore = new Semaphore(TrafficConfig.getThreadCount());
	 
	 
	/**
	 * Created with no Looper, so it binds to the thread that first calls getInstance. That thread
	 * must have a Looper, or construction throws.
	 */
	private Handler handler =  new ResponseHandler(this);
	
	private static TrafficProductManager instance;
	
	private TrafficProductManager(){}
	
	public static List<Product> getProducts() {
		return products;
	}

	public static synchronized TrafficProductManager getInstance() {
		
		if (instance == null) {
			instance = new TrafficProductManager();
		}
		
		return instance;
	}
	
	/**
	 * Never returns null. Creates an empty item on first use, or after mission 1002 has cleared
	 * the field without finding an experience item.
	 */
	public NetWorkSpeedInfo getExperienceInfo() {
		if (experienceInfo == null) {
			experienceInfo = new NetWorkSpeedInfo();
		}
		return experienceInfo;
	}

	/**
	 * 设置结果回调
	 * **/
	public void setCallback(ShortCallback cb) {
		this.callback = cb;
	}

	/**
	 * Clears the callback only while it is still cb, so a screen that goes away does not
	 * unhook a newer one.
	 */
	public void removeCallback(ShortCallback cb) {
		if (this.callback == cb) {
			this.callback = null;
		}
	}

	/**
	 * Returns at once. requestType 0 fetches a list and 1 a single object, and the outcome arrives
	 * only through acceptData and the callback.
	 */
	public void submit(short missionID, Class<?> type, Map<String, String> params,int requestType) {
		
		final Runnable newTask = new RequestTask(this, missionID, requestType, type, params);
			
		executor.execute(newTask);
		
	}

	/**
	 * Called on the pool thread. Each known mission posts a message whose what is the mission ID,
	 * even for null or empty data, while unknown IDs post nothing.
	 */
	@Override
	public void acceptData(short missionID, Object data) {
		
		switch (missionID) {
		case 1000:
			Message msg00 = new Message();
			msg00.what = missionID;
			handler.sendMessage(msg00);
			break;
		case 1001:
			// 返回列表数据
			Message msg = new Message();
			msg.what = missionID;
			products = (List<Product>) data;

			Log.d("TrafficManagement", "recommendProductList:" + products);
			
			handler.sendMessage(msg);
			
			break;
			
		case 1002:
			Message msg1 = new Message();
			msg1.what = missionID;
			
			// The list is replaced as a whole and may become null, in which case getSpeedInfoList
			// returns a new empty list.
			speedInfoList=(List<NetWorkSpeedInfo>) data;
			if((speedInfoList!=null)&&(!speedInfoList.isEmpty())){
				//列表查询完成后必须判断哪个产品正在执行
				int selectedIndex = SpeedOrderController
						.findOrderedIndex(speedInfoList);
				// selectedIndex was taken on the full list. The loop runs backwards so that
				// removing experience items does not shift indexes still to be visited. For
				// example, [A, B experience, C] with index 2 gives C status 1, removes B and gives
				// A -1. Clearing experienceInfo first stops an old item from surviving a list that
				// has none.
				experienceInfo = null;
				// 按钮状态0/1/-1，0-未订购，1-正在执行，-1-其他产品正在执行
				for (int i = speedInfoList.size() - 1; i >= 0; i--) {
					NetWorkSpeedInfo item = speedInfoList
							.get(i);
					// 体验产品取出到experienceInfo中
					// 标准产品保存在里面
					if ("1".equals(item.getIsExperienceFlag())) {
						experienceInfo = item;
						speedInfoList.remove(i);
					}else {
						if (selectedIndex == -1) {
							// 都没有执行的产品，执行状态均为0
							item.setBtnStatus(0);
						} else {
							if (i == selectedIndex) {
								item.setBtnStatus(1);
							}else {
								item.setBtnStatus(-1);
							}
						}
					}
				}
			}
			
			handler.sendMessage(msg1);
			
			break;
		case 1003:

			List<NetWorkSpeedInfo> itemMsList = (List<NetWorkSpeedInfo>) data;
			
			if ((itemMsList != null) && (itemMsList.size() > 0)) {

				// The first returned item is the reported package. With order status 0, the
				// matching package is marked ordered with button 1 and lends its name, price,
				// valid time and description to that item, and all other packages get -1.
				// Otherwise only the matching package goes back to 0.
				NetWorkSpeedInfo dataInfo = itemMsList.get(0);
				selectedInfo = null;
				
				for (int i = 0; i < getSpeedInfoList().size(); i++) {
					NetWorkSpeedInfo item = speedInfoList.get(i);
					if ("0".equals(dataInfo.getOrderStatus().trim())) {
						if (item.getPackageId().equals(dataInfo.getPackageId())) {
							item.setBtnStatus(1);
							item.setOrderStatus("1");
							dataInfo.setPackageName(item.getPackageName());
							dataInfo.setPrice(item.getPrice());
							dataInfo.setValidTime(item.getValidTime());
							dataInfo.setDesc(item.getDesc());
						} else {
							item.setBtnStatus(-1);
						}
					} else {
						if (item.getPackageId().equals(dataInfo.getPackageId())) {
							item.setBtnStatus(0);
						}
					}
					// Set inside the loop, so it stays null when the stored list is empty.
					selectedInfo = dataInfo;
				}
			}
			Message msg3 = new Message();
			msg3.what = missionID;
			handler.sendMessage(msg3);
			break;
		case 1004:

			List<NetWorkSpeedInfo> ms = (List<NetWorkSpeedInfo>) data;
			if ((ms != null) && (ms.size() > 0)) {

				// Here order status 0 resets every button to 0 and marks the matching package
				// unordered, copying its details. Otherwise the match gets 1 and the rest get -1.
				NetWorkSpeedInfo dataInfo = ms.get(0);
				
				for (int i = 0; i < getSpeedInfoList().size(); i++) {
					NetWorkSpeedInfo item = speedInfoList.get(i);
					if ("0".equals(dataInfo.getOrderStatus().trim())) {
						item.setBtnStatus(0);
						if (item.getPackageId().equals(dataInfo.getPackageId())) {
							item.setOrderStatus("0");
							dataInfo.setPackageName(item.getPackageName());
							dataInfo.setPrice(item.getPrice());
							dataInfo.setValidTime(item.getValidTime());
							dataInfo.setDesc(item.getDesc());
						}
					} else {
						if (item.getPackageId().equals(dataInfo.getPackageId())) {
							item.setBtnStatus(1);
						} else {
							item.setBtnStatus(-1);
						}
					}
					selectedInfo = dataInfo;
				}
			}
			
			Message msg2 = new Message();
			msg2.what = missionID;
			handler.sendMessage(msg2);
			
			break;
		case 1005:
			
			List<NetWorkSpeedInfo> msList = (List<NetWorkSpeedInfo>) data;
			if((msList!=null)&&(msList.size()>0)){
				
				// The first item becomes experienceInfo. With order status 0, every standard
				// package gets -1 and the experience item is marked ordered.
				NetWorkSpeedInfo exInfo = msList.get(0);
				experienceInfo = exInfo;
				
				Log.d("order", "---dataInfo.getOrderStatus():" + experienceInfo
						.getOrderStatus());
				if ("0".equals(exInfo.getOrderStatus().trim())) {
					for (int i = 0; i < getSpeedInfoList().size(); i++) {
						NetWorkSpeedInfo item = speedInfoList
								.get(i);
						item.setBtnStatus(-1);
					}
					experienceInfo.setOrderStatus("1");
				}
				Log.d("order", "===dataInfo.getOrderStatus():"
						+ exInfo.getOrderStatus());
				Log.d("order", "===dataInfo:" + exInfo);
			}
			Message msg4 = new Message();
			msg4.what = missionID;
			handler.sendMessage(msg4);
			break;
		default:
			break;		
		}
	}
	
	public NetWorkSpeedInfo getSelectedInfo() {
		return selectedInfo;
	}

	public List<NetWorkSpeedInfo> getSpeedInfoList() {
		if (speedInfoList == null) {
			speedInfoList = new ArrayList<>();
		}
		return speedInfoList;
	}

	public Handler getHandler() {
		return handler;
	}
	
}
