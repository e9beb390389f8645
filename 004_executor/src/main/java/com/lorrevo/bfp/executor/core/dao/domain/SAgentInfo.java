/*
 * Plain bean for one s_agent_info row: id, name, state and URL. SAgentInfoDao reads and writes
 * these four fields column for column, using agentId as the key for updates and lookups. The class
 * extends BaseInfo.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * Row of s_agent_info: an executor and its state.
 */
public class SAgentInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	/** 执行器id **/
	private String agentId;

	/** 执行器名称 **/
	private String agentName;

	/** 执行器状态 **/
	private String agentState;

	/** 执行器地址 **/
	private String agentUrl;

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgentState() {
		return agentState;
	}

	public void setAgentState(String agentState) {
		this.agentState = agentState;
	}

	public String getAgentUrl() {
		return agentUrl;
	}

	public void setAgentUrl(String agentUrl) {
		this.agentUrl = agentUrl;
	}
}
