/*
 * Records one approval task within a process instance: task, node-instance and instance ids,
 * serial number, task content, definition node id and name, start, end and approval times, the
 * approving user and post, and the opinion and comment given. All sixteen fields are Strings with
 * plain getters and setters, so none is parsed, linked or checked here.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpwInstTask extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 流程任务实例ID **/
	private String wfiTaskId;
	
	/** 流程节点实例ID **/
	private String wfiNodeId;
	
	/** 流程实例编号 **/
	private String wfiSerialNo;
	
	/** 流程实例ID **/
	private String wfiInstanceId;
	
	/** 任务内容 **/
	private String wfiTaskContent;
	
	/** 流程节点ID **/
	private String bpmNodeId;
	
	/** 流程节点名称 **/
	private String bpmNodeName;
	
	/** 任务开始时间 **/
	private String startTime;
	
	/** 任务结束时间 **/
	private String endTime;
	
	/** 审批时间 **/
	private String approveTime;
	
	/** 审批用户id **/
	private String approveUserId;
	
	/** 审批用户名称 **/
	private String approveUserName;
	
	/** 审批岗位id **/
	private String approveOrgId;
	
	/** 审批岗位名称 **/
	private String approveOrgName;
	
	/** 审批意见 **/
	private String approveOpinion;
	
	/** 审批备注 **/
	private String approveComment;

	public void setWfiTaskId(String wfiTaskId) {
		this.wfiTaskId = wfiTaskId;
	}
	
	public String getWfiTaskId() {
		return this.wfiTaskId;
	}
	
	/**
	 * wfiNodeId, wfiInstanceId and bpmNodeId are each set independently; nothing here checks that
	 * they describe the same node step or instance.
	 */
	public void setWfiNodeId(String wfiNodeId) {
		this.wfiNodeId = wfiNodeId;
	}
	
	public String getWfiNodeId() {
		return this.wfiNodeId;
	}
	
	public void setWfiSerialNo(String wfiSerialNo) {
		this.wfiSerialNo = wfiSerialNo;
	}
	
	public String getWfiSerialNo() {
		return this.wfiSerialNo;
	}
	
	public void setWfiInstanceId(String wfiInstanceId) {
		this.wfiInstanceId = wfiInstanceId;
	}
	
	public String getWfiInstanceId() {
		return this.wfiInstanceId;
	}
	
	public void setWfiTaskContent(String wfiTaskContent) {
		this.wfiTaskContent = wfiTaskContent;
	}
	
	public String getWfiTaskContent() {
		return this.wfiTaskContent;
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
	
	/**
	 * approveTime is separate from endTime; setting one does not fill the other.
	 */
	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}
	
	public String getApproveTime() {
		return this.approveTime;
	}
	
	/**
	 * The user and post each carry both an id and a name; the name is stored as given and not
	 * looked up from the id, so a later change elsewhere does not update it.
	 */
	public void setApproveUserId(String approveUserId) {
		this.approveUserId = approveUserId;
	}
	
	public String getApproveUserId() {
		return this.approveUserId;
	}
	
	public void setApproveUserName(String approveUserName) {
		this.approveUserName = approveUserName;
	}
	
	public String getApproveUserName() {
		return this.approveUserName;
	}
	
	public void setApproveOrgId(String approveOrgId) {
		this.approveOrgId = approveOrgId;
	}
	
	public String getApproveOrgId() {
		return this.approveOrgId;
	}
	
	public void setApproveOrgName(String approveOrgName) {
		this.approveOrgName = approveOrgName;
	}
	
	public String getApproveOrgName() {
		return this.approveOrgName;
	}
	
	/**
	 * Opinion and comment are separate free texts; empty or null values are accepted.
	 */
	public void setApproveOpinion(String approveOpinion) {
		this.approveOpinion = approveOpinion;
	}
	
	public String getApproveOpinion() {
		return this.approveOpinion;
	}
	
	public void setApproveComment(String approveComment) {
		this.approveComment = approveComment;
	}
	
	public String getApproveComment() {
		return this.approveComment;
	}
}
