/*
 * Answers every TrafficDataSource call through one shared instance, in one of two ways. A few
 * methods copy fields from their arguments into a string map tagged with a "serviceid" entry and
 * hand it to ServerRequest.getData, getDataList or postData, casting the reply to the expected
 * bean. The rest build their result beans in memory from literal values. A few of these branch on
 * an argument, and some return null. No state is shared between calls except the lazily created
 * instance, so the methods can be called in any order and each call builds fresh objects.
 */
package com.talletia.traffic.util;

import com.talletia.traffic.beans.APKVersion;
import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.beans.AcceptBonusResponse;
import com.talletia.traffic.beans.ActivityZone;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.beans.BonusComment;
import com.talletia.traffic.beans.BonusDetailRecv;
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
import com.talletia.traffic.net.ServerRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TrafficApi implementation. listMyBonusSends, sendBonus, revokeBonus, performAction,
 * buildBonusDetailsSender, performActionWithCount and refreshBonusPack go to the server through
 * ServerRequest. Every other method builds a fixed response locally without reading its arguments,
 * and several return null, so callers must check for null.
 */
public class BonusServiceImpl implements TrafficDataSource {

	/**
	 * Null until the first getInstance call, then holds the one object that call created.
	 */
	private static BonusServiceImpl instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static BonusServiceImpl getInstance() {
		if (instance == null) {
			instance = new BonusServiceImpl();
		}
		return instance;
	}

	@Override
	public List<MyBonusSend> listMyBonusSends(String accessNumber, int count) {
		// Only accessNumber reaches the server, under the key "sendnumber"; count is not added to
		// the map, so the server alone decides how many records come back. Every ServerRequest
		// call in this class passes (short) 0 first and null last in the same way.
		Map<String, String> apiParams = new HashMap<String, String>();
		apiParams.put("serviceid", "mysendbonus");
		apiParams.put("sendnumber", accessNumber);
		// MyBonusSend.class is passed as the element type, and the returned list is cast unchecked
		// to List<MyBonusSend>.
		return (List<MyBonusSend>) ServerRequest.getDataList((short) 0, MyBonusSend.class, apiParams, null);
	}

	@Override
	public CardInfo adjustCardInfo(CardInfo cardinfo, int number) {
		// Reads neither argument and always returns a new CardInfo with 500 * 1024 = 512000 left
		// and one bound card (limit 20 * 1024 = 20480, used 0). calculateCardValue and
		// resetCardInfo both start from this result, so a change here changes what they return.
		CardInfo cardinfo2 = new CardInfo();
		cardinfo2.setLeftValue(500 * 1024);
		cardinfo2.setNumber(1);
		List<CardUsedInfo> bindCardList = new ArrayList<CardUsedInfo>();
		CardUsedInfo cardusedinfo = new CardUsedInfo();
		cardusedinfo.setMsisdn("8613912340085");
		cardusedinfo.setMaxLimt(20 * 1024);
		cardusedinfo.setUsedValue(0);
		bindCardList.add(cardusedinfo);
		// The setter takes an ArrayList; the cast holds because bindCardList was created as an
		// ArrayList.
		cardinfo2.setBindCardList((ArrayList<CardUsedInfo>) bindCardList);
		return cardinfo2;
	}

	@Override
	public ResponseInfo sendStatusMessage(int status, String refreshCode) {
		// Returns code 0 whatever status and refreshCode hold.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("Operate success!");
		return result;
	}

	@Override
	public ResponseInfo sendStatusDetail(int recordType, String number, String ids) {
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		// Only recordType 2 or 3 gets a description. Any other value still returns code 0 but
		// leaves the description unset, so callers that show it must handle that case.
		if (recordType == 2) {
			result.setDescription("您所选的已用完红包记录删除成功~");
		}
		if (recordType == 3) {
			result.setDescription("您所选的我买的红包记录删除成功~");
		}
		return result;
	}

	@Override
	public ResponseInfo removeByPair(String usermnum, String nickname) {
		// Besides code 0, marks the reply with user type "1"; neither argument is read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("成功");
		result.setUserType("1");
		return result;
	}

	@Override
	public ArrayList<CardType> listCardTypes() {
		// Builds three types, ids 100, 101 and 102, with total values 20480, 51200 and 102400 (20,
		// 50 and 100 times 1024), prices 100, 200 and 300, all 90 days. The cardtype variable is
		// reassigned to a new object before each block; reusing one object would put the same
		// instance in the list three times.
		ArrayList<CardType> cards = new ArrayList<CardType>();
		CardType cardtype = new CardType();
		cardtype.setCardType(100);
		cardtype.setDescription("Economic");
		cardtype.setActiveDays(90);
		cardtype.setTotalValue(20 * 1024);
		cardtype.setLowerValue(0);
		cardtype.setValue(100);
		cards.add(cardtype);
		cardtype = new CardType();
		cardtype.setCardType(101);
		cardtype.setDescription("Family");
		cardtype.setActiveDays(90);
		cardtype.setTotalValue(50 * 1024);
		cardtype.setLowerValue(0);
		cardtype.setValue(200);
		cards.add(cardtype);
		cardtype = new CardType();
		cardtype.setCardType(102);
		cardtype.setDescription("Business");
		cardtype.setActiveDays(90);
		cardtype.setTotalValue(100 * 1024);
		cardtype.setLowerValue(0);
		cardtype.setValue(300);
		cards.add(cardtype);
		return cards;
	}

	@Override
	public List<CardInfo> listCardInfos(String phoneNumber) {
		// phoneNumber is ignored, and the two entries differ only in card id.
		List<CardInfo> infos = new ArrayList<CardInfo>();
		CardInfo cardinfo = new CardInfo();
		cardinfo.setDescription("Economic");
		cardinfo.setCardId("201403060000011");
		cardinfo.setExpireDate("2014-06-09");
		cardinfo.setTotalValue(20 * 1024);
		infos.add(cardinfo);
		cardinfo = new CardInfo();
		cardinfo.setDescription("Economic");
		cardinfo.setCardId("201403060000016");
		cardinfo.setExpireDate("2014-06-09");
		cardinfo.setTotalValue(20 * 1024);
		infos.add(cardinfo);
		return infos;
	}

	@Override
	public double calculateCardValue(CardInfo cardinfo) {
		// Passes 0 as the number, which adjustCardInfo ignores, so the result is its left value as
		// a double: 500 * 1024 = 512000.0. The -1 branch is there for a null from adjustCardInfo.
		CardInfo cardinfo2 = adjustCardInfo(cardinfo, 0);
		if (cardinfo2 != null) {
			return cardinfo2.getLeftValue();
		}
		return -1;
	}

	@Override
	public CardInfo resetCardInfo(CardInfo cardinfo) {
		// Starts from the adjustCardInfo result and overwrites a few fields. Total value becomes
		// 1000, while the left value stays 512000 and the one-entry bound-card list is kept. No
		// null check is made before the setters.
		CardInfo cardinfo2 = adjustCardInfo(cardinfo, 1);
		cardinfo2.setSendValue("50");
		cardinfo2.setLastdate("2014-08-01");
		cardinfo2.setSendnumber("13888888888");
		cardinfo2.setUsedvalue("10");
		cardinfo2.setExpireDate("2014-10-10");
		cardinfo2.setTotalValue(1000);
		return cardinfo2;
	}

	@Override
	public ResponseInfo checkResponseCode(int status) {
		// Returns null for every status, so callers must test the result before use.
		return null;
	}

	@Override
	public ResponseInfo verifyPair(String username, String phoneNumber) {
		// Returns code 0 with the fixed transaction id "123456"; neither argument is read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setTransactionId("123456");
		result.setDescription("密码修改成功，请先登录");
		return result;
	}

	@Override
	public ResponseInfo updateStatusByCount(String phoneNumber, int type) {
		// Same shape as verifyPair: code 0, transaction id "123456", and a fixed message.
		// phoneNumber and type are ignored.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setTransactionId("123456");
		result.setDescription("获取验证码成功，请注意短信接收");
		return result;
	}

	@Override
	public ResponseInfo bindCard(String phoneNumber, CardInfo info) {
		// Returns code 0 together with an English text that reports an unbind failure. Callers
		// that branch on rltCode will take the success path here.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("Unbind mobile number failed!");
		return result;
	}

	@Override
	public ResponseInfo performActionWithExtras(String username, String phoneNumber, String creator, String param) {
		// Code 0 with a fixed text; none of the four arguments is read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("绑定成功");
		return result;
	}

	@Override
	public ResponseInfo submitWithThree(String s, String s1, String s2) {
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("销售人员信息修改成功！");
		return result;
	}

	@Override
	public List<CardType> listCardTypesOnline() {
		// Builds six identical types whose ids run 5566, 5569, 5572, 5575, 5578, 5581. The id is
		// set before recharge grows by 3, so the first entry gets 5566 itself. listAllCardTypes
		// yields the same sequence.
		int recharge = 5566;
		List<CardType> cardTypes = new ArrayList<CardType>();
		for (int i = 0; i < 6; i++) {
			CardType cardType = new CardType();
			cardType.setCardType(recharge);
			recharge += 3;
			cardType.setDescription("流量半年包（示例运营商用户省内用）");
			cardType.setActiveDays(180);
			cardType.setTotalValue(2 * 1024);
			cardType.setLowerValue(200);
			cardType.setValue(100);
			cardTypes.add(cardType);
		}
		return cardTypes;
	}

	@Override
	public ResponseInfo fetchWithThree(String statusReportDescription, String telOperator, String shareMode) {
		// Code 0 with a fixed text; none of the three arguments is read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("上报成功");
		return result;
	}

	@Override
	public APNInfo getApnInfoByPair(String usernum, String nickname) {
		APNInfo resultInfo = new APNInfo();
		if ("D".equals(nickname)) {
			resultInfo.setRltCode(0);
        } else if ("A".equals(nickname)) {
            resultInfo.setRltCode(1);
        }
		return resultInfo;
	}

	@Override
	public ResponseInfo performComplexAction(String username, String phoneNumber, String number, String description, String pgwName, int prepaidType, String prePayMessage) {
		// Code 0 and "successfully" regardless of the seven arguments.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("successfully");
		return result;
	}

	@Override
	public ResponseInfo performFullAction(String s, String s1, String s2, String s3, String s4, String s5) {
		// Returns null for all inputs.
		return null;
	}

	@Override
	public ArrayList<CardType> listCardTypesList() {
		// The loop runs 3 times and adds three entries per pass, so the list holds 9 items, with
		// the three descriptions repeating in order. Every entry shares type 6, total value 500,
		// count 13 and limit 14, whatever its description says.
		ArrayList<CardType> cardTypes = new ArrayList<CardType>();
		for (int i = 0; i < 3; i++) {
			CardType cardType = new CardType();
			cardType.setActiveDays(180);
			cardType.setCardCount(13);
			cardType.setCardLimit(14);
			cardType.setCardType(6);
			cardType.setDescription("500M示例平台3折省内流量红包");
			cardType.setIsBuyOver("0");
			cardType.setTotalValue(500);
			cardTypes.add(cardType);
			cardType = new CardType();
			cardType.setActiveDays(180);
			cardType.setCardCount(13);
			cardType.setCardLimit(14);
			cardType.setCardType(6);
			cardType.setDescription("1G示例平台4折省内流量红包");
			cardType.setIsBuyOver("0");
			cardType.setTotalValue(500);
			cardTypes.add(cardType);
			cardType = new CardType();
			cardType.setActiveDays(180);
			cardType.setCardCount(13);
			cardType.setCardLimit(14);
			cardType.setCardType(6);
			cardType.setDescription("5G示例平台2折省内流量红包");
			cardType.setIsBuyOver("0");
			cardType.setTotalValue(500);
			cardTypes.add(cardType);
		}
		return cardTypes;
	}

	@Override
	public ResponseInfo sendBonus(BonusSend bonusSend) {
		// bonusSend must not be null, since its getters are called directly. A null getter result
		// is still stored as a map value, because HashMap accepts null values.
		Map<String, String> apiParams = new HashMap<String, String>();
		apiParams.put("serviceid", "sendbonus");
		apiParams.put("bonusid", bonusSend.getBonusid());
		apiParams.put("sendnumber", bonusSend.getSendnumber());
		apiParams.put("receivenumbers", bonusSend.getReceivenumbers());
		// sendBonus goes through getData, while revokeBonus sends the same keys through postData.
		// The two differ only in serviceid and in that call.
		return (ResponseInfo) ServerRequest.getData((short) 0, ResponseInfo.class, apiParams, null);
	}

	@Override
	public ResponseInfo revokeBonus(BonusSend bonusSend) {
		Map<String, String> apiParams = new HashMap<String, String>();
		// Uses serviceid "freecharge" with the same three keys that sendBonus uses.
		apiParams.put("serviceid", "freecharge");
		apiParams.put("bonusid", bonusSend.getBonusid());
		apiParams.put("sendnumber", bonusSend.getSendnumber());
		apiParams.put("receivenumbers", bonusSend.getReceivenumbers());
		return (ResponseInfo) ServerRequest.postData((short) 0, ResponseInfo.class, apiParams, null);
	}

	@Override
	public ResponseInfo fetchStatus() {
		 // Code 0 plus a fixed transaction id; the description stays unset.
		 ResponseInfo resultinfo =new ResponseInfo();
		 resultinfo.setRltCode(0);
		 resultinfo.setTransactionId("14000002234");
		 return resultinfo;
	}

	@Override
	public ResponseInfo performAction(String username, String phoneNumber) {
		Map<String, String> apiParams = new HashMap<String, String>();
		// Sends serviceid "bindcard". The phoneNumber parameter goes to the server under the key
		// "password", so the server sees the key names, not the Java parameter names.
		apiParams.put("serviceid", "bindcard");
		apiParams.put("username", username);
		apiParams.put("password", phoneNumber);
		return (ResponseInfo) ServerRequest.getData((short) 0, ResponseInfo.class, apiParams, null);
	}

	@Override
	public BonusDetailsSender buildBonusDetailsSender(String bonusid, String sendnumber, String bonusCode) {
		Map<String, String> apiParams = new HashMap<String, String>();
		// Only bonusid and sendnumber are sent; bonusCode is not added to the map.
		apiParams.put("serviceid", "bonusdetailssender");
		apiParams.put("bonusid", bonusid);
		apiParams.put("sendnumber", sendnumber);
		return (BonusDetailsSender) ServerRequest.getData((short) 0, BonusDetailsSender.class, apiParams, null);
	}

	@Override
	public ResponseInfo performActionWithCount(String fetchStatus, String phoneNumber, String telOperator, int exception) {
		Map<String, String> apiParams = new HashMap<String, String>();
		// Sends serviceid "regist". fetchStatus travels as "username" and phoneNumber as
		// "password"; telOperator and exception are not sent.
		apiParams.put("serviceid", "regist");
		apiParams.put("username", fetchStatus);
		apiParams.put("password", phoneNumber);
		return (ResponseInfo) ServerRequest.getData((short) 0, ResponseInfo.class, apiParams, null);
	}

	@Override
	public ResponseInfo bindCardWithAmount(String phoneNumber, CardInfo info, double usedValue) {
		// Returns code 0 with a text that reports a bind failure; usedValue and the other
		// arguments are ignored.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("Bind mobile number failed!");
		return result;
	}

	@Override
	public BonusPack refreshBonusPack(BonusPack bonusPack) {
		Map<String, String> apiParams = new HashMap<String, String>();
		// Copies five BonusPack fields into the request, so bonusPack must not be null. The
		// argument is only read; the method returns the reply cast to BonusPack.
		apiParams.put("serviceid", "packbonus");
		apiParams.put("cardid", bonusPack.getCardid());
		apiParams.put("cardpin", bonusPack.getCardpin());
		apiParams.put("bonusnum", bonusPack.getBonusnum());
		apiParams.put("deductvalue", bonusPack.getDeductvalue());
		apiParams.put("sendnumber", bonusPack.getSendnumber());
		return (BonusPack) ServerRequest.getData((short) 0, BonusPack.class, apiParams, null);
	}

	@Override
	public ResponseInfo sendFullStatusReport(int sendCount, String cardid, String sendnumber, String msisdn, String cardpwd, String summary, String bonusid, String sourceUserNum) {
		// Code 0 with a fixed text; none of the eight arguments is read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("注册成功");
		return result;
	}

	@Override
	public BonusDetailRecv queryBonusDetail(String status, String operator, String phoneNumber) {
		// Returns the same detail record for any status, operator or number. Total value and
		// expire flag are strings here.
		BonusDetailRecv bonusDetailRecv = new BonusDetailRecv();
		bonusDetailRecv.setBonusid("123ABC");
		bonusDetailRecv.setCreatedate("2014-04-22");
		bonusDetailRecv.setDescription("Traffic half year package(only in GuangDong)");
		bonusDetailRecv.setExpireflag("0");
		bonusDetailRecv.setReceivetime("2014-04-22 15:45");
		bonusDetailRecv.setTotalvalue("500");
		return bonusDetailRecv;
	}

	@Override
	public ResponseInfo confirmBonusPack(BonusPack bonusPack) {
		// Returns the same fixed reply as cancelBonusPack; bonusPack is not read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("发送成功");
		return result;
	}

	@Override
	public ResponseInfo cancelBonusPack(BonusPack bonusPack) {
		// Identical reply to confirmBonusPack, so callers cannot tell the two apart by the result.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("发送成功");
		return result;
	}

	@Override
	public ResponseInfo sendCardPackages(String sendnumbers, List<CardPackage> cardpackages) {
		// Code 0 paired with an English failure text; neither argument is read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("Shift the sequence failed!");
		return result;
	}

	@Override
	public List<CardPackage> listPackagesByCard(String cardnumber) {
		// One package whose maxLimt of 20480 equals 20 * 1024, the same limit adjustCardInfo gives
		// its bound card.
		List<CardPackage> cards = new ArrayList<CardPackage>();
		CardPackage cardpackage = new CardPackage();
		cardpackage.setCardId("201403060000011");
		cardpackage.setLastBandDate("2014.03.11 10:31:42");
		cardpackage.setExpireDate("2014.06.09");
		cardpackage.setMaxLimt(20480);
		cardpackage.setUsedValue(0);
		cards.add(cardpackage);
		return cards;
	}

	@Override
	public MyTotalTrafficInfo queryTotalTraffic(int queryType, int readCount, String s, int start, int end) {
		// Builds six packages and uses queryType to choose which are added. 0 keeps packages 3, 4
		// and 5; 1 keeps 1, 3, 4 and 5; 2 keeps 1, 2 and 6; any other value keeps all six. The
		// other arguments are not read.
		List<CardPackage> cards = new ArrayList<CardPackage>();
		// Each package takes the next id before its add check runs, so ids 20255414 to 20255419
		// stay tied to package position even when some packages are left out.
		int cardid = 20255414;
		// Runs once with i = 0, so the first package's description is "1".
		for (int i = 0; i < 1; i++) {
			CardPackage cp = new CardPackage();
			cp.setDescription(i + 1 + "");
			cp.setCardId(cardid++ + "");
			cp.setLastBandDate("2014-07-24");
			cp.setExpireDate("2015-07-24");
			cp.setMaxLimt(1 * 1024);
			// Used traffic value
			cp.setUsedValue(10506.24);
			cp.setCardprice(100);
			cp.setIssend("0");
			cp.setCardmytype("4");// 集团流量包
			cp.setIsband("1");
			cp.setIsshare("5");
			cp.setUseFlag("1");
			cp.setLeftValue(200 * 1024);// Left flow value
			// Package 1 is left out only for queryType 0.
			if (queryType != 0) {
				cards.add(cp);
			}
			cp = new CardPackage();
			cp.setCardId(cardid++ + "");
			cp.setSendusernum("13400000002");// Send number
			cp.setLastBandDate("2014-07-24");
			cp.setExpireDate("2015-07-24");
			cp.setMaxLimt(20);
			// 已使用流量
			cp.setMyUsedValue(4362.24);
			cp.setIssend("1");
			cp.setCardmytype("2");// Transfer
			cp.setIsshare("5");
			cp.setIshome("1");
			cp.setLeftValue(0);// Left flow value
			// Package 2 is added only when queryType is neither 0 nor 1.
			if (queryType != 1 && queryType != 0) {
				cards.add(cp);
			}
			cp = new CardPackage();
			cp.setDescription("新用户注册赠送");
			cp.setCardId(cardid++ + "");
			cp.setSendusernum("");// Send number
			cp.setLastBandDate("2014-08-21");
			cp.setExpireDate("2015-08-21");
			cp.setMaxLimt(1 * 1024);
			cp.setIssend("1");
			cp.setCardmytype("3");// Present
			cp.setIsshare("5");
			cp.setLeftValue(200 * 1024);// Left flow value
			// Packages 3, 4 and 5 share this rule and are dropped only for queryType 2.
			if (queryType != 2) {
				cards.add(cp);
			}
			cp = new CardPackage();
			cp.setDescription("流量包(1G)");
			cp.setCardId(cardid++ + "");
			cp.setSendusernum("");
			cp.setLastBandDate("2014-08-21");
			cp.setExpireDate("2015-08-21");
			cp.setMaxLimt(1 * 1024);
			cp.setIssend("1");
			cp.setCardmytype("5");// Value Added Package
			cp.setLeftValue(200 * 1024);// Left flow value
			if (queryType != 2) {
				cards.add(cp);
			}
			cp = new CardPackage();
			cp.setDescription("流量包(1G)");
			cp.setCardId(cardid++ + "");
			cp.setSendusernum("");
			cp.setLastBandDate("2014-08-21");
			cp.setExpireDate("2015-08-21");
			cp.setMaxLimt(1 * 1024);
			cp.setIssend("1");
			cp.setCardmytype("1");// Purchase
			cp.setLeftValue(200 * 1024);// Left flow value
			if (queryType != 2) {
				cards.add(cp);
			}
			cp = new CardPackage();
			cp.setDescription("流量包(1G)");
			cp.setCardId(cardid++ + "");
			cp.setSendusernum("");
			cp.setLastBandDate("2014-08-21");
			cp.setExpireDate("2015-02-21");
			cp.setMaxLimt(1 * 1024);
			cp.setIssend("1");
			cp.setCardmytype("1");// Purchase
			cp.setLeftValue(0 * 1024);
			// Package 6 follows the same rule as package 2 but has zero left value.
			if (queryType != 0 && queryType != 1) {
				cards.add(cp);
			}
		}
		// The totals are fixed at 3000 * 1024 = 3072000 and 2000 * 1024 = 2048000 and are not
		// summed from the filtered list.
		MyTotalTrafficInfo mytotaltraffic = new MyTotalTrafficInfo();
		mytotaltraffic.setRltCode(0);
		mytotaltraffic.setDescription("查询卡信息成功");
		mytotaltraffic.setTotalTraffic(3000 * 1024);
		mytotaltraffic.setUsedTraffic(2000 * 1024);
		// The cast to ArrayList holds because cards was created as an ArrayList.
		mytotaltraffic.setCardPackageList((ArrayList<CardPackage>) cards);
		return mytotaltraffic;
	}

	@Override
	public List<CardPackage> listCardPackages(String cardnumber, int status, int pagenum) {
		// Ten packages that differ only in description, "1" to "10". All share the card id string
		// "20255414", because the + "" parts only turn the int into a string. None of the three
		// arguments is read.
		List<CardPackage> cards = new ArrayList<CardPackage>();
		for (int i = 0; i < 10; i++) {
			CardPackage cp = new CardPackage();
			cp.setDescription(i + 1 + "");
			cp.setCardId(20255414 + "" + "");
			cp.setLastBandDate("2014-07-24");
			cp.setExpireDate("2015-07-24");
			cp.setMaxLimt(2048);
			// Used traffic value
			cp.setUsedValue(10240);
			cp.setCardprice(100);
			// Flag of whether the bonus is sent or not
			cp.setIssend("0");
			// Type
			cp.setCardmytype("2");
			cp.setIsband("1");
			cards.add(cp);
		}
		return cards;
	}

	@Override
	public ResponseInfo verifyTriple(String phoneNumber, String string, String fetchStatus) {
		// Code 0 with a fixed text; none of the arguments is read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("修改成功");
		return result;
	}

	@Override
	public ResponseInfo deleteById(String fetchStatus) {
		// Callers receive null from this method, so they must handle a null result.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("用户可以购买");
		return null;
	}

	@Override
	public MinFlowOfSend queryMinFlowOfSend() {
		// Reports a fixed minimum of 10 for a single bonus, with the unit given in the description
		// text.
		MinFlowOfSend minflowofsend = new MinFlowOfSend();
		minflowofsend.setConfvalue(10);
		minflowofsend.setDescription("单个红包最小流量（单位：MB）");
		return minflowofsend;
	}

	@Override
	public List<BonusComment> listBonusComments(String bonusid, int bonusindex, int commentcount) {
		// Five comments. Values are built by string concatenation, not addition: receiveflow is
		// "8" followed by i, giving "80" to "84", and each receive number ends in the index digit.
		ArrayList<BonusComment> bonusComments = new ArrayList<BonusComment>();
		for (int i = 0; i < 5; i++) {
			BonusComment bonusComment = new BonusComment();
			bonusComment.setReceivenum("1381234000" + i);
			bonusComment.setContent("This is the " + i + " items of the comments，Thanks！");
			bonusComment.setReceiveflow("8" + i);
			bonusComments.add(bonusComment);
		}
		return bonusComments;
	}

	@Override
	public MyTotalTrafficInfo queryTrafficByPage(String cardnumber, int status, int pagenum) {
		List<CardPackage> cards = new ArrayList<CardPackage>();
		int cardid = 20255414;
		for (int i = 0; i < 1; i++) {
			CardPackage cp = new CardPackage();
			cp.setDescription(i + 1 + "");
			cp.setCardId(cardid++ + "");
			cp.setLastBandDate("2014-07-24");
			cp.setExpireDate("2015-07-24");
			cp.setMaxLimt(1024);
			// Used value
			cp.setUsedValue(10506.24);
			cp.setCardprice(100);
			cp.setIssend("0");
			cp.setCardmytype("4");// 集团流量包
			cp.setIsband("1");
			cp.setIsshare("5");
			cp.setUseFlag("1");
			cards.add(cp);
			cp = new CardPackage();
			cp.setCardId(cardid++ + "");
			cp.setSendusernum("13400000002");
			cp.setLastBandDate("2014-07-24");
			cp.setExpireDate("2015-07-24");
			cp.setMaxLimt(20);
			// Used value
			cp.setMyUsedValue(4362.24);
			// Send flag
			cp.setIssend("1");
			cp.setCardmytype("2");// Transfer
			cp.setIsshare("5");
			cp.setIshome("1");
			cards.add(cp);
			cp = new CardPackage();
			cp.setDescription("新用户注册赠送");
			cp.setCardId(cardid++ + "");
			cp.setSendusernum("");
			cp.setLastBandDate("2014-08-21");
			cp.setExpireDate("2015-08-21");
			cp.setMaxLimt(1024);
			cp.setIssend("1");
			cp.setCardmytype("3");// Present
			cp.setIsshare("5");
			cards.add(cp);
		}
		MyTotalTrafficInfo mytotaltraffic = new MyTotalTrafficInfo();
		mytotaltraffic.setRltCode(0);
		mytotaltraffic.setDescription("查询卡信息成功");
		mytotaltraffic.setTotalTraffic(3000 * 1024);// Total flow
		mytotaltraffic.setUsedTraffic(2000 * 1024);// Used flow
		mytotaltraffic.setCardPackageList((ArrayList<CardPackage>) cards);
		return mytotaltraffic;
	}

	@Override
	public ResponseInfo purchaseCardTypeWithCoupon(String phoneNumber, CardType cardType, String number, String coupon) {
		return null;
	}

	@Override
	public MyBonusShare getMyBonusShare(String bonusid, String memo, String vflag, String h, String i) {
		// Fixed totals that are not computed from the share items. Three share items follow, whose
		// share numbers end in 0, 1 or 2 and whose used values are the strings "10", "11" and
		// "12".
		MyBonusShare mybonusshare = new MyBonusShare();
		ArrayList<MyBonusShareItem> sharelist = new ArrayList<MyBonusShareItem>();
		mybonusshare.setTotalvalue(200.50D);// Total flow
		mybonusshare.setLeftvalue(18.99D);// Left flow
		mybonusshare.setUsedvalue(133.01D);// Used flow
		mybonusshare.setSharemax(20);
		for (int d = 0; d < 3; d++) {
			MyBonusShareItem mybonusshareitem = new MyBonusShareItem();
			mybonusshareitem.setSharemax("20");
			mybonusshareitem.setSharenumber("135008010" + d);// The MSISDN of the
																// sharer
			mybonusshareitem.setShareused("1" + d);// The traffic used by the
													// sharer
			sharelist.add(mybonusshareitem);
		}
		mybonusshare.setSharelist(sharelist);
		return mybonusshare;
	}

	@Override
	public List<TrafficMessageRecBonus> listRecBonusMessages(String number) {
		List<TrafficMessageRecBonus> cards = new ArrayList<TrafficMessageRecBonus>();
		for (int i = 0; i < 10; i++) {
			TrafficMessageRecBonus cp = new TrafficMessageRecBonus();
			cp.setBonusid(i + "");
			cp.setIsreceive((i % 2 + 1) + "");
			cp.setIsread((i % 2 + 1) + "");
			cp.setReceivedate("2014-07-09");
			cp.setSendnumber("8618200000004");
			cp.setVolumn("500");
			cards.add(cp);
		}
		return cards;
	}

	@Override
	public ResponseInfo sendByPhone(String bonusid) {
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("销售人员信息删除成功！");
		return result;
	}

	@Override
	public ArrayList<CardType> listCardTypesArray() {
		ArrayList<CardType> cardTypes = new ArrayList<CardType>();
		for (int i = 0; i < 3; i++) {
			CardType cardType = new CardType();
			cardType.setActiveDays(180);
			cardType.setCardCount(13);
			cardType.setCardLimit(14);
			cardType.setCardType(6);
			cardType.setDescription("500M省内流量红包");
			cardType.setIsBuyOver("0");
			cardType.setTotalValue(500);
			cardType.setValue(9);
			cardTypes.add(cardType);
			cardType = new CardType();
			cardType.setActiveDays(180);
			cardType.setCardCount(13);
			cardType.setCardLimit(14);
			cardType.setCardType(6);
			cardType.setDescription("1G省内流量红包");
			cardType.setIsBuyOver("1");
			cardType.setTotalValue(500);
			cardType.setValue(18);
			cardTypes.add(cardType);
			cardType = new CardType();
			cardType.setActiveDays(180);
			cardType.setCardCount(13);
			cardType.setCardLimit(14);
			cardType.setCardType(6);
			cardType.setDescription("5G省内流量红包");
			cardType.setIsBuyOver("1");
			cardType.setTotalValue(500);
			cardType.setValue(32);
			cardTypes.add(cardType);
		}
		return cardTypes;
	}

	@Override
	public APKVersion getLatestApkVersion() {
		// Fixed version data; versionCode is the string "2", so any numeric comparison by callers
		// needs a parse.
		APKVersion apkversion = new APKVersion();
		apkversion.setVersionName("1.01.04");
		apkversion.setVersionCode("2");
		apkversion.setDownloadURL("http://203.0.113.10:8090/bonusServer/apkdown");
		return apkversion;
	}

	@Override
	public List<TrafficMessageRecBonus> listReceivedBonusMessages(String fetchStatus, int phoneNumber, int telOperator) {
		List<TrafficMessageRecBonus> cards = new ArrayList<TrafficMessageRecBonus>();
		int[] recBonusTypes = { 1, 3, 4 };
		for (int i = 0; i < 10; i++) {
			TrafficMessageRecBonus cp = new TrafficMessageRecBonus();
			cp.setBonusid(i + "");
			// Math.random() is below 1.0, so (int) (Math.random() * 3) is 0, 1 or 2 and never runs
			// past the three-element array.
			cp.setIsreceive((phoneNumber == 0 ? recBonusTypes[(int) (Math.random() * 3)] : 2) + "");
			// Only states "3" and "4" get a description; states "1" and "2" leave it unset.
			if ("3".equals(cp.getIsreceive())) {
				cp.setDescription("晚了一步，红包已发完了");
			} else if ("4".equals(cp.getIsreceive())) {
				cp.setDescription("晚了一步，红包已过期了");
			}
			cp.setIsread((i % 2 + 1) + "");
			cp.setReceivedate("2014-07-" + (i + 10));
			// Indexes 3 and 7 become type-1 messages that carry an entname and no send number. The
			// other eight are type 0 with a send number ending in i.
			if (3 == i % 4) {
				cp.setBonusType(1);
				cp.setEntname("XX集团");
			} else {
				cp.setBonusType(0);
				cp.setSendnumber("861340340000" + i);
			}
			cp.setVolumn((i + 500) + "");
			// String concatenation, not arithmetic: for i = 2, "" + 2000 gives "2000", then adding
			// 2 gives "20002"; i = 0 yields "00".
			cp.setMsgindex("" + i * 1000 + i);
			cards.add(cp);
		}
		return cards;
	}

	@Override
	public MessageInfo getMessageInfo(String refreshCode) {
		// Fixed read flag and state; refreshCode is not read.
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setRltCode(0);
		messageInfo.setIsread("1");
		messageInfo.setStateNewRevMsg("3");
		return messageInfo;
	}

	@Override
	public ResponseInfo applyPair(String s, String s1) {
		// Code 0, transaction id "123456" and a fixed text; neither argument is read.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setTransactionId("123456");
		result.setDescription("验证码匹配成功");
		return result;
	}

	@Override
	public ResponseInfo updateWithThree(String s, String s1, String s2) {
		return null;
	}

	@Override
	public UniPayResultBean payUnified(String code, UniPayRequestBean requestbean) {
		return null;
	}

	@Override
	public ResponseInfo getStatusOne() {
		// Code 0 with transaction id "0" and a fixed notice text.
		ResponseInfo incentiveServerInfo = new ResponseInfo();
		incentiveServerInfo.setRltCode(0);
		incentiveServerInfo.setTransactionId("0");
		incentiveServerInfo.setDescription("本次活动已结束，后续活动敬请期待");
		return incentiveServerInfo;
	}

	@Override
	public APNInfo getApnInfo(String fetchStatus) {
		// Fixed reply with APN type 2 and transaction id "2"; fetchStatus is not read.
		APNInfo resultInfo = new APNInfo();
		resultInfo.setRltCode(0);
		resultInfo.setTransactionId("2");
		resultInfo.setDescription("查询成功");
		resultInfo.setApnType(2);
		return resultInfo;
	}

	@Override
	public APNInfo getApnInfoForOperator(String apkVersion, String telOperator) {
		// Same APN type 2 as getApnInfo, but with no transaction id set; both arguments are
		// ignored.
		APNInfo appApnInfo = new APNInfo();
		appApnInfo.setRltCode(0);
		appApnInfo.setDescription("查询成功");
		appApnInfo.setApnType(2);
		return appApnInfo;
	}

	@Override
	public APNInfo getDefaultApn() {
		// pgwSection packs two CIDR ranges into one comma-separated string, so consumers must
		// split it. The check and report intervals are 15 and 480 in whatever unit the caller
		// uses.
		APNInfo apnConfig = new APNInfo();
		apnConfig.setRltCode(0);
		apnConfig.setIsItopCheck(1);
		apnConfig.setIsBossCheck(1);
		apnConfig.setCheckInterval(15);
		apnConfig.setReportInterval(480);
		apnConfig.setPgwSection("10.255.0.0/16,10.254.0.0/16");
		return apnConfig;
	}

	@Override
	public List<CheckCommentMsgBean> listCommentMessages(String key, int number, int seq) {
		List<CheckCommentMsgBean> list = new ArrayList<CheckCommentMsgBean>();
		for (int i = 0; i < 10; i++) {
			int j = i % 3;
			CheckCommentMsgBean msg = new CheckCommentMsgBean();
			msg.setCommentType(j);
			msg.setBonusValue((i * 200) + "");
			msg.setMsgComment(j == 0 ? "感谢阿华啊!!!" : (j == 1 ? "哎呦~不错哦!!!" : "小主，您的流量红包已用尽，请速去红包超时购买，以免影响使用哦~！"));
			msg.setMsgIndex((i + 1000) + "");
			msg.setMsgTime("2015-03-" + (i + 10));
			msg.setRecieverNum("13888888888");
			msg.setSenderNum("15100000003");
			list.add(msg);
		}
		return list;
	}

	@Override
	public ResponseInfo purchaseCardType(String phoneNumber, CardType cardType, String operatorNumber) {
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("Buy 300 traffic card failed!");
		return result;
	}

	@Override
	public HuiXuerAct1Bean queryHuiXuerActivity(String status, String operator) {
		HuiXuerAct1Bean bean = new HuiXuerAct1Bean();
		bean.setRltcode(0);
		bean.setDescription("恭喜您抢到了一个1G红包~");
		return bean;
	}

	@Override
	public AcceptBonusResponse acceptBonus(String accessNumber, String telOperator, int apkVersion, String fetchStatus) {
		// The result code is the string "0", not an int, and the description is an empty string
		// rather than null.
		AcceptBonusResponse response = new AcceptBonusResponse();
		response.setResultcode("0");
		response.setSendnumber("13500000001");
		response.setCardid("A123B456");
		response.setCardvalue("200");
		response.setActivedays("180");
		response.setDescript("");
		return response;
	}

	@Override
	public BonusUnBind unbindBonus(String refreshCode, String number, String sendnumber, String msisdn) {
		return null;
	}

	@Override
	public List<CardType> listAllCardTypes() {
		int recharge = 5566;
		List<CardType> cardTypes = new ArrayList<CardType>();
		for (int i = 0; i < 6; i++) {
			CardType cardType = new CardType();
			cardType.setCardType(recharge);
			cardType.setDescription("流量半年包（示例运营商用户省内用）");
			cardType.setActiveDays(180);
			cardType.setTotalValue(2 * 1024);
			cardType.setLowerValue(200);
			cardType.setValue(100);
			cardTypes.add(cardType);
			recharge += 3;
		}
		return cardTypes;
	}

	@Override
	public List<AgentCheckSalesmanBean> listSalesmen(String number) {
		List<AgentCheckSalesmanBean> list = new ArrayList<AgentCheckSalesmanBean>();
		for (int i = 0; i < 18; i++) {
			AgentCheckSalesmanBean bean = new AgentCheckSalesmanBean();
			bean.setCreatedate("2015-03-" + (i < 10 ? "0" : "") + i);
			bean.setNickname("销售人员-" + i);
			bean.setOpertype("2");
			bean.setUsernum("139999999" + (i < 10 ? "0" : "") + i);
			list.add(bean);
		}
		return list;
	}

	@Override
	public List<WhiteSectionNew> listWhiteSections(String apkVersion) {
		List<WhiteSectionNew> list = new ArrayList<WhiteSectionNew>();
		WhiteSectionNew wsn = new WhiteSectionNew();
		wsn.setIndex("1");
		wsn.setPrefix("13403");
		wsn.setBeginsection("40");
		wsn.setEndsection("69");
		list.add(wsn);
		wsn = new WhiteSectionNew();
		wsn.setIndex("2");
		wsn.setPrefix("13453");
		wsn.setBeginsection("00");
		wsn.setEndsection("99");
		list.add(wsn);
		return list;
	}

	@Override
	public LotteryGrabBean grabLottery(String refreshCode, String telOperator) {
		// Fixed win with lottery index 1 and one draw left.
		LotteryGrabBean bean = new LotteryGrabBean();
		bean.setRltCode(0);
		bean.setDescription("恭喜您抽中了10M流量红包，已冲入您的红包账户，您可以在“我的流量”中查看，或点取消继续抽奖。");
		bean.setLotteryIndex(1);
		bean.setLotteryLeftTimes(1);
		return bean;
	}

	@Override
	public TrafficMessageSys getSysMessage(String msindex) {
		TrafficMessageSys recSysMsg = new TrafficMessageSys();
		recSysMsg.setMsgtext("您的流量红包流量已用完，系统将自动使用国内套餐流量，欢迎您继续购买或拼抢流量红包！");
		recSysMsg.setMsgtype("4");
		recSysMsg.setMsgcreatedate("2014-07-09");
		recSysMsg.setIsread("2");
		return recSysMsg;
	}

	@Override
	public List<TrafficMessageSys> listSysMessages(String phoneNumber) {
		List<TrafficMessageSys> cards = new ArrayList<TrafficMessageSys>();
		for (int i = 0; i < 10; i++) {
			TrafficMessageSys cp = new TrafficMessageSys();
			cp.setMsgtext("您的流量红包流量已用完，系统将自动使用国内套餐流量，欢迎您继续购买或拼抢流量红包！");
			cp.setMsgtype("4");
			cp.setMsgcreatedate("2014-07-09");
			cards.add(cp);
		}
		return cards;
	}

	@Override
	public ResponseInfo requestWithThree(String s, String s1, String s2) {
		return null;
	}

	@Override
	public ResponseInfo queryWithThree(String s, String s1, String s2) {
		return null;
	}

	@Override
	public MyTotalTrafficInfo getTotalTraffic(String apkVersion) {
		// The four amounts are literals and are not derived from one another; apkVersion is not
		// read.
		MyTotalTrafficInfo respponse = new MyTotalTrafficInfo();
		respponse.setRltCode(0);
		respponse.setTotalTraffic(5000);
		respponse.setUsedTraffic(1000);
		respponse.setCanbeSendValues(3500);
		respponse.setCanbeUseValues(1500);
		return respponse;
	}

	@Override
	public ResponseInfo queryByPhone(String phoneNumber) {
		// Code 0 with a fixed text for any phoneNumber.
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("检查通过");
		return result;
	}

	@Override
	public ResponseInfo cancelById(String phoneNumber) {
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setTransactionId("0");
		result.setDescription("亲，你还不是示例平台用户！");
		return result;
	}

	@Override
	public RushBuyXmasBean queryRushBuy(String refreshCode, String number) {
		// cardvalue is an int, while timeleft is the string "10".
		RushBuyXmasBean bean = new RushBuyXmasBean();
		bean.setRltcode(0);
		bean.setTitledescription("抢红包成功");
		bean.setCardvalue(2049);
		bean.setTimeleft("10");
		bean.setDescription("恭喜您抢到了一个1G红包~");
		return bean;
	}

	@Override
	public BonusStatusSender getBonusStatus(String bonusId) {
		return null;
	}

	@Override
	public List<CardType> listCardTypesByKey(String channel) {
		return null;
	}

	@Override
	public List<ActivityZone> listActivityZones() {
		return null;
	}

	@Override
	public ResponseInfo submitByPhone(String phoneNumber) {
		ResponseInfo result = new ResponseInfo();
		result.setRltCode(0);
		result.setDescription("成功");
		return result;
	}

	@Override
	public GalleryUrlResponse getGalleryUrls() {
		return null;
	}

	@Override
	public List<MyBonusSend> listSentBonusByPhone(String phoneNumber) {
		List<MyBonusSend> list = new ArrayList<MyBonusSend>();
		for (int i = 0; i < 5; i++) {
			MyBonusSend send = new MyBonusSend();
			send.setBonusid("1234" + i);
			send.setCardvalue("500");
			send.setCreatedate("2014-04-21");
			send.setReceivecount("5");
			send.setSendcount("5");
			list.add(send);
			send = new MyBonusSend();
			send.setBonusid("1235" + i);
			send.setCardvalue("1000");
			send.setCreatedate("2014-04-21");
			send.setExpireflag("0");
			send.setReceivecount("7");
			send.setSendcount("10");
			list.add(send);
			send = new MyBonusSend();
			send.setBonusid("1236" + i);
			send.setCardvalue("200");
			send.setCreatedate("2014-04-21");
			send.setExpireflag("1");
			send.setReceivecount("2");
			send.setSendcount("4");
			list.add(send);
		}
		return list;
	}

	@Override
	public ResponseInfo deleteWithThree(String bonusid, String sendnumber, String cardid) {
		return null;
	}

	@Override
	public BonusMsgNumBean getBonusMsgCount(String fetchStatus) {
		BonusMsgNumBean bean = new BonusMsgNumBean();
		bean.setRltCode(0);
		bean.setMsgcount(15);
		bean.setReceivecount(23);
		bean.setSendcount(18);
		bean.setZonecount(2);
		return bean;
	}

	@Override
	public ResponseInfo getStatusTwo() {
		ResponseInfo incentiveServerInfo = new ResponseInfo();
		incentiveServerInfo.setRltCode(0);
		incentiveServerInfo.setTransactionId("65000");
		return incentiveServerInfo;
	}

	@Override
	public ResponseInfo queryPair(String phoneNumber, String operatorNum) {
		return null;
	}

	@Override
	public ResponseInfo getStatusThree() {
		ResponseInfo incentiveServerInfo = new ResponseInfo();
		incentiveServerInfo.setRltCode(0);
		incentiveServerInfo.setDescription("为提高业务质量，我公司将于XXXX年XX月XX日XX:XX至次日XX:XX对系统进行升级。");
		return incentiveServerInfo;
	}

}
