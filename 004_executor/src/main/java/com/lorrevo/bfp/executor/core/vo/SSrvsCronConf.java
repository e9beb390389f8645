/*
 * Plain entity for one scheduled-job row. Each private field maps to an s_srvs_cron_conf column
 * through @DBColumnField, with job_code as the primary key. Apart from service_timeout (Integer)
 * and cost_time (BigDecimal), every column is held as a String. That includes the cron expression
 * and the last and next execution times. None of the accessors validate or convert their values.
 */
package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

import java.math.BigDecimal;

/**
 * Maps to table s_srvs_cron_conf: a scheduled job of an executor.
 */
@TableMode(dbName = "s_srvs_cron_conf")
public class SSrvsCronConf extends BaseVo {

    private static final long serialVersionUID = 1L;

    /** job_code */
    @DBColumnField(name = "job_code", isPK = true)
    private String jobCode;

    /** job_desc */
    @DBColumnField(name = "job_desc")
    private String jobDesc;

    /** agent_id */
    @DBColumnField(name = "agent_id")
    private String agentId;

    /** job_state */
    @DBColumnField(name = "job_state")
    private String jobState;

    /** cron_expression */
    @DBColumnField(name = "cron_expression")
    private String cronExpression;

    /** job_class */
    @DBColumnField(name = "job_class")
    private String jobClass;

    /** job_method */
    @DBColumnField(name = "job_method")
    private String jobMethod;

    /** job_class_type */
    @DBColumnField(name = "job_class_type")
    private String jobClassType;

    /** service_group */
    @DBColumnField(name = "service_group")
    private String serviceGroup;

    /** service_version */
    @DBColumnField(name = "service_version")
    private String serviceVersion;

    /** service_timeout */
    @DBColumnField(name = "service_timeout", isNumber = true)
    private Integer serviceTimeout;

    /** last_execute_time */
    @DBColumnField(name = "last_execute_time")
    private String lastExecuteTime;

    /** next_execute_time */
    @DBColumnField(name = "next_execute_time")
    private String nextExecuteTime;

    /** cost_time */
    @DBColumnField(name = "cost_time", isNumber = true)
    private BigDecimal costTime;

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

    /**
     * job_state is a free String; any value the caller sets is kept.
     */
    public String getJobState() {
        return jobState;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    /**
     * The cron expression is stored as raw text; nothing here parses it, so this class does not
     * detect an invalid expression.
     */
    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    /**
     * Class and method names are plain Strings; this class does not check that they exist or can
     * be loaded.
     */
    public String getJobClass() {
        return jobClass;
    }

    public void setJobClass(String jobClass) {
        this.jobClass = jobClass;
    }

    public String getJobMethod() {
        return jobMethod;
    }

    public void setJobMethod(String jobMethod) {
        this.jobMethod = jobMethod;
    }

    public String getJobClassType() {
        return jobClassType;
    }

    public void setJobClassType(String jobClassType) {
        this.jobClassType = jobClassType;
    }

    /**
     * Group and version are Strings that stay null until set; no default is supplied here.
     */
    public String getServiceGroup() {
        return serviceGroup;
    }

    public void setServiceGroup(String serviceGroup) {
        this.serviceGroup = serviceGroup;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    /**
     * Integer, so null when the column is empty; passing null to an int parameter, such as
     * DubboClient's int-timeout overload, throws NullPointerException on unboxing.
     */
    public Integer getServiceTimeout() {
        return serviceTimeout;
    }

    public void setServiceTimeout(Integer serviceTimeout) {
        this.serviceTimeout = serviceTimeout;
    }

    /**
     * Last and next execution times are Strings set by callers; this class does not work out the
     * next time from the cron expression.
     */
    public String getLastExecuteTime() {
        return lastExecuteTime;
    }

    public void setLastExecuteTime(String lastExecuteTime) {
        this.lastExecuteTime = lastExecuteTime;
    }

    public String getNextExecuteTime() {
        return nextExecuteTime;
    }

    public void setNextExecuteTime(String nextExecuteTime) {
        this.nextExecuteTime = nextExecuteTime;
    }

    /**
     * BigDecimal that stays null until set; its scale is whatever the caller supplied.
     */
    public BigDecimal getCostTime() {
        return costTime;
    }

    public void setCostTime(BigDecimal costTime) {
        this.costTime = costTime;
    }
}
