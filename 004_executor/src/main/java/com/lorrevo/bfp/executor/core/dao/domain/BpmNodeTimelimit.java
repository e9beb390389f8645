/*
 * Ties a process node id to a due time held as a BigDecimal, read and written through a plain
 * getter and setter.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.math.BigDecimal;

public class BpmNodeTimelimit extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 流程节点id **/
	private String bpmNodeId;
	
	/** 审批时限 **/
	private BigDecimal dueTime;

	public void setBpmNodeId(String bpmNodeId) {
		this.bpmNodeId = bpmNodeId;
	}
	
	public String getBpmNodeId() {
		return this.bpmNodeId;
	}
	
	/**
	 * The value is stored as given; null, zero and negative amounts are not rejected.
	 */
	public void setDueTime(BigDecimal dueTime) {
		this.dueTime = dueTime;
	}
	
	public BigDecimal getDueTime() {
		return this.dueTime;
	}
}
