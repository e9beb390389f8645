/*
 * Plain bean for one s_srvs_cron_his row. The caller fills it and SSrvsCronHisDao inserts its nine
 * fields in a fixed column order, with recordId supplied by the caller. Start and end times are
 * kept as strings. Cost time is a BigDecimal, the same type SSrvsCronConfDao uses for cost_time.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.math.BigDecimal;

/**
 * Row of s_srvs_cron_his: one run of a scheduled job.
 */
public class SSrvsCronHis extends BaseInfo {

	private static final long serialVersionUID = 1L;

	/** 执行记录id **/
	private String recordId;

	/** 任务编码 **/
	private String jobCode;

	/** 任务描述 **/
	private String jobDesc;

	/** 执行器id **/
	private String agentId;

	/** 开始时间 **/
	private String startTime;

	/** 结束时间 **/
	private String endTime;

	/** 耗时 **/
	private BigDecimal costTime;

	/** 执行结果状态 **/
	private String state;

	/** 结果描述 **/
	private String resultDesc;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getJobDesc() {
		return jobDesc;
	}

	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Stored as text, so the format is whatever the caller writes; nothing here parses or checks
	 * it.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public BigDecimal getCostTime() {
		return costTime;
	}

	public void setCostTime(BigDecimal costTime) {
		// A null value is passed to the insert as it is.
		this.costTime = costTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
}
