/*
 * Holds one process definition row as a mutable bean: identity and naming, type, version, state
 * flags, a business code, a category, and the users and times of creation and last change. Each
 * field is read and written through a plain getter and setter pair. No method validates, converts
 * or copies anything, so whatever a caller sets, including null, is what later reads return.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * Extends BaseInfo, so instances also carry whatever state that class defines; none of it is read
 * or changed here.
 */
public class BpmBaseInfo extends BaseInfo {

	/**
	 * A fixed serialization id means the serialized form is not tied to a hash computed from the
	 * members, so adding or removing fields does not by itself change the id.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 流程id **/
	private String bpmId;
	
	/** 流程名称 **/
	private String bpmName;
	
	/** 流程类型 **/
	private String bpmType;
	
	/** 流程版本 **/
	private String bpmVersion;
	
	/** 同组任务流转数量 **/
	private Integer equallyTaskAmount;
	
	/** 是否可再次发起 **/
	private String isRunAgain;

	/** 启用状态 **/
	private String bpmState;
	
	/** 业务码 **/
	private String subsCode;
	
	/** 流程分类 **/
	private String categoryTag;
	
	/** 创建用户 **/
	private String createUser;
	
	/** 创建时间 **/
	private String createTime;
	
	/** 最近修改用户 **/
	private String lastUpdateUser;
	
	/** 最近修改时间 **/
	private String lastUpdateTime;

	/** 流程代码 **/
	private String bpmCode;

	/** 是否生效状态 **/
	private String effectState;

	/** 最新修订状态 **/
	private String latestState;

	public void setBpmId(String bpmId) {
		this.bpmId = bpmId;
	}
	
	public String getBpmId() {
		return this.bpmId;
	}
	
	public void setBpmName(String bpmName) {
		this.bpmName = bpmName;
	}
	
	public String getBpmName() {
		return this.bpmName;
	}
	
	public void setBpmType(String bpmType) {
		this.bpmType = bpmType;
	}
	
	public String getBpmType() {
		return this.bpmType;
	}
	
	public void setBpmVersion(String bpmVersion) {
		this.bpmVersion = bpmVersion;
	}
	
	public String getBpmVersion() {
		return this.bpmVersion;
	}
	
	public void setEquallyTaskAmount(Integer equallyTaskAmount) {
		this.equallyTaskAmount = equallyTaskAmount;
	}
	
	/**
	 * equallyTaskAmount is a boxed Integer, so null is accepted and returned; a caller unboxing
	 * the result into an int gets a NullPointerException when it was never set.
	 */
	public Integer getEquallyTaskAmount() {
		return this.equallyTaskAmount;
	}
	
	/**
	 * The flag is kept as a String, not a boolean, and its values are not checked here, so
	 * comparisons must use whatever strings callers and storage agree on.
	 */
	public void setIsRunAgain(String isRunAgain) {
		this.isRunAgain = isRunAgain;
	}
	
	public String getIsRunAgain() {
		return this.isRunAgain;
	}
	
	public void setBpmState(String bpmState) {
		this.bpmState = bpmState;
	}
	
	public String getBpmState() {
		return this.bpmState;
	}
	
	public void setSubsCode(String subsCode) {
		this.subsCode = subsCode;
	}
	
	public String getSubsCode() {
		return this.subsCode;
	}
	
	public void setCategoryTag(String categoryTag) {
		this.categoryTag = categoryTag;
	}
	
	public String getCategoryTag() {
		return this.categoryTag;
	}
	
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	
	public String getCreateUser() {
		return this.createUser;
	}
	
	/**
	 * Times are plain Strings with no format parsing, so any comparison or arithmetic on
	 * createTime and lastUpdateTime needs the caller to parse them first.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public String getCreateTime() {
		return this.createTime;
	}
	
	public void setLastUpdateUser(String lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
	}
	
	public String getLastUpdateUser() {
		return this.lastUpdateUser;
	}
	
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	public String getLastUpdateTime() {
		return this.lastUpdateTime;
	}

	/**
	 * These last three accessors omit the this. prefix used above; the behaviour is the same.
	 */
	public String getBpmCode() {
		return bpmCode;
	}

	public void setBpmCode(String bpmCode) {
		this.bpmCode = bpmCode;
	}

	public String getEffectState() {
		return effectState;
	}

	public void setEffectState(String effectState) {
		this.effectState = effectState;
	}

	public String getLatestState() {
		return latestState;
	}

	public void setLatestState(String latestState) {
		this.latestState = latestState;
	}
}
