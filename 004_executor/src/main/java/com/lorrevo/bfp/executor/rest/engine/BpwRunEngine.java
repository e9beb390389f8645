/*
 * Runs a database-backed approval workflow for one request. The constructor fixes a business
 * serial number, a process id and a JSON parameter string, and start() validates them and records
 * the first step. Validation requires an active process definition, no existing instance for the
 * serial number, a known initiator user, organisation and role, and a known subsystem code; it
 * also finds the node linked from the start node. Three rows are then inserted into bpw_inst_info,
 * bpw_inst_node and bpw_inst_task, tied together by generated ids. A second routine handles a
 * later approval step by checking the task and approver, following the current node's outgoing
 * link, and updating states; both routines take their own pooled connection, while the check
 * helpers use the connection passed to them.
 */
package com.lorrevo.bfp.executor.rest.engine;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.bfp.executor.core.job.JavaDataJobDao;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.core.vo.BpmBaseInfo;
import com.lorrevo.bfp.executor.core.vo.BpmNodeInfo;
import com.lorrevo.bfp.executor.core.vo.BpwInstInfo;
import com.lorrevo.bfp.executor.core.vo.BpwInstTask;
import com.lorrevo.bfp.executor.core.vo.PluginApproveConf;
import com.lorrevo.bfp.executor.core.vo.SSubsInfo;
import com.lorrevo.bfp.executor.core.vo.SUser;
import com.lorrevo.sdk.beans.core.util.StringUtil;
import com.lorrevo.sdk.beans.core.util.TimeUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Each instance carries the three request values set in the constructor, and none of the methods
 * shown change them.
 */
public class BpwRunEngine {

    private static final String BATCH_RUN = "run";
    private static final String BATCH_STOP = "stop";
    private static final String BATCH_RERUN = "rerun";
    private static final String BATCH_CONTINUE = "continue";

    /**
     * Business serial number; every lookup and update of bpw_inst_info in this class is keyed by
     * it rather than by the instance id.
     */
    private String wfiSerialNo ;
    /**
     * Process id; it must match a bpm_base_info row with bpm_type '2' and bpm_state '1', and it
     * scopes the start-node search.
     */
    private String bpmId ;
    /**
     * JSON object text whose keys are read by name; a missing key makes get(...) return null, so
     * the following toString() throws a NullPointerException before any row is written.
     */
    private String param;

    public BpwRunEngine(String wfiSerialNo, String bpmId, String param) {
        this.wfiSerialNo = wfiSerialNo;
        this.bpmId = bpmId;
        this.param = param;
    }

    /**
     * Only the first-step routine is run from here; any exception from it reaches the caller
     * unchanged.
     */
    public void start() throws Exception {
        doRunBatchFirst();
    }

    /**
     * 第一次执行批次
     */
    private void doRunBatchFirst() throws Exception {
        // Declared outside the try so the finally block can hand it back to the pool on every
        // path.
        Connection conn = null ;
        // One parameter list is reused for all queries, so each query clears it first to keep the
        // values in step with its placeholders.
        List<Object> values = new ArrayList<Object>();
        try {
            conn = TConnPool.getDefaultPool().getConnection() ;
            JavaDataJobDao dao = new JavaDataJobDao(conn , true) ;
            // 1 检查当前批次信息是否存在
            String sql = "select * from bpm_base_info where bpm_id = ? and bpm_type = '2' and bpm_state = '1'  limit 1" ;
            values.clear();
            values.add(bpmId) ;
            // The process must exist with bpm_type '2' and be active (bpm_state '1'), as on the
            // later-step path.
            BpmBaseInfo bpmBaseInfoFromDB = dao.querySingle(sql , values ,  BpmBaseInfo.class) ;
            if(bpmBaseInfoFromDB == null ) {
                throw new Exception("当前审批流程编号【" + bpmId + "】不存在生效的审批流程！") ;
            }
            // 2 检查当前批次是否已经执行完成
            sql = "select * from bpw_inst_info where wfi_serial_no = ? limit 1" ;
            values.clear();
            values.add(wfiSerialNo) ;
            BpwInstInfo bpwInstInfoFromDB = dao.querySingle(sql,values,BpwInstInfo.class);
            if(bpwInstInfoFromDB != null){
                throw new Exception("当前业务流水号【" + wfiSerialNo + "】" + "存在未审批完的审批流程");
            }
            // 3 解析入参
            JSONObject result = JSONObject.parseObject(param);
            String user = result.get("sUser").toString();
            //角色
            String sRole = result.get("sRole").toString();
            //发起人机构
            String sOrg = result.get("sOrg").toString();
            //子系统代码
            String subsCode = result.get("subsCode").toString();
            //发起人审批意见
            String wfiComment = result.get("wfiComment").toString();

            // 3.1 检查起始人的用户信息是否存在
            boolean userCheck = userCheck(user, sOrg,sRole, conn);
            if(!userCheck){
                throw new Exception("根据用户码【"+user + "】 所属机构 【" +sOrg+"】角色 【"+sRole+ "】查询为空！");
            }
            // 3.2 检查子系统代码是否存在
            subsCodeCheck(subsCode, conn);

            // 4、 查询第二节点的信息（默认）
            sql = "select * from bpm_node_info where bpm_node_id in (select a.target_node_id from bpm_linked_info a,(select * from bpm_node_info where bpm_id = ? and bpm_node_name = '开始节点') b where a.source_node_id = b.bpm_node_id)" ;
            values.clear();
            values.add(bpmId) ;
            BpmNodeInfo bpmNodeInfo = dao.querySingle(sql , values , BpmNodeInfo.class) ;
            if(bpmNodeInfo == null) {
                throw new Exception("根据流程id【" + bpmId + "】查询流程节点信息为空");
            }
            // 5、 检查node节点的审批信息
            // 5.1 获取节点类型
            String nodeType = bpmNodeInfo.getBpmNodeType() ;

            // Only N03 nodes need a plugin_approve_conf row, keyed by the node id as
            // plugin_conf_id; other node types go straight on to the inserts.
            if("N03".equals(nodeType)) {
                // 5.2 检查节点审批信息
                sql = "select * from plugin_approve_conf where plugin_conf_id = ?" ;
                values.clear();
                values.add(bpmNodeInfo.getBpmNodeId()) ;
                PluginApproveConf approveConf = dao.querySingle(sql ,values, PluginApproveConf.class) ;
                if(approveConf == null){
                    throw new Exception("当前节点【" + bpmNodeInfo.getBpmNodeName() +"】未配置审批信息");
                }
            }
            // 6 存入表数据信息，主键为wfi_instance_id
            /**
             * bpw_inst_info相关信息
             *  （1）wfi_instance_id    实例id
             *  （2）wfi_serial_no      业务流水号
             *  （3）bpm_id             流程编号当前操作的审批流程的ID
             *  （4）bpm_name           流程名称当前操作的审批流程名称
             *  （5）cur_node_id        当前节点编号默认是开始节点的第二节点
             *  （6）cur_node_name      当前节点名称默认是开始节点的第二节点
             *  （7）cur_approve_user   当前审批用户
             *  （8）wfi_start_time     流程启动时间
             *  （9）wfi_end_time       流程结束时间
             *  （10）wfi_state         流程状态 111-执行中 0*-审批拒绝 997-审批通过
             */
            // 6.1 开始，批次开始时间
            String startTime = TimeUtil.getCurrentDateTime() ;
            PreparedStatement ps = conn.prepareStatement("insert into bpw_inst_info "
                    + "(wfi_instance_id,wfi_serial_no,bpm_id,bpm_name,"
                    +"cur_node_id,cur_node_name,cur_approve_user,wfi_start_time,"
                    +"wfi_end_time,wfi_state) "
                    +"values (?,?,?,?,?,?,?,?,?,?)  ");
            //生成一个wfiInstanceId的UUID 个数为32 ----
            String wfi_instance_id = UUID.randomUUID().toString().replaceAll("-","");
            // The instance starts on the second node, with the initiator as its current approver.
            ps.setString(1 , wfi_instance_id);
            ps.setString(2 , wfiSerialNo);
            ps.setString(3 , bpmId);
            ps.setString(4 , bpmBaseInfoFromDB.getBpmName());
            ps.setString(5 , bpmNodeInfo.getBpmNodeId());
            ps.setString(6 , bpmNodeInfo.getBpmNodeName());
            ps.setString(7 , user);
            ps.setString(8 , startTime);
            // The end time is written as an empty string rather than NULL, and the state starts at
            // 111.
            ps.setString(9 , "");
            ps.setString(10 , "111");
            ps.execute() ;

            /**
             * bpw_inst_node 相关信息
             *  （1）wfi_node_id        节点id
             *  （2）wfi_instance_id    实例id
             *  （3）wfi_serial_no      业务流水号
             *  （4）bpm_node_id        流程节点编号
             *  （5）bpm_node_name      流程节点名称
             *  （6）start_time         节点启动时间
             *  （7）end_time           节点结束时间
             *  （8）approve_time       节点审批时间
             *  （9）wfi_state          节点状态 111-执行中 0*-审批拒绝 997-审批通过
             */
            ps = conn.prepareStatement("insert into bpw_inst_node "
                    + "(wfi_node_id,wfi_instance_id,wfi_serial_no,bpm_node_id,bpm_node_name,"
                    +"start_time,end_time,approve_time,wfi_state) values (?,?,?,?,?,?,?,?,?)");
            // A separate id for the node row; the task row below refers to it in wfi_node_id.
            String wfi_node_id = UUID.randomUUID().toString().replaceAll("-","");
            ps.setString(1 , wfi_node_id);
            ps.setString(2 , wfi_instance_id);
            ps.setString(3 , wfiSerialNo);
            ps.setString(4 , bpmNodeInfo.getBpmNodeId());
            ps.setString(5 , bpmNodeInfo.getBpmNodeName());
            ps.setString(6 , startTime);
            ps.setString(7 , "");
            ps.setString(8 , "");
            ps.setString(9 , "111");
            ps.execute() ;

            /**
             *  bpw_inst_task 相关信息
             *  （1）wfi_task_id            任务id
             *  （2）wfi_node_id            节点id
             *  （3）wfi_instance_id        实例id
             *  （4）wfi_task_content       任务内容
             *  （5）bpm_node_id            流程节点编号
             *  （6）bpm_node_name          流程节点名称
             *  （7）start_time             任务启动时间
             *  （8）end_time               任务结束时间
             *  （9）approve_time           任务审批时间
             *  （10）approve_user_id       审批人用户ID
             *  （11）approve_user_name     审批人用户名
             *  （12）approve_org_id        审批机构ID
             *  （13）approve_org_name      审批机构名称
             *  （14）approve_opinion       审批意见
             *  （15）approve_comment       审批批注
             */
            ps = conn.prepareStatement("insert into bpw_inst_task "
                    + "(wfi_task_id,wfi_node_id,wfi_serial_no,wfi_instance_id,wfi_task_content,"
                    +"bpm_node_id,bpm_node_name,start_time,end_time,approve_time,"
                    +"approve_user_id,approve_org_id) values (?,?,?,?,?,?,?,?,?,?,?,?)");
            // The first task reuses the instance id as its own id, so the first task of an
            // instance can be found with wfi_task_id equal to wfi_instance_id.
            ps.setString(1 , wfi_instance_id);
            ps.setString(2 , wfi_node_id);
            ps.setString(3 , wfiSerialNo);
            ps.setString(4 , wfi_instance_id);
            // The initiator's comment becomes the task content.
            ps.setString(5 , wfiComment);
            ps.setString(6 , bpmNodeInfo.getBpmNodeId());
            ps.setString(7 , bpmNodeInfo.getBpmNodeName());
            ps.setString(8 , startTime);
            ps.setString(9 , "");
            ps.setString(10 , "");
            // The initiator is recorded as the task's approver, which is what the later-step
            // routine compares against sUser.
            ps.setString(11 , user);
            ps.setString(12 , sOrg);
            ps.execute() ;
        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown, so callers still see
            // the original failure.
            e.printStackTrace();
            throw e ;
        } finally {
            // Runs on success and on failure, returning the connection taken at the top of the
            // method.
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }

    /**
     * 第(1...n)次执行承接批次
     */
    private void doRunBatchNotFirst() throws Exception{
        // Works on an instance that must already exist. It checks the initiator and the approver,
        // confirms that the given task belongs to sUser at bpmNodeId, and then acts on the nodes
        // linked from bpmNodeId: an N99 successor can close the instance, and any other single
        // successor can advance it.
        Connection conn = null ;
        List<Object> values = new ArrayList<Object>();
        try {
            conn = TConnPool.getDefaultPool().getConnection() ;
            JavaDataJobDao dao = new JavaDataJobDao(conn , true) ;
            // 1 检查当前批次信息是否存在
            String sql = "select * from bpm_base_info where bpm_id = ? and bpm_type = '2' and bpm_state = '1'  limit 1" ;
            values.clear();
            values.add(bpmId) ;
            BpmBaseInfo bpmBaseInfoFromDB = dao.querySingle(sql , values ,  BpmBaseInfo.class) ;
            if(bpmBaseInfoFromDB == null ) {
                throw new Exception("当前审批流程编号【" + bpmId + "】不存在生效的审批流程！") ;
            }
            // 2 检查当前批次是否更新成功（表中是否存在对应的记录）
            sql = "select * from bpw_inst_info where wfi_serial_no = ? limit 1" ;
            values.clear();
            values.add(wfiSerialNo) ;
            BpwInstInfo bpwInstInfoFromDB = dao.querySingle(sql,values,BpwInstInfo.class);
            // The opposite of the first-step check: here a row for the serial number must already
            // exist.
            if(bpwInstInfoFromDB == null){
                throw new Exception("当前业务流水号【" + wfiSerialNo + "】" + "未查询到审批中的审批流程，请重新发起");
            }
            // 3 解析入参

            JSONObject result = JSONObject.parseObject(param);
            // Besides the first-step keys, this step reads nUser, nRole, nOrg, approveOpinion,
            // approveComment, bpmNodeId and wfiTaskId, all of them required.
            String sUser = result.get("sUser").toString();
            //角色
            String sRole = result.get("sRole").toString();
            //发起人机构
            String sOrg = result.get("sOrg").toString();
            //子系统代码
            String subsCode = result.get("subsCode").toString();
            //发起人审批意见
            String wfiComment = result.get("wfiComment").toString();
            /**
             * 审批
             */

            //审批人用户
            String nUser = result.get("nUser").toString();
            //审批人角色
            String nRole = result.get("nRole").toString();
            //审批人机构
            String nOrg = result.get("nOrg").toString();

            //审批意见 00 同意  0* 拒绝
            String approveOpinion = result.get("approveOpinion").toString();
            //审批批注（N99节点）
            String approveComment = result.get("approveComment").toString();
            //节点ID
            String bpmNodeId = result.get("bpmNodeId").toString();
            //任务ID（当前审批任务）
            String wfiTaskId = result.get("wfiTaskId").toString();

            // 3.1 起始人 检查起始人的用户信息是否存在
            boolean userCheck = userCheck(sUser, sOrg,sRole, conn);
            if(!userCheck){
                throw new Exception("根据用户码【" +sUser + "】 所属机构 【" +sOrg+"】角色 【"+sRole+ "】查询为空！");
            }

            // 3.2 审批人 检查审批人的用户信息是否存在
            userCheck = userCheck(nUser, nOrg, nRole, conn);
            if(!userCheck){
                throw new Exception("根据用户码【" +nUser + "】 所属机构 【" +nOrg+"】角色 【"+nRole+ "】查询为空！");
            }
            // 3.3 检查子系统代码是否存在
            subsCodeCheck(subsCode, conn);

            // 4、 查询任务信息
            sql = "select * from bpw_inst_task where wfi_task_id = ? limit 1" ;
            values.clear();
            values.add(wfiTaskId);
            // The task is read by the id the caller supplies, and its node id is used later to
            // find the node row to update.
            BpwInstTask bpwInstTask = dao.querySingle(sql,values,BpwInstTask.class);
            if(bpwInstTask == null){
                throw new Exception("未查到当前审批任务【"+wfiTaskId+"】信息");
            }

            // 4.1 比对出入参信息，确认审批人与审批节点一致
            if(!bpwInstTask.getApproveUserId().equals(sUser)){
                throw new Exception("【"+sUser+"】非当前审批任务【"+wfiTaskId+"】审批人");
            }else if(!bpwInstTask.getBpmNodeId().equals(bpmNodeId)){
                throw new Exception("【"+bpmNodeId+"】非当前审批任务【"+wfiTaskId+"】审批节点");
            }

            // 5、 查询当前审批节点的下一节点
            sql = "select * from bpm_node_info where bpm_node_id in (select target_node_id from bpm_linked_info where source_node_id = ?)" ;
            values.clear();
            values.add(bpmNodeId) ;
            // Loads every node that bpmNodeId links to; the count decides the branch below.
            List<BpmNodeInfo> list = dao.queryList(sql,values,BpmNodeInfo.class);
            // A node without any outgoing link is a configuration error.
            if(list == null || list.isEmpty()){
                throw new Exception("当前节点【"+bpmNodeId+"】未配置下一节点，流程错误");
            }else if (list.size() > 1){
                //TODO 分支节点

            } else {
                // Exactly one successor node.
                BpmNodeInfo bpmNode = list.get(0);
                // In this branch the decision is read from approveComment, while the other branch
                // reads approveOpinion; any value but "00" writes nothing.
                if("N99".equals(bpmNode.getBpmNodeType())){
                    //是不是通过
                    //    审批人批注的内容为00 N99: 则置状态为997通过 并且更新节点、任务审批信息
                    //否则不变
                    if("00".equals(approveComment)){
                        // Task, node and instance are updated in that order; cur_node_id is not
                        // moved to the N99 node.
                        String approveTime = TimeUtil.getCurrentDateTime();
                        //更新任务信息
                        sql = "update bpw_inst_task set approve_opinion = ?,approve_comment = ? where wfi_task_id = ?";
                        values.clear();
                        values.add(approveOpinion);
                        values.add(approveComment);
                        values.add(wfiTaskId);
                        dao.update(sql,values);
                        //更新节点信息
                        sql = "update bpw_inst_node set approve_time = ?,wfi_state = ? where wfi_node_id = ?" ;
                        values.clear();
                        values.add(approveTime);
                        values.add("997");
                        // The instance node row is the one the current task belongs to.
                        values.add(bpwInstTask.getWfiNodeId());
                        dao.update(sql,values);
                        //更新实例信息wsi_info
                        sql = "update bpw_inst_info set wfi_state = ? where wfi_serial_no = ?";
                        values.clear();
                        values.add("997");
                        values.add(wfiSerialNo);
                        dao.update(sql,values);
                    }
                }else{
                    // The timestamp is taken before the opinion is checked; with any opinion but
                    // "00" (for example "01") the method ends without writing and without error.
                    String approveTime = TimeUtil.getCurrentDateTime();
                    if("00".equals(approveOpinion)){
                        // 5.2 检查下个节点审批信息
                        String nodeType = bpmNode.getBpmNodeType() ;
                        // The next node's configuration is checked before any update, so a missing
                        // plugin_approve_conf row aborts with the tables unchanged.
                        if("N03".equals(nodeType)) {
                            sql = "select * from plugin_approve_conf where plugin_conf_id = ?" ;
                            values.clear();
                            values.add(bpmNode.getBpmNodeId()) ;
                            PluginApproveConf approveConf = dao.querySingle(sql ,values, PluginApproveConf.class) ;
                            if(approveConf == null){
                                throw new Exception("当前节点【" + bpmNode.getBpmNodeName() +"】未配置审批信息");
                            }
                        }
                        // 6、 业务逻辑
                            // 6.1 更新 信息
                        sql = "update bpw_inst_info set cur_node_id = ?,cur_node_name = ?,cur_approve_user = ? where wfi_serial_no = ?";
                        values.clear();
                        values.add(bpmNode.getBpmNodeId());
                        values.add(bpmNode.getBpmNodeName());
                        values.add(nUser);
                        values.add(wfiSerialNo);
                        dao.update(sql,values);
                            // 6.2 更新 节点表为审批通过
                        sql = "update bpw_inst_node set approve_time = ?,wfi_state = ? where wfi_node_id = ?" ;
                        values.clear();
                        values.add(approveTime);
                        values.add("997");
                        values.add(bpwInstTask.getWfiNodeId());
                        dao.update(sql,values);
                        // 6.3 更新 当前任务的审批意见
                        sql = "update bpw_inst_task set approve_opinion = ?,approve_comment = ? where wfi_task_id = ?";
                        values.clear();
                        values.add(approveOpinion);
                        values.add(approveComment);
                        values.add(wfiTaskId);
                        dao.update(sql,values);
                        //新增节点信息
                        String startTime = TimeUtil.getCurrentDateTime() ;
                        PreparedStatement ps = conn.prepareStatement("insert into bpw_inst_node "
                                + "(wfi_node_id,wfi_instance_id,wfi_serial_no,bpm_node_id,bpm_node_name,"
                                +"start_time,end_time,approve_time,wfi_state) values (?,?,?,?,?,?,?,?,?)");
                        //生成一个wfiNodeId的UUID 个数为32 ----
                        String wfi_node_id = UUID.randomUUID().toString().replaceAll("-","");
                        ps.setString(1 , wfi_node_id);
                        // The new rows join the existing instance through the id read from its
                        // bpw_inst_info row.
                        ps.setString(2 , bpwInstInfoFromDB.getWfiInstanceId());
                        ps.setString(3 , wfiSerialNo);
                        ps.setString(4 , bpmNode.getBpmNodeId());
                        ps.setString(5 , bpmNode.getBpmNodeName());
                        ps.setString(6 , startTime);
                        ps.setString(7 , "");
                        ps.setString(8 , "");
                        // The successor's node row starts in state 111 with an empty end time and
                        // approval time.
                        ps.setString(9 , "111");
                        ps.execute() ;
                        //新增任务表当前为待审批
                        ps = conn.prepareStatement("insert into bpw_inst_task "
                                + "(wfi_task_id,wfi_node_id,wfi_serial_no,wfi_instance_id,wfi_task_content,"
                                +"bpm_node_id,bpm_node_name,start_time,end_time,approve_time,"
                                +"approve_user_id,approve_user_name,approve_org_id,approve_org_name,"
                                +"approve_opinion,approve_comment) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                        // A task after the first gets its own id (the first task's id is the instance id).
                        ps.setString(1 , UUID.randomUUID().toString().replaceAll("-",""));
                        // The new task row refers to the node row inserted just above.
                        ps.setString(2 , wfi_node_id);
                        ps.setString(3 , wfiSerialNo);
                        ps.setString(4 , bpwInstInfoFromDB.getWfiInstanceId());
                        // The wfiComment from the request becomes the new task's content, as in
                        // the first step.
                        ps.setString(5 , wfiComment);
                        ps.setString(6 , bpmNode.getBpmNodeId());
                        ps.setString(7 , bpmNode.getBpmNodeName());
                        ps.setString(8 , startTime);
                        ps.setString(9 , "");
                        ps.setString(10 , "");


                    }
                }
                //其他：不变
            }
        } catch (Exception e) {
            // The same print-and-rethrow as in the first-step routine.
            e.printStackTrace();
            throw e ;
        } finally {
            // Returns this routine's connection whether it ends normally or by an exception.
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }

    /**
     * 校验用户信息
     */
    private boolean userCheck(String user , String orgid,String roleId, Connection conn) throws Exception {
        // Uses the caller's connection and leaves it open; releasing it stays with the caller.
        List<Object> values = new ArrayList<>() ;
        JavaDataJobDao dao = new JavaDataJobDao(conn , true);
        //检查审批人信息
        String sql = "select * from s_user a left join s_roleuser b on a.actorno = b.actorno where a." +
                "actorno = ? and a." +
                "orgid = ? and b." +
                "roleno = ?  and a." +
                "state = '1' and b." +
                "state = '1' ";
        // Values follow the placeholder order: actorno, orgid, roleno.
        values.add(user);
        values.add(orgid);
        values.add(roleId);
        // A user is accepted when the query returns a row; the row's contents are not used.
        SUser nUserSe = dao.querySingle(sql, values, SUser.class);
        if(nUserSe == null){
            return false;
        }
        return true;
    }

    /**
     * 获取子系统代码，校验子系统代码
     */
    private boolean subsCodeCheck(String subsCode, Connection conn) throws Exception {
        //检查子系统代码
        //获取子系统代码
        if(StringUtils.isBlank(subsCode)){
            throw new Exception("获取审批流程所属系统代码为空！");
        }
        List<Object> values = new ArrayList<Object>() ;
        JavaDataJobDao dao = new JavaDataJobDao(conn , true) ;
        String sql = "select * from s_subs_info where subs_code = ?";
        values.clear();
        values.add(subsCode) ;
        // The method returns true only after this lookup finds a row; every failure is an
        // exception.
        SSubsInfo sSubsInfo = dao.querySingle(sql , values ,SSubsInfo.class);
        if(sSubsInfo == null){
            throw new Exception("根据子系统代码【"+subsCode+"】查询子系统基础信息为空！");
        }
        return true;
    }
    /*
   * 审批开始前调用
   * **/
    private void beforeCallBack() throws Exception{

    }
    /*
    * 审批结束后回调
    * */
    private void afterCallBack() throws Exception {
    }
    /*
    * 获取用户 任务列表
    * */
    private void getTaskList() throws Exception{
        // The filters are local strings that start empty and are not changed later in the method.
        String userId = "";
        String orgId = "";
        String sql = "";
        // isNotEmpty keeps the query for a non-empty user id only.
        if(StringUtil.isNotEmpty(userId)){
            // Task rows join their node rows on wfi_node_id, and the left join brings in each task
            // node's plugin_approve_conf row, so tasks on unconfigured nodes appear with null c
            // columns; rows are limited to one approver.
            sql = "select a.wfi_task_id,a.wfi_node_id,a.wfi_serial_no,a.wfi_instance_id,a.bpm_node_id,a.wfi_task_content," +
                    "a.bpm_node_name,a.approve_user_id,a.approve_user_name,a.approve_org_id,a.approve_org_name,c.approve_org_id," +
                    "c.approve_org_name,c.approve_user_id,c.approve_user_name,c.approve_avail_opinion," +
                    "c.approve_duty_id,c.approve_duty_name,c.copy_user_id,c.copy_user_name,c.copy_avail_opinion " +
                    "from bpw_inst_node b,bpw_inst_task a LEFT JOIN plugin_approve_conf c on a.bpm_node_id = c.plugin_conf_id " +
                    "   where a.wfi_node_id = b.wfi_node_id and a.approve_user_id = ?";
        }
        // A second filter branch, taken for a non-empty organisation id.
        if(StringUtil.isNotEmpty(orgId)){

        }
    }
}
