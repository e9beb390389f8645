/*
 * Holds one row of bpw_inst_task as a mutable bean whose fields are all Strings, each mapped to
 * its column through DBColumnField. It carries the task and node ids, the wfi_serial_no and
 * wfi_instance_id columns also named in BpwInstInfo, and the bpm_node_id and bpm_node_name
 * columns. It also holds start, end and approval times as text, plus the approver's user,
 * organization, opinion and comment. None of the annotations sets isPK, and accessors store and
 * return values unchanged, with no validation.
 */
package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

@TableMode(dbName = "bpw_inst_task")
public class BpwInstTask extends BaseVo {

    private static final long serialVersionUID = 1L;

    // WfiTaskId
    @DBColumnField(name = "wfi_task_id")
    private String wfiTaskId;

    // WfiNodeId
    @DBColumnField(name = "wfi_node_id")
    private String wfiNodeId;

    // WfiSerialNo
    @DBColumnField(name = "wfi_serial_no")
    private String wfiSerialNo;

    // WfiInstanceId
    @DBColumnField(name = "wfi_instance_id")
    private String wfiInstanceId;

    // WfiTaskContent
    @DBColumnField(name = "wfi_task_content")
    private String wfiTaskContent;

    // BpmNodeId
    @DBColumnField(name = "bpm_node_id")
    private String bpmNodeId;

    // BpmNodeName
    @DBColumnField(name = "bpm_node_name")
    private String bpmNodeName;

    // StartTime
    @DBColumnField(name = "start_time")
    private String startTime;

    // EndTime
    @DBColumnField(name = "end_time")
    private String endTime;

    // ApproveTime
    @DBColumnField(name = "approve_time")
    private String approveTime;

    // ApproveUserId
    @DBColumnField(name = "approve_user_id")
    private String approveUserId;

    // ApproveUserName
    @DBColumnField(name = "approve_user_name")
    private String approveUserName;

    // ApproveOrgId
    @DBColumnField(name = "approve_org_id")
    private String approveOrgId;

    // ApproveOrgName
    @DBColumnField(name = "approve_org_name")
    private String approveOrgName;

    // ApproveOpinion
    @DBColumnField(name = "approve_opinion")
    private String approveOpinion;

    // Comment
    @DBColumnField(name = "approve_comment")
    private String approveComment;

    /**
     * Only constructor; all sixteen fields start null.
     */
    public BpwInstTask(){}

    public void setWfiTaskId(String wfiTaskId) {this.wfiTaskId = wfiTaskId;}

    public String getWfiTaskId() {return this.wfiTaskId;}

    /**
     * wfiNodeId and bpmNodeId map to the separate columns wfi_node_id and bpm_node_id; this class
     * never derives one from the other.
     */
    public void setWfiNodeId(String wfiNodeId) {this.wfiNodeId = wfiNodeId;}

    public String getWfiNodeId() {return this.wfiNodeId;}

    public void setWfiSerialNo(String wfiSerialNo) {this.wfiSerialNo = wfiSerialNo;}

    public String getWfiSerialNo() {return this.wfiSerialNo;}

    public void setWfiInstanceId(String wfiInstanceId) {this.wfiInstanceId = wfiInstanceId;}

    public String getWfiInstanceId() {return this.wfiInstanceId;}

    public void setWfiTaskContent(String wfiTaskContent) {this.wfiTaskContent = wfiTaskContent;}

    public String getWfiTaskContent() {return this.wfiTaskContent;}

    /**
     * bpmNodeId and bpmNodeName are stored independently, so a name set here is not checked
     * against the node id.
     */
    public void setBpmNodeId(String bpmNodeId) {this.bpmNodeId = bpmNodeId;}

    public String getBpmNodeId() {return this.bpmNodeId;}

    public void setBpmNodeName(String bpmNodeName) {this.bpmNodeName = bpmNodeName;}

    public String getBpmNodeName() {return this.bpmNodeName;}

    public void setStartTime(String startTime) {this.startTime = startTime;}

    public String getStartTime() {return this.startTime;}

    public void setEndTime(String endTime) {this.endTime = endTime;}

    public String getEndTime() {return this.endTime;}

    /**
     * approveTime is a third time column beside startTime and endTime. All three are text with no
     * format enforced, so a null or empty value is stored as given.
     */
    public void setApproveTime(String approveTime) {this.approveTime = approveTime;}

    public String getApproveTime() {return this.approveTime;}

    /**
     * Approver user and organization each come as a separate id field and name field. Nothing
     * links an id to its name, so a caller changing one must set the matching one itself.
     */
    public void setApproveUserId(String approveUserId) {this.approveUserId = approveUserId;}

    public String getApproveUserId() {return this.approveUserId;}

    public void setApproveUserName(String approveUserName) {this.approveUserName = approveUserName;}

    public String getApproveUserName() {return this.approveUserName;}

    public void setApproveOrgId(String approveOrgId) {this.approveOrgId = approveOrgId;}

    public String getApproveOrgId() {return this.approveOrgId;}

    public void setApproveOrgName(String approveOrgName) {this.approveOrgName = approveOrgName;}

    public String getApproveOrgName() {return this.approveOrgName;}

    public void setApproveOpinion(String approveOpinion) {this.approveOpinion = approveOpinion;}

    public String getApproveOpinion() {return this.approveOpinion;}

    /**
     * Backed by the approve_comment column; approveOpinion and approveComment are distinct fields,
     * and neither setter touches the other.
     */
    public void setApproveComment(String approveComment) {this.approveComment = approveComment;}

    public String getApproveComment() {return this.approveComment;}

}
