/*
 * Runs BpaSimpleEngine directly against the database with the recording test plugin. It checks the
 * states written, the parameters each plugin call received, the log file and the refusals. Calls
 * are read back from RecordingPlugin.CALLS, whose entries start with the serial number and a
 * space.
 */
package com.lorrevo.bfp.executor.rest.engine;

import static com.lorrevo.bfp.executor.support.Flows.PLUGIN_ID;
import static com.lorrevo.bfp.executor.support.Flows.flow;
import static com.lorrevo.bfp.executor.support.Flows.serial;
import static com.lorrevo.bfp.executor.support.Flows.task;
import static com.lorrevo.bfp.executor.support.Flows.taskState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrevo.bfp.executor.rest.init.ExecutorResourceLoader;
import com.lorrevo.bfp.executor.support.Db;
import com.lorrevo.bfp.executor.support.Flows;
import com.lorrevo.bfp.executor.support.Flows.RecordingPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class BpaSimpleEngineTest {

    @BeforeClass
    public static void plugin() {
        Flows.registerPlugin();
        Db.exec("delete from s_param_info where plugin_id = ?", PLUGIN_ID);
        // Gives the test plugin one parameter of scope 1 and one of scope 0 before loading global
        // parameters. The expected calls below contain g but never local.
        Db.exec("insert into s_param_info (param_code, param_value, param_scope, plugin_id) values ('g', 'global', '1', ?)", PLUGIN_ID);
        Db.exec("insert into s_param_info (param_code, param_value, param_scope, plugin_id) values ('local', 'x', '0', ?)", PLUGIN_ID);
        ExecutorResourceLoader.me().loadPluginGlobalParam();
    }

    private static List<String> callsOf(String serialNo) {
        List<String> calls = new ArrayList<>();
        // Iterates while holding the list's monitor and strips the prefix: for serial S, the entry
        // "S {k=v}" becomes "{k=v}".
        synchronized (RecordingPlugin.CALLS) {
            for (String call : RecordingPlugin.CALLS) {
                if (call.startsWith(serialNo + " ")) {
                    calls.add(call.substring(serialNo.length() + 1));
                }
            }
        }
        return calls;
    }

    @Test
    public void runExecutesEachTaskWithItsParametersOverTheGlobalOnes() throws Exception {
        // Two stages with one task each. A inherits the global g, while B's own g overrides it.
        flow("T3RUN", 1, "00", "01");
        task("T3RUN", "00", "A", "{\"k\":\"first\"}", null, null);
        task("T3RUN", "01", "B", "{\"k\":\"second\",\"g\":\"own\"}", null, null);
        String serialNo = serial("RUN");

        new BpaSimpleEngine("run", "T3RUN", serialNo).call();

        Map<String, Object> inst = Db.rows("select * from bpa_inst_info where bpa_serial_no = ?", serialNo).get(0);
        assertEquals("9", inst.get("bpa_state"));
        assertNotNull(inst.get("end_time"));
        assertEquals("6", taskState(serialNo, "A"));
        assertEquals("6", taskState(serialNo, "B"));
        assertNotNull(Db.value("select cost_time from bpa_inst_task where bpa_serial_no = ? and task_id = 'B'", serialNo));
        List<String> calls = callsOf(serialNo);
        assertEquals(2, calls.size());
        // Calls are expected in stage order, each holding the global parameter merged under the
        // task's own parameters.
        assertEquals("{g=global, k=first}", calls.get(0));
        assertEquals("{g=own, k=second}", calls.get(1));
        // Each run is expected to write a non-empty log named after its serial number under
        // logs/bpa.
        File log = new File("logs/bpa/" + serialNo + ".log");
        assertTrue(log.isFile() && log.length() > 0);
    }

    @Test
    public void aFailingPluginStopsTheFlow() throws Exception {
        flow("T3FAIL", 1, "00", "01");
        // Task A carries answer 9, which fails the test plugin. A ends in 7 and the instance in 1,
        // while B in stage 01 stays 0 and is never called.
        task("T3FAIL", "00", "A", "{\"answer\":\"9\"}", null, null);
        task("T3FAIL", "01", "B", "{}", null, null);
        String serialNo = serial("FAIL");

        new BpaSimpleEngine("run", "T3FAIL", serialNo).call();

        assertEquals("1", Db.value("select bpa_state from bpa_inst_info where bpa_serial_no = ?", serialNo));
        assertEquals("7", taskState(serialNo, "A"));
        assertEquals("0", taskState(serialNo, "B"));
        assertEquals(1, callsOf(serialNo).size());
    }

    @Test
    public void aTaskWhosePluginIsNotRegisteredFails() throws Exception {
        flow("T3NOPLUGIN", 1, "00");
        task("T3NOPLUGIN", "00", "A", "{}", null, null);
        // Points the task at plugin 9999 and removes that plugin, so the task ends in 7 and the
        // instance in 1, just as with a failing plugin.
        Db.exec("update bpa_task_info set plugin_id = 9999 where bpa_id = 'T3NOPLUGIN'");
        Db.exec("delete from s_plugin_info where plugin_id = 9999");
        String serialNo = serial("NOPLUGIN");

        new BpaSimpleEngine("run", "T3NOPLUGIN", serialNo).call();

        assertEquals("7", taskState(serialNo, "A"));
        assertEquals("1", Db.value("select bpa_state from bpa_inst_info where bpa_serial_no = ?", serialNo));
    }

    @Test
    public void runRefusesAUsedSerialNumberAnUnknownFlowAndAnEscapingSerialNumber() throws Exception {
        flow("T3REF", 1, "00");
        task("T3REF", "00", "A", "{}", null, null);
        String serialNo = serial("REF");
        new BpaSimpleEngine("run", "T3REF", serialNo).call();
        assertRefused(new BpaSimpleEngine("run", "T3REF", serialNo), "当前业务流水号已经发起自动流程，不允许再发起！");
        assertRefused(new BpaSimpleEngine("run", "NO-SUCH-FLOW", serial("REF")), "获取自动流程配置信息为空！");
        // Leftover rows for ../x are cleared, so the refusal must come from the serial-number
        // check and not from the reuse check. No plugin call may be recorded for that serial.
        Db.exec("delete from bpa_inst_task where bpa_serial_no = '../x'");
        Db.exec("delete from bpa_inst_info where bpa_serial_no = '../x'");
        assertRefused(new BpaSimpleEngine("run", "T3REF", "../x"), "业务流水号不合法！");
        assertTrue(callsOf("../x").isEmpty());
    }

    private static void assertRefused(BpaSimpleEngine engine, String message) {
        try {
            // fail throws an AssertionError, which catch (Exception) does not catch, so an engine
            // that does not refuse fails the test.
            engine.call();
            fail("expected: " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }
}
