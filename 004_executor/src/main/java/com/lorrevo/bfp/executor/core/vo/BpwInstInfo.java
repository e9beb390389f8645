/*
 * Holds one row of bpw_inst_info as a mutable bean: an instance id and serial number, a bpmId and
 * bpmName (the same column names used in BpmBaseInfo), the current node id and name, the current
 * approving user, start and end times kept as text, and a state string. Every field is a String
 * mapped to a column through DBColumnField, and none of these annotations sets isPK. Accessors
 * store and return values unchanged.
 */
package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

@TableMode(dbName = "bpw_inst_info")
public class BpwInstInfo extends BaseVo {

    private static final long serialVersionUID = 1L;

    // WfiInstanceId
    @DBColumnField(name = "wfi_instance_id")
    private String wfiInstanceId;

    // WfiSerialNo
    @DBColumnField(name = "wfi_serial_no")
    private String wfiSerialNo;

    // BpmId
    @DBColumnField(name = "bpm_id")
    private String bpmId;

    // BpmName
    @DBColumnField(name = "bpm_name")
    private String bpmName;

    // CurNodeId
    @DBColumnField(name = "cur_node_id")
    private String curNodeId;

    // CurNodeName
    @DBColumnField(name = "cur_node_name")
    private String curNodeName;

    // CurApproveUser
    @DBColumnField(name = "cur_approve_user")
    private String curApproveUser;

    // WfiStartTime
    @DBColumnField(name = "wfi_start_time")
    private String wfiStartTime;

    // WfiEndTime
    @DBColumnField(name = "wfi_end_time")
    private String wfiEndTime;

    // WfiState
    @DBColumnField(name = "wfi_state")
    private String wfiState;

    /**
     * Only constructor; every field starts null until set.
     */
    public BpwInstInfo(){}

    public void setWfiInstanceId(String wfiInstanceId) {this.wfiInstanceId = wfiInstanceId;}

    public String getWfiInstanceId() {return this.wfiInstanceId;}

    public void setWfiSerialNo(String wfiSerialNo) {this.wfiSerialNo = wfiSerialNo;}

    public String getWfiSerialNo() {return this.wfiSerialNo;}

    public void setBpmId(String bpmId) {this.bpmId = bpmId;}

    public String getBpmId() {return this.bpmId;}

    public void setBpmName(String bpmName) {this.bpmName = bpmName;}

    public String getBpmName() {return this.bpmName;}

    /**
     * curNodeId and curNodeName are independent; setting the id neither looks up nor refreshes the
     * name. Nothing here keeps the two in step, so each must be set on its own.
     */
    public void setCurNodeId(String curNodeId) {this.curNodeId = curNodeId;}

    public String getCurNodeId() {return this.curNodeId;}

    public void setCurNodeName(String curNodeName) {this.curNodeName = curNodeName;}

    public String getCurNodeName() {return this.curNodeName;}

    public void setCurApproveUser(String curApproveUser) {this.curApproveUser = curApproveUser;}

    public String getCurApproveUser() {return this.curApproveUser;}

    /**
     * Start and end times are plain strings with no parsing; wfiEndTime stays null until a value
     * is set.
     */
    public void setWfiStartTime(String wfiStartTime) {this.wfiStartTime = wfiStartTime;}

    public String getWfiStartTime() {return this.wfiStartTime;}

    public void setWfiEndTime(String wfiEndTime) {this.wfiEndTime = wfiEndTime;}

    public String getWfiEndTime() {return this.wfiEndTime;}

    public void setWfiState(String wfiState) {this.wfiState = wfiState;}

    public String getWfiState() {return this.wfiState;}

}
