package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

/**
 * Maps to table bpa_task_info. task_id alone is the primary key. bpa_id and stage_id are plain
 * columns, so a task row is found by task_id only.
 */
@TableMode(dbName = "bpa_task_info")
public class BpaTaskInfo extends BaseVo {

    /**
     * This must stay fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * taskName - task_name:TaskName
     */
    @DBColumnField(name = "task_name")
    private String taskName;

    /**
     * TaskId - task_id:TaskId
     */
    @DBColumnField(name = "task_id",isPK = true)
    private String taskId;

    /**
     * previousTaskId - previous_task_id:PreviousTaskId
     */
    @DBColumnField(name = "previous_task_id")
    private String previousTaskId;

    /**
     * bpaId - bpa_id:BpaId
     */
    @DBColumnField(name = "bpa_id")
    private String bpaId;

    /**
     * stageId - stage_id:StageId
     */
    @DBColumnField(name = "stage_id")
    private String stageId;

    /**
     * localeId - locale_id:LocaleId
     */
    @DBColumnField(name = "locale_id")
    private String localeId;

    /**
     * Jar包信息 - plugin_id:PluginId
     */
    @DBColumnField(name = "plugin_id",isNumber = true)
    private Integer pluginId;

    /**
     * pluginSourceType - plugin_source_type:PluginSourceType
     */
    @DBColumnField(name = "plugin_source_type")
    private String pluginSourceType;

    /**
     * pluginParaFlag - plugin_para_flag:PluginParaFlag
     */
    @DBColumnField(name = "plugin_para_flag")
    private String pluginParaFlag;

    /**
     * taskPri - task_pri:TaskPri
     */
    @DBColumnField(name = "task_pri")
    private String taskPri;

    /**
     * taskRunType - task_run_type:TaskRunType
     */
    @DBColumnField(name = "task_run_type")
    private String taskRunType;

    /**
     * TaskCycleType - task_cycle_type:TaskCycleType
     */
    @DBColumnField(name = "task_cycle_type")
    private String taskCycleType;

    /**
     * taskCronValue - task_cron_value:TaskCronValue
     */
    @DBColumnField(name = "task_cron_value")
    private String taskCronValue;

    /**
     * taskDelayTime - task_delay_time:TaskDelayTime
     */
    @DBColumnField(name = "task_delay_time",isNumber = true)
    private Integer taskDelayTime;

    /**
     * taskSkipTactic - task_skip_tactic:TaskSkipTactic
     */
    @DBColumnField(name = "task_skip_tactic")
    private String taskSkipTactic;

    /**
     * againRunSpace - again_run_space:AgainRunSpace
     */
    @DBColumnField(name = "again_run_space",isNumber = true)
    private Integer againRunSpace;

    /**
     * taskEstimateTime - task_estimate_time:TaskEstimateTime
     */
    @DBColumnField(name = "task_estimate_time",isNumber = true)
    private Integer taskEstimateTime;

    /**
     * taskUseState - task_use_state:TaskUseState
     */
    @DBColumnField(name = "task_use_state")
    private String taskUseState;

    /**
     * remark - remark:Remark
     */
    @DBColumnField(name = "remark")
    private String remark;

    /**
     * maxRunCount - max_run_count:MaxRunCount
     */
    @DBColumnField(name = "max_run_count",isNumber = true)
    private Integer maxRunCount;

    /**
     * taskTimeoutTime - task_timeout_time:TaskTimeoutTime
     */
    @DBColumnField(name = "task_timeout_time",isNumber = true)
    private Integer taskTimeoutTime;

    /**
     * taskTimeoutTactic - task_timeout_tactic:TaskTimeoutTactic
     */
    @DBColumnField(name = "task_timeout_tactic")
    private String taskTimeoutTactic;

    /**
     * subsDsCode - subs_ds_code:SubsDsCode
     */
    @DBColumnField(name = "subs_ds_code")
    private String subsDsCode;

    /**
     * taskUseArea - task_use_area:TaskUseArea
     */
    @DBColumnField(name = "task_use_area")
    private String taskUseArea;

    /**
     * pluginType - plugin_type:PluginType
     */
    @DBColumnField(name = "plugin_type")
    private String pluginType;

    /**
     * maxWaitTime - max_wait_time:MaxWaitTime
     */
    @DBColumnField(name = "max_wait_time",isNumber = true)
    private Integer maxWaitTime;

    /**
     * cycleInteval - cycle_inteval:CycleInteval
     */
    @DBColumnField(name = "cycle_inteval",isNumber = true)
    private Integer cycleInteval;

    /**
     * pluginParam - plugin_param:PluginParam
     */
    @DBColumnField(name = "plugin_param")
    private String pluginParam;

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
     * getPreviousTaskId
     *@return: String
     */
    public String getPreviousTaskId() {
        return previousTaskId;
    }

    /**
     * setPreviousTaskId
     *@param: previousTaskId
     *@return: void
     */
    public void setPreviousTaskId(String previousTaskId) {
        // This holds a task_id string. The class itself does not check that the referenced task
        // exists.
        this.previousTaskId = previousTaskId;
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
     * getLocaleId
     *@return: String
     */
    public String getLocaleId() {
        return localeId;
    }

    /**
     * setLocaleId
     *@param: localeId
     *@return: void
     */
    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }
    /**
     * getPluginId
     *@return: Integer
     */
    public Integer getPluginId() {
        return pluginId;
    }

    /**
     * setPluginId
     *@param: pluginId
     *@return: void
     */
    public void setPluginId(Integer pluginId) {
        // plugin_id is flagged as a number and is held as an Integer, unlike the String plugin
        // fields around it.
        this.pluginId = pluginId;
    }
    /**
     * getPluginSourceType
     *@return: String
     */
    public String getPluginSourceType() {
        return pluginSourceType;
    }

    /**
     * setPluginSourceType
     *@param: pluginSourceType
     *@return: void
     */
    public void setPluginSourceType(String pluginSourceType) {
        this.pluginSourceType = pluginSourceType;
    }
    /**
     * getPluginParaFlag
     *@return: String
     */
    public String getPluginParaFlag() {
        return pluginParaFlag;
    }

    /**
     * setPluginParaFlag
     *@param: pluginParaFlag
     *@return: void
     */
    public void setPluginParaFlag(String pluginParaFlag) {
        this.pluginParaFlag = pluginParaFlag;
    }
    /**
     * getTaskPri
     *@return: String
     */
    public String getTaskPri() {
        return taskPri;
    }

    /**
     * setTaskPri
     *@param: taskPri
     *@return: void
     */
    public void setTaskPri(String taskPri) {
        this.taskPri = taskPri;
    }
    /**
     * getTaskRunType
     *@return: String
     */
    public String getTaskRunType() {
        return taskRunType;
    }

    /**
     * setTaskRunType
     *@param: taskRunType
     *@return: void
     */
    public void setTaskRunType(String taskRunType) {
        this.taskRunType = taskRunType;
    }
    /**
     * getTaskCycleType
     *@return: String
     */
    public String getTaskCycleType() {
        return taskCycleType;
    }

    /**
     * setTaskCycleType
     *@param: taskCycleType
     *@return: void
     */
    public void setTaskCycleType(String taskCycleType) {
        this.taskCycleType = taskCycleType;
    }
    /**
     * getTaskCronValue
     *@return: String
     */
    public String getTaskCronValue() {
        return taskCronValue;
    }

    /**
     * setTaskCronValue
     *@param: taskCronValue
     *@return: void
     */
    public void setTaskCronValue(String taskCronValue) {
        this.taskCronValue = taskCronValue;
    }
    /**
     * getTaskDelayTime
     *@return: Integer
     */
    public Integer getTaskDelayTime() {
        return taskDelayTime;
    }

    /**
     * setTaskDelayTime
     *@param: taskDelayTime
     *@return: void
     */
    public void setTaskDelayTime(Integer taskDelayTime) {
        // Like every Integer field in this class flagged as a number, null means the column is
        // unset and is not treated as zero.
        this.taskDelayTime = taskDelayTime;
    }
    /**
     * getTaskSkipTactic
     *@return: String
     */
    public String getTaskSkipTactic() {
        return taskSkipTactic;
    }

    /**
     * setTaskSkipTactic
     *@param: taskSkipTactic
     *@return: void
     */
    public void setTaskSkipTactic(String taskSkipTactic) {
        this.taskSkipTactic = taskSkipTactic;
    }
    /**
     * getAgainRunSpace
     *@return: Integer
     */
    public Integer getAgainRunSpace() {
        return againRunSpace;
    }

    /**
     * setAgainRunSpace
     *@param: againRunSpace
     *@return: void
     */
    public void setAgainRunSpace(Integer againRunSpace) {
        this.againRunSpace = againRunSpace;
    }
    /**
     * getTaskEstimateTime
     *@return: Integer
     */
    public Integer getTaskEstimateTime() {
        return taskEstimateTime;
    }

    /**
     * setTaskEstimateTime
     *@param: taskEstimateTime
     *@return: void
     */
    public void setTaskEstimateTime(Integer taskEstimateTime) {
        this.taskEstimateTime = taskEstimateTime;
    }
    /**
     * getTaskUseState
     *@return: String
     */
    public String getTaskUseState() {
        return taskUseState;
    }

    /**
     * setTaskUseState
     *@param: taskUseState
     *@return: void
     */
    public void setTaskUseState(String taskUseState) {
        this.taskUseState = taskUseState;
    }
    /**
     * getRemark
     *@return: String
     */
    public String getRemark() {
        return remark;
    }

    /**
     * setRemark
     *@param: remark
     *@return: void
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * getMaxRunCount
     *@return: Integer
     */
    public Integer getMaxRunCount() {
        return maxRunCount;
    }

    /**
     * setMaxRunCount
     *@param: maxRunCount
     *@return: void
     */
    public void setMaxRunCount(Integer maxRunCount) {
        // This is stored exactly as given. The class does not check the range or enforce a lower
        // bound.
        this.maxRunCount = maxRunCount;
    }
    /**
     * getTaskTimeoutTime
     *@return: Integer
     */
    public Integer getTaskTimeoutTime() {
        return taskTimeoutTime;
    }

    /**
     * setTaskTimeoutTime
     *@param: taskTimeoutTime
     *@return: void
     */
    public void setTaskTimeoutTime(Integer taskTimeoutTime) {
        this.taskTimeoutTime = taskTimeoutTime;
    }
    /**
     * getTaskTimeoutTactic
     *@return: String
     */
    public String getTaskTimeoutTactic() {
        return taskTimeoutTactic;
    }

    /**
     * setTaskTimeoutTactic
     *@param: taskTimeoutTactic
     *@return: void
     */
    public void setTaskTimeoutTactic(String taskTimeoutTactic) {
        this.taskTimeoutTactic = taskTimeoutTactic;
    }
    /**
     * getSubsDsCode
     *@return: String
     */
    public String getSubsDsCode() {
        return subsDsCode;
    }

    /**
     * setSubsDsCode
     *@param: subsDsCode
     *@return: void
     */
    public void setSubsDsCode(String subsDsCode) {
        this.subsDsCode = subsDsCode;
    }
    /**
     * getTaskUseArea
     *@return: String
     */
    public String getTaskUseArea() {
        return taskUseArea;
    }

    /**
     * setTaskUseArea
     *@param: taskUseArea
     *@return: void
     */
    public void setTaskUseArea(String taskUseArea) {
        this.taskUseArea = taskUseArea;
    }
    /**
     * getPluginType
     *@return: String
     */
    public String getPluginType() {
        return pluginType;
    }

    /**
     * setPluginType
     *@param: pluginType
     *@return: void
     */
    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }
    /**
     * getMaxWaitTime
     *@return: Integer
     */
    public Integer getMaxWaitTime() {
        return maxWaitTime;
    }

    /**
     * setMaxWaitTime
     *@param: maxWaitTime
     *@return: void
     */
    public void setMaxWaitTime(Integer maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
    }
    /**
     * getCycleInteval
     *@return: Integer
     */
    public Integer getCycleInteval() {
        return cycleInteval;
    }

    /**
     * setCycleInteval
     *@param: cycleInteval
     *@return: void
     */
    public void setCycleInteval(Integer cycleInteval) {
        // The field and column name are spelled "inteval". The column mapping depends on that
        // exact spelling, so renaming the column string would break the mapping.
        this.cycleInteval = cycleInteval;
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
