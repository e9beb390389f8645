/*
 * Records one process instance: its id and serial number, the process it came from, the current
 * node and approver, start and end times, and its state. Each accessor stores or returns the field
 * directly, so nothing here derives one field from another.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpwInstInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 流程实例id **/
	private String wfiInstanceId;
	
	/** 流程实例编号 **/
	private String wfiSerialNo;
	
	/** 流程id **/
	private String bpmId;
	
	/** 流程名称 **/
	private String bpmName;
	
	/** 当前流程节点id **/
	private String curNodeId;
	
	/** 当前流程节点名称 **/
	private String curNodeName;
	
	/** 当前审批用户 **/
	private String curApproveUser;
	
	/** 开始时间 **/
	private String wfiStartTime;
	
	/** 结束时间 **/
	private String wfiEndTime;
	
	/** 当前流程状态 **/
	private String wfiState;

	public void setWfiInstanceId(String wfiInstanceId) {
		this.wfiInstanceId = wfiInstanceId;
	}
	
	public String getWfiInstanceId() {
		return this.wfiInstanceId;
	}
	
	public void setWfiSerialNo(String wfiSerialNo) {
		this.wfiSerialNo = wfiSerialNo;
	}
	
	public String getWfiSerialNo() {
		return this.wfiSerialNo;
	}
	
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
	
	/**
	 * curNodeId and curNodeName are independent fields; updating one does not touch the other, so
	 * a caller moving the instance must set both to keep them consistent.
	 */
	public void setCurNodeId(String curNodeId) {
		this.curNodeId = curNodeId;
	}
	
	public String getCurNodeId() {
		return this.curNodeId;
	}
	
	public void setCurNodeName(String curNodeName) {
		this.curNodeName = curNodeName;
	}
	
	public String getCurNodeName() {
		return this.curNodeName;
	}
	
	public void setCurApproveUser(String curApproveUser) {
		this.curApproveUser = curApproveUser;
	}
	
	public String getCurApproveUser() {
		return this.curApproveUser;
	}
	
	public void setWfiStartTime(String wfiStartTime) {
		this.wfiStartTime = wfiStartTime;
	}
	
	public String getWfiStartTime() {
		return this.wfiStartTime;
	}
	
	/**
	 * Times are Strings with no parsing; an unset end time reads as null.
	 */
	public void setWfiEndTime(String wfiEndTime) {
		this.wfiEndTime = wfiEndTime;
	}
	
	public String getWfiEndTime() {
		return this.wfiEndTime;
	}
	
	/**
	 * wfiState is a free String; no transition between states is checked here.
	 */
	public void setWfiState(String wfiState) {
		this.wfiState = wfiState;
	}
	
	public String getWfiState() {
		return this.wfiState;
	}
}
