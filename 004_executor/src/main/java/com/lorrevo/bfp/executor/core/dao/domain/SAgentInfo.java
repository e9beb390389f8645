package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * Row of s_agent_info: an executor and its state.
 */
public class SAgentInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    /** agent_id */
    private String agentId;

    /** agent_name */
    private String agentName;

    /** agent_state */
    private String agentState;

    /** agent_url */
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
