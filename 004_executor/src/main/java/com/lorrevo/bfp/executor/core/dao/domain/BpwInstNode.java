/*
 * Records one node step within a process instance: its own id, the instance id and serial number,
 * the definition node id and name, start, end and approval times, and a state. All accessors are
 * plain and the three time fields are Strings, so no ordering between them is checked.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpwInstNode extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 流程节点实例id **/
	private String wfiNodeId;
	
	/** 流程实例id **/
	private String wfiInstanceId;
	
	/** 流程实例编号 **/
	private String wfiSerialNo;
	
	/** 流程节点id **/
	private String bpmNodeId;
	
	/** 流程节点名称 **/
	private String bpmNodeName;
	
	/** 开始时间 **/
	private String startTime;
	
	/** 结束时间 **/
	private String endTime;
	
	/** 审批时间 **/
	private String approveTime;
	
	/** 任务状态 **/
	private String wfiState;

	public void setWfiNodeId(String wfiNodeId) {
		this.wfiNodeId = wfiNodeId;
	}
	
	public String getWfiNodeId() {
		return this.wfiNodeId;
	}
	
	/**
	 * wfiInstanceId and wfiSerialNo are both stored here and set separately; nothing keeps them in
	 * step with each other.
	 */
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
	
	public void setBpmNodeId(String bpmNodeId) {
		this.bpmNodeId = bpmNodeId;
	}
	
	public String getBpmNodeId() {
		return this.bpmNodeId;
	}
	
	public void setBpmNodeName(String bpmNodeName) {
		this.bpmNodeName = bpmNodeName;
	}
	
	public String getBpmNodeName() {
		return this.bpmNodeName;
	}
	
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public String getStartTime() {
		return this.startTime;
	}
	
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public String getEndTime() {
		return this.endTime;
	}
	
	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}
	
	public String getApproveTime() {
		return this.approveTime;
	}
	
	/**
	 * The state is a free String; setting it does not touch endTime or approveTime.
	 */
	public void setWfiState(String wfiState) {
		this.wfiState = wfiState;
	}
	
	public String getWfiState() {
		return this.wfiState;
	}
}
