/*
 * Instrumentation tests that load TrafficConfig from the test context and then each call one
 * TrafficBonusManager singleton query. Each test asserts only that the result is non-null and
 * first writes a log line under the tag "qa.test".
 */
package com.talletia.traffic.test;

import android.content.Context;
import android.test.AndroidTestCase;
import android.util.Log;

import com.talletia.traffic.util.TrafficBonusManager;
import com.talletia.traffic.util.TrafficConfig;

/**
 * 单元测试类。
 */
public class TrafficUtilImplTest extends AndroidTestCase {
    private Context context;
    /**
     * The same number is passed to both per-user queries below.
     */
    private String testNum = "13800000002";

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        context = getContext();
        // Runs before every test method, so each call sees freshly loaded configuration.
        TrafficConfig.loadConfig(context);
    }

    public void testGetSendMinFlow() {
        Log.i("qa.test", "测试  获取发红包最小额度");
        assertNotNull(TrafficBonusManager.getInstance().queryMinFlowOfSend());
    }

    public void testGetServerVersion() {
        Log.i("qa.test", "测试  获取服务器版本");
        assertNotNull(TrafficBonusManager.getInstance().getLatestApkVersion());
    }

    public void testHasNewMessage() {
        Log.i("qa.test", "测试  获取新消息状态");
        assertNotNull(TrafficBonusManager.getInstance().getMessageInfo(testNum));
    }

    public void testMyBonusRecList() {
        Log.i("qa.test", "测试 我收的红包消息 获取数据请求");
        assertNotNull(TrafficBonusManager.getInstance().listRecBonusMessages(testNum));
    }

    public void testPromotionActivitiesList() {
        Log.i("qa.test", "测试 促销活动 获取数据请求");
        assertNotNull(TrafficBonusManager.getInstance().listCardTypesOnline());
    }


}
