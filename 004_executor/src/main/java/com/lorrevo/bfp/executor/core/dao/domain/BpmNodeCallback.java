/*
 * Pairs a process node id with two call strings, one for before and one for after submission, as a
 * getter and setter bean that neither validates nor resolves those strings.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpmNodeCallback extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 流程节点id **/
	private String bpmNodeId;
	
	/** 提交前操作Api **/
	private String beforeSubmitCall;
	
	/** 提交后操作Api **/
	private String afterSubmitCall;

	public void setBpmNodeId(String bpmNodeId) {
		this.bpmNodeId = bpmNodeId;
	}
	
	public String getBpmNodeId() {
		return this.bpmNodeId;
	}
	
	/**
	 * The call value is stored as given; null or empty is not rejected here.
	 */
	public void setBeforeSubmitCall(String beforeSubmitCall) {
		this.beforeSubmitCall = beforeSubmitCall;
	}
	
	public String getBeforeSubmitCall() {
		return this.beforeSubmitCall;
	}
	
	public void setAfterSubmitCall(String afterSubmitCall) {
		this.afterSubmitCall = afterSubmitCall;
	}
	
	public String getAfterSubmitCall() {
		return this.afterSubmitCall;
	}
}
