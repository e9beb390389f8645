/*
 * Integration tests for the flow-definition and node-route services, run against the database
 * behind the Spring context; each result is checked through the service facades and also with
 * direct SQL through a JdbcTemplate. Helpers create a flow with a fresh nanoTime-based code, look
 * up the start and end nodes that the insert adds, and draw a start-A-B-end chain by passing
 * string-keyed maps to saveBpmBaseInfoFlowData. Tests then publish the drawing and inspect the
 * bpm_* definition tables and the bpa_* tables that automatic publishing fills. No test depends on
 * another's rows, apart from the subs code all flows share.
 */
package com.lorrevo.bfp.console.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrevo.bfp.console.dao.domain.SubsCodeBase;
import com.lorrevo.bfp.console.service.facade.BpmBaseInfoService;
import com.lorrevo.bfp.console.service.facade.BpmNodeRouteService;
import com.lorrevo.bfp.console.service.vo.BpmBaseInfoVO;
import com.lorrevo.bfp.console.service.vo.BpmNodeRouteVO;
import com.lorrevo.bfp.executor.core.dao.domain.BpmBaseInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmLinkedInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeInfo;

import com.lorrevo.sdk.beans.core.util.KeyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The console's flow services through the beans of its Spring configuration, on MariaDB. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:spring-console.xml")
public class BpmBaseInfoServiceImplTest {

    @Autowired
    private BpmBaseInfoService bpmBaseInfoService;
    @Autowired
    private BpmNodeRouteService bpmNodeRouteService;
    /**
     * Built by the setter below from the context's DataSource; used for checks that bypass the
     * services, such as reading bpa_* rows or counting copied links.
     */
    private JdbcTemplate jdbc;

    @Autowired
    public void setDataSource(DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
    }

    /**
     * Inserts a flow of the given type and expects exactly one row; callers then read getBpmId()
     * from the returned object, so the tests rely on the insert writing the new id back into the
     * same VO.
     */
    private BpmBaseInfoVO create(String type) {
        BpmBaseInfoVO vo = new BpmBaseInfoVO();
        vo.setBpmCode("T6" + System.nanoTime());
        vo.setBpmName("flow " + vo.getBpmCode());
        vo.setBpmType(type);
        vo.setSubsCode("T6SUBS");
        // Checked again after automatic publishing, where bpa_base_info must carry the value 2.
        vo.setEquallyTaskAmount(2);
        assertEquals(1, bpmBaseInfoService.insertBpmBaseInfo(vo));
        return vo;
    }

    /**
     * queryForObject throws unless exactly one row matches, so this works for the single N01 start
     * and N99 end node that the insert creates.
     */
    private String nodeId(String bpmId, String type) {
        return jdbc.queryForObject("select bpm_node_id from bpm_node_info where bpm_id = ? and bpm_node_type = ?", String.class, bpmId, type);
    }

    /**
     * Keys mirror the node's bean property names; type N02 marks an ordinary task node, and the
     * param may be null, as node B's is.
     */
    private static Map<String, Object> node(String id, String code, String name, String param) {
        Map<String, Object> node = new HashMap<>();
        node.put("bpmNodeId", id);
        node.put("bpmNodeCode", code);
        node.put("bpmNodeName", name);
        node.put("bpmNodeType", "N02");
        node.put("bpmNodeParam", param);
        return node;
    }

    private static Map<String, Object> link(String id, String source, String target) {
        Map<String, Object> link = new HashMap<>();
        link.put("linkedId", id);
        link.put("sourceNodeId", source);
        link.put("targetNodeId", target);
        return link;
    }

    /** Draws start -> A -> B -> end (codes of A and B given) through saveBpmBaseInfoFlowData. */
    private void drawChain(BpmBaseInfoVO flow, String codeA, String codeB) {
        // Start and end already exist from the insert, so only their ids are fetched; A and B are
        // new nodes whose ids are built from the flow id.
        String id = flow.getBpmId();
        String start = nodeId(id, "N01");
        String end = nodeId(id, "N99");
        List<Map<String, Object>> nodes = new ArrayList<>();
        // Suffixing the flow id makes node ids predictable, so later tests can query task_id = id
        // + "A"; A's JSON param is later expected unchanged as plugin_param.
        nodes.add(node(id + "A", codeA, "task A", "{\"k\":\"a\"}"));
        nodes.add(node(id + "B", codeB, "task B", null));
        // Each node map gets the owning flow id, because the maps built by node() carry none.
        for (Map<String, Object> n : nodes) {
            n.put("bpmId", id);
        }
        List<Map<String, Object>> links = new ArrayList<>();
        links.add(link(id + "L1", start, id + "A"));
        links.add(link(id + "L2", id + "A", id + "B"));
        links.add(link(id + "L3", id + "B", end));
        Map<String, Object> flowData = new HashMap<>();
        // The service reads nodes and links under these exact keys; start and end are not resent,
        // only referenced by id from L1 and L3.
        flowData.put("BpmNodeInfo", nodes);
        flowData.put("BpmLinkedInfo", links);
        assertTrue(bpmBaseInfoService.saveBpmBaseInfoFlowData(flowData));
    }

    /**
     * A probe holding only the id is enough for queryByPk, which returns null once the flow is
     * deleted.
     */
    private BpmBaseInfoVO reload(String bpmId) {
        BpmBaseInfoVO probe = new BpmBaseInfoVO();
        probe.setBpmId(bpmId);
        return bpmBaseInfoService.queryByPk(probe);
    }

    @Test
    public void createUpdateQueryAndDeleteAFlow() {
        BpmBaseInfoVO flow = create("1");
        BpmBaseInfoVO stored = reload(flow.getBpmId());
        // A new flow starts in state 0 at version 0.0.0, and the insert has also created the named
        // start and end nodes.
        assertEquals("0", stored.getBpmState());
        assertEquals("0.0.0", stored.getBpmVersion());
        assertEquals("开始节点", jdbc.queryForObject("select bpm_node_name from bpm_node_info where bpm_id = ? and bpm_node_type = 'N01'", String.class, flow.getBpmId()));
        assertEquals("结束节点", jdbc.queryForObject("select bpm_node_name from bpm_node_info where bpm_id = ? and bpm_node_type = 'N99'", String.class, flow.getBpmId()));

        BpmBaseInfoVO sameCode = new BpmBaseInfoVO();
        sameCode.setBpmCode(flow.getBpmCode());
        // A second insert with an existing code returns -2, even with every other field empty.
        assertEquals(-2, bpmBaseInfoService.insertBpmBaseInfo(sameCode));

        BpmBaseInfoVO change = new BpmBaseInfoVO();
        change.setBpmId(flow.getBpmId());
        change.setBpmName("renamed");
        // The modulo keeps at most five digits, e.g. nanoTime 123456789 gives "T6O56789", giving
        // this test a subs code of its own.
        String oldSubs = "T6O" + System.nanoTime() % 100000;
        change.setSubsCode(oldSubs);
        // Partial update: only the name and subs code are set, and the version must stay 0.0.0
        // afterwards.
        assertEquals(1, bpmBaseInfoService.updateByPk(change));
        assertEquals("renamed", reload(flow.getBpmId()).getBpmName());
        assertEquals("0.0.0", reload(flow.getBpmId()).getBpmVersion());

        String newSubs = "T6S" + System.nanoTime() % 100000;
        SubsCodeBase subs = new SubsCodeBase();
        subs.setOldSubsCode(oldSubs);
        subs.setSubsCode(newSubs);
        // Moves every flow on oldSubs to newSubs; the count of 1 relies on oldSubs being used by
        // this flow alone.
        assertEquals(1, bpmBaseInfoService.updateBySubsCode(subs));
        BpmBaseInfoVO bySubs = new BpmBaseInfoVO();
        bySubs.setSubsCode(newSubs);
        List<BpmBaseInfoVO> listed = bpmBaseInfoService.queryAllOwner(bySubs);
        assertEquals(flow.getBpmId(), listed.get(0).getBpmId());

        // Passes the fully reloaded VO; deleteByBpmCode below is checked on a second flow, since
        // this one is already gone.
        assertEquals(1, bpmBaseInfoService.deleteByPk(reload(flow.getBpmId())));
        assertNull(reload(flow.getBpmId()));
        BpmBaseInfoVO other = create("1");
        assertEquals(1, bpmBaseInfoService.deleteByBpmCode(other));
        assertNull(reload(other.getBpmId()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void drawingIsSavedAndReadBack() {
        BpmBaseInfoVO flow = create("1");
        // Both task nodes share code 9001, which shows that saving a drawing does not require
        // distinct node codes.
        drawChain(flow, "9001", "9001");
        Map<String, Object> data = bpmBaseInfoService.queryBpmBaseInfoFlowData(flow.getBpmId());
        assertEquals(flow.getBpmName(), ((BpmBaseInfo) data.get("BpmBaseInfo")).getBpmName());
        // Four nodes (start, A, B, end) and three links L1 to L3.
        assertEquals(4, ((List<BpmNodeInfo>) data.get("BpmNodeInfo")).size());
        assertEquals(3, ((List<BpmLinkedInfo>) data.get("BpmLinkedInfo")).size());

        // Resending an existing node id changes that row in place: the name becomes "task A2" and
        // the node count stays at 4.
        Map<String, Object> renamed = node(flow.getBpmId() + "A", "9001", "task A2", null);
        renamed.put("bpmId", flow.getBpmId());
        Map<String, Object> flowData = new HashMap<>();
        List<Map<String, Object>> nodes = new ArrayList<>();
        nodes.add(renamed);
        flowData.put("BpmNodeInfo", nodes);
        assertTrue(bpmBaseInfoService.saveBpmBaseInfoFlowData(flowData));
        assertEquals("task A2", jdbc.queryForObject("select bpm_node_name from bpm_node_info where bpm_node_id = ?", String.class, flow.getBpmId() + "A"));
        assertEquals(4, ((List<BpmNodeInfo>) bpmBaseInfoService.queryBpmBaseInfoFlowData(flow.getBpmId()).get("BpmNodeInfo")).size());
        // An unknown flow id yields an empty map rather than null or an exception.
        assertTrue(bpmBaseInfoService.queryBpmBaseInfoFlowData("NO-SUCH-FLOW").isEmpty());
    }

    @Test
    public void publishAutoFlowInPlaceThenAsANewVersion() {
        BpmBaseInfoVO flow = create("1");
        String id = flow.getBpmId();
        drawChain(flow, "9001", "9002");

        // The first publish of a state-0 flow updates it in place: version 0.0.0 becomes 0.0.1,
        // the state becomes 1, and bpa_base_info gets a row keyed by the same id.
        assertTrue(bpmBaseInfoService.publishAutoFlow(reload(id)));
        BpmBaseInfoVO published = reload(id);
        assertEquals("0.0.1", published.getBpmVersion());
        assertEquals("1", published.getBpmState());
        assertEquals("console-executor", jdbc.queryForObject("select agent_id from bpa_base_info where bpa_id = ?", String.class, id));
        assertEquals(2, jdbc.queryForObject("select equally_task_amount from bpa_base_info where bpa_id = ?", Integer.class, id).intValue());
        // Stages are numbered "00", "01" in walk order from the start node and named after the
        // task nodes.
        List<Map<String, Object>> stages = jdbc.queryForList("select stage_id, stage_name from bpa_stage_info where bpa_id = ? order by stage_id", id);
        assertEquals("00", stages.get(0).get("stage_id"));
        assertEquals("task A", stages.get(0).get("stage_name"));
        assertEquals("01", stages.get(1).get("stage_id"));
        assertEquals("task B", stages.get(1).get("stage_name"));
        // Each task row is keyed by its node id, with plugin_id parsed from the node code (9001)
        // and the node param copied unchanged.
        Map<String, Object> taskA = jdbc.queryForMap("select * from bpa_task_info where bpa_id = ? and task_id = ?", id, id + "A");
        assertEquals(9001, taskA.get("plugin_id"));
        assertEquals("00", taskA.get("stage_id"));
        assertEquals("{\"k\":\"a\"}", taskA.get("plugin_param"));
        assertEquals(9002, jdbc.queryForObject("select plugin_id from bpa_task_info where bpa_id = ? and task_id = ?", Integer.class, id, id + "B").intValue());

        // Publishing an already published flow (state 1) instead makes a new version: the old row
        // is marked N and a new row with a fresh id becomes the latest.
        assertTrue(bpmBaseInfoService.publishAutoFlow(published));
        assertEquals("N", reload(id).getLatestState());
        Map<String, Object> newest = jdbc.queryForMap("select * from bpm_base_info where bpm_code = ? and latest_state = 'Y'", flow.getBpmCode());
        String newId = (String) newest.get("bpm_id");
        assertNotEquals(id, newId);
        assertEquals("0.0.2", newest.get("bpm_version"));
        // The new version gets its own copies of all four nodes and three links, found by joining
        // links to their source node.
        assertEquals(4, jdbc.queryForObject("select count(*) from bpm_node_info where bpm_id = ?", Integer.class, newId).intValue());
        assertEquals(3, jdbc.queryForObject("select count(*) from bpm_linked_info l join bpm_node_info n on l.source_node_id = n.bpm_node_id where n.bpm_id = ?", Integer.class, newId).intValue());
        assertEquals(2, jdbc.queryForObject("select count(*) from bpa_task_info where bpa_id = ?", Integer.class, newId).intValue());
        // No copied task id begins with the old flow id, so copied nodes receive fresh ids instead
        // of reusing the old ones.
        assertEquals(0, jdbc.queryForObject("select count(*) from bpa_task_info where bpa_id = ? and task_id like ?", Integer.class, newId, id + "%").intValue());
    }

    @Test
    public void publishAutoFlowEndsItsWalkAtALoopAndCopiesEveryLink() throws Exception {
        BpmBaseInfoVO flow = create("1");
        String id = flow.getBpmId();
        drawChain(flow, "9001", "9002");
        // B leads back to A, and A also leads straight to the end
        Map<String, Object> flowData = new HashMap<>();
        // Resaving L3 under its existing id retargets it from the end to A, and L4 adds A to end,
        // giving the loop A->B->A.
        flowData.put("BpmLinkedInfo", Arrays.asList(link(id + "L3", id + "B", id + "A"), link(id + "L4", id + "A", nodeId(id, "N99"))));
        assertTrue(bpmBaseInfoService.saveBpmBaseInfoFlowData(flowData));

        // Publishing runs on its own thread so that get() can time out after 30 seconds and fail
        // the test instead of hanging if the walk never stops at the loop; shutdownNow interrupts
        // it either way.
        ExecutorService publisher = Executors.newSingleThreadExecutor();
        try {
            assertTrue(publisher.submit(() -> bpmBaseInfoService.publishAutoFlow(reload(id))).get(30, TimeUnit.SECONDS));
        } finally {
            publisher.shutdownNow();
        }
        // Each node on the loop yields exactly one stage, in the order first reached.
        assertEquals(Arrays.asList("task A", "task B"), jdbc.queryForList("select stage_name from bpa_stage_info where bpa_id = ? order by stage_id", String.class, id));

        assertTrue(bpmBaseInfoService.publishAutoFlow(reload(id)));
        String newId = jdbc.queryForObject("select bpm_id from bpm_base_info where bpm_code = ? and latest_state = 'Y'", String.class, flow.getBpmCode());
        // The new version keeps all four links, including the back link B->A that the stage walk
        // does not follow.
        assertEquals(4, jdbc.queryForObject("select count(*) from bpm_linked_info l join bpm_node_info n on l.source_node_id = n.bpm_node_id where n.bpm_id = ?", Integer.class, newId).intValue());
    }

    @Test
    public void aFailedPublishRollsEverythingBack() {
        BpmBaseInfoVO flow = create("1");
        // Node B's code cannot be parsed as a number, which makes publishing throw
        // NumberFormatException.
        drawChain(flow, "9001", "not-a-number");
        try {
            bpmBaseInfoService.publishAutoFlow(reload(flow.getBpmId()));
            fail("a non-numeric node code must fail");
        } catch (NumberFormatException expected) {
            // rolled back below
        }
        // After the exception none of the publish's writes remain: the version is unchanged and no
        // bpa base or stage rows exist, including any stage for A.
        assertEquals("0.0.0", reload(flow.getBpmId()).getBpmVersion());
        assertEquals(0, jdbc.queryForObject("select count(*) from bpa_base_info where bpa_id = ?", Integer.class, flow.getBpmId()).intValue());
        assertEquals(0, jdbc.queryForObject("select count(*) from bpa_stage_info where bpa_id = ?", Integer.class, flow.getBpmId()).intValue());
    }

    @Test
    public void publishWfiFlowVersionsAndCopiesEachLinksRoute() {
        // Type 2 is published by publishWfiFlow; L4 adds a second branch from A to the end.
        BpmBaseInfoVO flow = create("2");
        String id = flow.getBpmId();
        drawChain(flow, "1", "2");
        // a second branch from A to the end; L2 has two conditions, L3 and L4 none
        Map<String, Object> flowData = new HashMap<>();
        flowData.put("BpmLinkedInfo", Arrays.asList(link(id + "L4", id + "A", nodeId(id, "N99"))));
        assertTrue(bpmBaseInfoService.saveBpmBaseInfoFlowData(flowData));
        // L2 is listed twice, so it gets two routes and L1 one; constValue records the original
        // link id so that copies can be traced back.
        for (String linkedId : new String[] {id + "L1", id + "L2", id + "L2"}) {
            BpmNodeRouteVO route = new BpmNodeRouteVO();
            route.setCondId(KeyUtil.createUUIDKey());
            route.setLinkedId(linkedId);
            route.setCondFieldCode("amount");
            route.setConstValue(linkedId);
            assertEquals(1, bpmNodeRouteService.insertBpmNodeRoute(route));
        }
        // This first publish bumps the version in place but writes no bpa_base_info row.
        assertTrue(bpmBaseInfoService.publishWfiFlow(reload(id)));
        assertEquals("0.0.1", reload(id).getBpmVersion());
        assertEquals(0, jdbc.queryForObject("select count(*) from bpa_base_info where bpa_id = ?", Integer.class, id).intValue());

        assertTrue(bpmBaseInfoService.publishWfiFlow(reload(id)));
        // The second publish creates a new latest version, as in the automatic case, copying all
        // four links.
        String newId = jdbc.queryForObject("select bpm_id from bpm_base_info where bpm_code = ? and latest_state = 'Y'", String.class, flow.getBpmCode());
        assertEquals("0.0.2", reload(newId).getBpmVersion());
        assertEquals(4, jdbc.queryForObject("select count(*) from bpm_linked_info l join bpm_node_info n on l.source_node_id = n.bpm_node_id where n.bpm_id = ?", Integer.class, newId).intValue());
        List<Map<String, Object>> routes = jdbc.queryForList("select r.linked_id, r.const_value from bpm_node_route r join bpm_linked_info l on r.linked_id = l.linked_id"
                + " join bpm_node_info n on l.source_node_id = n.bpm_node_id where n.bpm_id = ? order by r.const_value", newId);
        // All three routes are copied; sorting by const_value puts the copy from L1 first, since
        // "...L1" sorts before "...L2".
        assertEquals(3, routes.size());
        assertEquals(id + "L1", routes.get(0).get("const_value"));
        // The copied route points to the new link's id rather than the old L1.
        assertFalse(routes.get(0).get("linked_id").equals(id + "L1"));
    }

    @Test
    public void nodeRoutesAreInsertedUpdatedQueriedAndDeleted() {
        String condId = "T6R" + System.nanoTime();
        BpmNodeRouteVO route = new BpmNodeRouteVO();
        route.setCondId(condId);
        route.setLinkedId(condId + "L");
        route.setCondCompareSign(">");
        assertEquals(1, bpmNodeRouteService.insertBpmNodeRoute(route));
        BpmNodeRouteVO change = new BpmNodeRouteVO();
        change.setCondId(condId);
        change.setConstValue("100");
        // Partial update: only constValue is set, and the stored compare sign ">" must survive it.
        assertEquals(1, bpmNodeRouteService.updateByPk(change));
        BpmNodeRouteVO stored = bpmNodeRouteService.queryByPk(change);
        assertEquals(">", stored.getCondCompareSign());
        assertEquals("100", stored.getConstValue());
        BpmNodeRouteVO byLink = new BpmNodeRouteVO();
        byLink.setLinkedId(condId + "L");
        assertEquals(1, bpmNodeRouteService.queryAllOwner(byLink).size());
        assertEquals(1, bpmNodeRouteService.deleteByPk(change));
        assertNull(bpmNodeRouteService.queryByPk(change));
        // An empty route VO, with no condId, is rejected with -1 rather than an exception.
        assertEquals(-1, bpmNodeRouteService.insertBpmNodeRoute(new BpmNodeRouteVO()));
    }
}
