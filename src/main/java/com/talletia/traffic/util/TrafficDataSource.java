package com.talletia.traffic.util;

import com.talletia.traffic.beans.APKVersion;
import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.beans.ActivityZone;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.beans.BonusComment;
import com.talletia.traffic.beans.BonusDetailRecv;
import com.talletia.traffic.beans.BonusDetailsSender;
import com.talletia.traffic.beans.BonusMsgNumBean;
import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.BonusStatusSender;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.GalleryUrlResponse;
import com.talletia.traffic.beans.HuiXuerAct1Bean;
import com.talletia.traffic.beans.LotteryGrabBean;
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
 * 界面使用的数据源：TrafficApi 的同一角色，另以界面调用的名称给出，每个名称转到做同一件事的 TrafficApi 方法
 */
public interface TrafficDataSource extends TrafficApi {
	// 登录、注册、密码、用户

	public default ResponseInfo login(String username, String password) { return performAction(username, password); }

	public default ResponseInfo reportLogin(String usernum, String userpwd) { return removeByPair(usernum, userpwd); }

	public default ResponseInfo loginWithReport(String usernum, String userpwd) { return removeByPair(usernum, userpwd); }

	public default ResponseInfo requestAuthCode(String userNum, int authType) { return updateStatusByCount(userNum, authType); }

	public default ResponseInfo requestSeccode(String userNum, int authType) { return updateStatusByCount(userNum, authType); }

	public default ResponseInfo requestVerifyCode(String userNum, int authType) { return updateStatusByCount(userNum, authType); }

	public default ResponseInfo verifySeccode(String username, String authCode) { return applyPair(username, authCode); }

	public default ResponseInfo changePassword(String username, String newPassword) { return verifyPair(username, newPassword); }

	public default ResponseInfo resetPassword(String username, String newPassword) { return verifyPair(username, newPassword); }

	public default ResponseInfo updatePassword(String username, String oldPassword, String newPassword) { return queryWithThree(username, oldPassword, newPassword); }

	public default ResponseInfo requestSign(String username) { return submitByPhone(username); }

	public default ResponseInfo checkSchoolActivityUser(String userNum) { return cancelById(userNum); }

	public default ResponseInfo applyTriple(String feedbackType, String feedbackInfo, String contactWay) { return updateWithThree(feedbackType, feedbackInfo, contactWay); }

	public default ResponseInfo addSalesmen(int type, String userNum, String userPwd, String nickname, String agentArea, String agentDes, String agentUserNum, String autoCode) { return sendFullStatusReport(type, userNum, userPwd, nickname, agentArea, agentDes, agentUserNum, autoCode); }

	public default List<AgentCheckSalesmanBean> querySalesmen(String usernum) { return listSalesmen(usernum); }

	public default ResponseInfo querySendUsernum(String keyNum, String nickname, String userNum) { return submitWithThree(keyNum, nickname, userNum); }

	public default ResponseInfo deleteSalesman(String usernum) { return sendByPhone(usernum); }

	// 红包

	public default BonusPack createBonus(BonusPack bonusPack) { return refreshBonusPack(bonusPack); }

	public default ResponseInfo sendBonus(BonusPack bonusPack) { return cancelBonusPack(bonusPack); }

	public default ResponseInfo sendFreeBonus(BonusPack bonusPack) { return confirmBonusPack(bonusPack); }

	public default ResponseInfo sendBonus(String userNum, String newCardId, String cardPin, String maxLimit) { return performActionWithExtras(userNum, newCardId, cardPin, maxLimit); }

	public default ResponseInfo sendBonusToNumber(String maxNumber, String signValue, String bonusId) { return requestWithThree(maxNumber, signValue, bonusId); }

	public default BonusDetailRecv claimBonus(String bonusId, String receiveNumber, String msgIndex) { return queryBonusDetail(bonusId, receiveNumber, msgIndex); }

	public default BonusDetailsSender getBonusDetails(String bonusId, String sendNumber, String msgIndex) { return buildBonusDetailsSender(bonusId, sendNumber, msgIndex); }

	public default BonusDetailsSender fetchBonusDetail(String bonusId, String sendNumber, String msgIndex) { return buildBonusDetailsSender(bonusId, sendNumber, msgIndex); }

	public default BonusStatusSender getBonusStatusSender(String bonusId) { return getBonusStatus(bonusId); }

	public default List<MyBonusSend> getBonusList(String cardId) { return listSentBonusByPhone(cardId); }

	public default List<MyBonusSend> getSendList(String cardId) { return listSentBonusByPhone(cardId); }

	public default List<MyBonusSend> getBonusSends(String sendNumber, int cardSortType) { return listMyBonusSends(sendNumber, cardSortType); }

	public default List<MyBonusSend> getMySends(String sendNumber, int cardSortType) { return listMyBonusSends(sendNumber, cardSortType); }

	public default List<MyBonusSend> getSentBonus(String sendNumber, int cardSortType) { return listMyBonusSends(sendNumber, cardSortType); }

	public default List<MyBonusSend> getSendBonusList(String sendNumber, int cardSortType) { return listMyBonusSends(sendNumber, cardSortType); }

	public default List<TrafficMessageRecBonus> getReceivedBonus(String userNum) { return listRecBonusMessages(userNum); }

	public default List<TrafficMessageRecBonus> getReceivedBonuses(String userNum) { return listRecBonusMessages(userNum); }

	public default List<TrafficMessageRecBonus> fetchBonusPage(String userNum, int receiveTag, int receiveSortType) { return listReceivedBonusMessages(userNum, receiveTag, receiveSortType); }

	public default List<BonusComment> queryRecords(String bonusId, int pageNum, int pageCount) { return listBonusComments(bonusId, pageNum, pageCount); }

	public default ResponseInfo checkReceivers(String shareTitle) { return queryByPhone(shareTitle); }

	public default BonusMsgNumBean getMsgNum(String phoneNum) { return getBonusMsgCount(phoneNum); }

	// 消息

	public default List<TrafficMessageSys> getSysMessages(String userNum) { return listSysMessages(userNum); }

	public default ResponseInfo operateMessages(int type, String msgindex) { return sendStatusMessage(type, msgindex); }

	public default ResponseInfo operateBonuses(int type, String msgindex) { return sendStatusMessage(type, msgindex); }

	public default TrafficMessageSys getMessageDetail(String msgIndex) { return getSysMessage(msgIndex); }

	public default TrafficMessageSys markSysMessageRead(String msgIndex) { return getSysMessage(msgIndex); }

	public default ResponseInfo deleteBonus(int queryType, String usernumReq, String cardIdReq) { return sendStatusDetail(queryType, usernumReq, cardIdReq); }

	// 卡、套餐、购买

	public default ArrayList<CardType> getCardTypes() { return listCardTypes(); }

	public default ArrayList<CardType> getCardTypes(String key) { return (ArrayList<CardType>) listCardTypesByKey(key); }

	public default List<CardType> getActivityCards(String key) { return listCardTypesByKey(key); }

	public default List<CardType> getSpecialOfferCards(String key) { return listCardTypesByKey(key); }

	public default List<CardType> getActsCardTypes(String key) { return listCardTypesByKey(key); }

	public default List<CardType> getWeekNewList() { return listAllCardTypes(); }

	public default List<CardType> getPromoteCards() { return listCardTypesOnline(); }

	public default ResponseInfo getActivityInfo(int actType) { return checkResponseCode(actType); }

	public default ResponseInfo checkPhoneNumber(String phoneNo, String cardType) { return queryPair(phoneNo, cardType); }

	public default ResponseInfo checkActivity(String phoneNo, String cardType, String activeType) { return deleteWithThree(phoneNo, cardType, activeType); }

	public default ResponseInfo checkBuyCard(String phoneNo, String cardType, String activeType) { return deleteWithThree(phoneNo, cardType, activeType); }

	public default ResponseInfo applyForCard(String phoneNo, CardType cardType, String pwd) { return purchaseCardType(phoneNo, cardType, pwd); }

	public default ResponseInfo buyProduct(String phoneNo, CardType cardType, String pwd) { return purchaseCardType(phoneNo, cardType, pwd); }

	public default ResponseInfo buyProduct(String phoneNo, CardType cardType, String pwd, String activeType) { return purchaseCardTypeWithCoupon(phoneNo, cardType, pwd, activeType); }

	public default List<CardInfo> getPhoneBuyGoods(String userNum) { return listCardInfos(userNum); }

	public default List<CardPackage> getCardPackages(String usernum) { return listPackagesByCard(usernum); }

	public default MyTotalTrafficInfo loadPage(int queryType, int orderType, String usernum, int pageNum, int count) { return queryTotalTraffic(queryType, orderType, usernum, pageNum, count); }

	public default MyTotalTrafficInfo queryTotalTraffic(String phoneNo) { return getTotalTraffic(phoneNo); }

	public default ResponseInfo updateCardPriority(String usernum, List<CardPackage> cardPackages) { return sendCardPackages(usernum, cardPackages); }

	public default CardInfo getCardInfo(CardInfo cardInfo) { return resetCardInfo(cardInfo); }

	public default CardInfo queryCardInfo(CardInfo cardInfo, int qryType) { return adjustCardInfo(cardInfo, qryType); }

	public default double queryBalance(CardInfo cardInfo) { return calculateCardValue(cardInfo); }

	public default ResponseInfo bindCard(String usernum, CardInfo cardInfo, double money) { return bindCardWithAmount(usernum, cardInfo, money); }

	public default ResponseInfo unbindCard(String userNum, CardInfo cardInfo) { return bindCard(userNum, cardInfo); }

	public default ResponseInfo useCard(String userNum, String newCardId, String cardPin, String maxLimit) { return performActionWithExtras(userNum, newCardId, cardPin, maxLimit); }

	public default ResponseInfo submitCardPin(String userNum, String newCardId, String cardPin, String maxLimit) { return performActionWithExtras(userNum, newCardId, cardPin, maxLimit); }

	public default ResponseInfo requestCardUse(String userNum, String newCardId, String cardPin, String maxLimit) { return performActionWithExtras(userNum, newCardId, cardPin, maxLimit); }

	public default ResponseInfo bindApn(String userNum, String newCardId, String cardPin, String maxLimit) { return performActionWithExtras(userNum, newCardId, cardPin, maxLimit); }

	public default ResponseInfo setFamilyShare(String oldUserNum, String cardId, String cardPin, String maxLimit, String userNumBind, String userNumUnBind) { return performFullAction(oldUserNum, cardId, cardPin, maxLimit, userNumBind, userNumUnBind); }

	public default ResponseInfo updateShareNumbers(String oldUserNum, String cardId, String cardPin, String maxLimit, String userNumBind, String userNumUnBind) { return performFullAction(oldUserNum, cardId, cardPin, maxLimit, userNumBind, userNumUnBind); }

	public default ResponseInfo requestFamilyShareUpdate(String oldUserNum, String cardId, String cardPin, String maxLimit, String userNumBind, String userNumUnBind) { return performFullAction(oldUserNum, cardId, cardPin, maxLimit, userNumBind, userNumUnBind); }

	public default MyBonusShare getCardShare(String cardId, String isShare, String userNum, String cardMyType, String cardPin) { return getMyBonusShare(cardId, isShare, userNum, cardMyType, cardPin); }

	public default MyBonusShare shareBonus(String cardId, String isShare, String userNum, String cardMyType, String cardPin) { return getMyBonusShare(cardId, isShare, userNum, cardMyType, cardPin); }

	public default MyBonusShare queryShareList(String cardId, String isShare, String userNum, String cardMyType, String cardPin) { return getMyBonusShare(cardId, isShare, userNum, cardMyType, cardPin); }

	public default MyBonusShare requestFamilyShareQuery(String cardId, String isShare, String userNum, String cardMyType, String cardPin) { return getMyBonusShare(cardId, isShare, userNum, cardMyType, cardPin); }

	public default UniPayResultBean queryUniPayOrder(String number, UniPayRequestBean uniPayRequestBean) { return payUnified(number, uniPayRequestBean); }

	// APN、白名单、版本

	public default APNInfo queryApn(String phoneNo, String type) { return getApnInfoForOperator(phoneNo, type); }

	public default APNInfo queryMobileNoByApn(String phoneNo, String type) { return getApnInfoForOperator(phoneNo, type); }

	public default APNInfo switchApn(String serviceNo, String operateType) { return getApnInfoByPair(serviceNo, operateType); }

	public default List<WhiteSectionNew> queryWhiteSections(String maxIndex) { return listWhiteSections(maxIndex); }

	public default APKVersion getServerApkVersion() { return getLatestApkVersion(); }

	// 活动、抽奖、首页

	public default RushBuyXmasBean getRushBuyXmas(String userNum, String userCode) { return queryRushBuy(userNum, userCode); }

	public default RushBuyXmasBean queryActs(String userNum, String userCode) { return queryRushBuy(userNum, userCode); }

	public default HuiXuerAct1Bean queryAuthInfo(String userNum, String userCode) { return queryHuiXuerActivity(userNum, userCode); }

	public default LotteryGrabBean requestLottery(String userNum, String reqType) { return grabLottery(userNum, reqType); }

	public default ResponseInfo getSchoolActivityInfo() { return getStatusOne(); }

	public default ResponseInfo getActsDeliveryInfo() { return getStatusTwo(); }

	public default ResponseInfo requestDelivery() { return getStatusTwo(); }

	public default ResponseInfo queryNovResponse() { return fetchStatus(); }

	public default List<ActivityZone> getActivityZones() { return listActivityZones(); }

	public default GalleryUrlResponse getCarouselResponse() { return getGalleryUrls(); }
}
