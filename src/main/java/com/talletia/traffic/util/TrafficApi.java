/*
 * Declares, without implementation, the operations for traffic totals, cards and card packages,
 * bonuses, messages, APN data and status reports. Most calls are keyed by a phone string and
 * return either a ResponseInfo or a specific bean.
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
import com.talletia.traffic.beans.CheckCommentMsgBean;
import com.talletia.traffic.beans.GalleryUrlResponse;
import com.talletia.traffic.beans.HuiXuerAct1Bean;
import com.talletia.traffic.beans.LotteryGrabBean;
import com.talletia.traffic.beans.MessageInfo;
import com.talletia.traffic.beans.MinFlowOfSend;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.beans.RushBuyXmasBean;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.beans.UniPayRequestBean;
import com.talletia.traffic.beans.UniPayResultBean;
import com.talletia.traffic.beans.WhiteSectionNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is abstract, so each implementing class must provide all of them; adding a method
 * here breaks every implementation until it gains that method too.
 */
public interface TrafficApi {
	/**
	 * Four int arguments surround the phone string, so a swap among the ints compiles silently;
	 * keep call sites in declared order.
	 */
	public MyTotalTrafficInfo queryTotalTraffic(int requestType, int queryUserAll, String phone, int roamingFlowRate,
			int localFlowRate);

	public BonusMsgNumBean getBonusMsgCount(String phone);

	/**
	 * Takes only a numeric code, with no phone or other key.
	 */
	public ResponseInfo checkResponseCode(int code);

	public AcceptBonusResponse acceptBonus(String phone, String bonusSeq, int origination, String bonusUUID);

	/**
	 * Takes a CardInfo and returns a CardInfo, so callers should use the returned object rather
	 * than assume the argument changed in place; resetCardInfo and refreshBonusPack have the same
	 * shape.
	 */
	public CardInfo adjustCardInfo(CardInfo cardInfo, int remain_amount);

	public List<CardInfo> listCardInfos(String phone);

	public CardInfo resetCardInfo(CardInfo cardInfo);

	public List<CardType> listCardTypesByKey(String key);

	public List<ActivityZone> listActivityZones();

	public List<AgentCheckSalesmanBean> listSalesmen(String phone);

	public ResponseInfo submitByPhone(String phone);

	public ResponseInfo queryByPhone(String phone);

	public ResponseInfo sendByPhone(String phone);

	public MessageInfo getMessageInfo(String phone);

	public MyTotalTrafficInfo getTotalTraffic(String phone);

	/**
	 * status and recType are both ints, so only their position tells them apart.
	 */
	public List<CardPackage> listCardPackages(String phone, int status, int recType);

	public LotteryGrabBean grabLottery(String phone, String operator);

	public HuiXuerAct1Bean queryHuiXuerActivity(String phone, String userType);

	public RushBuyXmasBean queryRushBuy(String phone, String operator);

	public ResponseInfo sendStatusMessage(int status, String remark);

	public ResponseInfo sendStatusDetail(int status, String detail, String remark);

	/**
	 * Seven of the eight arguments are Strings, so a reordering still compiles; keep call sites in
	 * declared order.
	 */
	public ResponseInfo sendFullStatusReport(int statusType, String status, String phone, String status2, String status3,
			String serialNo, String status4, String callbackUrl);

	public List<CardType> listCardTypesOnline();

	/**
	 * availableAmount is a double here, while unbindBonus takes its amount as a String.
	 */
	public ResponseInfo bindCardWithAmount(String phone, CardInfo card, double availableAmount);

	/**
	 * The APNInfo getters differ only by key: none for getDefaultApn, phone alone, phone with
	 * inviteType here, or phone with operator.
	 */
	public APNInfo getApnInfoByPair(String phone, String inviteType);

	public UniPayResultBean payUnified(String phone, UniPayRequestBean payRequestBean);

	public ResponseInfo performActionWithExtras(String phone, String actionStatus, String actionId, String mobile);

	public BonusStatusSender getBonusStatus(String phone);

	public List<WhiteSectionNew> listWhiteSections(String phone);

	public BonusPack refreshBonusPack(BonusPack bonusPack);

	public List<CardType> listCardTypesList();

	public List<CardType> listAllCardTypes();

	public List<TrafficMessageSys> listSysMessages(String phone);

	public List<TrafficMessageRecBonus> listRecBonusMessages(String phone);

	public ResponseInfo bindCard(String phone, CardInfo card);

	public ResponseInfo fetchStatus();

	public ResponseInfo getStatusOne();

	public ResponseInfo getStatusTwo();

	public ResponseInfo getStatusThree();

	public ResponseInfo queryPair(String phone, String inviteType);

	/**
	 * This and the five other WithThree methods share a phone, String, String shape; only
	 * submitWithThree names its last two parameters differently.
	 */
	public ResponseInfo queryWithThree(String phone, String controllerName, String methodName);

	public ResponseInfo submitWithThree(String phone, String packageModel, String installPackage);

	public ResponseInfo deleteWithThree(String phone, String controllerName, String methodName);

	public ResponseInfo fetchWithThree(String phone, String controllerName, String methodName);

	public ResponseInfo requestWithThree(String phone, String controllerName, String methodName);

	public ResponseInfo updateWithThree(String phone, String controllerName, String methodName);

	public MinFlowOfSend queryMinFlowOfSend();

	/**
	 * Returns ArrayList, as listCardTypesArray does, while listCardTypesOnline, listCardTypesList
	 * and listAllCardTypes return List.
	 */
	public ArrayList<CardType> listCardTypes();

	public ResponseInfo sendCardPackages(String phone, List<CardPackage> cards);

	public ResponseInfo sendBonus(BonusSend bonusSend);

	public APNInfo getDefaultApn();

	public ResponseInfo purchaseCardType(String phone, CardType cardType, String couponCode);

	/**
	 * Has purchaseCardType's parameters plus a trailing cardKey.
	 */
	public ResponseInfo purchaseCardTypeWithCoupon(String phone, CardType cardType, String couponCode, String cardKey);

	public APNInfo getApnInfoForOperator(String phone, String operator);

	public APKVersion getLatestApkVersion();

	public GalleryUrlResponse getGalleryUrls();

	public List<MyBonusSend> listSentBonusByPhone(String phone);

	public BonusDetailsSender buildBonusDetailsSender(String phone, String bonusId, String tag);

	public MyBonusShare getMyBonusShare(String phone, String bonusId, String bonusUUID, String shareType,
			String shareTarget);

	public ResponseInfo deleteById(String cardPackageId);

	public ResponseInfo revokeBonus(BonusSend bonusSend);

	public ResponseInfo performAction(String phone, String codeValue);

	public ResponseInfo updateStatusByCount(String phone, int count);

	public APNInfo getApnInfo(String phone);

	/**
	 * Returns a primitive double, so an implementation cannot signal absence with null.
	 */
	public double calculateCardValue(CardInfo card);

	public ResponseInfo cancelById(String username);

	public ResponseInfo cancelBonusPack(BonusPack bonusPack);

	public ArrayList<CardType> listCardTypesArray();

	/**
	 * start and limit follow the phone argument here and in queryTrafficByPage, listBonusComments
	 * and listCommentMessages.
	 */
	public List<TrafficMessageRecBonus> listReceivedBonusMessages(String phone, int start, int limit);

	public MyTotalTrafficInfo queryTrafficByPage(String phone, int start, int limit);

	/**
	 * An int notifyType sits among six Strings, with staffNo last.
	 */
	public ResponseInfo performComplexAction(String phone, String actionStatus, String actionId, String bonusUUID,
			String viaFlow, int notifyType, String staffNo);

	public BonusUnBind unbindBonus(String phone, String bonusId, String amount, String cardPackageId);

	public List<MyBonusSend> listMyBonusSends(String phone, int sentBonus);

	public List<CardPackage> listPackagesByCard(String cardId);

	public ResponseInfo applyPair(String phone, String inviteType);

	public TrafficMessageSys getSysMessage(String id);

	/**
	 * Six String parameters with no type to tell them apart; actionStatus before actionId matches
	 * the other performAction variants.
	 */
	public ResponseInfo performFullAction(String phone, String actionSeq, String actionCode, String actionStatus,
			String actionId, String actionType);

	public ResponseInfo removeByPair(String phone, String pair);

	public BonusDetailRecv queryBonusDetail(String phone, String bonusId, String type);

	public ResponseInfo performActionWithCount(String phone, String actionStatus, String actionId, int quantity);

	public List<BonusComment> listBonusComments(String phone, int start, int limit);

	public ResponseInfo confirmBonusPack(BonusPack bonusPack);

	/**
	 * staffNo is the second argument both here and in verifyPair.
	 */
	public ResponseInfo verifyTriple(String idType, String staffNo, String verifyCode);

	public ResponseInfo verifyPair(String pair, String staffNo);

	public List<CheckCommentMsgBean> listCommentMessages(String phone, int start, int limit);

}
