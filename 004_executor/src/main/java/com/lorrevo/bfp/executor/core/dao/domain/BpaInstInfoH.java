package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.math.BigDecimal;

/**
 * Row of bpa_inst_info_h: a flow run moved into history.
 */
public class BpaInstInfoH extends BaseInfo {

    private static final long serialVersionUID = 1L;

    /** bpa_serial_no */
    private String bpaSerialNo;

    /** bpa_id */
    private String bpaId;

    /** bpa_order */
    private Integer bpaOrder;

    /** bpa_name */
    private String bpaName;

    /** bpa_date */
    private String bpaDate;

    /** bpa_intervene_state */
    private String bpaInterveneState;

    /** bpa_state */
    private String bpaState;

    /** start_time */
    private String startTime;

    /** end_time */
    private String endTime;

    /** need_run_count */
    private Integer needRunCount;

    /** exist_run_count */
    private Integer existRunCount;

    /** not_run_count */
    private Integer notRunCount;

    /** succeed_run_count */
    private Integer succeedRunCount;

    /** faild_run_count */
    private Integer faildRunCount;

    /** warn_run_count */
    private Integer warnRunCount;

    /** skip_run_count */
    private Integer skipRunCount;

    /** subs_code */
    private String subsCode;

    /** cost_time */
    private BigDecimal costTime;

    /** stage_name */
    private String stageName;

    /** stage_id */
    private String stageId;

    /** remark */
    private String remark;

    public String getBpaSerialNo() {
        return bpaSerialNo;
    }

    public void setBpaSerialNo(String bpaSerialNo) {
        this.bpaSerialNo = bpaSerialNo;
    }

    public String getBpaId() {
        return bpaId;
    }

    public void setBpaId(String bpaId) {
        this.bpaId = bpaId;
    }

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

    public String getBpaState() {
        return bpaState;
    }

    public void setBpaState(String bpaState) {
        this.bpaState = bpaState;
    }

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

    public String getSubsCode() {
        return subsCode;
    }

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }

    public BigDecimal getCostTime() {
        return costTime;
    }

    public void setCostTime(BigDecimal costTime) {
        this.costTime = costTime;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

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
