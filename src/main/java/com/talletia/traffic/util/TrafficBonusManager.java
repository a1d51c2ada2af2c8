/*
 * Implements TrafficDataSource with canned in-memory responses: methods build new beans from
 * literals, loop counters and a few random draws, and hand them back without contacting a server.
 * The province label is picked once in the constructor from TrafficConfig.getCityCode() and
 * spliced into many descriptions. Only three pieces of state carry between calls. The static
 * unclaimed flag alternates acceptBonus results when flg is 1. The luckyTurn flag alternates
 * success and refusal across queryHuiXuerActivity and queryRushBuy together. The nextCardId field
 * keeps rising across queryTotalTraffic calls. getInstance lazily creates one shared instance.
 */
package com.talletia.traffic.util;

import android.util.Log;

import com.talletia.traffic.beans.APKVersion;
import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.beans.AcceptBonusResponse;
import com.talletia.traffic.beans.ActivityZone;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.beans.BonusComment;
import com.talletia.traffic.beans.BonusDetailRecv;
import com.talletia.traffic.beans.BonusDetailsItemSender;
import com.talletia.traffic.beans.BonusDetailsSender;
import com.talletia.traffic.beans.BonusMsgNumBean;
import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.BonusSend;
import com.talletia.traffic.beans.BonusStatusSender;
import com.talletia.traffic.beans.BonusUnBind;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.CardUsedInfo;
import com.talletia.traffic.beans.CheckCommentMsgBean;
import com.talletia.traffic.beans.GalleryImageUrl;
import com.talletia.traffic.beans.GalleryUrlResponse;
import com.talletia.traffic.beans.HuiXuerAct1Bean;
import com.talletia.traffic.beans.LotteryGrabBean;
import com.talletia.traffic.beans.MessageInfo;
import com.talletia.traffic.beans.MinFlowOfSend;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.beans.RushBuyXmasBean;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.beans.UniPayRequestBean;
import com.talletia.traffic.beans.UniPayResultBean;
import com.talletia.traffic.beans.WhiteSectionNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地模拟数据源，返回固定的测试响应。
 */

public class TrafficBonusManager implements TrafficDataSource {
    /**
     * Static, so it is shared by every instance, not just the one from getInstance. It starts
     * true, so the first acceptBonus call with flg 1 answers result code "2" and flips it to
     * false.
     */
    static private boolean unclaimed = true;
    /**
     * Starts at 2025 * 10000 + 5414 = 20255414 and is never reset. Each queryTotalTraffic call
     * takes 18 ids (3 rounds of 6 packages), so a second call starts at 20255432.
     */
    int nextCardId = 2025 * 10000 + 5414;
    /**
     * Filled on the first getInstance call. The constructor is public, so other instances can
     * still exist; those share unclaimed but keep their own nextCardId and luckyTurn.
     */
    private static TrafficBonusManager instance = null;
    /**
     * Assigned exactly once, on each branch of the constructor switch, which lets it be final.
     */
    private final String province;
    /**
     * Read and flipped by both queryHuiXuerActivity and queryRushBuy, so a call to one decides
     * whether the next call to the other succeeds.
     */
    private boolean luckyTurn = true;

    public TrafficBonusManager () {
        // City codes 0 and 1 map to a province name. Any other code leaves an empty string, so the
        // parentheses in descriptions then hold only the remaining wording.
        switch (TrafficConfig.getCityCode()) {
            case 0:
                province = "山西";
                break;
            case 1:
                province = "吉林";
                break;
            default:
                province = "";
                break;
        }
    }

    static public TrafficBonusManager getInstance(){
        // Creates the instance on the first call and reuses it afterwards. The province is
        // therefore fixed by the city code seen at that moment, and later config changes are not
        // picked up through this accessor.
        if (instance == null)  {
            instance = new TrafficBonusManager();
        }
        return instance;
    }

    /* 计算卡的价值 */
    @Override
    public double calculateCardValue(CardInfo cInfo){
        // The value is the constant 512000 and is not derived from the card. The -1 fallback
        // applies only if adjustCardInfo returns null, which the version in this class never does
        // because it always builds a new CardInfo.
        CardInfo cardInfo = this.adjustCardInfo(cInfo,0);
        return cardInfo != null?512000:-1;
    }
    /**
     * Not an interface override. It delegates to buildLeftValuePackage, which ignores its argument
     * and sets 500, so this currently yields 500.0.
     */
    public double queryPackageLeftValue(CardPackage cardPackage){
        CardPackage cardPkg = this.buildLeftValuePackage(cardPackage);
        return cardPkg != null?cardPkg.getLeftValue():-1;
    }
    // 领取流量包
    @Override
    public AcceptBonusResponse acceptBonus(String sendNum, String bonusId, int flg, String phone){
        // sendNum, bonusId and phone are ignored; only flg and the static unclaimed flag choose
        // the outcome.
        AcceptBonusResponse response = new AcceptBonusResponse();

        // flg 为 1 时交替提示已经领取过
        if (flg == 1) {
            // With flg 1, calls alternate. The first call gives code "2" with the already-claimed
            // text, the second gives the success payload, and so on. Because the flag is static,
            // the alternation spans all callers and instances.
            if (unclaimed == true) {
                unclaimed = false;
                response.setResultcode("2");
                response.setDescript("你已经领过该红包啦！");
            } else {
                unclaimed = true;
                response.setResultcode("0");
                response.setSendnumber("13500000001");
                response.setCardid("2");
                response.setCardvalue("200");
                response.setActivedays("180");
            }
        } else {
            // Any flg other than 1 always returns the same success payload as the alternating
            // branch, with no state change.
            response.setResultcode("0");
            response.setSendnumber("13500000001");
            response.setCardid("2");
            response.setCardvalue("200");
            response.setActivedays("180");
        }
        return response;
    }
    // 组装红包详情
    @Override
    public BonusDetailsSender buildBonusDetailsSender(String sendNum,String bonusId, String creator){
        // Returns null when sendNum contains none of the three markers, so callers must handle
        // null. sendNum itself must be non-null because contains is called on it.
        BonusDetailsSender response = null;

        // The markers are tested in order, so a value containing more than one takes the first
        // match. For example, "12345" contains both "1234" and "2345" and lands here. The bonus
        // ids produced by listMyBonusSends and listSentBonusByPhone begin with these same
        // prefixes.
        if (sendNum.contains("1234")) {
            response = new BonusDetailsSender();
            response.setCreatedate("2010-08-29");
            response.setExpiredate("2011-08-29");
            response.setDescription("流量半年包("+province+"移动用户省内用)");
            response.setExpireflag("0");
            response.setTotalcount("5");
            response.setTotalvalue("100");
            response.setUsedcount("2");
            ArrayList<BonusDetailsItemSender> receiveinfo = new ArrayList<BonusDetailsItemSender>() ;
            // Two receiver items are added, matching usedcount 2. The items are identical copies.
            for (int i = 0 ; i < 2 ; i ++) {
                BonusDetailsItemSender item = new BonusDetailsItemSender();
                item.setCardid("2555889");
                item.setReceivenumber("8613900000002");
                item.setReceivetime("2014-04-24");
                receiveinfo.add(item);
            }

            response.setReceiveinfo(receiveinfo);
            // Set only in this branch. Its value 3 equals totalcount 5 minus usedcount 2.
            response.setReclynum("3");
        } else if (sendNum.contains("1235")) {
            response = new BonusDetailsSender();
            response.setCreatedate("2010-08-29");
            response.setExpiredate("2011-08-29");
            response.setDescription("流量半年包("+province+"移动用户省内用)");
            // This branch uses expireflag "4", with 7 of 10 used and no reclynum set.
            response.setExpireflag("4");
            response.setTotalcount("10");
            response.setTotalvalue("100");
            response.setUsedcount("7");

            ArrayList<BonusDetailsItemSender> receiveinfo = new ArrayList<BonusDetailsItemSender>() ;
            // Seven items, matching usedcount 7.
            for (int i = 0 ; i < 7 ; i ++) {
                BonusDetailsItemSender item = new BonusDetailsItemSender();
                item.setCardid("2555889");
                item.setReceivenumber("8613900000002");
                item.setReceivetime("2014-04-24");
                receiveinfo.add(item);
            }

            response.setReceiveinfo(receiveinfo);
        } else if (sendNum.contains("1236")) {
            response = new BonusDetailsSender();
            response.setCreatedate("2010-08-29");
            response.setExpiredate("2011-08-29");
            response.setDescription("流量半年包("+province+"移动用户省内用)");
            response.setExpireflag("0");
            response.setTotalcount("4");
            response.setTotalvalue("50");
            response.setUsedcount("2");
            ArrayList<BonusDetailsItemSender> receiveinfo = new ArrayList<BonusDetailsItemSender>() ;
            for (int i = 0 ; i < 2 ; i ++) {
                BonusDetailsItemSender item = new BonusDetailsItemSender();
                item.setCardid("2555889");
                // Receiver numbers here carry a leading "+", unlike the other two branches, so
                // consumers see both number formats.
                item.setReceivenumber("+8613900000002");
                item.setReceivetime("2014-04-24");
                receiveinfo.add(item);
            }

            response.setReceiveinfo(receiveinfo);
        }

        return response;
    }

    /**
     * Only bonusnum, passed through Integer.valueOf, and deductvalue are carried over from the
     * argument; id, date and result code are literals. bonusPack must be non-null.
     */
    @Override
    public BonusPack refreshBonusPack(BonusPack bonusPack){
        BonusPack bp = new BonusPack();
        bp.setRltcode("0");
        bp.setRealbonusnum(Integer.valueOf(bonusPack.getBonusnum()));
        bp.setDeductvalue(bonusPack.getDeductvalue());
        bp.setBonusid("201404230058");
        bp.setBonusdate("2014-04-01");
        return bp ;
    }
    /**
     * Both arguments are ignored. It always builds a card with left value 500 and five
     * bound-number entries whose phone numbers count up by one from a fixed base.
     */
    @Override
    public CardInfo adjustCardInfo(CardInfo cardInfo, int attr1){
        CardInfo ci = new CardInfo();
        ci.setLeftValue(500);
        ci.setNumber(5);
        List<CardUsedInfo> list = new ArrayList<CardUsedInfo>();
        // The l suffix is required because the number exceeds the int range.
        long phone = 18255182757l;
        int value = 200;
        for (int i = 0; i < 5; i++) {

            CardUsedInfo cui = new CardUsedInfo();
            cui.setMsisdn("" + (phone + i));
            // The limit is computed before the post-increment on the next line, so each entry's
            // maxLimt is four times its usedValue: 200→800, 201→804, up to 204→816.
            cui.setMaxLimt(value * 4);
            cui.setUsedValue(value++);
            list.add(cui);

        }
        // The cast holds because list was created as an ArrayList.
        ci.setBindCardList((ArrayList<CardUsedInfo>) list);
        return ci;
    }

    /**
     * All five filter arguments are ignored, and the totals are fixed literals.
     */
    @Override
    public MyBonusShare getMyBonusShare(String keyword, String sendNumber, String receiveNumber, String sendList, String receiveList) {
        MyBonusShare bonusShare = new MyBonusShare();
        ArrayList<MyBonusShareItem> shareList = new ArrayList<MyBonusShareItem>(3) ;

        bonusShare.setTotalvalue(200.50d);
        bonusShare.setLeftvalue(18.99d);
        bonusShare.setUsedvalue(133.01d);
        bonusShare.setSharemax(20d);

        for (int i = 0 ; i < 3 ; i ++) {
            MyBonusShareItem item = new MyBonusShareItem();
            item.setSharemax("20");
            // Both fields are built by string concatenation, not addition. With i=2, shareused
            // becomes "1012" and the share number ends in "2".
            item.setSharenumber("1891891001"+i);
            item.setShareused("101"+i);
            shareList.add(item);
        }

        bonusShare.setSharelist(shareList);
        return bonusShare;
    }

    /**
     * Only bonusType is used; paging arguments, sendnumber and total are ignored. Each of the 3
     * rounds builds six packages and filters some of them out. bonusType 0 keeps 4 per round (12
     * total), 1 keeps 5 (15), 2 and 3 keep 3 each (9), and any other value keeps all 6 (18).
     */
    @Override
    public MyTotalTrafficInfo queryTotalTraffic(int bonusType, int pageNo, String sendnumber, int pageSize, int total) {
        List<CardPackage> cardPackageList = new ArrayList<CardPackage>();

        for (int i = 0; i < 3; i++) {
            CardPackage cardPackage0 = new CardPackage();
            // 年包
            cardPackage0.setDescription("" + (i + 1));
            // Ids are taken from the field even for packages that the filter drops, so returned
            // ids can have gaps. Every call advances nextCardId by 18 whatever bonusType is.
            cardPackage0.setCardId("" + nextCardId++);
            cardPackage0.setLastBandDate("2016-07-24 09:33:11");
            // The day part of the expiry is i + 10, giving 10, 11 and 12 over the three rounds.
            cardPackage0.setExpireDate("2016-07-" + (i + 10) + " 11:33:11");
            cardPackage0.setNowDate("");
            cardPackage0.setMaxLimt(1024);
            cardPackage0.setUsedValue(1024 * 10.26);
            cardPackage0.setCardprice(100);
            cardPackage0.setIssend("0");
            cardPackage0.setCardmytype("4");
            cardPackage0.setIsband("1");
            cardPackage0.setIsshare("5");
            cardPackage0.setUseFlag("1");
            // The left value grows by 1024 per round: 2048, 3072, 4096.
            cardPackage0.setLeftValue(1024 * i + 1024 * 2);
            // The annual package is excluded only for bonusType 0 and 3.
            if (bonusType != 0 && bonusType != 3) {
                cardPackageList.add(cardPackage0);
            }

            CardPackage cardPackage = new CardPackage();
            // 打折包
            cardPackage.setCardId("" + nextCardId++);
            cardPackage.setSendusernum("13400000003");
            cardPackage.setHoursvalue(3);
            cardPackage.setLastBandDate("2016-06-15 07:33:11");
            cardPackage.setExpireDate("2016-06-15 10:33:11");
            cardPackage.setBonusType("2");
            cardPackage.setDescription("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十发送的红包");
            cardPackage.setMaxLimt(20);
            cardPackage.setMyUsedValue(1024 * 4.26d);
            cardPackage.setIssend("1");
            cardPackage.setCardmytype("2");
            cardPackage.setIsshare("5");
            cardPackage.setIshome("1");
            // This package has no filter and is added for every bonusType. Its left value is 0,
            // 1024 and 2048 over the rounds.
            cardPackage.setLeftValue(1024 * i + 1024 * 0);
            cardPackageList.add(cardPackage);


            // 新用户注册赠送
            CardPackage cardRegiste = new CardPackage();
            cardRegiste.setDescription("新用户注册赠送");
            cardRegiste.setCardId("" + nextCardId++);
            cardRegiste.setSendusernum("");
            cardRegiste.setLastBandDate("2016-08-21");
            cardRegiste.setExpireDate("2016-08-" + (i+20));
            cardRegiste.setMaxLimt(1024);
            cardRegiste.setIssend("1");
            cardRegiste.setCardmytype("3"); //3代表新用户注册赠送流量包
            cardRegiste.setIsshare("5");
            // The left value grows by 2048 per round from 10240: 10240, 12288, 14336.
            cardRegiste.setLeftValue(2048 * i + 1024 * 10);
            if (bonusType != 2 &&
                    bonusType != 3) {
                cardPackageList.add(cardRegiste);
            }



            CardPackage cDataType = new CardPackage();
            cDataType.setDescription("流量包(1G)");
            cDataType.setCardId("" + nextCardId++);
            cDataType.setSendusernum("");
            cDataType.setLastBandDate("2016-08-21");
            cDataType.setExpireDate("2016-08-21 16:23:45");
            cDataType.setMaxLimt(1024);
            // The only package in this list that gets an apnType.
            cDataType.setApnType(3);
            cDataType.setIssend("1");
            cDataType.setCardmytype("5");
            cDataType.setLeftValue(1024 * 200);
            if (bonusType != 2 &&
                    bonusType != 3) {
                cardPackageList.add(cDataType);
            }


            CardPackage cloudData = new CardPackage();
            cloudData.setDescription("流量包(1G)");
            cloudData.setCardId("" + nextCardId++);
            cloudData.setSendusernum("");
            cloudData.setLastBandDate("2016-08-21");
            cloudData.setExpireDate("2016-08-21 14:18:34");
            cloudData.setMaxLimt(1024);
            cloudData.setIssend("1");
            cloudData.setCardmytype("1");
            cloudData.setLeftValue(1024 * 200);
            cloudData.setRemarks("产创中心位置红包");
            // Excluded only when bonusType is 2.
            if (bonusType != 2 ) {
                cardPackageList.add(cloudData);
            }


            CardPackage cTime = new CardPackage();
            cTime.setDescription("流量包(1G)");
            cTime.setCardId("" + nextCardId++);
            cTime.setSendusernum("");
            cTime.setLastBandDate("2016-08-21");
            cTime.setExpireDate("2016-02-21");
            cTime.setMaxLimt(1024);
            cTime.setIssend("1");
            cTime.setCardmytype("1");
            // A zero-balance package, added only when bonusType is neither 0 nor 1.
            cTime.setLeftValue(1024 * 0);
            if (bonusType != 0 &&
                    bonusType != 1) {
                cardPackageList.add(cTime);
            }
        }


        // The totals are constants and do not reflect which packages survived the filter.
        MyTotalTrafficInfo info = new MyTotalTrafficInfo();
        info.setRltCode(0);
        info.setDescription("查询卡信息成功");
        info.setTotalTraffic(3072000);
        info.setUsedTraffic(2048000);
        info.setCardPackageList((ArrayList<CardPackage>) cardPackageList);
        return info;
    }

    /**
     * resultCode is ignored. The description holds inline HTML (span colour styles and br breaks)
     * rather than plain text.
     */
    @Override
    public ResponseInfo checkResponseCode(int resultCode){
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setActTimeSection("2015-03-15~2015-04-15");
        sr.setDescription("1、在活动期间，<span style=\"color:#e53333;\">4月4号~4月6号、5月1号~5月3号、5月4号、5月16~18</span>号四个活动日以及每个周日，当天中午<span style=\"color:#e53333;\">12:30</span>、晚上<span style=\"color:#e53333;\">20:00</span>进行两次活动。<br />2、每次活动的总流量为<span style=\"color:#e53333;\">50万</span>M。每人每天活动只能摇中一次，可摇多次，摇到为止！摇中红包有效期<span style=\"color:#e53333;\">7天</span>，流量红包稍后派发，并发送短信，用户可在“我的流量”中进行查询。");
        return sr;
    }

    /**
     * Both arguments are ignored, and the same success response is returned each time.
     */
    @Override
    public ResponseInfo sendStatusMessage(int bonusType, String bonusId){
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setDescription("操作成功！");
        return sr;
    }

    /**
     * A description is set only for bonusType 2 or 3. Any other type returns code 0 with the
     * description left at ResponseInfo's default.
     */
    @Override
    public ResponseInfo sendStatusDetail(int bonusType, String bonusId, String sendNumber){
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);

        if(bonusType == 2) {
            sr.setDescription("您所选的已用完红包记录删除成功~");
        }
        if(bonusType == 3) {
            sr.setDescription("您所选的我买的红包记录删除成功~");
        }

        return sr;
    }

    /**
     * All eight arguments are ignored, and the response is a fixed success literal.
     */
    @Override
    public ResponseInfo sendFullStatusReport(int bonusType, String bonusId, String sendNumber, String something1, String something2, String something3, String something4, String something5){
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setDescription("注册成功");
        return sr;
    }

    /**
     * Returns the same fixed transaction id and text as revokeBonus, whatever bonusSend holds.
     */
    @Override
    public ResponseInfo sendBonus(BonusSend bonusSend){
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setTransactionId("123456");
        response.setDescription("分装发送成功！");
        return response;
    }

    // 解绑卡号
    @Override
    public ResponseInfo bindCard(String sn,CardInfo cardInfo){
        // Both arguments are ignored, and the response is the same literal on each call.
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("o(︶︿︶)o \n 号码解绑失败了");
        return response;
    }

    /**
     * The arguments, including oldAmount, are ignored.
     */
    @Override
    public ResponseInfo bindCardWithAmount(String sennumber, CardInfo cardInfo, double oldAmount){
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("o(︶︿︶)o \n 号码绑定失败了");
        return response;
    }

    /**
     * Not an interface override. It returns the same binding text as performActionWithExtras.
     */
    public ResponseInfo bindPackageResponse(String sendnumber, CardPackage cardPackage){
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("綁定成功");
        return response;
    }

    // 购买流量卡
    @Override
    public ResponseInfo purchaseCardType(String sn, CardType cardType,
                                         String newPayflag){
        // None of the purchase arguments, including the pay flag, influence the fixed response.
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("购买成功！");
        return response;
    }

    /**
     * The coupon id is ignored; the response matches purchaseCardType.
     */
    @Override
    public ResponseInfo purchaseCardTypeWithCoupon(String sn, CardType cardbean,
                                                   String payflag, String couponid){
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("购买成功！");
        return response;
    }

    /**
     * Besides the text, it sets signflag "0", the same value removeByPair uses.
     */
    @Override
    public ResponseInfo performAction(String sn, String couponCode) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("登录成功");
        response.setSignflag("0");
        return response;
    }

    /**
     * The arguments, including cancelstatus, are ignored.
     */
    @Override
    public ResponseInfo performActionWithCount(String sn, String code, String nickName,
                                       int cancelstatus) {
        ResponseInfo response = new ResponseInfo();
        response.setDescription("注册成功");
        response.setRltCode(0);
        return response;
    }

    /**
     * All four arguments are ignored.
     */
    @Override
    public ResponseInfo performActionWithExtras(String first, String second,
                                           String third, String fourth) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("綁定成功");
        return response;
    }


    /**
     * All seven arguments, including flg, are ignored.
     */
    @Override
    public ResponseInfo performComplexAction(String sn, String first,
                                             String second, String third, String fourth, int flg, String fifth) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("添加评论成功");
        return response;
    }

    /**
     * The arguments, including the language and password strings, are ignored.
     */
    @Override
    public ResponseInfo performFullAction(String sn, String first, String second,
                                       String openFlg, String lang, String pwd) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("设置成功！");
        return response;
    }

    /**
     * One of the few methods that report rltCode 1; deleteById is another. The package list is
     * ignored.
     */
    @Override
    public ResponseInfo sendCardPackages(String sn, List<CardPackage>  cardPackage){
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(1);
        response.setDescription("o(︶︿︶)o 调整失败了...");
        return response;
    }

    /**
     * The request bean is ignored. Apart from consumeName, which embeds province, every order,
     * user and callback field is a literal.
     */
    @Override
    public UniPayResultBean payUnified(String sn, UniPayRequestBean uniPayRequestBean) {
        UniPayResultBean response = new UniPayResultBean();
        response.setCpId("0000");
        response.setPayType("1");
        response.setAppid("6");
        response.setConsumeCode("10000");
        response.setConsumeName(province+"流量半年包");
        response.setConsumePrice("100");
        response.setWoorderid("0010MAP020080120140613152032000035");
        response.setUserid("8615100000004");
        response.setReturnURL("http://203.0.113.25:8180/appstore_agent/alipay/Trade");
        response.setCallbackURL("http://203.0.113.25:8180/appstore_agent/alipay/NotifyReceiver");
        response.setImsi("0000");
        response.setMdn("8615100000004");
        response.setHret("0");
        response.setStatus("00000");
        response.setMeno("Get OrderId Successfully!");
        return response;
    }

    /**
     * Three types are returned. Two come from the loop with ids 5566 and 5569 and values 100 and
     * 101. The third, an hourly package with id 5572, adds an hour count and switchapn "1".
     */
    @Override
    public ArrayList<CardType> listCardTypes(){
        ArrayList<CardType> list = new ArrayList<CardType>();
        int typeNo = 5566;

        for (int i = 0; i < 2; i++) {
            CardType cardType = new CardType();
            cardType.setCardType(typeNo);
            cardType.setDescription("流量包（"+province+"省内用）");
            cardType.setActiveDays(180);
            cardType.setTotalValue(1024 * 2);
            cardType.setLowerValue(200);
            cardType.setValue(100 + i);
            list.add(cardType);
            typeNo += 3;
        }

        CardType cardType = new CardType();
        cardType.setCardType(typeNo);
        cardType.setDescription("小时流量包（省内用）");
        cardType.setActiveDays(180);
        cardType.setTotalValue(1024 * 2);
        cardType.setLowerValue(200);
        cardType.setValue(100);
        cardType.setHoursvalue(11);//小时数
        cardType.setSwitchapn("1");
        list.add(cardType);
        typeNo += 3;

        return list;
    }

    /**
     * s is ignored. It returns 15 cards with consecutive ids from 20255414 to 20255428.
     */
    @Override
    public List<CardInfo> listCardInfos(String s){
        List<CardInfo> list = new ArrayList<CardInfo>();

        int serialNumber = 2025 * 10000 + 5414;

        for (int i = 0; i < 15; i++) {
            CardInfo cardInfo = new CardInfo();
            // The two characters after "0." in Math.random()'s string form make the description
            // suffix, so descriptions differ from call to call.
            cardInfo.setDescription("300流量套餐卡mm"+String.valueOf(Math.random()).substring(2, 4));
            cardInfo.setCardId(""+serialNumber);
            cardInfo.setExpireDate("2014-10-30");
            cardInfo.setTotalValue(100);
            cardInfo.setBuydate("2014-05-15");
            list.add(cardInfo);
            serialNumber += 1;
        }

        return list;

    }

    /**
     * s and pages are ignored. Three rounds add three sends each (nine in total), with bonus ids
     * "1234", "1235" and "1236" followed by the round number.
     */
    @Override
    public List<MyBonusSend> listMyBonusSends(String s, int pages){
        List<MyBonusSend> list = new ArrayList<MyBonusSend>();
        for (int i = 0; i < 3; i++) {
            MyBonusSend mb = new MyBonusSend();
            mb.setBonusid("1234"+i);
            mb.setCardvalue("500");
            mb.setCreatedate("2014-04-21");
            mb.setReceivecount("5");
            mb.setSendcount("5");
            // "" + product + i concatenates rather than adds: i=0 gives "1001"+"0" = "10010", and
            // i=1 gives "2002"+"1" = "20021".
            mb.setMsgindex("" + (1000 + 1) * (i+1) + i);
            list.add(mb);

            MyBonusSend mbb = new MyBonusSend();
            mbb.setBonusid("1235"+i);
            mbb.setCardvalue("1000");
            mbb.setCreatedate("2014-04-21");
            mbb.setExpireflag("0");
            mbb.setReceivecount("7");
            mbb.setSendcount("10");
            mbb.setMsgindex("" + (2000 + 1) * (i+1) + i);
            list.add(mbb);

            MyBonusSend mbbb = new MyBonusSend();
            mbbb.setBonusid("1236"+i);
            mbbb.setCardvalue("200");
            mbbb.setCreatedate("2014-04-21");
            mbbb.setExpireflag("1");
            mbbb.setReceivecount("2");
            mbbb.setSendcount("4");
            mbbb.setMsgindex("" + (3000 + 1) * (i+1) + i);
            list.add(mbbb);
        }

        Map<String, String> parameters = new HashMap<>();
        parameters.put("serviceid", "mysendbonus");
        parameters.put("sendnumber", s);

        return list;
    }

    /**
     * Returns a new empty list on every call; the arguments are ignored.
     */
    @Override
    public List<CardPackage> listCardPackages(String cardPackage, int pageNum, int limit) {
        return new ArrayList<>();

    }

    /**
     * The parity of bonusId picks the payload. Odd ids get card, pin and left-value details. Even
     * ids get bonustype 2 with an agent nickname instead.
     */
    @Override
    public BonusDetailRecv queryBonusDetail(String bonusId, String sendnumber, String bonusStatus){
        int bon = 0;
        try {
            // An unparseable, null or out-of-range id makes parseInt throw. The catch logs it and
            // leaves bon at 0, which sends it down the even branch.
            bon = Integer.parseInt(bonusId);
        } catch (Exception e){
            Log.i("demo.log","util.TemporaryData.bonusDetailRecv "+e.toString());
        }
        BonusDetailRecv bonusDetailRecv = new BonusDetailRecv();
        // A negative odd number also counts as odd here, since -3 % 2 is -1, which is not 0.
        if(bon%2 != 0){
            bonusDetailRecv.setBonusid(bonusId);
            bonusDetailRecv.setCreatedate("2014-04-22");
            bonusDetailRecv.setDescription("流量半年包（"+province+"移动用户省内用）");
            bonusDetailRecv.setExpireflag("1");
            bonusDetailRecv.setReceivetime("2014-04-22 15:45");
            bonusDetailRecv.setTotalvalue("500");
            bonusDetailRecv.setExpireflag("0");
            bonusDetailRecv.setExpiredate("2014-10-31");
            bonusDetailRecv.setCardid("999000000110476");
            bonusDetailRecv.setCardpin("20076683");
            bonusDetailRecv.setUsedFlag("0");
            bonusDetailRecv.setLeftValue("10240");

        } else {
            bonusDetailRecv.setBonusid(bonusId);
            bonusDetailRecv.setBonustype(2);
            bonusDetailRecv.setAgentnickname("王小明大神六七八九十王小明大神六七八九十王小明大神六七八九十王小明大神六七八九十王小明大神六七八九十神");
            bonusDetailRecv.setCreatedate("2014-04-22");
            bonusDetailRecv.setDescription("流量半年包（"+province+"移动用户省内用）");
            bonusDetailRecv.setExpireflag("1");
            bonusDetailRecv.setReceivetime("2014-04-22 15:45");
            bonusDetailRecv.setExpireflag("0");
            bonusDetailRecv.setExpiredate("2014-10-31");
            bonusDetailRecv.setTotalvalue("10");
        }
        return bonusDetailRecv;
    }

    /**
     * All arguments are ignored. The single round builds six packages with ids 20255414 to
     * 20255419 from a local counter, so ids repeat on every call and the nextCardId field is
     * untouched.
     */
    @Override
    public BonusUnBind unbindBonus(String sn, String first, String second, String third){
        BonusUnBind  bonusUnBind = new BonusUnBind();
        int cardnum = 2025 * 10000 + 5414;
        ArrayList<CardPackage> list = new ArrayList<CardPackage>();

        for (int i = 0; i < 1; i++) {
            // 年包
            CardPackage cpp = new CardPackage();
            cpp.setDescription(""+(i+1));
            cpp.setCardId("" + cardnum++);
            cpp.setLastBandDate("2014-07-24");
            cpp.setExpireDate("2015-01-24");
            cpp.setMaxLimt(1024);
            cpp.setUsedValue(1024*10.26);
            cpp.setCardprice(100);
            cpp.setIssend("0");
            cpp.setCardmytype("4");
            cpp.setIsband("1");
            cpp.setIsshare("5");
            cpp.setUseFlag("1");
            cpp.setLeftValue(1024*200);
            list.add(cpp);

            // 红包卡
            CardPackage cpbp = new CardPackage();
            cpbp.setCardId("" + cardnum++);
            cpbp.setSendusernum("13400000003");
            cpbp.setLastBandDate("2014-07-24");
            cpbp.setExpireDate("2015-01-24");
            cpbp.setMaxLimt(20);
            cpbp.setMyUsedValue(1024 * 4.26);
            cpbp.setIssend("1");
            cpbp.setCardmytype("2");
            cpbp.setIsshare("5");
            cpbp.setIshome("1");
            cpbp.setLeftValue(1024*200);
            list.add(cpbp);


            // 新用户注册赠送
            CardPackage cr = new CardPackage();
            cr.setDescription("新用户注册赠送");
            cr.setCardId("" + cardnum++);
            cr.setSendusernum("");
            cr.setLastBandDate("2014-08-21");
            cr.setExpireDate("2015-01-21");
            cr.setMaxLimt(1024);
            cr.setIssend("1");
            cr.setCardmytype("3"); //3代表新用户注册赠送流量包
            cr.setIsshare("5");
            list.add(cr);

            CardPackage cDataType = new CardPackage();
            cDataType.setDescription("流量包(1G)");
            cDataType.setCardId("" + cardnum++);
            cDataType.setSendusernum("");
            cDataType.setLastBandDate("2014-08-21");
            cDataType.setExpireDate("2015-01-21");
            cDataType.setMaxLimt(1024);
            cDataType.setIssend("1");
            cDataType.setCardmytype("5");
            list.add(cDataType);

            CardPackage cDataType2 = new CardPackage();
            cDataType2.setDescription("流量包(2G)");
            cDataType2.setCardId("" + cardnum++);
            cDataType2.setSendusernum("");
            cDataType2.setLastBandDate("2014-08-21");
            cDataType2.setExpireDate("2015-01-21");
            cDataType2.setMaxLimt(1024);
            cDataType2.setIssend("1");
            cDataType2.setCardmytype("5");
            list.add(cDataType2);

            CardPackage cDataType3 = new CardPackage();
            cDataType3.setDescription("流量包(3G)");
            cDataType3.setCardId("" + cardnum++);
            cDataType3.setSendusernum("");
            cDataType3.setLastBandDate("2014-08-21");
            cDataType3.setExpireDate("2015-01-21");
            cDataType3.setMaxLimt(1024);
            cDataType3.setIssend("1");
            cDataType3.setCardmytype("5");
            list.add(cDataType3);
        }

        bonusUnBind.setList(list);
        bonusUnBind.setDescription("访问成功");
        bonusUnBind.setRltcode(0);
        bonusUnBind.setMonth("201506");

        return bonusUnBind;
    }
    /**
     * Starts from adjustCardInfo's five-entry card, then overwrites send, usage, expiry and total
     * fields. The incoming card passes through adjustCardInfo, which ignores it.
     */
    @Override
    public CardInfo resetCardInfo(CardInfo cardInfo){
        CardInfo cardInfo1 = this.adjustCardInfo(cardInfo,1);
        cardInfo1.setSendValue("50");
        cardInfo1.setLastdate("2014-08-01");
        cardInfo1.setSendnumber("13888888888");
        cardInfo1.setUsedvalue("10");
        cardInfo1.setExpireDate("2014-10-10");
        cardInfo1.setTotalValue(1000);
        return cardInfo1;
    }
    /*** 假数据，算剩余流量 */
    public CardPackage buildLeftValuePackage(CardPackage cardPackage){
        // The argument is ignored; the result carries only a left value of 500.
        CardPackage cardPackage1 = new CardPackage();
        cardPackage1.setLeftValue(500);
        return  cardPackage1;
    }

    /**
     * The description text states the unit of the value 10 as megabytes.
     */
    @Override
    public MinFlowOfSend queryMinFlowOfSend() {
        MinFlowOfSend info = new MinFlowOfSend();
        info.setConfvalue(10);
        info.setDescription("单个红包最小流量（单位：MB）");
        return info;
    }

    /**
     * The local nextCardId shadows the field, so ids restart at 20255414 on every call and
     * queryTotalTraffic's counter is not advanced. There is no filtering: four packages are always
     * returned, and type and paging are ignored.
     */
    @Override
    public MyTotalTrafficInfo queryTrafficByPage(String type, int pageNumber, int pageSize) {
        int nextCardId = 2025 * 10000 + 5414;
        List<CardPackage> cardPackageList = new ArrayList<CardPackage>();

        for (int i = 0; i < 1; i++) {
            CardPackage cardPackage = new CardPackage();
            cardPackage.setDescription("" + (i + 1));
            cardPackage.setCardId("" + nextCardId++);
            cardPackage.setLastBandDate("2014-07-24");
            cardPackage.setExpireDate("2015-07-24");
            cardPackage.setMaxLimt(1024);
            cardPackage.setUsedValue(1024 * 10.26);
            cardPackage.setCardprice(100);
            cardPackage.setIssend("0");
            cardPackage.setCardmytype("4");
            cardPackage.setIsband("1");
            cardPackage.setIsshare("5");
            cardPackage.setUseFlag("1");
            cardPackage.setLeftValue(1024 * 200);
            cardPackageList.add(cardPackage);

            // 红包卡
            CardPackage cpb = new CardPackage();

            cpb.setCardId("" + nextCardId++);
            cpb.setSendusernum("13400000003");
            cpb.setLastBandDate("2014-07-24");
            cpb.setExpireDate("2015-07-24");
            cpb.setMaxLimt(20);
            cpb.setMyUsedValue(1024 * 4.26);
            cpb.setIssend("1");
            cpb.setCardmytype("2");
            cpb.setIsshare("5");
            cpb.setIshome("1");
            cpb.setLeftValue(1024 * 200);
            cardPackageList.add(cpb);

            // 新用户注册赠送
            CardPackage cardRegiste = new CardPackage();
            cardRegiste.setDescription("新用户注册赠送");
            cardRegiste.setCardId("" + nextCardId++);
            cardRegiste.setSendusernum("");
            cardRegiste.setLastBandDate("2014-08-21");
            cardRegiste.setExpireDate("2015-08-21");
            cardRegiste.setMaxLimt(1024);
            cardRegiste.setIssend("1");
            cardRegiste.setCardmytype("3"); // 3代表新用户注册赠送流量包
            cardRegiste.setIsshare("5");
            cardPackageList.add(cardRegiste);

            CardPackage cDataType = new CardPackage();
            cDataType.setDescription("流量包(1G)");
            cDataType.setCardId("" + nextCardId++);
            cDataType.setSendusernum("");
            cDataType.setLastBandDate("2014-08-21");
            cDataType.setExpireDate("2015-08-21");
            cDataType.setMaxLimt(1024);
            cDataType.setIssend("1");
            cDataType.setCardmytype("5");
            cardPackageList.add(cDataType);
        }

        MyTotalTrafficInfo info = new MyTotalTrafficInfo();

        info.setRltCode(0);
        info.setDescription("查询卡信息成功");
        info.setTotalTraffic(3072000);
        info.setUsedTraffic(2048000);
        info.setCardPackageList((ArrayList<CardPackage>) cardPackageList);
        return info;
    }

    /**
     * Fixed success with transaction id "1235"; bonusPack is ignored.
     */
    @Override
    public ResponseInfo cancelBonusPack(BonusPack bonusPack) {
        ResponseInfo sInfo = new ResponseInfo();
        sInfo.setRltCode(0);
        sInfo.setTransactionId("1235");

        sInfo.setDescription("发送成功");
        return sInfo;
    }

    /**
     * Identical to sendBonus's response; bonusSend is ignored.
     */
    @Override
    public ResponseInfo revokeBonus(BonusSend bonusSend) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setTransactionId("123456");
        response.setDescription("分装发送成功！");
        return response;
    }

    /**
     * count and len are ignored. The text reports that a verification code was sent.
     */
    @Override
    public ResponseInfo updateStatusByCount(String count, int len) {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setTransactionId("123456");
        sr.setDescription("获取验证码成功，请注意短信接收");
        return sr;
    }

    /**
     * Unlike most responses, this one also sets userType "1" and signflag "0".
     */
    @Override
    public ResponseInfo removeByPair(String pair, String triple) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("成功");
        response.setUserType("1");
        response.setSignflag("0");
        return response;
    }

    /**
     * Returns a new empty list; card is ignored.
     */
    @Override
    public List<CardPackage> listPackagesByCard(String card) {
        List<CardPackage> cardPackageList = new ArrayList<CardPackage>();

        return cardPackageList;

    }

    /**
     * All version fields are string literals, and the download and incremental URLs are the same.
     */
    @Override
    public APKVersion getLatestApkVersion() {
        APKVersion info = new APKVersion();
        info.setVersionName("1.01.04");
        info.setVersionCode("0");
        info.setDownloadURL("http://10.47.74.134:8090/bonusServer/apkdown");
        info.setIncrementUrl("http://10.47.74.134:8090/bonusServer/apkdown");
        info.setLastVersionCode("200");
        info.setIncremenUpdate("0");
        return info;

    }

    /**
     * Same result code and text as cancelBonusPack, but with no transaction id.
     */
    @Override
    public ResponseInfo confirmBonusPack(BonusPack bonusPack) {
        ResponseInfo sInfo = new ResponseInfo();
        sInfo.setRltCode(0);
        sInfo.setDescription("发送成功");

        return sInfo;
    }

    /**
     * Both arguments are ignored; the response carries transaction id "123456".
     */
    @Override
    public ResponseInfo verifyPair(String pair, String triple) {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setTransactionId("123456");
        sr.setDescription("密码修改成功，请先登录");
        return sr;
    }

    /**
     * All three arguments are ignored.
     */
    @Override
    public ResponseInfo verifyTriple(String pair, String triple, String quadruple) {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setDescription("修改成功");
        return sr;
    }

    /**
     * phone is ignored. It returns three sends shaped like one round of listMyBonusSends, but with
     * no msgindex and a different creation date on each item.
     */
    @Override
    public List<MyBonusSend> listSentBonusByPhone(String phone) {
        List<MyBonusSend> list = new ArrayList<MyBonusSend>();

        for (int i = 0; i < 1; i++) {
            MyBonusSend mb = new MyBonusSend();
            mb.setBonusid("1234"+i);
            mb.setCardvalue("500");
            mb.setCreatedate("2014-04-21");
            mb.setReceivecount("5");
            mb.setSendcount("5");
            list.add(mb);

            MyBonusSend mbb = new MyBonusSend();
            mbb.setBonusid("1235"+i);
            mbb.setCardvalue("1000");
            mbb.setCreatedate("2014-04-22");
            mbb.setExpireflag("0");
            mbb.setReceivecount("7");
            mbb.setSendcount("10");
            list.add(mbb);

            MyBonusSend mbbb = new MyBonusSend();
            mbbb.setBonusid("1236"+i);
            mbbb.setCardvalue("200");
            mbbb.setCreatedate("2014-04-23");
            mbbb.setExpireflag("1");
            mbbb.setReceivecount("2");
            mbbb.setSendcount("4");
            list.add(mbbb);
        }
        return list;
    }

    /**
     * bonusId, pageNo and limit are ignored. Five comments are produced, and receiveflow is "8"
     * concatenated with i, giving "80" to "84".
     */
    @Override
    public List<BonusComment> listBonusComments(String bonusId, int pageNo, int limit) {
        ArrayList<BonusComment> listBonusComments = new ArrayList<BonusComment>();

        for (int i = 0 ; i < 5 ;i ++) {
            BonusComment item = new BonusComment();
            item.setReceivenum("1381234000"+i);
            item.setContent("这是第"+i+"条评论，谢谢！");
            item.setReceiveflow("8"+i);
            listBonusComments.add(item);
        }

        return listBonusComments;
    }

    /**
     * Both arguments are ignored; fixed success text.
     */
    @Override
    public ResponseInfo applyPair(String pair, String triple) {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setTransactionId("123456");
        sr.setDescription("验证码匹配成功");
        return sr;
    }

    /**
     * All three arguments are ignored.
     */
    @Override
    public ResponseInfo updateWithThree(String pair, String triple, String quadruple) {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setDescription("反馈成功");
        return sr;
    }

    /**
     * Six types that differ only in id, stepping by 3 from 5566 to 5581. listCardTypesOnline
     * builds the same list.
     */
    @Override
    public List<CardType> listAllCardTypes() {
        List<CardType> list = new ArrayList<CardType>();
        int typeNo = 5566;

        for (int i = 0; i < 6; i++) {
            CardType cardType = new CardType();
            cardType.setCardType(typeNo);
            cardType.setDescription("流量半年包（"+province+"移动用户省内用）");
            cardType.setActiveDays(180);
            cardType.setTotalValue(1024 * 2);
            cardType.setLowerValue(200);
            cardType.setValue(100);
            list.add(cardType);
            typeNo += 3;

        }

        return list;
    }

    /**
     * Returns two sections: one covering 40 to 69 and one covering 00 to 99. The bounds stay
     * strings so leading zeros survive. The argument is only logged, at error level.
     */
    @Override
    public List<WhiteSectionNew> listWhiteSections(String s) {
        List<WhiteSectionNew> list = new ArrayList<WhiteSectionNew>();

        WhiteSectionNew m = new WhiteSectionNew();
        m.setIndex("1");
        m.setPrefix("13403");
        m.setBeginsection("40");
        m.setEndsection("69");
        list.add(m);

        WhiteSectionNew n = new WhiteSectionNew();
        n.setIndex("2");
        n.setPrefix("13453");
        n.setBeginsection("00");
        n.setEndsection("99");
        list.add(n);
        Log.e("getWhiteSectionList", "index: "+s);
        return list;
    }

    /**
     * phone and recv are ignored. Ten messages are built, and bonusType affects only the receive
     * state.
     */
    @Override
    public List<TrafficMessageRecBonus> listReceivedBonusMessages(String phone, int bonusType,int recv) {
        List<TrafficMessageRecBonus> receivedList = new ArrayList<TrafficMessageRecBonus>();
        int[] reads = {1, 3, 4};
        for (int i = 0; i < 10; i++) {

            TrafficMessageRecBonus t = new TrafficMessageRecBonus();
            t.setBonusid("" + i);
            // For bonusType 0, the state cycles through reads by i % 3 (1, 3, 4, 1, ...). Any
            // other type gives "2" for every message.
            t.setIsreceive((bonusType == 0? reads[i % 3]: 2) + "");
            // States 3 and 4 get sold-out or expired text, but the i % 4 == 2 branch below
            // replaces the description. For example, with bonusType 0 and i=2 the state is 4, yet
            // the long sender text wins.
            if ("3".equals(t.getIsreceive())) {
                t.setDescription("晚了一步，红包已发完了");
            } else if ("4".equals(t.getIsreceive())) {
                t.setDescription("晚了一步，红包已过期了");
            }
            t.setIsread("" + ((i % 2) + 1));
            t.setReceivedate("2014-07-" + (i + 10));


            // i % 4 decides the kind: 3 gives type 1 with an enterprise name, 2 gives type 2 with
            // a long description, and 0 or 1 give type 0 with a sender number.
            if (3 == i % 4) {
                t.setBonusType(1);
                t.setEntname("XX集团");
            } else if (2 == i % 4){
                t.setBonusType(2);
                t.setDescription("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十送的流量红包" + " 1024M");
            } else {
                t.setBonusType(0);
                t.setSendnumber("861340340000" + i);
            }

            // The parentheses make this numeric addition, "500" through "509", unlike msgindex
            // below.
            t.setVolumn((500 + i) + "");
            // Concatenation: i=3 gives "3000"+"3" = "30003", and i=0 gives "00".
            t.setMsgindex("" + (1000 * i) + i);
            receivedList.add(t);
        }
        return receivedList;

    }

    /**
     * number is ignored; apnType is always 2.
     */
    @Override
    public APNInfo getApnInfo(String number) {
        APNInfo response = new APNInfo();
        response.setRltCode(0);
        response.setTransactionId("2");
        response.setDescription("查询成功");
        response.setApnType(2);
        return  response;
    }

    /**
     * Same payload as getApnInfo; both arguments are ignored.
     */
    @Override
    public APNInfo getApnInfoForOperator(String s, String s1) {
        APNInfo response = new APNInfo();
        response.setRltCode(0);
        response.setTransactionId("2");
        response.setDescription("查询成功");
        response.setApnType(2);
        return  response;
    }

    /**
     * All three arguments are ignored.
     */
    @Override
    public ResponseInfo requestWithThree(String sn, String first, String second) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("回收成功~");
        return response;
    }

    /**
     * Builds the same six types as listAllCardTypes, with ids 5566 to 5581.
     */
    @Override
    public List<CardType> listCardTypesOnline() {
        List<CardType> list = new ArrayList<CardType>();
        int typeNo = 5566;

        for (int i = 0; i < 6; i++) {
            CardType cardType = new CardType();
            cardType.setCardType(typeNo);
            cardType.setDescription("流量半年包（"+province+"移动用户省内用）");
            cardType.setActiveDays(180);
            cardType.setTotalValue(1024 * 2);
            cardType.setLowerValue(200);
            cardType.setValue(100);
            list.add(cardType);
            typeNo += 3;

        }

        return list;
    }

    /**
     * Pages hold nine items: index 1 covers i = 0 to 8, and index 2 covers i = 9 to 17. limit is
     * ignored. An index of 0 or less gives negative i, where i % 3 is negative and so selects the
     * third text.
     */
    @Override
    public List<CheckCommentMsgBean> listCommentMessages(String sendnumber,int index, int limit) {
        List<CheckCommentMsgBean> list = new ArrayList<CheckCommentMsgBean>();
        for (int i = (index - 1) * 9; i < index * 9; i++) {
            int type_c = i % 3;
            CheckCommentMsgBean comment = new CheckCommentMsgBean();
            comment.setCommentType(type_c);
            // The bonus value is i * 20, so item 4 reports "80".
            comment.setBonusValue("" + (i * 20));
            comment.setMsgComment(type_c == 0 ? "感谢小刚啊!!!"
                    : (type_c == 1 ? "哎呦~不错哦!!!"
                    : "小主，您的流量红包已用尽，请速去红包超时购买，以免影响使用哦~！"));
            comment.setMsgIndex("" + (1000 + i));
            // The final digit of the time string is (10 + i) % 10, which equals i % 10 for
            // non-negative i.
            comment.setMsgTime("2015-03-1" + (10+i)%10);
            comment.setRecieverNum("1388888888"+i%10);
            comment.setSenderNum("15100000004");
            list.add(comment);
        }

        return list;
    }

    /**
     * Only transactionId "3" and code 0 are set; both arguments are ignored.
     */
    @Override
    public APNInfo getApnInfoByPair(String pair, String triple) {
        APNInfo info = new APNInfo();
        info.setTransactionId("3");
        info.setRltCode(0);
        return info;
    }

    /**
     * Same payload as getStatusTwo: code 0 with transaction id "65000".
     */
    @Override
    public ResponseInfo fetchStatus() {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setTransactionId("65000");
        return response;
    }

    /**
     * All three arguments are ignored.
     */
    @Override
    public ResponseInfo fetchWithThree(String sn, String first, String second) {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setDescription("上报成功");
        return sr;
    }

    /**
     * phone is ignored. Ten identical system messages are built; isread alternates "1" and "2",
     * and msgindex uses the same concatenation as the received-bonus lists.
     */
    @Override
    public List<TrafficMessageSys> listSysMessages(String phone) {
        List<TrafficMessageSys> sys_msg = new ArrayList<TrafficMessageSys>();
        for (int i = 0; i < 10; i++) {

            TrafficMessageSys t = new TrafficMessageSys();
            t.setIsread("" + ((i % 2) + 1));
            t.setMsgtext("您的流量红包流量已用完，系统将自动使用国内套餐流量，欢迎您继续购买或拼抢流量红包！");
            t.setMsgtype("" + 4);
            t.setMsgcreatedate("2014-07-09");
            t.setMsgindex("" + (1000 * i) + i);

            sys_msg.add(t);
        }
        return sys_msg;

    }

    /**
     * Both arguments are ignored. Success or code 1001 depends on luckyTurn, which flips on every
     * call. The flag is shared with queryRushBuy, so a call here decides the next outcome there
     * too. The success card value is 1024 * 2 + 1 = 2049.
     */
    @Override
    public HuiXuerAct1Bean queryHuiXuerActivity(String pair, String triple) {
        HuiXuerAct1Bean bean = new HuiXuerAct1Bean();

        if (luckyTurn) {
            bean.setRltcode(0);
            bean.setTitledescription("抢红包成功");
            bean.setCardvalue(1024*2+1);
            bean.setTimeleft("10");
            bean.setDescription("恭喜您抢到了一个1G红包~");
        } else {
            bean.setRltcode(1001);
            bean.setDescription("抱歉，您没有权限对流量红包进行此项操作");
        }
        luckyTurn = !luckyTurn;
        return bean;
    }

    /**
     * All three arguments are ignored.
     */
    @Override
    public ResponseInfo submitWithThree(String pair, String triple, String quadruple) {

        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("销售人员信息修改成功！");
        return response;
    }

    /**
     * number is ignored; this is the same text and type as listSysMessages, with isread fixed to
     * "2".
     */
    @Override
    public TrafficMessageSys getSysMessage(String number) {
        TrafficMessageSys t = new TrafficMessageSys();
        t.setMsgtext("您的流量红包流量已用完，系统将自动使用国内套餐流量，欢迎您继续购买或拼抢流量红包！");
        t.setMsgtype("" + 4);
        t.setMsgcreatedate("2014-07-09");
        t.setIsread("2");
        return t;
    }

    /**
     * Three rounds each add the same three cards, giving nine entries that all share card type 6.
     * Only the first card of each round has isBuyOver "0"; the values are 9, 18 and 32.
     */
    @Override
    public ArrayList<CardType> listCardTypesList() {
        ArrayList<CardType> list = new ArrayList<CardType>();

        for (int i = 0; i < 3; i++) {

            CardType c = new CardType();
            c.setActiveDays(180d);
            c.setCardCount(13);
            c.setCardLimit(14);
            c.setCardType(6);
            c.setDescription("500M惠学网3折省内流量红包");
            c.setIsBuyOver("0");
            c.setTotalValue(500);

            c.setValue(9d);

            list.add(c);

            c = new CardType();
            c.setActiveDays(180d);
            c.setCardCount(13);
            c.setCardLimit(14);
            c.setCardType(6);
            c.setDescription("1G惠学网4折省内流量红包");
            c.setIsBuyOver("1");
            c.setTotalValue(500);
            c.setValue(18d);

            list.add(c);

            c = new CardType();
            c.setActiveDays(180d);
            c.setCardCount(13);
            c.setCardLimit(14);
            c.setCardType(6);
            c.setDescription("5G惠学网2折省内流量红包");
            c.setIsBuyOver("1");
            c.setTotalValue(500);
            c.setValue(32d);

            list.add(c);
        }

        return list;
    }

    /**
     * Returns null instead of a ResponseInfo, so callers must check for null before reading a
     * result code.
     */
    @Override
    public ResponseInfo deleteWithThree(String sn, String first, String second) {

        return null;
    }

    /**
     * Follows the same alternation as queryHuiXuerActivity and flips the same luckyTurn flag. Only
     * timeleft differs in the success payload.
     */
    @Override
    public RushBuyXmasBean queryRushBuy(String phone, String token) {
        RushBuyXmasBean bean = new RushBuyXmasBean();

        if (luckyTurn) {
            bean.setRltcode(0);
            bean.setTitledescription("抢红包成功");
            bean.setCardvalue(1024*2+1);
            bean.setTimeleft("5月15日");
            bean.setDescription("恭喜您抢到了一个1G红包~");
        } else {
            bean.setRltcode(1001);
            bean.setDescription("抱歉，您没有权限对流量红包进行此项操作");
        }
        luckyTurn = !luckyTurn;
        return bean;
    }

    /**
     * Same nine-entry structure as listCardTypesList, with different descriptions.
     */
    @Override
    public ArrayList<CardType> listCardTypesArray() {
        ArrayList<CardType> list = new ArrayList<CardType>();
        for (int i = 0; i < 3; i++) {

            CardType c = new CardType();
            c.setActiveDays(180d);
            c.setCardCount(13);
            c.setCardLimit(14);
            c.setCardType(6);
            c.setDescription("500M省内流量红包");
            c.setIsBuyOver("0");
            c.setTotalValue(500);

            c.setValue(9d);

            list.add(c);

            c = new CardType();
            c.setActiveDays(180d);
            c.setCardCount(13);
            c.setCardLimit(14);
            c.setCardType(6);
            c.setDescription("1G省内流量红包");
            c.setIsBuyOver("1");
            c.setTotalValue(500);
            c.setValue(18d);

            list.add(c);

            c = new CardType();
            c.setActiveDays(180d);
            c.setCardCount(13);
            c.setCardLimit(14);
            c.setCardType(6);
            c.setDescription("5G省内流量红包");
            c.setIsBuyOver("1");
            c.setTotalValue(500);
            c.setValue(32d);

            list.add(c);
        }

        return list;
    }

    /**
     * sendnumber is ignored. The receive state cycles "1" to "4" through i % 4 + 1, and states 3
     * and 4 get sold-out or expired text.
     */
    @Override
    public List<TrafficMessageRecBonus> listRecBonusMessages(String sendnumber) {
        List<TrafficMessageRecBonus> sendList = new ArrayList<TrafficMessageRecBonus>();
        for (int i = 0; i < 10; i++) {

            TrafficMessageRecBonus s = new TrafficMessageRecBonus();
            s.setBonusid("" + i);
            s.setIsreceive("" + (i % 4 + 1));
            if ("3".equals(s.getIsreceive())) {
                s.setDescription("晚了一步，红包已发完了");
            } else if ("4".equals(s.getIsreceive())) {
                s.setDescription("晚了一步，红包已过期了");
            }
            s.setIsread("" + ((i % 2) + 1));
            s.setReceivedate("2014-07-09");

            String f = "861340340000" + i;
            s.setSendnumber(f);
            s.setVolumn("500");
            s.setMsgindex("" + (1000 * i) + i);
            sendList.add(s);
        }
        return sendList;
    }

    /**
     * phone and lotteryType are ignored. Math.random picks an index from 0 to 9. Index 0 gives the
     * try-again text; any other index quotes totalNums[index], so index 3 reports 500.
     */
    @Override
    public LotteryGrabBean grabLottery(String phone, String lotteryType) {
        LotteryGrabBean lotteryGrabBean = new LotteryGrabBean();
        final int[] totalNums = {0, 1024, 700, 500, 300, 200, 100, 70, 50, 30, 10};
        int index = (int) (10 * Math.random());

        lotteryGrabBean.setRltCode(0);

        if (index == 0) {
            lotteryGrabBean.setDescription("亲，就差一点点，再接再厉！马上点击“发红包”去发红包，获得更多抽奖机会！不信你不中~~");
        } else {
            lotteryGrabBean.setDescription("恭喜您抽中了"+totalNums[index]
                    +"M流量红包，已冲入您的红包账户，您可以在“我的流量”中查看，或点返回继续抽奖。");
        }
        // The chosen index is also returned, so the caller receives the same slot that the text
        // describes. The remaining-times count is always 1.
        lotteryGrabBean.setLotteryIndex(index);
        lotteryGrabBean.setLotteryLeftTimes(1);
        return lotteryGrabBean;
    }

    /**
     * phone is ignored; the read and new-message states are literals.
     */
    @Override
    public MessageInfo getMessageInfo(String phone) {
        MessageInfo response = new MessageInfo();
        response.setRltCode(0);
        response.setIsread("1");
        response.setStateNewRevMsg("3");
        return response;
    }

    /**
     * Code 0 with transaction id "0" and an activity-ended text.
     */
    @Override
    public ResponseInfo getStatusOne() {

        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setTransactionId("0");
        sr.setDescription("本次活动已结束，后续活动敬请期待");
        return sr;

    }

    /**
     * All three arguments are ignored.
     */
    @Override
    public ResponseInfo queryWithThree(String number, String what, String something) {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setDescription("成功");
        return sr;
    }

    /**
     * The counts are written as products but are constants: 15 messages, 23 received, 18 sent, 2
     * zone.
     */
    @Override
    public BonusMsgNumBean getBonusMsgCount(String sendnumber) {
        BonusMsgNumBean m = new BonusMsgNumBean();
        m.setRltCode(0);
        m.setMsgcount(3*5);
        m.setReceivecount(1*23);
        m.setSendcount(1*18);
        m.setZonecount(2*1);
        return m;
    }

    /**
     * Same payload as fetchStatus.
     */
    @Override
    public ResponseInfo getStatusTwo() {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setTransactionId("65000");
        return response;
    }

    /**
     * Both arguments are ignored; it always answers that the purchase is allowed.
     */
    @Override
    public ResponseInfo queryPair(String pair, String triple) {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setDescription("允许购买");
        return sr;
    }

    /**
     * The maintenance text contains X placeholders and embedded \n line breaks.
     */
    @Override
    public ResponseInfo getStatusThree() {
        ResponseInfo sr = new ResponseInfo();
        sr.setRltCode(0);
        sr.setDescription("为提高业务质量，我公司将于\nXXXX年XX月XX日XX:XX至次日XX:XX\n对系统进行升级。");
        return sr;
    }

    /**
     * Reports rltCode 1 with a sold-out text; id is ignored.
     */
    @Override
    public ResponseInfo deleteById(String id) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(1);
        response.setDescription("亲，该红包钜惠卡已售完，请抢购其他卡！");
        return response;
    }

    /**
     * Two carousel entries at positions 0 and 1. The first path starts with "/" and the second
     * does not, so both relative forms reach the consumer. The timestamps are long literals, hence
     * the L suffix.
     */
    @Override
    public GalleryUrlResponse getGalleryUrls() {
        ArrayList<GalleryImageUrl> imageUrls = new ArrayList<>(2);
        GalleryUrlResponse response = new GalleryUrlResponse();

        GalleryImageUrl imageUrl1 = new GalleryImageUrl();
        imageUrl1.setUrl("/images/carouse/201412091720carouse1.png");
        imageUrl1.setDescription("详情页一");
        imageUrl1.setDetailurl("/images/carouse/201412091720detail1.png");
        imageUrl1.setTimestamp(201412091720L);
        imageUrl1.setPosition(0);
        imageUrls.add(imageUrl1);

        GalleryImageUrl imageUrl2 = new GalleryImageUrl();
        imageUrl2.setUrl("images/carouse/201412201620carouse2.jpg");
        imageUrl2.setDescription("详情页二");
        imageUrl2.setDetailurl("images/carouse/201412201620detail2.jpg");
        imageUrl2.setTimestamp(201412201620L);
        imageUrl2.setPosition(1);
        imageUrls.add(imageUrl2);

        response.setRltcode(0);
        response.setdescription("success");
        response.setcarousellist(imageUrls);
        return response;

    }

    /**
     * Code 0 and transaction id "0", yet the text says the user is not a member; id is ignored.
     */
    @Override
    public ResponseInfo cancelById(String id) {
        ResponseInfo response  = new ResponseInfo();
        response.setRltCode(0);
        response.setTransactionId("0");
        response.setDescription("亲，你还不是惠学网用户！");
        return response;
    }

    /**
     * Check flags are both 1 with intervals 2 and 6. pgwSection is a comma-separated list of two
     * CIDR ranges.
     */
    @Override
    public APNInfo getDefaultApn() {
        APNInfo response = new APNInfo();

        response.setRltCode(0);
        response.setIsItopCheck(1);
        response.setIsBossCheck(1);
        response.setCheckInterval(2);
        response.setReportInterval(6);
        response.setPgwSection("10.255.0.0/16,10.254.0.0/16");

        return response;
    }

    /**
     * sendnumber is ignored. The total "3" equals the free, received and recycled counts of "1"
     * each.
     */
    @Override
    public BonusStatusSender getBonusStatus(String sendnumber) {
        BonusStatusSender bonusStatusSender = new BonusStatusSender();
        bonusStatusSender.setBonusnum("3");
        bonusStatusSender.setFreenum("1");
        bonusStatusSender.setReceivenum("1");
        bonusStatusSender.setReclynum("1");
        return bonusStatusSender;

    }

    /**
     * sendnumber is ignored. The sendable and usable values are the same literal.
     */
    @Override
    public MyTotalTrafficInfo getTotalTraffic(String sendnumber) {
        MyTotalTrafficInfo response = new MyTotalTrafficInfo();

        response.setRltCode(0);
        response.setTotalTraffic(10300717.44);  //总流量
        response.setUsedTraffic(800); //已用流量
        response.setCanbeSendValues(1030717.44); //可发流量
        response.setCanbeUseValues(1030717.44); //可用流量

        return response;
    }

    /**
     * Nine zones are built for i = 0 to 8, despite the initial capacity of 2. Zones 0 to 3 get no
     * picture or image id. Zones 4 to 8 share one picture with image ids 12 to 16 (i + 8).
     * Timestamps come from the system clock, so they change per call.
     */
    @Override
    public List<ActivityZone> listActivityZones() {
        ArrayList<ActivityZone> imageUrls = new ArrayList<>(2);

        for (int i = 0; i <= 8; i++) {
            ActivityZone z = new ActivityZone();
            z.setNeedLogin("0");

            if (i == 4) {
                z.setPicUrl("http://10.47.74.74:8080/images/carouse/BonusHomeShow3_201412091720carouse1.png");
                z.setImageId(12);
            } else if (i == 5) {
                z.setPicUrl("http://10.47.74.74:8080/images/carouse/BonusHomeShow3_201412091720carouse1.png");
                z.setImageId(13);
            } else if (i == 6) {
                z.setPicUrl("http://10.47.74.74:8080/images/carouse/BonusHomeShow3_201412091720carouse1.png");
                z.setImageId(14);
            } else if (i == 7) {
                z.setPicUrl("http://10.47.74.74:8080/images/carouse/BonusHomeShow3_201412091720carouse1.png");
                z.setImageId(15);
            } else if (i == 8) {
                z.setPicUrl("http://10.47.74.74:8080/images/carouse/BonusHomeShow3_201412091720carouse1.png");
                z.setImageId(16);
            }
            z.setTimestamp(System.currentTimeMillis());
            imageUrls.add(z);
        }

        return imageUrls;
    }

    /**
     * s is ignored. Eighteen salesmen are built for i = 0 to 17.
     */
    @Override
    public List<AgentCheckSalesmanBean> listSalesmen(String s) {
        List<AgentCheckSalesmanBean> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            AgentCheckSalesmanBean ab = new AgentCheckSalesmanBean();
            // The "0" prefix for i < 10 keeps a two-digit suffix: i=5 gives "05", and i=12 gives
            // "12".
            ab.setCreatedate("2015-03-" + (i<10? "0":"") + i);
            ab.setNickname("销售人员-"+i);
            ab.setOpertype("2");
            ab.setUsernum("139999999" + (i<10? "0":"") + i);
            list.add(ab);
        }

        return list;
    }

    /**
     * s is ignored; fixed deletion-success text.
     */
    @Override
    public ResponseInfo sendByPhone(String s) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("销售人员信息删除成功！");
        return response;
    }

    /**
     * The argument is ignored; the check always passes.
     */
    @Override
    public ResponseInfo queryByPhone(String something) {
        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("检查通过");
        return response;
    }

    /**
     * key must be non-null because equals is called on it. Keys "4", "6" and "9" and the default
     * branch derive ids from typeNo and embed province. Keys "12" to "16" use literal ids and
     * descriptions.
     */
    @Override
    public List<CardType> listCardTypesByKey(String key) {
        List<CardType> list = new ArrayList<CardType>();
        int typeNo = 1010;

        if (key.equals("4")) {
            CardType cardType = new CardType();
            cardType.setCardType(typeNo);
            cardType.setDescription("惠周四流量卡（"+province+"）");
            cardType.setActiveDays(180);
            cardType.setTotalValue(1024 * 2);
            cardType.setLowerValue(200);
            cardType.setValue(100);
            list.add(cardType);
        } else if (key.equals("6")) {
            // Two cards with ids 1010 and 1013 and the same description.
            for (int i = 0; i < 2; i++) {
                CardType cardType = new CardType();
                cardType.setCardType(typeNo);
                cardType.setDescription("嗨周六流量卡（" + province + "）");
                cardType.setActiveDays(180);
                cardType.setTotalValue(1024 * 2);
                cardType.setLowerValue(200);
                cardType.setValue(100);
                list.add(cardType);
                typeNo += 3;
            }
        } else if (key.equals("9")) {
            CardType cardType1 = new CardType();
            cardType1.setCardType(typeNo);
            cardType1.setDescription("夜场超值流量包1024M（"+province+"）");
            cardType1.setActiveDays(90);
            cardType1.setTotalValue(1024);
            cardType1.setLowerValue(200);
            cardType1.setValue(50);
            list.add(cardType1);

            CardType cardType2 = new CardType();
            // Ids step by 3 from typeNo: 1010, 1013, 1016.
            cardType2.setCardType(typeNo + 3);
            cardType2.setDescription("夜场超值流量包2048M（"+province+"）");
            cardType2.setActiveDays(180);
            cardType2.setTotalValue(1024 * 2);
            cardType2.setLowerValue(200);
            cardType2.setValue(100);
            list.add(cardType2);

            CardType cardType3 = new CardType();
            cardType3.setCardType(typeNo + 6);
            cardType3.setDescription("夜场超值流量包3000M（"+province+"）");
            cardType3.setActiveDays(10);
            cardType3.setTotalValue(3000);
            cardType3.setLowerValue(300);
            cardType3.setValue(120);
            list.add(cardType3);
        } else if (key.equals("12")) {
            CardType cardType1 = new CardType();
            cardType1.setCardType(1010);
            cardType1.setDescription("2元快餐包100M");
            cardType1.setActiveDays(7);
            cardType1.setTotalValue(100);
            cardType1.setLowerValue(200);
            cardType1.setValue(200);
            list.add(cardType1);

            CardType cardType2 = new CardType();
            cardType2.setCardType(1013);
            cardType2.setDescription("5元快餐包500M");
            cardType2.setActiveDays(7);
            cardType2.setTotalValue(500);
            cardType2.setLowerValue(500);
            cardType2.setValue(500);
            list.add(cardType2);
        } else if (key.equals("13")) {
            CardType cardType1 = new CardType();
            cardType1.setCardType(1010);
            cardType1.setDescription("300M流量包(赠300M)");
            cardType1.setActiveDays(7);
            cardType1.setTotalValue(600);
            cardType1.setLowerValue(200);
            cardType1.setValue(2000);
            list.add(cardType1);

            CardType cardType2 = new CardType();
            cardType2.setCardType(1013);
            cardType2.setDescription("500M流量包(赠500M)");
            cardType2.setActiveDays(7);
            cardType2.setTotalValue(1000);
            cardType2.setLowerValue(500);
            cardType2.setValue(3000);
            list.add(cardType2);
        } else if (key.equals("14")) {
            CardType cardType1 = new CardType();
            cardType1.setCardType(1010);
            cardType1.setDescription("财神到188M");
            cardType1.setActiveDays(7);
            cardType1.setTotalValue(188);
            cardType1.setLowerValue(200);
            cardType1.setValue(1000);
            list.add(cardType1);

            CardType cardType2 = new CardType();
            cardType2.setCardType(1013);
            cardType2.setDescription("福到588M");
            cardType2.setActiveDays(7);
            cardType2.setTotalValue(588);
            cardType2.setLowerValue(500);
            cardType2.setValue(2000);
            list.add(cardType2);

            CardType cardType3 = new CardType();
            cardType3.setCardType(1013);
            cardType3.setDescription("合家欢888M");
            cardType3.setActiveDays(7);
            cardType3.setTotalValue(888);
            cardType3.setLowerValue(500);
            cardType3.setValue(3000);
            list.add(cardType3);
        } else if (key.equals("15")) {
            CardType cardType1 = new CardType();
            cardType1.setCardType(1010);
            cardType1.setDescription("我爱你521M");
            cardType1.setActiveDays(5);
            cardType1.setTotalValue(512);
            cardType1.setLowerValue(200);
            cardType1.setValue(1500);
            list.add(cardType1);

            CardType cardType2 = new CardType();
            cardType2.setCardType(1013);
            cardType2.setDescription("一生一世1314M");
            cardType2.setActiveDays(5);
            cardType2.setTotalValue(1314);
            cardType2.setLowerValue(500);
            cardType2.setValue(3500);
            list.add(cardType2);

            CardType cardType3 = new CardType();
            cardType3.setCardType(1013);
            cardType3.setDescription("爱你爱你2121M");
            cardType3.setActiveDays(5);
            cardType3.setTotalValue(2121);
            cardType3.setLowerValue(500);
            cardType3.setValue(5500);
            list.add(cardType3);

            CardType cardType4 = new CardType();
            cardType4.setCardType(1013);
            cardType4.setDescription("生生世世3344M");
            cardType4.setActiveDays(5);
            cardType4.setTotalValue(3344);
            cardType4.setLowerValue(500);
            cardType4.setValue(7500);
            list.add(cardType4);
        } else if (key.equals("16")) {
            CardType cardType1 = new CardType();
            cardType1.setCardType(1010);
            cardType1.setDescription("汤圆66M");
            cardType1.setActiveDays(5);
            cardType1.setTotalValue(66);
            cardType1.setLowerValue(200);
            cardType1.setValue(200);
            list.add(cardType1);

            CardType cardType2 = new CardType();
            cardType2.setCardType(1013);
            cardType2.setDescription("团圆666M");
            cardType2.setActiveDays(5);
            cardType2.setTotalValue(666);
            cardType2.setLowerValue(500);
            cardType2.setValue(2000);
            list.add(cardType2);
        } else {
            // The loop runs for i = 1 to 4, so four cards with ids 1010, 1013, 1016 and 1019; this
            // covers any key not matched above.
            for (int i = 1; i < 5; i++) {
                CardType cardType = new CardType();
                cardType.setCardType(typeNo);
                cardType.setDescription("节日特惠流量卡（"+province+"）");
                cardType.setActiveDays(180);
                cardType.setTotalValue(1024 * 2);
                cardType.setLowerValue(200);
                cardType.setValue(100);
                list.add(cardType);
                typeNo += 3;
            }
        }
        return list;
    }

    /**
     * sn is ignored; fixed success text.
     */
    @Override
    public ResponseInfo submitByPhone(String sn) {

        ResponseInfo response = new ResponseInfo();
        response.setRltCode(0);
        response.setDescription("成功");
        return response;
    }
}
