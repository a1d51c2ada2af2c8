/*
 * Holds one salesman record under an agent: creation date, nickname, operation type and user
 * number, all kept as strings. The class is Serializable, and each setter names through
 * @FieldMapping a source field identical to its Java field name.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.io.Serializable;

/**
 * 代理商营业员信息
 *
 */
public class AgentCheckSalesmanBean implements Serializable{
	/**
	 * A fixed version id of 1; changing it makes instances serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 创建日期
	 */
	private String createdate;
	/**
	 * 营业员名称
	 */
	private String nickname;
	/**
	 * 操作类型
	 **/
	private String opertype;
	/**
	 * 用户号码
	 */
	private String usernum;

	public String getCreatedate() {
		return createdate;
	}
	public String getNickname() {
		return nickname;
	}

	public String getOpertype() {
		return opertype;
	}


	public String getUsernum() {
		return usernum;
	}


	@FieldMapping(sourceFieldName = "createdate")
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	@FieldMapping(sourceFieldName = "nickname")
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@FieldMapping(sourceFieldName = "opertype")
	public void setOpertype(String opertype) {
		this.opertype = opertype;
	}

	@FieldMapping(sourceFieldName = "usernum")
	public void setUsernum(String usernum) {
		this.usernum = usernum;
	}


}
