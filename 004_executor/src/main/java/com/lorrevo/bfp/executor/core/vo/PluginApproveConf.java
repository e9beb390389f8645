/*
 * Holds one row of plugin_approve_conf describing an approval setup. It stores the approving
 * organization, duty and user as id and name pairs, the opinions available to approvers and to
 * copied users, the copy user id and name, and a countersign strategy string. Fields with
 * DBColumnField map to columns, with pluginConfId flagged isPK, while bpmId is a plain field with
 * no annotation. The class declares no constructor, so Java supplies a public no-arg one that
 * leaves every field null.
 */
package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

@TableMode(dbName = "plugin_approve_conf")
public class PluginApproveConf extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Carries no DBColumnField annotation, so unlike every other instance field here it is given
     * no column name; it is read and written only through getBpmId and setBpmId near the end of
     * the class.
     */
    private String bpmId;
    // 插件配置Id
    @DBColumnField(name = "plugin_conf_id", isPK = true)
    private String pluginConfId;

    // 审批机构Id
    @DBColumnField(name = "approve_org_id")
    private String approveOrgId;

    // 审批机构名称
    @DBColumnField(name = "approve_org_name")
    private String approveOrgName;

    // 审批权限Id
    @DBColumnField(name = "approve_duty_id")
    private String approveDutyId;

    // 审批权限名称
    @DBColumnField(name = "approve_duty_name")
    private String approveDutyName;

    // 审批用户Id
    @DBColumnField(name = "approve_user_id")
    private String approveUserId;

    // 审批用户名称
    @DBColumnField(name = "approve_user_name")
    private String approveUserName;

    // 审批可用意见
    @DBColumnField(name = "approve_avail_opinion")
    private String approveAvailOpinion;

    // 抄送角色Id
    @DBColumnField(name = "copy_user_id")
    private String copyUserId;

    // 抄送角色名称
    @DBColumnField(name = "copy_user_name")
    private String copyUserName;

    // 抄送可用意见
    @DBColumnField(name = "copy_avail_opinion")
    private String copyAvailOpinion;

    // 会签策略
    @DBColumnField(name = "countersign_strategy")
    private String countersignStrategy;


    /**
     * Each setter in this class stores the reference given, so null and empty strings are kept as
     * is.
     */
    public void setPluginConfId(String pluginConfId) {
        this.pluginConfId = pluginConfId;
    }

    public String getPluginConfId() {
        // The space after "this." is legal Java and does not change meaning; the getter returns
        // the field exactly as stored.
        return this. pluginConfId;
    }

    public void setApproveOrgId(String approveOrgId) {
        this.approveOrgId = approveOrgId;
    }

    public String getApproveOrgId() {
        return this. approveOrgId;
    }

    public void setApproveOrgName(String approveOrgName) {
        this.approveOrgName = approveOrgName;
    }

    public String getApproveOrgName() {
        return this. approveOrgName;
    }

    public void setApproveDutyId(String approveDutyId) {
        this.approveDutyId = approveDutyId;
    }

    public String getApproveDutyId() {
        return this. approveDutyId;
    }

    public void setApproveDutyName(String approveDutyName) {
        this.approveDutyName = approveDutyName;
    }

    public String getApproveDutyName() {
        return this. approveDutyName;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getApproveUserId() {
        return this. approveUserId;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
    }

    public String getApproveUserName() {
        return this. approveUserName;
    }

    /**
     * Each available-opinion value is held as one String, and its content is not split or parsed
     * in this class.
     */
    public void setApproveAvailOpinion(String approveAvailOpinion) {
        this.approveAvailOpinion = approveAvailOpinion;
    }

    public String getApproveAvailOpinion() {
        return this. approveAvailOpinion;
    }

    public void setCopyUserId(String copyUserId) {
        this.copyUserId = copyUserId;
    }

    public String getCopyUserId() {
        return this. copyUserId;
    }

    public void setCopyUserName(String copyUserName) {
        this.copyUserName = copyUserName;
    }

    public String getCopyUserName() {
        return this. copyUserName;
    }

    public void setCopyAvailOpinion(String copyAvailOpinion) {
        this.copyAvailOpinion = copyAvailOpinion;
    }

    public String getCopyAvailOpinion() {
        return this. copyAvailOpinion;
    }

    public String getBpmId() {
        return bpmId;
    }

    public void setBpmId(String bpmId) {
        this.bpmId = bpmId;
    }

    /**
     * countersignStrategy is free text; no set of allowed values is checked, so any string,
     * including null, is kept.
     */
    public String getCountersignStrategy() {
        return countersignStrategy;
    }

    public void setCountersignStrategy(String countersignStrategy) {
        this.countersignStrategy = countersignStrategy;
    }

}
