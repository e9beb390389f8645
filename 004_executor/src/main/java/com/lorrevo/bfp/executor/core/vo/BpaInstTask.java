package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

import java.math.BigDecimal;

/**
 * Maps to table bpa_inst_task. The primary key is made of four columns: bpa_serial_no, task_id,
 * bpa_id and bpa_order. Any update or delete by key needs all four set.
 */
@TableMode(dbName = "bpa_inst_task")
public class BpaInstTask extends BaseVo {

    /**
     * This must stay fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * BpaSerialNo - bpa_serial_no:BpaSerialNo
     */
    @DBColumnField(name = "bpa_serial_no",isPK = true)
    private String bpaSerialNo;

    /**
     * TaskId - task_id:TaskId
     */
    @DBColumnField(name = "task_id",isPK = true)
    private String taskId;

    /**
     * taskName - task_name:TaskName
     */
    @DBColumnField(name = "task_name")
    private String taskName;

    /**
     * BpaId - bpa_id:BpaId
     */
    @DBColumnField(name = "bpa_id",isPK = true)
    private String bpaId;

    /**
     * BpaDate - bpa_date:BpaDate
     */
    @DBColumnField(name = "bpa_date")
    private String bpaDate;

    /**
     * BpaOrder - bpa_order:BpaOrder
     */
    @DBColumnField(name = "bpa_order",isPK = true,isNumber = true)
    private Integer bpaOrder;

    /**
     * stageId - stage_id:StageId
     */
    @DBColumnField(name = "stage_id")
    private String stageId;

    /**
     * stageName - stage_name:StageName
     */
    @DBColumnField(name = "stage_name")
    private String stageName;

    /**
     * warnCount - warn_count:WarnCount
     */
    @DBColumnField(name = "warn_count",isNumber = true)
    private Integer warnCount;

    /**
     * startTime - start_time:StartTime
     */
    @DBColumnField(name = "start_time")
    private String startTime;

    /**
     * endTime - end_time:EndTime
     */
    @DBColumnField(name = "end_time")
    private String endTime;

    /**
     * costTime - cost_time:CostTime
     */
    @DBColumnField(name = "cost_time",isNumber = true)
    private BigDecimal costTime;

    /**
     * taskRunState - task_run_state:TaskRunState
     */
    @DBColumnField(name = "task_run_state")
    private String taskRunState;

    /**
     * taskInterveneState - task_intervene_state:TaskInterveneState
     */
    @DBColumnField(name = "task_intervene_state")
    private String taskInterveneState;

    /**
     * stateDesc - state_desc:StateDesc
     */
    @DBColumnField(name = "state_desc")
    private String stateDesc;

    /**
     * Other - other:Other
     */
    @DBColumnField(name = "other")
    private String other;

    /**
     * pluginParam - plugin_param:PluginParam
     */
    @DBColumnField(name = "plugin_param")
    private String pluginParam;

    /**
     * getBpaSerialNo
     *@return: String
     */
    public String getBpaSerialNo() {
        return bpaSerialNo;
    }

    /**
     * setBpaSerialNo
     *@param: bpaSerialNo
     *@return: void
     */
    public void setBpaSerialNo(String bpaSerialNo) {
        this.bpaSerialNo = bpaSerialNo;
    }

    /**
     * getTaskId
     *@return: String
     */
    public String getTaskId() {
        return taskId;
    }


    /**
     * setTaskId
     *@param: taskId
     *@return: void
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    /**
     * getTaskName
     *@return: String
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * setTaskName
     *@param: taskName
     *@return: void
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    /**
     * getBpaId
     *@return: String
     */
    public String getBpaId() {
        return bpaId;
    }

    /**
     * setBpaId
     *@param: bpaId
     *@return: void
     */
    public void setBpaId(String bpaId) {
        this.bpaId = bpaId;
    }
    /**
     * getBpaDate
     *@return: String
     */
    public String getBpaDate() {
        return bpaDate;
    }

    /**
     * setBpaDate
     *@param: bpaDate
     *@return: void
     */
    public void setBpaDate(String bpaDate) {
        this.bpaDate = bpaDate;
    }
    /**
     * getBpaOrder
     *@return: Integer
     */
    public Integer getBpaOrder() {
        return bpaOrder;
    }

    /**
     * setBpaOrder
     *@param: bpaOrder
     *@return: void
     */
    public void setBpaOrder(Integer bpaOrder) {
        // bpa_order is both part of the key and flagged as a number, so it has to be non-null
        // wherever a key match is built.
        this.bpaOrder = bpaOrder;
    }
    /**
     * getStageId
     *@return: String
     */
    public String getStageId() {
        return stageId;
    }

    /**
     * setStageId
     *@param: stageId
     *@return: void
     */
    public void setStageId(String stageId) {
        this.stageId = stageId;
    }
    /**
     * getStageName
     *@return: String
     */
    public String getStageName() {
        return stageName;
    }

    /**
     * setStageName
     *@param: stageName
     *@return: void
     */
    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
    /**
     * getWarnCount
     *@return: Integer
     */
    public Integer getWarnCount() {
        return warnCount;
    }

    /**
     * setWarnCount
     *@param: warnCount
     *@return: void
     */
    public void setWarnCount(Integer warnCount) {
        // warn_count is flagged as a number. A null Integer here means no value was given, not a
        // count of zero.
        this.warnCount = warnCount;
    }
    /**
     * getStartTime
     *@return: String
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * setStartTime
     *@param: startTime
     *@return: void
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    /**
     * getEndTime
     *@return: String
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * setEndTime
     *@param: endTime
     *@return: void
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    /**
     * getCostTime
     *@return: BigDecimal
     */
    public BigDecimal getCostTime() { return costTime; }

    /**
     * setCostTime
     *@param: costTime
     *@return: void
     */
    public void setCostTime(BigDecimal costTime) {
        // cost_time is held as a BigDecimal so fractional values keep their exact precision. It is
        // flagged as a number for the column mapping.
        this.costTime = costTime;
    }
    /**
     * getTaskRunState
     *@return: String
     */
    public String getTaskRunState() {
        return taskRunState;
    }

    /**
     * setTaskRunState
     *@param: taskRunState
     *@return: void
     */
    public void setTaskRunState(String taskRunState) {
        this.taskRunState = taskRunState;
    }
    /**
     * getTaskInterveneState
     *@return: String
     */
    public String getTaskInterveneState() {
        return taskInterveneState;
    }

    /**
     * setTaskInterveneState
     *@param: taskInterveneState
     *@return: void
     */
    public void setTaskInterveneState(String taskInterveneState) {
        this.taskInterveneState = taskInterveneState;
    }
    /**
     * getStateDesc
     *@return: String
     */
    public String getStateDesc() {
        return stateDesc;
    }

    /**
     * setStateDesc
     *@param: stateDesc
     *@return: void
     */
    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }
    /**
     * getOther
     *@return: String
     */
    public String getOther() {
        return other;
    }

    /**
     * setOther
     *@param: other
     *@return: void
     */
    public void setOther(String other) {
        this.other = other;
    }
    /**
     * getPluginParam
     *@return: String
     */
    public String getPluginParam() {
        return pluginParam;
    }

    /**
     * setPluginParam
     *@param: pluginParam
     *@return: void
     */
    public void setPluginParam(String pluginParam) {
        this.pluginParam = pluginParam;
    }
}
