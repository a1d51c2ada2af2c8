/*
 * Runs Android instrumentation tests against the TrafficBonusManager singleton, one public manager
 * call per test method. Each test logs a line under the "traffic.tester" tag and then asserts only
 * that the call returns a non-null value, without checking its contents. setUp loads TrafficConfig
 * from the test context before every test, so each manager call runs after the configuration has
 * been loaded.
 */
package com.talletia.traffic.test;

import android.content.Context;
import android.test.AndroidTestCase;
import android.util.Log;

import com.talletia.traffic.beans.BonusSend;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.UniPayRequestBean;
import com.talletia.traffic.util.TrafficBonusManager;
import com.talletia.traffic.util.TrafficConfig;

import junit.framework.Assert;

public class TrafficUtilImplTest3 extends AndroidTestCase {
	
	private Context context;
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		context = getContext();
		// Runs before every test method, so no test depends on another having loaded the
		// configuration first.
		TrafficConfig.loadConfig(context);
	}

	public void testBindCardAndSwitchAPN(){
		Log.i("traffic.tester", "BonusMineAdapter2_绑定流量卡和APN切换");
		// Null literals need the String casts so the compiler can pick the overload of
		// performActionWithExtras that takes four Strings.
		Assert.assertNotNull(TrafficBonusManager.getInstance().performActionWithExtras((String)null,(String)null,(String)null,(String)null));
	}

	public void testBonusDetailsSender(){
		Log.i("traffic.tester", "SenderBonusDetailAdapter_获取红包详情");
		// The third argument is the four-letter text "null", not a null reference.
		Assert.assertNotNull(TrafficBonusManager.getInstance().buildBonusDetailsSender("1234","1390000111","null"));
	}
	
	public void testBonusSend(){
		Log.i("traffic.tester", "SenderBonusDetailAdapter_获取红包领取结果");
		BonusSend bonussend =new BonusSend();
		bonussend.setBonusid("98001");
		bonussend.setSendnumber("13900001111");
		bonussend.setReceivenumbers("13900001111");
		// Sender and receiver are the same number here, so the call is exercised with a
		// self-addressed bonus.
		Assert.assertNotNull(TrafficBonusManager.getInstance().sendBonus(bonussend));
	}
	
	public void testBuyCard(){
		Log.i("traffic.tester", "PayManageUtil_购买卡");
		CardType ct =new CardType();
		// The CardType is freshly constructed with none of its fields set.
		Assert.assertNotNull(TrafficBonusManager.getInstance().purchaseCardType("00001", ct, "00000"));
	}
	
	public void testGetCardInfoByUsernum(){
		Log.i("traffic.tester", "BonusHomeActivity_按号码查卡信息(我的套餐)接口");
		Assert.assertNotNull(TrafficBonusManager.getInstance().listPackagesByCard("0000001"));
	}
	
	public void testGetCardUsedInfo(){
		Log.i("traffic.tester", "MyPhoneBuyAdapter_卡信息查询接口(我买的卡中Item子ListView数据)");
		CardInfo mCardInfo=new CardInfo();
		// A blank CardInfo and a count of 0 are passed, covering the empty-input path of
		// adjustCardInfo.
		Assert.assertNotNull(TrafficBonusManager.getInstance().adjustCardInfo(mCardInfo, 0));
	}
	
	public void testGetTheCardDetailInfo(){
		Log.i("traffic.tester", "BonusMineDetailActivty_获取流量卡详情（发送红包成功以后点击查看按钮进入我的流量卡页面）");
		CardInfo mCardInfo=new CardInfo();
		mCardInfo.setCardId("001");
		// Only the card id is set; every other field of the CardInfo keeps its default.
		Assert.assertNotNull(TrafficBonusManager.getInstance().resetCardInfo(mCardInfo));
	}
	
	public void testMySingleBonusList(){
		Log.i("traffic.tester", "BonusMineDetailActivty_获取单个流量卡下的红包");
		Assert.assertNotNull(TrafficBonusManager.getInstance().listSentBonusByPhone("001s"));
	}
	
	public void testObtainAuthCode(){
		Log.i("traffic.tester", "PayManageUtil_获取验证码");
		Assert.assertNotNull(TrafficBonusManager.getInstance().updateStatusByCount("00001", 2));
	}
	
	public void testUniPaySDK(){
		Log.i("traffic.tester", "PayManageUtil_支付宝支付之获取临时订单");
		UniPayRequestBean urb=new UniPayRequestBean();
		Assert.assertNotNull(TrafficBonusManager.getInstance().payUnified("00001", urb));
	}
	
	public void testUserRegist(){
		Log.i("traffic.tester", "RegistActivity_注册");
		// The final count argument is 0.
		Assert.assertNotNull(TrafficBonusManager.getInstance().performActionWithCount("name","0001","424222",0));
	}
}
