/*
 * Describes one traffic package owned or received by a user, as a plain serializable bean whose
 * setters each carry a FieldMapping source key such as "cardid" or "leftvalue". Most status fields
 * are Strings, and the public String constants give the codes they are compared against. The same
 * code string can mean different things depending on which field it is checked in. isHourBag
 * derives the billing mode from hoursvalue, while selectStatus is list-selection state with no
 * mapped setter. CardPackageComparator sorts these beans by priorityLevel and then by
 * lastBandDate.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

/**
 * @Description 我的流量包信息
 */
public class CardPackage implements Serializable {
	/**
	 * Fixed serial ID: changing it makes Java serialization reject instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = -386336642650256176L;
	/**
	 * 0表示个人，1表示企业，2表示集团代
	 */
	public static final String BONUS_TYPE_PERSONAL = "0";
	/**
	 * These codes are Strings, so test them with equals, for example
	 * BONUS_TYPE_ENTERPRISE.equals(getBonusType()), not with ==.
	 */
	public static final String BONUS_TYPE_ENTERPRISE = "1";
	public static final String BONUS_TYPE_AGENT = "2";

	/**
	 * Origin codes run from "1" to "10" as Strings; compared as text, "10" sorts before "2", so
	 * parse them to int where a numeric order is needed.
	 */
	public static final String TYPE_BUY = "1"; // 自己购买
	public static final String TYPE_GET = "2"; // 免费获得
	public static final String TYPE_GIFT = "3"; // 他人赠送
	public static final String TYPE_SHARED = "4"; // 他人共享
	public static final String TYPE_GIVE_OF_BUY = "5"; // 购买赠送
	public static final String TYPE_ENTER_BUY = "6"; // 企业用户购买
	public static final String TYPE_ENTER_GET = "7"; // 企业用户获得
	public static final String TYPE_AGENT_BUY = "8";  // 集团代购
	public static final String TYPE_ENTER_SHARE = "9"; // 企业自己共享的
	public static final String TYPE_AGENT_GET = "10"; // 集团代，获得免费流量包

	/**
	 * STATE_BIND_* are codes for isband and STATE_USEFLAG_* are codes for useFlag. "1" means
	 * unbound in the first pair but in use in the second, so check which field a constant is
	 * matched against.
	 */
	public static final String STATE_BIND_FALSE = "1"; // 未绑定
	public static final String STATE_BIND_TRUE = "2"; // 已绑定
	public static final String STATE_USEFLAG_BING = "0";// 已绑定
	public static final String STATE_USEFLAG_USING = "1";// 正在使用

	/**
	 * These doubles are matched against priorityLevel; because the comparator sorts ascending, a
	 * 4.0 package is placed before a 5.0 one.
	 */
	public static final double PRIORITY_LEVEL_4 = 4.0; // 优先级别为4，用户自己购买或者已用户流量为主的摇一摇获取
	public static final double PRIORITY_LEVEL_5 = 5.0; // 优先级别为5，摇一摇获取的流量包流量
	/**
	 * IS_HOME is a code for ishome, and CANSEND_TRUE and CANSEND_FALSE are codes for issend.
	 */
	public static final String IS_HOME = "1"; // 返回true，用户自己购买或者已用户流量为主的摇一摇获取
	public static final String CANSEND_TRUE = "1"; // 是否可以赠送
	public static final String CANSEND_FALSE = "0";
	// 流量包类型:判断是按天为单位 还是按小时为单位
	private int hoursvalue = 0;

	/**
	 * @return the hoursvalue
	 */
	public int getHoursvalue() {
		return hoursvalue;
	}

	/**
	 * @param hoursvalue
	 *            the hoursvalue to set
	 */
	@FieldMapping(sourceFieldName = "hoursvalue")
	public void setHoursvalue(int hoursvalue) {
		this.hoursvalue = hoursvalue;
	}

	/**
	 * @return 是否按小时计费
	 */
	public boolean isHourBag() {
		// A package counts as hourly only when hoursvalue is positive: 3 gives true, while the
		// default 0 or any negative value gives false.
		return getHoursvalue() > 0;
	}

	/**
	 * @return 返回是否被选中
	 */
	public boolean isSelectStatus() {
		return selectStatus;
	}

	/**
	 * @param selectStatus
	 *            设置否被选中
	 */
	public void setSelectStatus(boolean selectStatus) {
		this.selectStatus = selectStatus;
	}

	/**
	 * This UI selection flag has a setter with no FieldMapping key, so it starts false and changes
	 * only through setSelectStatus.
	 */
	private boolean selectStatus; // 备注若selectStatus==true代表被选中，反之亦然；
	private String cardId; // 列表中的id
	private String cardPin; // 流量包卡号，调用退订流量包时才需要
	/**
	 * Prices and volumes are doubles, so a value whose setter was never called reads 0.0 rather
	 * than null.
	 */
	private double cardprice; // 价格，buytype==2和buytype==3的时候值为0
	private String cardmytype; // 类型1代表包月，2代表包天
	private String buyDate; // 购买 /免费的时间，buytype== 2/3没有
	private String expireDate; // 到期时间

	// 流量包优先级别：null或空，代表用户自己充值 ；......；用户流量为主的摇一摇；4，
	// 用户自己购买或者已用户流量为主的摇一摇获取，
	// 退订顺序从高到底，即3,2,1最后才是null或空
	private double priorityLevel;
	private String nowDate; // 当前时间
	private String ishome; // 是由用户流量为主的摇一摇获取
	/**
	 * totalUsedValue is kept as a String from "totalusedvalue". It is separate from the double
	 * usedValue mapped from "usedvalue", and the two are set independently.
	 */
	private String totalUsedValue; // 已用流量
	private double leftValue; // 剩余流量
	private double usedValue; // 已用流量
	private String entname; //流量共享者的用户名
	private String sendusernum;//流量赠送的人的手机号
	private String issend;   //是否可以赠送
	private String isshare;  //是否可以共享
	private String lastBandDate;  //最后一次绑定时间.
	// 绑定完后服务器字段
	private String description; // 100M、60天，用于展示
	private String bonusType;//0表示个人，1表示企业，2表示集团代
	private String isband;  //是否绑定
	private String useFlag;  //绑定完了，是否已经是使用中
	private String remarks;  //流量包是哪种频度
	//mini官网
	private double cardType;// 流量包的类型
	private String finishedusageTime;  //流量包使用完成时间。MINI官网此属性有效。格式：yyyy-MM-dd HH:mm:ss
	private String firstusagetime;		//流量包第一次使用时间。MINI官网此属性有效。格式：yyyy-MM-dd HH:mm:ss
	/**
	 * 0 means not expired and 1 means expired; as an int it reads 0 until it is set.
	 */
	private int isExpired;  //流量包是否过期 ，0表示未过期，1表示已经过期。Mini官网此属性有效。
	private String sharedNum;   //共享的手机号，在我的流量中此属性有效。
	private int apnType; // 标识运营商类型
	private int totalday;		//获取全局搜索条件下匹配记录的总数。  
	/**
	 * These are the volume-control bounds. maxlimitvol starts at 0 and minlimitvol at 10 (the 10MB
	 * default), and each keeps that value unless its setter is called.
	 */
	private long maxlimitvol = 0;
	private long minlimitvol = 10;// 流量控制默认开启，10MB
	private double myUsedValue;  //共享流量包中用户已经使用了多少。
	private double maxLimt;      //共享流量包的共享上限。

	// ---------getter----------
	public int getApnType() {
		return apnType;
	}
	public String getBonusType() {
		return bonusType;
	}
	public String getBuyDate() {
		return buyDate;
	}
	public String getCardId() {
		return cardId;
	}
	public String getCardPin() {
		return cardPin;
	}
	public double getCardType() {
		return cardType;
	}
	public String getCardmytype() {
		return cardmytype;
	}
	public double getCardprice() {
		return cardprice;
	}
	public String getDescription() {
		return description;
	}
	public String getEntname() {
		return entname;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public String getFinishedusageTime() {
		return finishedusageTime;
	}
	public String getFirstusagetime() {
		return firstusagetime;
	}
	public int getIsExpired() {
		return isExpired;
	}
	public String getIsband() {
		return isband;
	}
	public String getIshome() {
		return ishome;
	}
	public String getIssend() {
		return issend;
	}
	public String getIsshare() {
		return isshare;
	}
	/**
	 * CardPackageComparator also reads this value and treats null as an empty string, so at the
	 * same priority a never-bound package sorts ahead of any bound one.
	 */
	public String getLastBandDate() { return lastBandDate; }
	public double getLeftValue() {
		return leftValue;
	}
	public double getMaxLimt() {
		return maxLimt;
	}
	public long getMaxlimitvol() {
		return maxlimitvol;
	}
	public long getMinlimitvol() {
		return minlimitvol;
	}
	public double getMyUsedValue() {
		return myUsedValue;
	}
	public String getNowDate() {
		return nowDate;
	}

	/**
	 * This is the primary sort key for CardPackageComparator. Levels are compared as Double in
	 * ascending order, so 4.0 comes before 5.0, and only equal levels fall back to lastBandDate. A
	 * package whose setter was never called stays at 0.0 and sorts ahead of both.
	 */
	public double getPriorityLevel() {
		return priorityLevel;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getSendusernum() {
		return sendusernum;
	}
	public String getSharedNum() {
		return sharedNum;
	}
	public String getTotalUsedValue() {
		return totalUsedValue;
	}

	public int getTotalday() {
		return totalday;
	}

	public String getUseFlag() {
		return useFlag;
	}

	public double getUsedValue() {
		return usedValue;
	}

	// ---------setters----------
	@FieldMapping(sourceFieldName = "apntype")
	public void setApnType(int apnType) {
		this.apnType = apnType;
	}
	@FieldMapping(sourceFieldName = "bonustype")
	public void setBonusType(String bonusType) {
		this.bonusType = bonusType;
	}
	@FieldMapping(sourceFieldName = "buydate")
	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}
	@FieldMapping(sourceFieldName = "cardid")
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	@FieldMapping(sourceFieldName = "cardpin")
	public void setCardPin(String cardPin) {
		this.cardPin = cardPin;
	}
	@FieldMapping(sourceFieldName = "cardtype")
	public void setCardType(double cardType) {
		this.cardType = cardType;
	}
	@FieldMapping(sourceFieldName = "cardmytype")
	public void setCardmytype(String cardmytype) {
		this.cardmytype = cardmytype;
	}
	@FieldMapping(sourceFieldName = "cardprice")
	public void setCardprice(double cardprice) {
		this.cardprice = cardprice;
	}
	@FieldMapping(sourceFieldName = "description")
	public void setDescription(String description) {
		this.description = description;
	}
	@FieldMapping(sourceFieldName = "entname")
	public void setEntname(String entname) {
		this.entname = entname;
	}
	@FieldMapping(sourceFieldName = "expiredate")
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	/**
	 * This key keeps its camel case "finishedusageTime", unlike the lowercase keys of most setters
	 * here; the same holds for "useFlag" further down.
	 */
	@FieldMapping(sourceFieldName = "finishedusageTime")
	public void setFinishedusageTime(String finishedusageTime) {
		this.finishedusageTime = finishedusageTime;
	}
	@FieldMapping(sourceFieldName = "firstusagetime")
	public void setFirstusagetime(String firstusagetime) {
		this.firstusagetime = firstusagetime;
	}
	@FieldMapping(sourceFieldName = "isexpired")
	public void setIsExpired(int isExpired) {
		this.isExpired = isExpired;
	}
	@FieldMapping(sourceFieldName = "isband")
	public void setIsband(String isband) {
		this.isband = isband;
	}
	@FieldMapping(sourceFieldName = "ishome")
	public void setIshome(String ishome) {
		this.ishome = ishome;
	}
	@FieldMapping(sourceFieldName = "issend")
	public void setIssend(String issend) {
		this.issend = issend;
	}
	@FieldMapping(sourceFieldName = "isshare")
	public void setIsshare(String isshare) {
		this.isshare = isshare;
	}
	@FieldMapping(sourceFieldName = "lastbanddate")
	public void setLastBandDate(String lastBandDate) { this.lastBandDate = lastBandDate; }
	@FieldMapping(sourceFieldName = "leftvalue")
	public void setLeftValue(double leftValue) {
		this.leftValue = leftValue;
	}
	@FieldMapping(sourceFieldName = "maxlimt")
	public void setMaxLimt(double maxLimt) {
		this.maxLimt = maxLimt;
	}
	@FieldMapping(sourceFieldName = "maxlimitvol")
	public void setMaxlimitvol(long maxlimitvol) {
		this.maxlimitvol = maxlimitvol;
	}
	@FieldMapping(sourceFieldName = "minlimitvol")
	public void setMinlimitvol(long minlimitvol) {
		this.minlimitvol = minlimitvol;
	}
	@FieldMapping(sourceFieldName = "myusedvalue")
	public void setMyUsedValue(double myUsedValue) {
		this.myUsedValue = myUsedValue;
	}
	@FieldMapping(sourceFieldName = "nowdate")
	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	@FieldMapping(sourceFieldName = "prioritylevel")
	public void setPriorityLevel(double priorityLevel) {
		this.priorityLevel = priorityLevel;
	}
	@FieldMapping(sourceFieldName = "remarks")
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	@FieldMapping(sourceFieldName = "sendusernum")
	public void setSendusernum(String sendusernum) {
		this.sendusernum = sendusernum;
	}
	@FieldMapping(sourceFieldName = "sharednum")
	public void setSharedNum(String sharedNum) {
		this.sharedNum = sharedNum;
	}
	@FieldMapping(sourceFieldName = "totalusedvalue")
	public void setTotalUsedValue(String totalUsedValue) {
		this.totalUsedValue = totalUsedValue;
	}

	@FieldMapping(sourceFieldName = "totalday")
	public void setTotalday(int totalday) {
		this.totalday = totalday;
	}
	@FieldMapping(sourceFieldName = "useFlag")
	public void setUseFlag(String useFlag) {
		this.useFlag = useFlag;
	}

	@FieldMapping(sourceFieldName = "usedvalue")
	public void setUsedValue(double usedValue) {
		this.usedValue = usedValue;
	}

}
