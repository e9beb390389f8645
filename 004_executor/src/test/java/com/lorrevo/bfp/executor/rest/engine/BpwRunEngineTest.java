/*
 * Starts approval flows through BpwRunEngine against seeded rows. It checks the instance, node and
 * task rows written, and checks each refusal message with no instance row left behind. PARAM names
 * the starting user, role, organisation, subsystem and comment; each refusal case changes one of
 * these or the flow.
 */
package com.lorrevo.bfp.executor.rest.engine;

import static com.lorrevo.bfp.executor.support.Flows.serial;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lorrevo.bfp.executor.support.Db;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class BpwRunEngineTest {

    private static final String PARAM = "{\"sUser\":\"u1\",\"sRole\":\"r1\",\"sOrg\":\"o1\",\"subsCode\":\"S1\",\"wfiComment\":\"please\"}";

    /** Approval flow bpmId: start node -> an N03 node (with or without its plugin_approve_conf row). */
    private static void approvalFlow(String bpmId, boolean approveConf) {
        // Deletes first so reruns start clean; the link row is found by its source node, bpmId +
        // "S".
        Db.exec("delete from bpm_base_info where bpm_id = ?", bpmId);
        Db.exec("delete from bpm_linked_info where source_node_id = ?", bpmId + "S");
        Db.exec("delete from bpm_node_info where bpm_id = ?", bpmId);
        Db.exec("delete from plugin_approve_conf where plugin_conf_id = ?", bpmId + "A");
        Db.exec("insert into bpm_base_info (bpm_id, bpm_name, bpm_type, bpm_state) values (?, 'approval', '2', '1')", bpmId);
        Db.exec("insert into bpm_node_info (bpm_node_id, bpm_node_name, bpm_node_type, bpm_id) values (?, '开始节点', 'N01', ?)", bpmId + "S", bpmId);
        // The node after the start node has type N03 and the name check, which is the name that
        // appears in the missing-configuration message.
        Db.exec("insert into bpm_node_info (bpm_node_id, bpm_node_name, bpm_node_type, bpm_id) values (?, 'check', 'N03', ?)", bpmId + "A", bpmId);
        Db.exec("insert into bpm_linked_info (linked_id, source_node_id, target_node_id) values (?, ?, ?)", bpmId + "L", bpmId + "S", bpmId + "A");
        // Without this row, start is expected to refuse with 当前节点【check】未配置审批信息.
        if (approveConf) {
            Db.exec("insert into plugin_approve_conf (plugin_conf_id, approve_user_id) values (?, 'u2')", bpmId + "A");
        }
    }

    @BeforeClass
    public static void data() {
        Db.exec("delete from s_user where actorno = 'u1'");
        Db.exec("delete from s_roleuser where actorno = 'u1'");
        Db.exec("delete from s_subs_info where subs_code = 'S1'");
        // u1 belongs to o1 and holds r1, matching PARAM; S1 is the subsystem PARAM names.
        Db.exec("insert into s_user (actorno, orgid, state) values ('u1', 'o1', '1')");
        Db.exec("insert into s_roleuser (actorno, roleno, state) values ('u1', 'r1', '1')");
        Db.exec("insert into s_subs_info (subs_code, subs_name) values ('S1', 'subsystem')");
        approvalFlow("T3BPW", true);
        approvalFlow("T3BPWNOCONF", false);
    }

    @Test
    public void startWritesTheInstanceNodeAndTaskOfTheNodeAfterStart() throws Exception {
        String serialNo = serial("BPW");
        new BpwRunEngine(serialNo, "T3BPW", PARAM).start();

        Map<String, Object> inst = Db.rows("select * from bpw_inst_info where wfi_serial_no = ?", serialNo).get(0);
        // Expects state 111 with the current node on T3BPWA, the node linked from the start node.
        assertEquals("111", inst.get("wfi_state"));
        assertEquals("T3BPWA", inst.get("cur_node_id"));
        assertEquals("approval", inst.get("bpm_name"));
        Map<String, Object> node = Db.rows("select * from bpw_inst_node where wfi_serial_no = ?", serialNo).get(0);
        assertEquals(inst.get("wfi_instance_id"), node.get("wfi_instance_id"));
        assertEquals("T3BPWA", node.get("bpm_node_id"));
        Map<String, Object> task = Db.rows("select * from bpw_inst_task where wfi_serial_no = ?", serialNo).get(0);
        assertEquals(node.get("wfi_node_id"), task.get("wfi_node_id"));
        // The task is expected to name the starting user u1 and org o1 and to take wfiComment as
        // its content.
        assertEquals("u1", task.get("approve_user_id"));
        assertEquals("o1", task.get("approve_org_id"));
        assertEquals("please", task.get("wfi_task_content"));
    }

    @Test
    public void startRefusesWithItsMessages() throws Exception {
        String used = serial("BPW");
        new BpwRunEngine(used, "T3BPW", PARAM).start();
        assertRefused(used, "T3BPW", PARAM, "当前业务流水号【" + used + "】存在未审批完的审批流程");
        assertRefused(serial("BPW"), "NO-FLOW", PARAM, "当前审批流程编号【NO-FLOW】不存在生效的审批流程！");
        // r9 is not held by u1 in o1. A blank subsCode and the unknown S9 are each refused on the
        // subsystem check.
        assertRefused(serial("BPW"), "T3BPW", PARAM.replace("\"r1\"", "\"r9\""), "根据用户码【u1】 所属机构 【o1】角色 【r9】查询为空！");
        assertRefused(serial("BPW"), "T3BPW", PARAM.replace("\"S1\"", "\" \""), "获取审批流程所属系统代码为空！");
        assertRefused(serial("BPW"), "T3BPW", PARAM.replace("\"S1\"", "\"S9\""), "根据子系统代码【S9】查询子系统基础信息为空！");
        assertRefused(serial("BPW"), "T3BPWNOCONF", PARAM, "当前节点【check】未配置审批信息");
    }

    private static void assertRefused(String serialNo, String bpmId, String param, String message) {
        try {
            new BpwRunEngine(serialNo, bpmId, param).start();
            // fail throws an AssertionError, which is not caught here, so a start that succeeds
            // fails the test.
            fail("expected: " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
        // Every refused start except the reuse case must leave no bpw_inst_info row. The reused
        // serial keeps the row from its first, successful start.
        if (!message.contains("未审批完")) {
            assertEquals(0L, ((Number) Db.value("select count(*) from bpw_inst_info where wfi_serial_no = ?", serialNo)).longValue());
        }
    }
}
