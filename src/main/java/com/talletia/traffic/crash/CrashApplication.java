package com.talletia.traffic.crash;

import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.service.TrafficStatsApplication;
import com.talletia.traffic.util.TrafficConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：读取配置、启动流量统计服务，并缓存手机通讯录（号码去掉+与86后对应姓名）
 */
public class CrashApplication extends TrafficStatsApplication {
	private static CrashApplication instance;

	private ArrayList<ContactBean> contactBeanList = new ArrayList<ContactBean>();
	private Map<String, String> contactBeanMap = new HashMap<String, String>();

	public static CrashApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		instance = this;
		TrafficConfig.loadConfig(this);
		super.onCreate();
	}

	public ArrayList<ContactBean> getContactBeanList() {
		return contactBeanList;
	}

	public void setContactBeanList(ArrayList<ContactBean> list) {
		contactBeanList = list == null ? new ArrayList<ContactBean>() : list;
		Map<String, String> map = new HashMap<String, String>();
		for (ContactBean bean : contactBeanList) {
			// ContactLoader keeps each number without "+", spaces, dashes and the leading 86.
			if (bean.getNumber() != null) {
				map.put(bean.getNumber(), bean.getName());
			}
		}
		contactBeanMap = map;
	}

	public Map<String, String> getContactBeanMap() {
		return contactBeanMap;
	}
}
