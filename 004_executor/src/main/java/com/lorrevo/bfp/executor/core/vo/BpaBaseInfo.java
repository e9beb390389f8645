package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

/**
 * Maps to table bpa_base_info. bpa_id is the only column marked as primary key, so one row exists
 * per business process.
 */
@TableMode(dbName = "bpa_base_info")
public class BpaBaseInfo extends BaseVo {

    /**
     * This must stay fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 业务过程编号 - bpa_id:BpaId
     */
    @DBColumnField(name = "bpa_id",isPK = true)
    private String bpaId;

    /**
     * 业务过程名称 - bpa_name:BpaName
     */
    @DBColumnField(name = "bpa_name")
    private String bpaName;

    /**
     * 数据源编码 - subs_code:SubsCode
     */
    @DBColumnField(name = "subs_code")
    private String subsCode;

    /**
     * 启动方式 - launch_type:LaunchType
     */
    @DBColumnField(name = "launch_type")
    private String launchType;

    /**
     * 业务过程调度频率表达式 - bpa_cron_value:BpaCronValue
     */
    @DBColumnField(name = "bpa_cron_value")
    private String bpaCronValue;

    /**
     * 有效期 - valid_date:ValidDate
     */
    @DBColumnField(name = "valid_date")
    private String validDate;

    /**
     * 创建任务等分数量 - equally_task_amount:EquallyTaskAmount
     */
    @DBColumnField(name = "equally_task_amount",isNumber = true)
    private Integer equallyTaskAmount;

    /**
     * 描述 - remark:Remark
     */
    @DBColumnField(name = "remark")
    private String remark;

    /**
     * 是否重新运行 - is_run_again:isRunAgain
     */
    @DBColumnField(name = "is_run_again")
    private String isRunAgain;

    /**
     * agentId - agent_id:AgentId
     */
    @DBColumnField(name = "agent_id")
    private String agentId;




    /**
     * getBpaId
     *@return: String
     */
    public String getBpaId(){
        return bpaId;
    }

    /**
     * setBpaId
     *@param: bpaId
     *@return: void
     */
    public void setBpaId(String bpaId){
        this.bpaId=bpaId;
    }
    /**
     * getBpaName
     *@return: String
     */
    public String getBpaName(){
        return bpaName;
    }

    /**
     * setBpaName
     *@param: bpaName
     *@return: void
     */
    public void setBpaName(String bpaName){
        this.bpaName=bpaName;
    }
    /**
     * getSubsCode
     *@return: String
     */
    public String getSubsCode(){
        return subsCode;
    }

    /**
     * setSubsCode
     *@param: subsCode
     *@return: void
     */
    public void setSubsCode(String subsCode){
        this.subsCode=subsCode;
    }
    /**
     * getLaunchType
     *@return: String
     */
    public String getLaunchType(){
        return launchType;
    }

    /**
     * setLaunchType
     *@param: launchType
     *@return: void
     */
    public void setLaunchType(String launchType){
        this.launchType=launchType;
    }
    /**
     * getBpaCronValue
     *@return: String
     */
    public String getBpaCronValue(){
        return bpaCronValue;
    }

    /**
     * setBpaCronValue
     *@param: bpaCronValue
     *@return: void
     */
    public void setBpaCronValue(String bpaCronValue){
        this.bpaCronValue=bpaCronValue;
    }
    /**
     * getValidDate
     *@return: String
     */
    public String getValidDate(){
        return validDate;
    }

    /**
     * setValidDate
     *@param: validDate
     *@return: void
     */
    public void setValidDate(String validDate){
        this.validDate=validDate;
    }
    /**
     * getEquallyTaskAmount
     *@return: Integer
     */
    public Integer getEquallyTaskAmount(){
        return equallyTaskAmount;
    }

    /**
     * setEquallyTaskAmount
     *@param: equallyTaskAmount
     *@return: void
     */
    public void setEquallyTaskAmount(Integer equallyTaskAmount){
        // The field is an Integer, so null means the column is unset, not zero.
        this.equallyTaskAmount=equallyTaskAmount;
    }
    /**
     * getRemark
     *@return: String
     */
    public String getRemark(){
        return remark;
    }

    /**
     * setRemark
     *@param: remark
     *@return: void
     */
    public void setRemark(String remark){
        this.remark=remark;
    }
    /**
     * getIsRunAgain
     *@return: String
     */
    public String getIsRunAgain() {
        return isRunAgain;
    }

    /**
     * setIsRunAgain
     *@param: isRunAgain
     *@return: void
     */
    public void setIsRunAgain(String isRunAgain) {
        // This stays a String flag and not a boolean, so whatever values the column uses are
        // stored as they are.
        this.isRunAgain = isRunAgain;
    }
    /**
     * getAgentId
     *@return: String
     */
    public String getAgentId(){
        return agentId;
    }

    /**
     * setAgentId
     *@param: agentId
     *@return: void
     */
    public void setAgentId(String agentId){
        this.agentId=agentId;
    }

}
