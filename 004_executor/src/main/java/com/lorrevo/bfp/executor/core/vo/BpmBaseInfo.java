/*
 * Holds one row of the bpm_base_info table as a mutable bean. The class-level TableMode annotation
 * names the table, and each stored field carries a DBColumnField annotation naming its column.
 * Values move only through paired setters and getters, which store and return the reference as
 * given, with no checks or conversion. Every field is a String except equallyTaskAmount, which is
 * an Integer, and time values such as createTime are kept as plain text.
 */
package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

@TableMode(dbName = "bpm_base_info")
public class BpmBaseInfo extends BaseVo {

    /**
     * Explicit version id that Java serialization reads when the class is serializable; changing
     * it stops streams written under the old value from loading.
     */
    private static final long serialVersionUID = 1L;

    // BpmId
    @DBColumnField(name = "bpm_id", isPK = true)
    private String bpmId;

    // BpmName
    @DBColumnField(name = "bpm_name")
    private String bpmName;

    // EquallyTaskAmount
    @DBColumnField(name = "equally_task_amount")
    private Integer equallyTaskAmount;

    // IsRunAgain
    @DBColumnField(name = "is_run_again")
    private String isRunAgain;

    // CreateUser
    @DBColumnField(name = "create_user")
    private String createUser;

    // CreateTime
    @DBColumnField(name = "create_time")
    private String createTime;

    // LastUpdateUser
    @DBColumnField(name = "last_update_user")
    private String lastUpdateUser;

    // LastUpdateTime
    @DBColumnField(name = "last_update_time")
    private String lastUpdateTime;

    // BpmType
    @DBColumnField(name = "bpm_type")
    private String bpmType;

    // BpmVersion
    @DBColumnField(name = "bpm_version")
    private String bpmVersion;

    // BpmState
    @DBColumnField(name = "bpm_state")
    private String bpmState;

    // SubsCode
    @DBColumnField(name = "subs_code")
    private String subsCode;

    // CategoryTag
    @DBColumnField(name = "category_tag")
    private String categoryTag;

    // BpmCode
    @DBColumnField(name = "bpm_code")
    private String bpmCode;

    // EffectState
    @DBColumnField(name = "effect_state")
    private String effectState;

    // LatestState
    @DBColumnField(name = "latest_state")
    private String latestState;

    /**
     * This is the only constructor and it sets nothing, so every field, including
     * equallyTaskAmount, stays null until a setter runs.
     */
    public BpmBaseInfo(){}

    /**
     * bpmId is the only field here whose annotation sets isPK = true. A bpmId field mapped to
     * bpm_id also appears in BpmNodeInfo and BpwInstInfo, and without an annotation in
     * PluginApproveConf.
     */
    public void setBpmId(String bpmId) {this.bpmId = bpmId;}

    public String getBpmId() {return this.bpmId;}

    public void setBpmName(String bpmName) {this.bpmName = bpmName;}

    public String getBpmName() {return this.bpmName;}

    /**
     * Takes a boxed Integer, so null is accepted and stored; unboxing the getter result, e.g. int
     * n = getEquallyTaskAmount(), throws NullPointerException when it was never set.
     */
    public void setEquallyTaskAmount(Integer equallyTaskAmount) {this.equallyTaskAmount = equallyTaskAmount;}

    public Integer getEquallyTaskAmount() {return this.equallyTaskAmount;}

    public void setIsRunAgain(String isRunAgain) {this.isRunAgain = isRunAgain;}

    public String getIsRunAgain() {return this.isRunAgain;}

    public void setCreateUser(String createUser) {this.createUser = createUser;}

    public String getCreateUser() {return this.createUser;}

    /**
     * Stored as text exactly as passed, with no format check, so comparing or ordering times
     * relies on every writer using one string layout.
     */
    public void setCreateTime(String createTime) {this.createTime = createTime;}

    public String getCreateTime() {return this.createTime;}

    public void setLastUpdateUser(String lastUpdateUser) {this.lastUpdateUser = lastUpdateUser;}

    public String getLastUpdateUser() {return this.lastUpdateUser;}

    public void setLastUpdateTime(String lastUpdateTime) {this.lastUpdateTime = lastUpdateTime;}

    public String getLastUpdateTime() {return this.lastUpdateTime;}


    public String getBpmType() {
        return bpmType;
    }

    public void setBpmType(String bpmType) {
        this.bpmType = bpmType;
    }

    public String getBpmVersion() {
        return bpmVersion;
    }

    public void setBpmVersion(String bpmVersion) {
        this.bpmVersion = bpmVersion;
    }

    public String getBpmState() {
        return bpmState;
    }

    public void setBpmState(String bpmState) {
        this.bpmState = bpmState;
    }

    public String getSubsCode() {
        return subsCode;
    }

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }

    public String getCategoryTag() {
        return categoryTag;
    }

    public void setCategoryTag(String categoryTag) {
        this.categoryTag = categoryTag;
    }

    public String getBpmCode() {
        return bpmCode;
    }

    public void setBpmCode(String bpmCode) {
        this.bpmCode = bpmCode;
    }

    /**
     * effectState, latestState and bpmState are three separate columns; setting one never changes
     * the others.
     */
    public String getEffectState() {
        return effectState;
    }

    public void setEffectState(String effectState) {
        this.effectState = effectState;
    }

    public String getLatestState() {
        return latestState;
    }

    public void setLatestState(String latestState) {
        this.latestState = latestState;
    }
}
