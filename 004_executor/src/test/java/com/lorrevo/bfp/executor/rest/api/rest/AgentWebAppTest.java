/*
 * Deploys src/main/webapp at /bpm-agent in an embedded Jetty server on a free port and checks the
 * running agent end to end. It covers startup state, scheduled jobs, MBean registration, the
 * /agent endpoints over HTTP, and the client library. Flow, cron and user rows are seeded directly
 * into the database through Db, and results are read back from the same tables.
 */
package com.lorrevo.bfp.executor.rest.api.rest;

import static com.lorrevo.bfp.executor.support.Flows.flow;
import static com.lorrevo.bfp.executor.support.Flows.serial;
import static com.lorrevo.bfp.executor.support.Flows.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.bfp.executor.client.BpaHttpClient;
import com.lorrevo.bfp.executor.facade.InitBpmClient;
import com.lorrevo.bfp.executor.rest.init.ExecutorInstInfo;
import com.lorrevo.bfp.executor.support.Db;
import com.lorrevo.bfp.executor.support.Flows;
import com.lorrevo.bfp.executor.vo.ResponseVO;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;

import javax.management.ObjectName;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

/** The agent web application in Jetty, at /bpm-agent, on MariaDB. */
public class AgentWebAppTest {

    private static final String STATE = "select bpa_state from bpa_inst_info where bpa_serial_no = ?";
    private static Server server;
    private static String address;

    @BeforeClass
    public static void start() throws Exception {
        // Resets the T5 cron rows, then adds one job for agent bpm-agent. Its cron expression is
        // limited to a distant year, so startup can schedule it without it firing during the run.
        Db.exec("delete from s_srvs_cron_conf where job_code like 'T5%'");
        Db.exec("insert into s_srvs_cron_conf (job_code, job_desc, agent_id, job_state, cron_expression, job_class, job_class_type)"
                + " values ('T5JOB', 'agent job', 'bpm-agent', 'S', '0 0 0 1 1 ? 2099', 'java.lang.Object', 'local')");
        Flows.registerPlugin();
        // Two automatic flows with one task each. T5FLOW's task has empty parameters. T5FAIL's
        // task carries answer 9, which the tests expect to leave the instance in state 1.
        bpm("T5FLOW", "T5CODE", "1");
        flow("T5FLOW", 1, "00");
        task("T5FLOW", "00", "A", "{}", null, null);
        bpm("T5FAIL", "T5FAILCODE", "1");
        flow("T5FAIL", 1, "00");
        task("T5FAIL", "00", "A", "{\"answer\":\"9\"}", null, null);
        File logs = new File("logs/bpa");
        // Empties and removes logs/bpa, tolerating a missing directory, so the first test can show
        // that startup creates it again.
        for (File log : logs.listFiles() == null ? new File[0] : logs.listFiles()) {
            Files.delete(log.toPath());
        }
        Files.deleteIfExists(logs.toPath());

        // Port 0 lets the system pick a free port; the real port is read from the connector only
        // after start.
        server = new Server(0);
        WebAppContext webApp = new WebAppContext("src/main/webapp", "/bpm-agent");
        // Classes load from the test class path first, so the web app and the test share static
        // state such as ExecutorInstInfo.EXECUTOR_STATE and the recording plugin.
        webApp.setParentLoaderPriority(true);
        server.setHandler(webApp);
        server.start();
        address = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Taken before the server stops, so the assertion checks the scheduler the web app used;
        // stopping the web app is expected to shut it down.
        Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
        server.stop();
        assertTrue(scheduler.isShutdown());
    }

    /**
     * Replaces the base row of bpmId with version 0.0.1 and state 1. The caller supplies the type:
     * 1 for the automatic flows here and 2 for the approval flow.
     */
    private static void bpm(String bpmId, String code, String type) {
        Db.exec("delete from bpm_base_info where bpm_id = ?", bpmId);
        Db.exec("insert into bpm_base_info (bpm_id, bpm_name, bpm_code, bpm_version, bpm_type, bpm_state) values (?, 'flow', ?, '0.0.1', ?, '1')",
                bpmId, code, type);
    }

    private static ResponseVO get(String path) throws Exception {
        try (Scanner in = new Scanner(new java.net.URL(address + "/bpm-agent/agent/" + path).openStream(), "UTF-8")) {
            // Reads the whole body as one token and parses the JSON answer into ResponseVO. The
            // path is appended as is, so query values must already be encoded.
            return JSONObject.parseObject(in.useDelimiter("\\A").next(), ResponseVO.class);
        }
    }

    @Test
    public void startReadsTheConfigurationSchedulesTheJobsAndRegistersTheMBean() throws Exception {
        assertTrue(new File("logs/bpa").isDirectory());
        assertEquals("R", ExecutorInstInfo.EXECUTOR_STATE);
        assertTrue(StdSchedulerFactory.getDefaultScheduler().checkExists(JobKey.jobKey("T5JOB", "AGENT_JOB_GROUP")));
        assertTrue(ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName("bpm-agent:type=Health")));
    }

    @Test
    public void bpaStartRunsTheFlowOfThatCodeAndVersionAndContinueResumesIt() throws Exception {
        String serialNo = serial("T5RUN");
        ResponseVO answer = get("bpa/start?bpaSerialNo=" + serialNo + "&bpmCode=T5CODE&bpmVersion=0.0.1&batchAction=run");
        assertEquals("success", answer.getFlag());
        // The single-task flow is already in state 9 when the response arrives.
        assertEquals("9", Db.value(STATE, serialNo));

        // A rerun, an unknown version and a blank code each come back as fail. For the reused
        // serial, the engine's own message is passed through.
        ResponseVO used = get("bpa/start?bpaSerialNo=" + serialNo + "&bpmCode=T5CODE&bpmVersion=0.0.1&batchAction=run");
        assertEquals("fail", used.getFlag());
        assertEquals("当前业务流水号已经发起自动流程，不允许再发起！", used.getMsg());
        assertEquals("fail", get("bpa/start?bpaSerialNo=" + serialNo + "&bpmCode=T5CODE&bpmVersion=9.9.9&batchAction=run").getFlag());
        assertEquals("bpmCode 不能为空", get("bpa/start?bpaSerialNo=" + serialNo + "&bpmCode=&bpmVersion=0.0.1&batchAction=run").getMsg());

        String failed = serial("T5FAIL");
        assertEquals("success", get("bpa/start?bpaSerialNo=" + failed + "&bpmCode=T5FAILCODE&bpmVersion=0.0.1&batchAction=run").getFlag());
        assertEquals("1", Db.value(STATE, failed));
        // Clears the answer 9 parameter, so continue is expected to take the instance through
        // state 3 to 9 rather than back to 1.
        Db.exec("update bpa_inst_task set plugin_param = '{}' where bpa_serial_no = ?", failed);
        assertEquals("success", get("bpa/start?bpaSerialNo=" + failed + "&bpmCode=T5FAILCODE&bpmVersion=0.0.1&batchAction=continue").getFlag());
        assertEquals("3", Db.await(10000, STATE, failed, "3"));
        assertEquals("9", Db.await(30000, STATE, failed, "9", "1"));
    }

    @Test
    public void bpwStartStartsTheApprovalFlowOrAnswersTheEnginesMessage() throws Exception {
        Db.exec("delete from bpm_node_info where bpm_id = 'T5BPW'");
        Db.exec("delete from bpm_linked_info where linked_id = 'T5BPWL'");
        Db.exec("delete from s_subs_info where subs_code = 'S1'");
        bpm("T5BPW", "T5BPWCODE", "2");
        Db.exec("insert into bpm_node_info (bpm_node_id, bpm_node_name, bpm_node_type, bpm_id) values ('T5BPWS', '开始节点', 'N01', 'T5BPW'), ('T5BPWA', 'check', 'N02', 'T5BPW')");
        Db.exec("insert into bpm_linked_info (linked_id, source_node_id, target_node_id) values ('T5BPWL', 'T5BPWS', 'T5BPWA')");
        // REPLACE is used because these user and role rows may remain from another run. u5 belongs
        // to o5 and holds r5, matching sUser, sOrg and sRole in the request parameter.
        Db.exec("replace into s_user (actorno, orgid, state) values ('u5', 'o5', '1')");
        Db.exec("replace into s_roleuser (actorno, roleno, state) values ('u5', 'r5', '1')");
        Db.exec("insert into s_subs_info (subs_code) values ('S1')");
        // Encoded because it travels as a query value.
        String param = URLEncoder.encode("{\"sUser\":\"u5\",\"sRole\":\"r5\",\"sOrg\":\"o5\",\"subsCode\":\"S1\",\"wfiComment\":\"ok\"}", "UTF-8");
        String serialNo = serial("T5BPW");

        assertEquals("success", get("bpw/start?bpaSerialNo=" + serialNo + "&bpmCode=T5BPWCODE&bpmVersion=0.0.1&batchAction=run&param=" + param).getFlag());
        assertEquals("111", Db.value("select wfi_state from bpw_inst_info where wfi_serial_no = ?", serialNo));
        ResponseVO again = get("bpw/start?bpaSerialNo=" + serialNo + "&bpmCode=T5BPWCODE&bpmVersion=0.0.1&batchAction=run&param=" + param);
        assertEquals("fail", again.getFlag());
        // A second start on the same serial is refused with the engine's message about an
        // unfinished approval flow.
        assertEquals("当前业务流水号【" + serialNo + "】存在未审批完的审批流程", again.getMsg());
    }

    @Test
    public void theClientLibraryStartsAFlowOnTheAgent() throws Exception {
        // Points the client library at this server's address before BpaHttpClient starts a flow.
        new InitBpmClient().init(address, 10000, null);
        String serialNo = serial("T5CLIENT");
        ResponseVO answer = new BpaHttpClient().startBatch(serialNo, "T5CODE", "0.0.1", "run");
        assertEquals("success", answer.getFlag());
        assertEquals("6", Flows.taskState(serialNo, "A"));
        assertEquals("9", Db.value(STATE, serialNo));
    }
}
