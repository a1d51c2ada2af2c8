package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.traffic.beans.AcceptBonusResponse;
import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficDataSource;
import com.talletia.traffic.utils.mobile.DESUtil;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.BackendServer;

/** The app's own data source (TrafficUtilImpl) against the back-end stand-in, one test per job group. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    static final String A = "13800000001", B = "13800000002", C = "13800000003";
    static BackendServer server;
    final TrafficDataSource source = DataSourceFactory.getDataSource();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logout() {
        AppSession.getInstance().setSessionId(null);
        AppSession.getInstance().setAccessToken(null);
        BackendServer.setPaid(false);
    }

    /** As LoginThread does: the number with its country code and the MD5 password; the session on success. */
    ResponseInfo login(String number, String password) {
        ResponseInfo r = source.login(PhoneNumberUtil.getInstance().addCountryCode(number), Md5Util.md5(password));
        if (r != null && r.getRltCode() == 0) {
            AppSession.getInstance().setAccessToken(number);
            AppSession.getInstance().setSessionId(r.getJsessionid());
        }
        return r;
    }

    @Test
    public void loginIssuesSessionAndRefusesWrongPassword() {
        assertEquals(2, login(A, "wrong").getRltCode());
        assertEquals(1, login("13700000000", "123456").getRltCode());
        ResponseInfo ok = login(A, "123456");
        assertEquals(0, ok.getRltCode());
        assertFalse(ok.getJsessionid().isEmpty());
        assertEquals("86" + A, PhoneNumberUtil.getInstance().getValue());
    }

    @Test
    public void bonusSentToTwoNumbersIsGrabbedUntilNoneLeft() {
        login(A, "123456");
        CardInfo card = source.getPhoneBuyGoods(PhoneNumberUtil.getInstance().getValue()).get(0);
        BonusPack pack = new BonusPack();
        pack.setCardid(card.getCardId());
        pack.setCardpin(card.getCardPin());
        pack.setBonusnum("1");
        pack.setDeductvalue("10");
        pack.setSendnumber(PhoneNumberUtil.getInstance().getValue());
        pack.setReceivenum("8612000000000");
        ResponseInfo refused = source.sendBonus(pack);
        assertEquals(110, refused.getRltCode());
        assertEquals("8612000000000", refused.getDescription());
        pack.setReceivenum("86" + B + "$86" + C);
        String bonusId = source.sendBonus(pack).getTransactionId();
        assertEquals("1", source.getBonusStatusSender(bonusId).getFreenum());

        login(B, "123456");
        TrafficMessageRecBonus message = received(B, bonusId);
        assertEquals("1", message.getIsreceive());
        AcceptBonusResponse got = source.acceptBonus(bonusId, "86" + B, 2, message.getMsgindex());
        assertEquals("0", got.getResultcode());
        assertEquals("10", got.getCardvalue());
        assertEquals("0", source.getBonusStatusSender(bonusId).getFreenum());
        assertEquals("2", source.acceptBonus(bonusId, "86" + B, 2, message.getMsgindex()).getResultcode());

        login(C, "123456");
        assertEquals("3", source.acceptBonus(bonusId, "86" + C, 2, received(C, bonusId).getMsgindex()).getResultcode());
        assertEquals("3", received(C, bonusId).getIsreceive());
    }

    TrafficMessageRecBonus received(String number, String bonusId) {
        for (TrafficMessageRecBonus m : source.getReceivedBonus("86" + number)) {
            if (bonusId.equals(m.getBonusid())) {
                return m;
            }
        }
        throw new AssertionError("no message of bonus " + bonusId + " for " + number);
    }

    @Test
    public void readMessageStaysRead() {
        login(C, "123456");
        TrafficMessageSys first = source.getSysMessages("86" + C).get(0);
        assertEquals("1", first.getIsread());
        assertEquals(0, source.operateMessages(0, first.getMsgindex()).getRltCode());
        for (int round = 0; round < 2; round++) {
            assertEquals("2", source.getSysMessages("86" + C).get(0).getIsread());
        }
        assertEquals("8", source.getMessageInfo("86" + C).getStateNewSysMsg());
    }

    @Test
    public void cardTypesAndCardsComeFromTheBackendAndPurchasesStayUnpaid() {
        login(B, "123456");
        List<CardType> types = source.getCardTypes();
        CardType type = types.get(0);
        assertTrue(type.getTotalValue() > 0 && type.getActiveDays() > 0);
        assertEquals("H201", source.listCardTypesList().get(0).getCardCountId());
        List<CardInfo> mine = source.getPhoneBuyGoods("86" + B);
        assertEquals(mine.get(0).getLeftValue(), source.queryCardInfo(mine.get(0), 0).getLeftValue(), 0);
        assertEquals(19, mine.get(0).getBuydate().length());
        assertEquals(mine.get(0).getBuydate(), mine.get(0).getBuyDate());

        String code = source.requestAuthCode("86" + B, 2).getTransactionId();
        assertEquals(1008, source.buyProduct("86" + B, type, code).getRltCode());
        assertEquals(mine.size(), source.getPhoneBuyGoods("86" + B).size());
        BackendServer.setPaid(true);
        code = source.requestAuthCode("86" + B, 2).getTransactionId();
        ResponseInfo bought = source.buyProduct("86" + B, type, code);
        assertEquals(0, bought.getRltCode());
        assertEquals(bought.getCardId(), source.getPhoneBuyGoods("86" + B).get(mine.size()).getCardId());
    }

    @Test
    public void requestEncryptionRoundTrip() throws Exception {
        String json = "{\"username\":\"8613800000001\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}";
        String hex = DESUtil.getInstance(RuntimeEnvironment.getApplication()).encrypt(json);
        assertEquals(json, server.keys().desDecrypt(hex));
    }
}
