/*
 * Plain entity for one flow-run row. Each private field is tied to a bpa_inst_info column through
 * @DBColumnField, and bpa_serial_no is marked as the primary key. Order, counters and cost time
 * are wrapper or BigDecimal types flagged isNumber, so they are null rather than zero until set.
 * Times, dates and states are kept as Strings. PluginContext.forTask reads the serial number, flow
 * id and subsystem code from this entity.
 */
package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

import java.math.BigDecimal;

/**
 * Maps to table bpa_inst_info: one run of an automatic flow, keyed by its serial number.
 */
@TableMode(dbName = "bpa_inst_info")
public class BpaInstInfo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /** bpa_serial_no */
    @DBColumnField(name = "bpa_serial_no", isPK = true)
    private String bpaSerialNo;

    /** bpa_id */
    @DBColumnField(name = "bpa_id")
    private String bpaId;

    /** bpa_order */
    @DBColumnField(name = "bpa_order", isNumber = true)
    private Integer bpaOrder;

    /** bpa_name */
    @DBColumnField(name = "bpa_name")
    private String bpaName;

    /** bpa_date */
    @DBColumnField(name = "bpa_date")
    private String bpaDate;

    /** bpa_intervene_state */
    @DBColumnField(name = "bpa_intervene_state")
    private String bpaInterveneState;

    /** bpa_state */
    @DBColumnField(name = "bpa_state")
    private String bpaState;

    /** start_time */
    @DBColumnField(name = "start_time")
    private String startTime;

    /** end_time */
    @DBColumnField(name = "end_time")
    private String endTime;

    /** need_run_count */
    @DBColumnField(name = "need_run_count", isNumber = true)
    private Integer needRunCount;

    /** exist_run_count */
    @DBColumnField(name = "exist_run_count", isNumber = true)
    private Integer existRunCount;

    /** not_run_count */
    @DBColumnField(name = "not_run_count", isNumber = true)
    private Integer notRunCount;

    /** succeed_run_count */
    @DBColumnField(name = "succeed_run_count", isNumber = true)
    private Integer succeedRunCount;

    /** faild_run_count */
    @DBColumnField(name = "faild_run_count", isNumber = true)
    private Integer faildRunCount;

    /** warn_run_count */
    @DBColumnField(name = "warn_run_count", isNumber = true)
    private Integer warnRunCount;

    /** skip_run_count */
    @DBColumnField(name = "skip_run_count", isNumber = true)
    private Integer skipRunCount;

    /** subs_code */
    @DBColumnField(name = "subs_code")
    private String subsCode;

    /** cost_time */
    @DBColumnField(name = "cost_time", isNumber = true)
    private BigDecimal costTime;

    /** stage_name */
    @DBColumnField(name = "stage_name")
    private String stageName;

    /** stage_id */
    @DBColumnField(name = "stage_id")
    private String stageId;

    /** remark */
    @DBColumnField(name = "remark")
    private String remark;

    /**
     * Primary-key value; PluginContext.forTask copies it into the context as the flow serial
     * number, which callPlugin passes on to the plugin.
     */
    public String getBpaSerialNo() {
        return bpaSerialNo;
    }

    public void setBpaSerialNo(String bpaSerialNo) {
        this.bpaSerialNo = bpaSerialNo;
    }

    /**
     * PluginContext.forTask copies this into the context's flow id.
     */
    public String getBpaId() {
        return bpaId;
    }

    public void setBpaId(String bpaId) {
        this.bpaId = bpaId;
    }

    /**
     * Integer, so null when unset; unboxing it into an int would throw NullPointerException.
     */
    public Integer getBpaOrder() {
        return bpaOrder;
    }

    public void setBpaOrder(Integer bpaOrder) {
        this.bpaOrder = bpaOrder;
    }

    public String getBpaName() {
        return bpaName;
    }

    public void setBpaName(String bpaName) {
        this.bpaName = bpaName;
    }

    /**
     * bpa_date is a separate String from the start and end times; nothing here keeps them
     * consistent.
     */
    public String getBpaDate() {
        return bpaDate;
    }

    public void setBpaDate(String bpaDate) {
        this.bpaDate = bpaDate;
    }

    public String getBpaInterveneState() {
        return bpaInterveneState;
    }

    public void setBpaInterveneState(String bpaInterveneState) {
        this.bpaInterveneState = bpaInterveneState;
    }

    /**
     * The state is a String code that this class neither checks nor restricts.
     */
    public String getBpaState() {
        return bpaState;
    }

    public void setBpaState(String bpaState) {
        this.bpaState = bpaState;
    }

    /**
     * Start and end times are Strings with no parsing or format check in this class.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Like the other run counters, this returns null rather than 0 when the value was never set,
     * so arithmetic on it needs a null check.
     */
    public Integer getNeedRunCount() {
        return needRunCount;
    }

    public void setNeedRunCount(Integer needRunCount) {
        this.needRunCount = needRunCount;
    }

    public Integer getExistRunCount() {
        return existRunCount;
    }

    public void setExistRunCount(Integer existRunCount) {
        this.existRunCount = existRunCount;
    }

    public Integer getNotRunCount() {
        return notRunCount;
    }

    public void setNotRunCount(Integer notRunCount) {
        this.notRunCount = notRunCount;
    }

    public Integer getSucceedRunCount() {
        return succeedRunCount;
    }

    public void setSucceedRunCount(Integer succeedRunCount) {
        this.succeedRunCount = succeedRunCount;
    }

    public Integer getFaildRunCount() {
        return faildRunCount;
    }

    public void setFaildRunCount(Integer faildRunCount) {
        this.faildRunCount = faildRunCount;
    }

    public Integer getWarnRunCount() {
        return warnRunCount;
    }

    public void setWarnRunCount(Integer warnRunCount) {
        this.warnRunCount = warnRunCount;
    }

    public Integer getSkipRunCount() {
        return skipRunCount;
    }

    public void setSkipRunCount(Integer skipRunCount) {
        this.skipRunCount = skipRunCount;
    }

    /**
     * PluginContext.forTask takes the subsystem code from the flow instance, not from the task
     * configuration.
     */
    public String getSubsCode() {
        return subsCode;
    }

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }

    /**
     * BigDecimal keeps the cost exactly at the scale it was set with, e.g. 1.234 stays 1.234 with
     * scale 3.
     */
    public BigDecimal getCostTime() {
        return costTime;
    }

    /**
     * BigDecimal is immutable, so the stored reference cannot change under this object.
     */
    public void setCostTime(BigDecimal costTime) {
        this.costTime = costTime;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * Stage id and name are independent Strings; nothing here keeps them consistent.
     */
    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
