/*
 * Runs the console web application in an embedded Jetty on a free port and drives it over HTTP
 * with JSON or form bodies, checking results both in the responses and directly in MariaDB. start
 * seeds the executor's agent row and cron job before the server starts. It then keeps the app's
 * Spring context and DataSource in static fields that every test shares. Helpers create flows
 * through BpmBaseInfoService, save links, and find nodes and link targets with SQL. Keys are
 * either made unique with System.nanoTime or deleted before insert, so reruns on the same database
 * do not collide.
 */
package com.lorrevo.bfp.console.api.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.lorrevo.bfp.console.service.facade.BpmBaseInfoService;
import com.lorrevo.bfp.console.service.vo.BpmBaseInfoVO;
import com.lorrevo.bfp.executor.facade.AbstractBpmPlugin;
import com.lorrevo.bfp.executor.rest.engine.BpaSimpleEngine;
import com.lorrevo.bfp.executor.vo.BpmRequest;
import com.lorrevo.bfp.executor.vo.BpmResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** The console web application in Jetty, at /bfp-console-web, on MariaDB. */
public class ConsoleWebAppTest {

    /** A plugin of the console's executor: records the parameters it was given. */
    public static class RecordingPlugin extends AbstractBpmPlugin {
        /**
         * Static and synchronized, so the plugin instance the executor creates and the test share
         * one record whatever thread runs execute. It is never cleared, so the test checks
         * containment rather than size.
         */
        static final List<Object> PARAMS = Collections.synchronizedList(new ArrayList<>());

        @Override
        public BpmResponse execute(BpmRequest bpmRequest) {
            // Records only the first element of the request's parameter list; the test later looks
            // for the node parameter k=v in its toString form.
            PARAMS.add(bpmRequest.getParam().get(0));
            BpmResponse response = new BpmResponse();
            response.setRspCode("0");
            return response;
        }
    }

    private static Server server;
    private static String api;
    /**
     * The web app's own context, so tests can call its service beans directly as well as over
     * HTTP.
     */
    private static WebApplicationContext spring;
    /**
     * Built on the app's DataSource bean once it is up, so checks read through the same source the
     * app writes with; the direct DataSource in start exists because no context is running yet at
     * that point.
     */
    private static JdbcTemplate jdbc;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back from the connector after
        // start.
        server = new Server(0);
        WebAppContext webApp = new WebAppContext("src/main/webapp", "/bfp-console-web");
        // Parent-first class loading makes the web app use the test classpath's classes, so
        // BpmBaseInfoService, RecordingPlugin and Quartz's default scheduler are the same classes
        // on both sides.
        webApp.setParentLoaderPriority(true);
        server.setHandler(webApp);
        // the console's executor must find its row and its cron job at start
        DataSource direct = new org.springframework.jdbc.datasource.DriverManagerDataSource("jdbc:mariadb://127.0.0.1:3306/bfp", "bfp", "bfp");
        JdbcTemplate before = new JdbcTemplate(direct);
        // Deleting before inserting keeps the seed repeatable. The agent starts in state S with
        // the name old, and theConsolesExecutorRunsAPublishedFlow expects R and the unchanged name
        // after startup.
        before.update("delete from s_agent_info where agent_id = 'console-executor'");
        before.update("insert into s_agent_info (agent_id, agent_name, agent_state) values ('console-executor', 'old', 'S')");
        before.update("delete from s_srvs_cron_conf where job_code = 'T7JOB'");
        // The cron expression fires only in a far-future year, so the job is registered but never
        // runs during the tests.
        before.update("insert into s_srvs_cron_conf (job_code, job_desc, agent_id, job_state, cron_expression, job_class, job_class_type)"
                + " values ('T7JOB', 'console job', 'console-executor', 'S', '0 0 0 1 1 ? 2099', 'java.lang.Object', 'local')");
        server.start();
        api = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/bfp-console-web/api";
        // Throws if the app's root context did not come up, so a broken deployment fails here
        // rather than in each test.
        spring = WebApplicationContextUtils.getRequiredWebApplicationContext(webApp.getServletContext());
        jdbc = new JdbcTemplate(spring.getBean(DataSource.class));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** Calls the API; body is JSON (a map or bean) or, for a String, a form. Answers the JSON. */
    private static JSONObject call(String method, String path, Object body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(api + path).openConnection();
        conn.setRequestMethod(method);
        // A null body sends no content, as the GET calls and the path-only POSTs need.
        if (body != null) {
            conn.setDoOutput(true);
            // A String is taken as an already encoded form such as bpmId=...; anything else is
            // serialized with fastjson and sent as UTF-8 JSON.
            boolean form = body instanceof String;
            conn.setRequestProperty("Content-Type", form ? "application/x-www-form-urlencoded" : "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write((form ? (String) body : JSON.toJSONString(body)).getBytes("UTF-8"));
            }
        }
        // The path is the assertion message; a non-200 status fails here before getInputStream
        // would throw.
        assertEquals(path, 200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // OrderedField keeps the response's key order, which the exact string comparisons of
            // nested data in nodePluginParameters rely on.
            return JSON.parseObject(new String(bytes.toByteArray(), "UTF-8"), Feature.OrderedField);
        }
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // Takes alternating keys and values: map("a", "1", "b", "2") gives {a=1, b=2}. An odd
        // count throws ArrayIndexOutOfBoundsException, and the HashMap keeps no key order.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static BpmBaseInfoVO newFlow() {
        BpmBaseInfoVO flow = new BpmBaseInfoVO();
        flow.setBpmCode("T7" + System.nanoTime());
        flow.setBpmName("console flow");
        flow.setBpmType("1");
        flow.setEquallyTaskAmount(1);
        // The insert must report one row. Callers then read getBpmId from this same VO and expect
        // the start node N01 and end node N99 that the insert created.
        assertEquals(1, spring.getBean(BpmBaseInfoService.class).insertBpmBaseInfo(flow));
        return flow;
    }

    private static String nodeOfType(String bpmId, String type) {
        // limit 1 picks one node of the type; if there is none, queryForObject throws
        // EmptyResultDataAccessException.
        return jdbc.queryForObject("select bpm_node_id from bpm_node_info where bpm_id = ? and bpm_node_type = ? limit 1", String.class, bpmId, type);
    }

    private static void saveLink(String linkedId, String source, String target) {
        Map<String, Object> flowData = new HashMap<>();
        // The flow data holds only a BpmLinkedInfo list with one link, given by its id, source and
        // target.
        flowData.put("BpmLinkedInfo", Collections.singletonList(map("linkedId", linkedId, "sourceNodeId", source, "targetNodeId", target)));
        assertTrue(spring.getBean(BpmBaseInfoService.class).saveBpmBaseInfoFlowData(flowData));
    }

    private static String target(String source) {
        // queryForObject needs exactly one row, so every source node used here must have a single
        // outgoing link.
        return jdbc.queryForObject("select target_node_id from bpm_linked_info where source_node_id = ?", String.class, source);
    }

    @Test
    public void flowNodes() throws Exception {
        BpmBaseInfoVO flow = newFlow();
        String id = flow.getBpmId();
        String start = nodeOfType(id, "N01");
        String end = nodeOfType(id, "N99");
        // A new flow holds exactly two nodes, start and end; this POST sends a form body.
        assertEquals(2, call("POST", "/bpm/node/infos", "bpmId=" + id).getJSONArray("data").size());
        assertEquals("开始节点", call("GET", "/bpm/node/info/" + start, null).getJSONObject("data").getString("bpmNodeName"));

        // An N03 node, which BpmNodeTypeEnum maps to PluginApproveConf, also gets a
        // plugin_approve_conf row keyed by the node id.
        assertEquals(1, call("POST", "/bpm/node/info", map("bpmNodeId", id + "AP", "bpmId", id, "bpmNodeType", "N03", "bpmNodeName", "approve")).getIntValue("data"));
        assertEquals(1, jdbc.queryForObject("select count(*) from plugin_approve_conf where plugin_conf_id = ?", Integer.class, id + "AP").intValue());
        // info2 does not use the given id, so no node named ignored exists afterwards. The flow
        // still counts 4 nodes: start, end, AP and this one.
        assertEquals(1, call("POST", "/bpm/node/info2", map("bpmNodeId", "ignored", "bpmId", id, "bpmNodeType", "N02")).getIntValue("data"));
        assertEquals(0, jdbc.queryForObject("select count(*) from bpm_node_info where bpm_node_id = 'ignored'", Integer.class).intValue());
        assertEquals(4, jdbc.queryForObject("select count(*) from bpm_node_info where bpm_id = ?", Integer.class, id).intValue());

        // info3 inserts a node before the end node and links it in
        saveLink(id + "L0", start, end);
        assertEquals(1, call("POST", "/bpm/node/info3", map("bpmId", id)).getIntValue("data"));
        // The start's only link now leads to the new node, and that node's link leads to the end.
        String inserted = target(start);
        assertTrue(!inserted.equals(end));
        assertEquals(end, target(inserted));

        assertEquals(1, call("PUT", "/bpm/node/info", map("bpmNodeId", id + "AP", "bpmNodeName", "approve 2")).getIntValue("data"));
        assertEquals("approve 2", call("GET", "/bpm/node/info/" + id + "AP", null).getJSONObject("data").getString("bpmNodeName"));
        // PUT on an id that does not exist still returns 1 and creates the node, which the GET
        // then finds under this flow.
        assertEquals(1, call("PUT", "/bpm/node/info", map("bpmNodeId", id + "NEW", "bpmId", id, "bpmNodeType", "N02")).getIntValue("data"));
        assertEquals(id, call("GET", "/bpm/node/info/" + id + "NEW", null).getJSONObject("data").getString("bpmId"));

        // DELETE info2 splices the node out of its links
        assertEquals(1, call("DELETE", "/bpm/node/info2", map("bpmNodeId", inserted)).getIntValue("data"));
        // After the splice the start links straight to the end again, and the removed node reads
        // back as null data.
        assertEquals(end, target(start));
        assertNull(call("GET", "/bpm/node/info/" + inserted, null).get("data"));

        assertEquals(1, call("DELETE", "/bpm/node/info", map("bpmNodeId", id + "NEW")).getIntValue("data"));
        // Deleting by code counts 4: start, end, AP and the info2 node, since the info3 node was
        // spliced out and NEW was already deleted.
        assertEquals(4, call("DELETE", "/bpm/node/info/delete", map("bpmCode", flow.getBpmCode())).getIntValue("data"));
        assertEquals(0, jdbc.queryForObject("select count(*) from bpm_node_info where bpm_id = ?", Integer.class, id).intValue());
    }

    @Test
    public void nodePluginParameters() throws Exception {
        // The node id is derived from a fresh flow id so that it is unique; the node itself is
        // created without a bpmId.
        String node = newFlow().getBpmId() + "P";
        call("POST", "/bpm/node/info", map("bpmNodeId", node, "bpmNodeType", "N02"));
        call("POST", "/save/plugin/param", map("bpmNodeId", node, "bpmNodeParam", map("b", "2", "a", "1")));
        // Read from the database because the HashMap body has no key order; it might be
        // {"a":"1","b":"2"}.
        String first = jdbc.queryForObject("select bpm_node_param from bpm_node_info where bpm_node_id = ?", String.class, node);
        assertEquals(1, call("POST", "/save/plugin/param", map("bpmNodeId", node, "bpmNodeParam", map("a", "9", "c", "3"))).getIntValue("data"));
        String merged = call("POST", "/plugin/param/confs/grid/" + node, null).getString("data");
        // The second save merges: a becomes 9, b is kept and c is appended, so {"a":"1","b":"2"}
        // is expected as {"a":"9","b":"2","c":"3"}.
        assertEquals(first.replace("\"1\"", "\"9\"").replace("}", ",\"c\":\"3\"}"), merged);
        // The same parameters as a list of PluginParamConfVO, three entries in stored order, each
        // carrying the node id as pluginId.
        JSONArray confs = call("POST", "/plugin/param/confs/" + node, null).getJSONArray("data");
        assertEquals(3, confs.size());
        assertEquals("c", confs.getJSONObject(2).getString("paraName"));
        assertEquals("3", confs.getJSONObject(2).getString("paraValue"));
        assertEquals(node, confs.getJSONObject(2).getString("pluginId"));
        assertEquals(1, call("POST", "/delete/plugin/param/" + node, null).getIntValue("data"));
        assertNull(call("POST", "/plugin/param/confs/grid/" + node, null).get("data"));

        // Each grid save appends one row under the code rows, in call order.
        call("POST", "/save/plugin/param/grid", map("bpmNodeId", node, "paramCode", "rows", "bpmNodeParam", map("x", "1")));
        call("POST", "/save/plugin/param/grid", map("bpmNodeId", node, "paramCode", "rows", "bpmNodeParam", map("x", "2")));
        assertEquals("{\"rows\":[{\"x\":\"1\"},{\"x\":\"2\"}]}", call("POST", "/plugin/param/confs/grid/" + node, null).getString("data"));
        // The row equal to the old JSON {"x":"1"} is replaced by {"x":"3"}.
        assertEquals(1, call("POST", "/update/plugin/param/grid", map("bpmNodeId", node, "paramCode", "rows", "bpmNodeParam", map("x", "3"),
                "oldNodeParam", URLEncoder.encode("{\"x\":\"1\"}", "UTF-8"))).getIntValue("data"));
        // Looks up one row by its JSON and gets its cells back as name and value pairs.
        JSONArray row = call("POST", "/get/param/value/grid", map("bpmNodeId", node, "paramCode", "rows", "row", URLEncoder.encode("{\"x\":\"2\"}", "UTF-8"))).getJSONArray("data");
        assertEquals("x", row.getJSONObject(0).getString("paraName"));
        assertEquals("2", row.getJSONObject(0).getString("paraValue"));
        // Removes the row matching {"x":"3"}, leaving only [{"x":"2"}].
        assertEquals(1, call("POST", "/delete/plugin/param/grid", map("bpmNodeId", node, "paramCode", "rows", "bpmNodeParam", map(),
                "oldNodeParam", URLEncoder.encode("{\"x\":\"3\"}", "UTF-8"))).getIntValue("data"));
        assertEquals("{\"rows\":[{\"x\":\"2\"}]}", call("POST", "/plugin/param/confs/grid/" + node, null).getString("data"));
    }

    @Test
    public void nodePages() throws Exception {
        // No flow is created here: pages hang on an arbitrary unique node id.
        String node = "T7N" + System.nanoTime();
        assertEquals(1, call("POST", "/bpm/node/page", map("pageId", node + "P1", "bpmNodeId", node, "pageName", "first", "pageUrl", "/a")).getIntValue("data"));
        assertEquals("first", call("GET", "/bpm/node/page/" + node + "P1", null).getJSONObject("data").getString("pageName"));
        assertEquals(1, call("PUT", "/bpm/node/page", map("pageId", node + "P1", "pageUrl", "/b")).getIntValue("data"));
        // page2 reads by node id and sees the URL that was set through the page's own key.
        assertEquals("/b", call("GET", "/bpm/node/page2/" + node, null).getJSONObject("data").getString("pageUrl"));
        assertEquals(1, call("PUT", "/bpm/node/page2", map("bpmNodeId", node, "pageName", "renamed")).getIntValue("data"));
        assertEquals("renamed", call("POST", "/bpm/node/pages", "bpmNodeId=" + node).getJSONArray("data").getJSONObject(0).getString("pageName"));
        // PUT page2 for a node that has no page yet returns 1 and creates page P2 for it.
        assertEquals(1, call("PUT", "/bpm/node/page2", map("pageId", node + "P2", "bpmNodeId", node + "X", "pageName", "new")).getIntValue("data"));
        assertEquals("new", call("GET", "/bpm/node/page3/" + node + "X", null).getJSONArray("data").getJSONObject(0).getString("pageName"));
        assertEquals(1, call("DELETE", "/bpm/node/page", map("pageId", node + "P1")).getIntValue("data"));
        assertEquals(0, call("GET", "/bpm/node/page3/" + node, null).getJSONArray("data").size());
    }

    @Test
    public void pluginParamTemplates() throws Exception {
        // The modulo keeps the id at no more than 12 characters, 14 with the PL suffix; a nanoTime
        // of 12345678901234 gives T7T678901234.
        String p = "T7T" + System.nanoTime() % 1000000000L;
        assertEquals(1, call("POST", "/plugin/param/template/config", map("paramId", p, "pluginId", p + "PL", "paramCode", "rows", "paramName", "Rows")).getIntValue("data"));
        // Two children of p, whose codes x and y become grid columns later on.
        call("POST", "/plugin/param/template/config", map("paramId", p + "1", "pluginId", p + "PL", "parentParamId", p, "paramCode", "x", "paramName", "X"));
        call("POST", "/plugin/param/template/config", map("paramId", p + "2", "pluginId", p + "PL", "parentParamId", p, "paramCode", "y", "paramName", "Y"));
        assertEquals(1, call("PUT", "/plugin/param/template/config", map("paramId", p, "paramName", "All rows")).getIntValue("data"));
        assertEquals("All rows", call("GET", "/plugin/param/template/config/" + p, null).getJSONObject("data").getString("paramName"));
        // All three templates share the pluginId p + "PL", the parent as well as the children.
        assertEquals(3, call("POST", "/plugin/param/template/get/" + p + "PL", null).getJSONArray("data").size());
        // Only the two rows whose parentParamId is p match this form filter; the test expects y as
        // the second child below.
        assertEquals(2, call("POST", "/plugin/param/template/configs", "parentParamId=" + p).getJSONArray("data").size());
        assertEquals("y", call("POST", "/plugin/get/child/param/" + p, null).getJSONArray("data").getJSONObject(1).getString("paramCode"));

        BpmBaseInfoVO flow = newFlow();
        String node = nodeOfType(flow.getBpmId(), "N01");
        call("POST", "/save/plugin/param/grid", map("bpmNodeId", node, "paramCode", "rows", "bpmNodeParam", map("x", "1", "y", "2")));
        // Columns come from p's children, with field taken from paramCode and title from
        // paramName; gridData holds the rows saved on the node.
        JSONObject grid = call("POST", "/get/child/grid/column", map("parentId", p, "nodeId", node, "paramCode", "rows"));
        JSONArray column = grid.getJSONArray("column");
        assertEquals("x", column.getJSONObject(0).getString("field"));
        assertEquals("X", column.getJSONObject(0).getString("title"));
        assertEquals("y", column.getJSONObject(1).getString("field"));
        assertEquals("2", grid.getJSONArray("gridData").getJSONObject(0).getString("y"));

        assertEquals(1, call("DELETE", "/plugin/param/template/config", map("paramId", p + "2")).getIntValue("data"));
        assertNull(call("GET", "/plugin/param/template/config/" + p + "2", null).get("data"));
    }

    @Test
    public void pluginServiceParams() throws Exception {
        String group = "T7G" + System.nanoTime();
        assertEquals(1, call("POST", "/plugin/service/param", map("paramGroupId", group, "serviceParamName", "timeout")).getIntValue("data"));
        call("POST", "/plugin/service/param", map("paramGroupId", group, "serviceParamName", "retries"));
        // A service parameter is addressed by its group and its name together in the path.
        assertEquals("timeout", call("GET", "/plugin/service/param/" + group + "/timeout", null).getJSONObject("data").getString("serviceParamName"));
        assertEquals(2, call("POST", "/plugin/service/params", "paramGroupId=" + group).getJSONArray("data").size());
        assertEquals(1, call("DELETE", "/plugin/service/param", map("paramGroupId", group, "serviceParamName", "retries")).getIntValue("data"));
        assertEquals(1, call("POST", "/plugin/service/params", "paramGroupId=" + group).getJSONArray("data").size());
        // Re-inserting an existing group and name returns -1, because the insert throws and
        // PluginServiceParamServiceImpl answers -1.
        assertEquals(-1, call("POST", "/plugin/service/param", map("paramGroupId", group, "serviceParamName", "timeout")).getIntValue("data"));
        assertEquals(1, call("PUT", "/plugin/service/param", map("paramGroupId", group, "serviceParamName", "timeout")).getIntValue("data"));
        // Updating a name that has no row matches nothing and returns 0, not -1.
        assertEquals(0, call("PUT", "/plugin/service/param", map("paramGroupId", group, "serviceParamName", "none")).getIntValue("data"));
    }

    @Test
    public void theConsolesExecutorRunsAPublishedFlow() throws Exception {
        Map<String, Object> agent = jdbc.queryForMap("select * from s_agent_info where agent_id = 'console-executor'");
        // At startup the executor moved the seeded agent from state S to R but kept its name.
        assertEquals("R", agent.get("agent_state"));
        assertEquals("old", agent.get("agent_name"));
        // The seeded cron job is registered in AGENT_JOB_GROUP; parent-first loading makes this
        // the same default scheduler the app uses.
        assertTrue(StdSchedulerFactory.getDefaultScheduler().checkExists(JobKey.jobKey("T7JOB", "AGENT_JOB_GROUP")));

        jdbc.update("delete from s_plugin_info where plugin_id = 9101");
        jdbc.update("insert into s_plugin_info (plugin_id, plugin_name, plugin_class) values (9101, 'recording', ?)", RecordingPlugin.class.getName());
        BpmBaseInfoVO flow = newFlow();
        String id = flow.getBpmId();
        // bpmNodeCode 9101 ties the task node to the plugin row registered just above.
        call("POST", "/bpm/node/info", map("bpmNodeId", id + "T", "bpmId", id, "bpmNodeType", "N02", "bpmNodeCode", "9101", "bpmNodeName", "task"));
        call("POST", "/save/plugin/param", map("bpmNodeId", id + "T", "bpmNodeParam", map("k", "v")));
        // Links start, task and end in a chain, with one outgoing link per node.
        saveLink(id + "L1", nodeOfType(id, "N01"), id + "T");
        saveLink(id + "L2", id + "T", nodeOfType(id, "N99"));
        BpmBaseInfoService service = spring.getBean(BpmBaseInfoService.class);
        BpmBaseInfoVO probe = new BpmBaseInfoVO();
        probe.setBpmId(id);
        // Publishing takes the flow as queryByPk reads it back from storage, not the VO returned
        // by newFlow.
        assertTrue(service.publishAutoFlow(service.queryByPk(probe)));

        String serialNo = "T7RUN" + System.nanoTime();
        // call() runs the engine here under a fresh serial number rather than through the
        // scheduler; the test then expects state "9" for that serial number.
        new BpaSimpleEngine("run", id, serialNo).call();
        assertEquals("9", jdbc.queryForObject("select bpa_state from bpa_inst_info where bpa_serial_no = ?", String.class, serialNo));
        // The plugin received the node's parameters, whose toString contains k=v.
        assertTrue(RecordingPlugin.PARAMS.toString().contains("k=v"));
    }
}
