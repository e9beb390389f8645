package com.lorrevo.bfp.executor.support;

import com.lorrevo.bfp.executor.facade.AbstractBpmPlugin;
import com.lorrevo.bfp.executor.vo.BpmRequest;
import com.lorrevo.bfp.executor.vo.BpmResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Automatic flows for the tests, written as the console publishes them, and the plugin they run. */
public final class Flows {

    /**
     * This id is written into s_plugin_info and into every task that task() adds.
     */
    public static final int PLUGIN_ID = 9001;

    private Flows() {
    }

    /**
     * Records each call (serial number and parameter map); answers the parameter "answer" (default "0")
     * after sleeping "sleep" milliseconds; counts how many calls run at once.
     */
    public static class RecordingPlugin extends AbstractBpmPlugin {
        /**
         * Tasks run on executor threads, hence a synchronized list and concurrent maps.
         */
        public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
        private static final Map<String, AtomicInteger> RUNNING = new ConcurrentHashMap<>();
        /** The most calls of a serial number that ran at once. */
        public static final Map<String, Integer> MAX_RUNNING = new ConcurrentHashMap<>();

        @Override
        public BpmResponse execute(BpmRequest bpmRequest) {
            // The first parameter element is expected to be the task's parameter map.
            Map<?, ?> param = (Map<?, ?>) bpmRequest.getParam().get(0);
            CALLS.add(bpmRequest.getContext().getBpaSn() + " " + param);
            String serialNo = bpmRequest.getContext().getBpaSn();
            AtomicInteger running = RUNNING.computeIfAbsent(serialNo, k -> new AtomicInteger());
            // The running count after this call joins the peak. Tests compare MAX_RUNNING with the
            // flow's equallyTaskAmount.
            MAX_RUNNING.merge(serialNo, running.incrementAndGet(), Math::max);
            try {
                if (param.get("sleep") != null) {
                    Thread.sleep(Long.parseLong(param.get("sleep").toString()));
                }
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the executor thread still sees it.
                Thread.currentThread().interrupt();
            } finally {
                // The count drops in finally, so an interrupted sleep cannot leave it raised.
                running.decrementAndGet();
            }
            BpmResponse response = new BpmResponse();
            response.setRspCode(param.get("answer") == null ? "0" : param.get("answer").toString());
            return response;
        }
    }

    /** Registers RecordingPlugin in s_plugin_info. */
    public static void registerPlugin() {
        // Deleting first lets the plugin be registered again on every run without a duplicate key.
        Db.exec("delete from s_plugin_info where plugin_id = ?", PLUGIN_ID);
        Db.exec("insert into s_plugin_info (plugin_id, plugin_name, plugin_class) values (?, ?, ?)", PLUGIN_ID, "recording",
                RecordingPlugin.class.getName());
    }

    /** Drops the flow bpaId with its stages and tasks, and writes it anew with up to equallyTaskAmount tasks at once. */
    public static void flow(String bpaId, int equallyTaskAmount, String... stageIds) {
        // All three tables are cleared so the flow can be rewritten on every run. Stages start
        // without tasks.
        Db.exec("delete from bpa_base_info where bpa_id = ?", bpaId);
        Db.exec("delete from bpa_stage_info where bpa_id = ?", bpaId);
        Db.exec("delete from bpa_task_info where bpa_id = ?", bpaId);
        // Agent bpm-agent is the executor id the tests run under, so only flows written here are
        // picked up.
        Db.exec("insert into bpa_base_info (bpa_id, bpa_name, subs_code, equally_task_amount, agent_id) values (?, ?, 'S1', ?, 'bpm-agent')",
                bpaId, "flow " + bpaId, equallyTaskAmount);
        for (String stageId : stageIds) {
            Db.exec("insert into bpa_stage_info (stage_id, stage_name, bpa_id) values (?, ?, ?)", stageId, "stage " + stageId, bpaId);
        }
    }

    /** Adds a task to a stage of the flow; previousTaskId and skipTactic may be null. */
    public static void task(String bpaId, String stageId, String taskId, String pluginParam, String previousTaskId, String skipTactic) {
        Db.exec("insert into bpa_task_info (task_id, task_name, previous_task_id, bpa_id, stage_id, plugin_id, task_skip_tactic,"
                + " task_use_state, task_use_area, plugin_param) values (?, ?, ?, ?, ?, ?, ?, '0', '1', ?)",
                taskId, "task " + taskId, previousTaskId, bpaId, stageId, PLUGIN_ID, skipTactic, pluginParam);
    }

    /** The run state of a task of the serial number. */
    public static Object taskState(String serialNo, String taskId) {
        return Db.value("select task_run_state from bpa_inst_task where bpa_serial_no = ? and task_id = ?", serialNo, taskId);
    }

    public static String serial(String prefix) {
        // The nanoTime suffix keeps serial numbers apart across runs.
        return prefix + System.nanoTime();
    }
}
