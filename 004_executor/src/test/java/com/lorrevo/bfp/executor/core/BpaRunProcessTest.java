package com.lorrevo.bfp.executor.core;

import static com.lorrevo.bfp.executor.support.Flows.flow;
import static com.lorrevo.bfp.executor.support.Flows.serial;
import static com.lorrevo.bfp.executor.support.Flows.task;
import static com.lorrevo.bfp.executor.support.Flows.taskState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrevo.bfp.executor.rest.engine.BpaSimpleEngine;
import com.lorrevo.bfp.executor.support.Db;
import com.lorrevo.bfp.executor.support.Flows;
import com.lorrevo.bfp.executor.support.Flows.RecordingPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * "continue" after a failed run: BpaRunProcess runs the stages in order, the tasks of a stage in
 * parallel through BpaTaskThread. The scenarios run at once, since each poll of BpaRunProcess waits 10 s.
 */
public class BpaRunProcessTest {

    private static final String STATE = "select bpa_state from bpa_inst_info where bpa_serial_no = ?";

    /** Runs the flow (its first task fails), then lets the failed task pass with newParam and continues. */
    private static String failThenContinue(String bpaId, String newParam, String interveneState) throws Exception {
        String serialNo = serial(bpaId);
        new BpaSimpleEngine("run", bpaId, serialNo).call();
        assertEquals("1", Db.value(STATE, serialNo));
        // Only the failed task row (run state 7) gets the new parameter. bpa_order 4 and
        // warn_count 2 are set here so the first scenario can check that continue keeps them.
        Db.exec("update bpa_inst_task set plugin_param = ?, task_intervene_state = ?, bpa_order = 4, warn_count = 2"
                + " where bpa_serial_no = ? and task_run_state = '7'",
                newParam, interveneState, serialNo);
        new BpaSimpleEngine("continue", bpaId, serialNo).call();
        // Waits only for state 3, not for the end, so the next scenario starts while this one is
        // still running.
        assertEquals("3", Db.await(10000, STATE, serialNo, "3"));
        return serialNo;
    }

    /**
     * Index of the last recorded call of this instance that contains marker, or -1. The list is
     * copied first because task threads keep adding calls.
     */
    private static int index(String serialNo, String marker) {
        List<String> calls = new ArrayList<>(RecordingPlugin.CALLS);
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(serialNo + " ") && calls.get(i).contains(marker)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void continueResumesStagesInOrderAfterPreviousTasksWithinTheParallelLimitAndTheSkipTactics() throws Exception {
        Flows.registerPlugin();
        // stage 00: A fails on the run; B waits for A. stage 01: C.
        flow("T3CONT", 2, "00", "01");
        task("T3CONT", "00", "A", "{\"answer\":\"9\"}", null, null);
        task("T3CONT", "00", "B", "{\"m\":\"B\"}", "A", null);
        task("T3CONT", "01", "C", "{\"m\":\"C\"}", null, null);
        // two independent slow tasks, at most 2 (P2) or 1 (P1) at once
        for (int amount = 1; amount <= 2; amount++) {
            flow("T3PAR" + amount, amount, "00");
            task("T3PAR" + amount, "00", "X", "{\"answer\":\"9\"}", null, null);
            task("T3PAR" + amount, "00", "Y", "{\"sleep\":\"1500\"}", null, null);
        }
        // a task that fails again on continue, under skip tactic 2, 1 and 0
        for (String tactic : new String[] {"2", "1", "0"}) {
            flow("T3SKIP" + tactic, 1, "00");
            task("T3SKIP" + tactic, "00", "F", "{\"answer\":\"9\"}", null, tactic);
        }
        // G depends on F, so under tactic 0 it can only run once F is skipped.
        task("T3SKIP0", "00", "G", "{\"m\":\"G\"}", "F", null);

        String cont = failThenContinue("T3CONT", "{\"m\":\"A\"}", "0");
        String par2 = failThenContinue("T3PAR2", "{\"sleep\":\"1500\"}", "0");
        String par1 = failThenContinue("T3PAR1", "{\"sleep\":\"1500\"}", "0");
        String skip2 = failThenContinue("T3SKIP2", "{\"answer\":\"9\"}", "0");
        String skip1 = failThenContinue("T3SKIP1", "{\"answer\":\"9\"}", "0");
        // Same flow with intervene state 1. It ends in state 9, while skip1 above stays at state
        // 1.
        String skip1Intervened = failThenContinue("T3SKIP1", "{\"answer\":\"9\"}", "1");
        String skip0 = failThenContinue("T3SKIP0", "{\"answer\":\"9\"}", "0");

        // The longest wait: this flow has two stages, and each poll of BpaRunProcess waits 10 s.
        assertEquals("9", Db.await(90000, STATE, cont, "9", "1"));
        assertEquals("6", taskState(cont, "A"));
        // The values written in failThenContinue, unchanged by the continued run.
        assertEquals(Arrays.asList(4, 2), new ArrayList<>(Db.rows("select bpa_order, warn_count from bpa_inst_task where bpa_serial_no = ?"
                + " and task_id = 'A'", cont).get(0).values()));
        assertEquals("6", taskState(cont, "B"));
        assertEquals("6", taskState(cont, "C"));
        // A runs before B because B waits for A, and B runs before C because C is in the next
        // stage.
        assertTrue(index(cont, "m=A") < index(cont, "m=B") && index(cont, "m=B") < index(cont, "m=C"));
        assertEquals("01", Db.value("select stage_id from bpa_inst_info where bpa_serial_no = ?", cont));

        assertEquals("9", Db.await(30000, STATE, par2, "9", "1"));
        // The highest number of this instance's calls running at once equals the flow's parallel
        // limit: 2 here, 1 below.
        assertEquals(2, (int) RecordingPlugin.MAX_RUNNING.get(par2));
        assertEquals("9", Db.await(30000, STATE, par1, "9", "1"));
        assertEquals(1, (int) RecordingPlugin.MAX_RUNNING.get(par1));

        assertEquals("1", Db.await(30000, STATE, skip2, "1", "9"));
        assertEquals("7", taskState(skip2, "F"));
        assertEquals("1", Db.await(30000, STATE, skip1, "1", "9"));
        assertEquals("9", Db.await(30000, STATE, skip1Intervened, "9", "1"));
        // tactic 0 skips the failed task: the task after it runs and the flow ends
        assertEquals("9", Db.await(30000, STATE, skip0, "9", "1"));
        assertEquals("7", taskState(skip0, "F"));
        assertEquals("6", taskState(skip0, "G"));
    }
}
