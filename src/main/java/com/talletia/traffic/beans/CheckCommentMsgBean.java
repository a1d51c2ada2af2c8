/*
 * Carries one review or comment message: its type and bonus codes as ints, the bonus value, ids,
 * sender and receiver numbers, text, time and winner name. Every field except selectStatus has a
 * setter tagged with a lowercase FieldMapping key. The int constants give the codes that
 * commentType and bonusType are tested against with ==.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

/**
 *  评论/留言审核消息内容bean
 *
 */
public class CheckCommentMsgBean {

	public static final int CHECK_COMM_TYPE_REPLY = 0;// 0：回复审核
	public static final int CHECK_COMM_TYPE_REC = 1; // 1：领取审核
	public static final int CHECK_COMM_TYPE_SYS = 2; // 2：系统消息
	/**
	 * These are ints, while CardPackage's same-named BONUS_TYPE_PERSONAL is the String "0".
	 * Integer 0 and "0" never compare equal, so use the constant from the bean whose field is
	 * being tested.
	 */
	public static final int BONUS_TYPE_PERSONAL =0;//0：个人
	public static final int BONUS_TYPE_ENTERPRISE =1;//1:集团
	
	private int bonusType;//奖金类型.0:个人; 1:集团			bonustype
	private int commentType;//评论类别. 0:回复;1:最高奖金;2:审核消息;3:分享消息;4:定向消息;5:定向消息;....;10:摇一摇中奖;		commenttype
	/**
	 * bonusValue stays a String as received, so it has to be parsed before any arithmetic.
	 */
	private String bonusValue;//奖金值 								bonusvalue
	private String msgIndex;//留言/评论id							msgindex
	private String senderNum;//发送者号码								sendernum
	private String recieverNum;//接受者或点评人号码		recievernum
	private String msgComment; //留言/评论内容			msgcomment
	private String msgTime;//留言/评论时间						msgtime
	private String entname;//获奖人昵称（中奖消息特有字段）entname

	/**
	 * This flag is not tied to a FieldMapping key, so it starts false and changes only through
	 * setSelectStatus.
	 */
	private boolean selectStatus;// 点击选中态

	// --------------getter------------------
	public int getBonusType() {
		return bonusType;
	}
	public String getBonusValue() {
		return bonusValue;
	}
	public int getCommentType() {
		return commentType;
	}
	public String getEntname() {
		return entname;
	}
	public String getMsgComment() {
		return msgComment;
	}
	public String getMsgIndex() {
		return msgIndex;
	}
	public String getMsgTime() {
		return msgTime;
	}
	public String getRecieverNum() {
		return recieverNum;
	}
	public String getSenderNum() {
		return senderNum;
	}
	public boolean isSelectStatus() {
		return selectStatus;
	}

	// --------------setter-------------------
	@FieldMapping(sourceFieldName = "bonustype")
	public void setBonusType(int bonusType) {
		this.bonusType = bonusType;
	}
	@FieldMapping(sourceFieldName = "bonusvalue")
	public void setBonusValue(String bonusValue) {
		this.bonusValue = bonusValue;
	}
	@FieldMapping(sourceFieldName = "commenttype")
	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}
	@FieldMapping(sourceFieldName = "entname")
	public void setEntname(String entname) {
		this.entname = entname;
	}
	@FieldMapping(sourceFieldName = "msgcomment")
	public void setMsgComment(String msgComment) {
		this.msgComment = msgComment;
	}
	@FieldMapping(sourceFieldName = "msgindex")
	public void setMsgIndex(String msgIndex) {
		this.msgIndex = msgIndex;
	}
	@FieldMapping(sourceFieldName = "msgtime")
	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}
	@FieldMapping(sourceFieldName = "recievernum")
	public void setRecieverNum(String recieverNum) {
		this.recieverNum = recieverNum;
	}
	public void setSelectStatus(boolean selectStatus) {
		this.selectStatus = selectStatus;
	}
	@FieldMapping(sourceFieldName = "sendernum")
	public void setSenderNum(String senderNum) {
		this.senderNum = senderNum;
	}

}
