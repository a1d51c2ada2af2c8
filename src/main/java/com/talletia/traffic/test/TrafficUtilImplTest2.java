/*
 * Instrumentation tests that load TrafficConfig in setUp and then, one call per method, exercise
 * the TrafficBonusManager singleton with literal phone numbers, ids, default-constructed beans or
 * null. Every assertion checks only that the returned value is non-null, so content and side
 * effects go unchecked. Several methods repeat the same call under different names. Their order
 * does not matter, since each test stands alone after setUp.
 */
package com.talletia.traffic.test;

import android.content.Context;
import android.test.AndroidTestCase;

import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.BonusReceive;
import com.talletia.traffic.beans.BonusSend;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.UniPayRequestBean;
import com.talletia.traffic.util.TrafficBonusManager;
import com.talletia.traffic.util.TrafficConfig;

import java.util.ArrayList;

/**
 * 单元测试类。
 */
public class TrafficUtilImplTest2 extends AndroidTestCase {
    private Context context;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        context = getContext();
        // Configuration is reloaded before each test method rather than once per class.
        TrafficConfig.loadConfig(context);
    }

    public void testAcceptBonus() {
        String bonusId = "001";
        String receivenumber = "123456";
        int bonustype = 1;
        String phonenum = "123456";
        // Passes a bonus id, a receive number, type 1 and a phone number.
        assertNotNull(TrafficBonusManager.getInstance().acceptBonus(bonusId, receivenumber, bonustype, phonenum));
    }

    public void testBindCard() {
        CardInfo cardInfo = new CardInfo();
        // The CardInfo is default-constructed, so only the phone number and the amount 1.0 carry
        // values.
        assertNotNull(TrafficBonusManager.getInstance().bindCardWithAmount("13800000001", cardInfo, 1.0));
    }

    public void testBindCardAndAPN() {
        assertNotNull(TrafficBonusManager.getInstance()
                .performActionWithExtras("13800000001", "123456", "123465", "123456"));
    }

    public void testBindCardAndSwitchAPN() {
        // Makes the same call as testGetSendMin and testGetSendMinFlow.
        assertNotNull(TrafficBonusManager.getInstance().queryMinFlowOfSend());
    }

    public void testBonusDetailRecv() {
        assertNotNull(TrafficBonusManager.getInstance().queryBonusDetail("1", "1", "1"));
    }

    public void testBonusDetailsSender() {
        assertNotNull(TrafficBonusManager.getInstance().buildBonusDetailsSender("1234", "13800000001", "1"));
    }

    public void testBonusPackApply() {
        BonusPack bonusPack = new BonusPack();
        bonusPack.setCardid("123");
        bonusPack.setCardpin("123");
        bonusPack.setBonusnum("123");
        bonusPack.setDeductvalue("123");
        bonusPack.setSendnumber("123");
        // Every BonusPack field is set to "123" before the refresh call.
        assertNotNull(TrafficBonusManager.getInstance().refreshBonusPack(bonusPack));
    }

    public void testBonusReceive() {
        BonusReceive bonusReceive = new BonusReceive();
        bonusReceive.setReceivenumber("123");
        bonusReceive.setBonusid("123");
        // The asserted call uses the same literal arguments as testAcceptBonus.
        assertNotNull(TrafficBonusManager.getInstance().acceptBonus("001", "123456", 1, "123456"));
    }

    public void testBonusSend() {
        BonusSend bonusSend = new BonusSend();
        bonusSend.setBonusid("213");
        bonusSend.setSendnumber("123");
        bonusSend.setReceivenumbers("123");
        // Sets the bonus id, sender and receivers on a BonusSend, then passes the whole object.
        assertNotNull(TrafficBonusManager.getInstance().sendBonus(bonusSend));
    }

    public void testBuyCard() {
        CardType mCardTypeObj = new CardType();
        String cardid = "";
        // Passes a default CardType and an empty card id.
        assertNotNull(TrafficBonusManager.getInstance().purchaseCardType("13800000001", mCardTypeObj, cardid));
    }

    public void testChangeAPN() {
        assertNotNull(TrafficBonusManager.getInstance().getApnInfoByPair("13800000001", "A"));
    }

    public void testClickSysMes() {
        // Passes an empty id, while testClickSysMessage passes a numeric one.
        assertNotNull(TrafficBonusManager.getInstance().getSysMessage(""));
    }

    public void testClickSysMessage() {
        assertNotNull(TrafficBonusManager.getInstance().getSysMessage("123456789"));
    }

    public void testFindPwdAuthMatch() {
        assertNotNull(TrafficBonusManager.getInstance().applyPair("13800000001", "123456"));
    }


    public void testGetCardInfoByUsernum() {
        assertNotNull(TrafficBonusManager.getInstance().listPackagesByCard("13800000001"));
    }

    public void testGetCardMineInfo() {
        // Casting null fixes the argument's static type, so the call resolves to the
        // CardPackage-parameter method.
        assertNotNull(TrafficBonusManager.getInstance().buildLeftValuePackage((CardPackage) null));
    }

    public void testGetCardTypeList() {
        assertNotNull(TrafficBonusManager.getInstance().listCardTypes());
    }

    public void testGetCardUsedInfo() {
        CardInfo cardInfo = new CardInfo();
        int Operator = 1;
        // Passes a default CardInfo with 1 as the second argument.
        assertNotNull(TrafficBonusManager.getInstance().adjustCardInfo(cardInfo, Operator));
    }

    public void testGetMyCardInfoList() {
        String sessionid = "123";
        assertNotNull(TrafficBonusManager.getInstance().listCardInfos(sessionid));
    }

    public void testGetObtainAuthCode() {
        String Tel = "13800000001";
        int CodeType = 1;
        // Same call and arguments as testObtainAuthCode.
        assertNotNull(TrafficBonusManager.getInstance().updateStatusByCount(Tel, CodeType));
    }

    public void testGetSendMin() {
        assertNotNull(TrafficBonusManager.getInstance().queryMinFlowOfSend());
    }

    public void testGetSendMinFlow() {
        assertNotNull(TrafficBonusManager.getInstance().queryMinFlowOfSend());
    }

    public void testGetServerVersion() {
        // Same call as testGetServerVersionCode.
        assertNotNull(TrafficBonusManager.getInstance().getLatestApkVersion());
    }

    public void testGetServerVersionCode() {
        assertNotNull(TrafficBonusManager.getInstance().getLatestApkVersion());
    }

    public void testGetSysMessageList() {
        // Same call as testGetSysMsgList.
        assertNotNull(TrafficBonusManager.getInstance().listSysMessages("13800000001"));
    }

    public void testGetSysMsgList() {
        assertNotNull(TrafficBonusManager.getInstance().listSysMessages("13800000001"));
    }

    public void testGetTheCardDetailInfo() {
        CardInfo cardinfo = new CardInfo();
        assertNotNull(TrafficBonusManager.getInstance().resetCardInfo(cardinfo));
    }

    public void testGetUniPaySDK() {
        assertNotNull(TrafficBonusManager.getInstance().
                payUnified("13800000001", (UniPayRequestBean) null));
    }

    public void testGetValidValue() {
        CardPackage cardPackage = new CardPackage();
        // Passes a default-constructed CardPackage.
        assertNotNull(TrafficBonusManager.getInstance().queryPackageLeftValue(cardPackage));
    }

    public void testGetWhiteSectionList() {
        // Passes the string "10".
        assertNotNull(TrafficBonusManager.getInstance().listWhiteSections("10"));
    }

    public void testHasNewMessage() {
        assertNotNull(TrafficBonusManager.getInstance().getMessageInfo("13800000001"));
    }

    public void testIsNewMessage() {
        // Same query as testHasNewMessage, with a different number.
        assertNotNull(TrafficBonusManager.getInstance().getMessageInfo("123456789"));
    }

    public void testMineBindRequest() {
        // Null package, with the same call as testMyBindRequest.
        assertNotNull(TrafficBonusManager.getInstance().bindPackageResponse("13800000001", (CardPackage) null));
    }

    public void testModifyPassword() {
        assertNotNull(TrafficBonusManager.getInstance().verifyPair("13800000001", "123456"));
    }

    public void testMyBindRequest() {
        assertNotNull(TrafficBonusManager.getInstance().bindPackageResponse("13800000001", (CardPackage) null));
    }

    public void testMyBonusList() {
        assertNotNull(TrafficBonusManager.getInstance().listRecBonusMessages("123456789"));
    }

    public void testMyBonusRecList() {
        assertNotNull(TrafficBonusManager.getInstance().listRecBonusMessages("13800000001"));
    }

    public void testMyBonusSendList() {
        // Same call as testMySendBonusList, with a different number and 1 as the second argument.
        assertNotNull(TrafficBonusManager.getInstance().listMyBonusSends("123456789", 1));
    }

    public void testMySendBonusList() {
        assertNotNull(TrafficBonusManager.getInstance().listMyBonusSends("13800000001", 1));
    }

    public void testMySingleBonusList() {
        // Same call and argument as testMySingleList.
        assertNotNull(TrafficBonusManager.getInstance().listSentBonusByPhone("123456789"));
    }

    public void testMySingleList() {
        assertNotNull(TrafficBonusManager.getInstance().listSentBonusByPhone("123456789"));
    }

    public void testObtainAuthCode() {
        assertNotNull(TrafficBonusManager.getInstance().updateStatusByCount("13800000001", 1));
    }

    public void testPackValidValue() {
        CardInfo mycardinfo = new CardInfo();
        // Passes a default-constructed CardInfo.
        assertNotNull(TrafficBonusManager.getInstance().calculateCardValue(mycardinfo));
    }

    public void testPromotionActivitiesList() {
        assertNotNull(TrafficBonusManager.getInstance().listCardTypesOnline());
    }

    public void testPwdAuthMatch() {
        assertNotNull(TrafficBonusManager.getInstance().applyPair("13800000001", "1"));
    }

    public void testQueryAPN() {
        // The second argument is null, and testQueryApn repeats this exact call.
        assertNotNull(TrafficBonusManager.getInstance().getApnInfoForOperator("13800000001", null));
    }

    public void testQueryApn() {
        assertNotNull(TrafficBonusManager.getInstance().getApnInfoForOperator("13800000001", null));
    }

    public void testSubmitFeedback() {
        // All three arguments are empty, while testSubmitFeedbackInfo passes non-empty ones.
        assertNotNull(TrafficBonusManager.getInstance().applyTriple("", "", ""));
    }

    public void testSubmitFeedbackInfo() {
        assertNotNull(TrafficBonusManager.getInstance().applyTriple("123456", "123456", "123456"));
    }

    public void testUnbindCard() {
        CardInfo cardInfo = new CardInfo();
        // Calls bindCard with a default CardInfo.
        assertNotNull(TrafficBonusManager.getInstance().bindCard("13800000001", cardInfo));
    }

    public void testUniPaySDK() {
        assertNotNull(TrafficBonusManager.getInstance().payUnified("13800000001", (UniPayRequestBean) null));
    }

    public void testUpdateCardPriority() {
        ArrayList<CardPackage> packageList = new ArrayList<CardPackage>();
        // Passes an empty package list.
        assertNotNull(TrafficBonusManager.getInstance().sendCardPackages("13800000001", packageList));
    }

    public void testUserLogin() {
        // Uses a number that no other test in this class uses.
        assertNotNull(TrafficBonusManager.getInstance().performAction("13800000003", "123456"));
    }

    public void testUserRegist() {
        // Passes a number, a code, "1" and 1.
        assertNotNull(TrafficBonusManager.getInstance().performActionWithCount("13800000001", "111111", "1", 1));
    }

    public void testWeekNewList() {
        // Same call as testWeekRecList.
        assertNotNull(TrafficBonusManager.getInstance().listAllCardTypes());
    }

    public void testWeekRecList() {
        assertNotNull(TrafficBonusManager.getInstance().listAllCardTypes());
    }


}
