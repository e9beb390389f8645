/*
 * Drives the executor's Quartz scheduling end to end against the database, using s_srvs_cron_conf
 * rows that ScheduleJobUtil loads for this executor. The first test checks which rows get
 * scheduled and that stopping shuts the scheduler down. The second lets every-second jobs of each
 * kind fire: local classes, generic Dubbo calls, a flow starter and the history mover. It then
 * judges them by their history rows, config columns and the RUNS and dubboCalls lists.
 */
package com.lorrevo.bfp.executor.rest.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorrevo.bfp.executor.core.job.ScheduleJob;
import com.lorrevo.bfp.executor.core.vo.SSrvsCronConf;
import com.lorrevo.bfp.executor.rest.engine.QuartzJobEngine;
import com.lorrevo.bfp.executor.rest.init.ExecutorResourceLoader;
import com.lorrevo.bfp.executor.rest.jmx.mbean.Health;
import com.lorrevo.bfp.executor.rest.job.BpaCronStarter;
import com.lorrevo.bfp.executor.rest.job.MpToHistory;
import com.lorrevo.bfp.executor.support.Db;
import com.lorrevo.bfp.executor.support.Flows;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ProtocolConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.ServiceConfig;
import org.apache.dubbo.rpc.model.ApplicationModel;
import org.apache.dubbo.rpc.model.FrameworkModel;
import org.apache.dubbo.rpc.service.GenericService;
import org.junit.Before;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

public class ScheduleJobTest {

    /**
     * Quartz worker threads write this list while the test thread reads it, so it has to be
     * thread-safe.
     */
    static final List<String> RUNS = new CopyOnWriteArrayList<>();

    /** A local ScheduleJob; the job code T4FAIL makes it fail. */
    public static class RecordingJob implements ScheduleJob {
        @Override
        public void doExcetue(Connection conn, SSrvsCronConf conf) throws SQLException {
            // The code is recorded before the failure is thrown, so T4FAIL runs also show up here.
            RUNS.add(conf.getJobCode());
            if ("T4FAIL".equals(conf.getJobCode())) {
                throw new SQLException("job failed");
            }
        }
    }

    /** A plain class whose named method is called. */
    public static class PlainJob {
        public void work() {
            RUNS.add("plain");
        }
    }

    /**
     * Inserts one job row; clazz and method name what runs, type is local or dubbo in these tests,
     * and timeout may be null.
     */
    private static void job(String code, String agentId, String state, String cron, String clazz, String method, String type, Integer timeout) {
        Db.exec("insert into s_srvs_cron_conf (job_code, job_desc, agent_id, job_state, cron_expression, job_class, job_method,"
                + " job_class_type, service_timeout) values (?, ?, ?, ?, ?, ?, ?, ?, ?)", code, "job " + code, agentId, state, cron, clazz,
                method, type, timeout);
    }

    private static Scheduler scheduler() throws Exception {
        return StdSchedulerFactory.getDefaultScheduler();
    }

    private static boolean scheduled(String code) throws Exception {
        // A job counts as scheduled when the default Quartz scheduler holds its code under
        // ScheduleJobUtil's job group.
        return scheduler().checkExists(JobKey.jobKey(code, ScheduleJobUtil.JOB_GROUP_NAME));
    }

    @Before
    public void clean() {
        // Removes only T4 rows, then restarts the loader so the executor id and settings are read
        // before each test.
        Db.exec("delete from s_srvs_cron_conf where job_code like 'T4%'");
        Db.exec("delete from s_srvs_cron_his where job_code like 'T4%'");
        ExecutorResourceLoader.me().start();
    }

    @Test
    public void loadSchedulesThisExecutorsJobsAndStopStopsThem() throws Exception {
        // This Quartz cron means midnight on 1 January 2099, so these jobs get scheduled but never
        // fire during the test.
        String never = "0 0 0 1 1 ? 2099";
        job("T4WAIT", "bpm-agent", "S", never, RecordingJob.class.getName(), null, "local", null);
        job("T4ARRANGED", "bpm-agent", "A", never, RecordingJob.class.getName(), null, "local", null);
        job("T4ELSEWHERE", "other-agent", "S", never, RecordingJob.class.getName(), null, "local", null);

        // Both bpm-agent rows should be scheduled whatever their state, with the S row switched to
        // A; the other-agent row is left alone.
        ScheduleJobUtil.loadJobsForExecutor();

        assertTrue(scheduled("T4WAIT") && scheduled("T4ARRANGED"));
        assertFalse(scheduled("T4ELSEWHERE"));
        assertEquals("A", Db.value("select job_state from s_srvs_cron_conf where job_code = ?", "T4WAIT"));
        assertEquals("S", Db.value("select job_state from s_srvs_cron_conf where job_code = ?", "T4ELSEWHERE"));
        // The scheduler is held before stopping, so isShutdown is asked of the one that was
        // running, not one the factory hands out afterwards.
        Scheduler running = scheduler();
        ScheduleJobUtil.stopJobsForAgent();
        assertTrue(running.isShutdown());
    }

    @Test
    public void firedJobsRunLocallyOrThroughDubboAndWriteTheirHistory() throws Exception {
        List<String> dubboCalls = new CopyOnWriteArrayList<>();
        // the provider lives in a Dubbo model of its own, apart from the default one of the executor's DubboClient,
        // at the direct address that application.properties gives
        FrameworkModel executorModel = FrameworkModel.defaultModel();
        ApplicationModel providerModel = new FrameworkModel().newApplication();
        providerModel.getApplicationConfigManager().setApplication(new ApplicationConfig(providerModel, "schedule-test-provider"));
        ServiceConfig<GenericService> provider = new ServiceConfig<>(providerModel.newModule());
        provider.setRegistry(new RegistryConfig(providerModel, RegistryConfig.NO_AVAILABLE));
        provider.setProtocol(new ProtocolConfig(providerModel, "dubbo", 20880));
        provider.setInterface("com.example.ReportService");
        provider.setGeneric("true");
        // As a generic service, this lambda receives every call to the interface by method name,
        // so no ReportService class has to exist.
        provider.setRef((method, types, args) -> {
            dubboCalls.add(method);
            return "done";
        });
        provider.export();

        // Plugin, flow and one task give the BpaCronStarter job a flow named T4CRONFLOW that it
        // can start.
        Flows.registerPlugin();
        Flows.flow("T4CRONFLOW", 1, "00");
        Flows.task("T4CRONFLOW", "00", "A", "{}", null, null);
        // nanoTime suffixes keep serial numbers unique, since clean() does not clear these tables.
        String old = "T4OLD" + System.nanoTime();
        String recent = "T4NEW" + System.nanoTime();
        // One T4MP instance started ten days ago and one now, each with task A; MpToHistory should
        // move only the old pair into the _h tables.
        Db.exec("insert into bpa_inst_info (bpa_serial_no, bpa_id, start_time) values (?, 'T4MP', date_format(now() - interval 10 day, '%Y-%m-%d %H:%i:%s')), (?, 'T4MP', date_format(now(), '%Y-%m-%d %H:%i:%s'))", old, recent);
        Db.exec("insert into bpa_inst_task (task_id, bpa_serial_no, start_time) values ('A', ?, date_format(now() - interval 10 day, '%Y-%m-%d %H:%i:%s')), ('A', ?, date_format(now(), '%Y-%m-%d %H:%i:%s'))", old, recent);

        String everySecond = "* * * * * ?";
        job("T4LOCAL", "bpm-agent", "S", everySecond, RecordingJob.class.getName(), null, "local", null);
        job("T4FAIL", "bpm-agent", "A", everySecond, RecordingJob.class.getName(), null, "local", null);
        job("T4PLAIN", "bpm-agent", "A", everySecond, PlainJob.class.getName(), "work", "local", null);
        job("T4DUBBO", "bpm-agent", "A", everySecond, "com.example.ReportService", "report", "dubbo", null);
        job("T4DUBBOT", "bpm-agent", "A", everySecond, "com.example.ReportService", "reportTimed", "dubbo", 3000);
        job("T4CRONFLOW", "bpm-agent", "A", everySecond, BpaCronStarter.class.getName(), null, "local", null);
        job("T4MP", "bpm-agent", "A", everySecond, MpToHistory.class.getName(), null, "local", null);
        // The R and F rows, and the row of another agent, must never run or write history.
        job("T4BUSY", "bpm-agent", "R", everySecond, RecordingJob.class.getName(), null, "local", null);
        job("T4OFF", "bpm-agent", "F", everySecond, RecordingJob.class.getName(), null, "local", null);
        job("T4ELSEWHERE", "other-agent", "A", everySecond, RecordingJob.class.getName(), null, "local", null);
        try {
            ScheduleJobUtil.loadJobsForExecutor();
            // T4ELSEWHERE is put into the scheduler by hand so that it fires; QuartzJobEngine
            // itself is then expected to skip it as another agent's job.
            QuartzManager.addJob("T4ELSEWHERE", ScheduleJobUtil.JOB_GROUP_NAME, "T4ELSEWHERE-trigger",
                    ScheduleJobUtil.TRIGGER_GROUP_NAME, QuartzJobEngine.class, everySecond);
            // Polls at most 60 times 500 ms, or 30 seconds, until the six jobs expected to succeed
            // each have a Y history row.
            for (int i = 0; i < 60 && ((Number) Db.value("select count(distinct job_code) from s_srvs_cron_his where job_code like ? and state = 'Y'", "T4%")).intValue() < 6; i++) {
                Thread.sleep(500);
            }
            Thread.sleep(1500);
            assertFalse(scheduled("T4OFF"));
        } finally {
            // Stopping through the health bean ends scheduling; the provider is unexported even
            // when an assertion above fails.
            new Health().shutdown();
            provider.unexport();
        }
        // the executor's stop releases its Dubbo references, so no Dubbo shutdown hook is left to hang at exit
        assertTrue(executorModel.isDestroyed());

        // Each succeeding job needs at least one Y history row, state A, and its last execute
        // time, next execute time and cost time filled.
        for (String code : new String[] {"T4LOCAL", "T4PLAIN", "T4DUBBO", "T4DUBBOT", "T4CRONFLOW", "T4MP"}) {
            assertTrue(code, ((Number) Db.value("select count(*) from s_srvs_cron_his where job_code = ? and state = 'Y'", code)).intValue() > 0);
            Map<String, Object> conf = Db.rows("select * from s_srvs_cron_conf where job_code = ?", code).get(0);
            assertEquals(code, "A", conf.get("job_state"));
            assertNotNull(code, conf.get("last_execute_time"));
            assertNotNull(code, conf.get("next_execute_time"));
            assertNotNull(code, conf.get("cost_time"));
        }
        // A thrown SQLException gives an N history row carrying its message, yet the job stays in
        // state A.
        Map<String, Object> failed = Db.rows("select * from s_srvs_cron_his where job_code = 'T4FAIL' limit 1").get(0);
        assertEquals("N", failed.get("state"));
        assertEquals("job failed", failed.get("result_desc"));
        assertEquals("A", Db.value("select job_state from s_srvs_cron_conf where job_code = ?", "T4FAIL"));
        assertTrue(RUNS.contains("T4LOCAL") && RUNS.contains("plain"));
        assertTrue(dubboCalls.contains("report") && dubboCalls.contains("reportTimed"));
        for (String skipped : new String[] {"T4BUSY", "T4OFF", "T4ELSEWHERE"}) {
            assertFalse(skipped, RUNS.contains(skipped));
            assertEquals(skipped, 0L, ((Number) Db.value("select count(*) from s_srvs_cron_his where job_code = ?", skipped)).longValue());
        }
        // The busy row keeps R, so the engine neither ran it nor changed its state.
        assertEquals("R", Db.value("select job_state from s_srvs_cron_conf where job_code = ?", "T4BUSY"));

        // BpaCronStarter should have started T4CRONFLOW, and its serial number must be 17 digits.
        String serialNo = (String) Db.value("select bpa_serial_no from bpa_inst_info where bpa_id = ? and bpa_state = '9' limit 1", "T4CRONFLOW");
        assertNotNull(serialNo);
        assertTrue(serialNo, serialNo.matches("\\d{17}"));

        // The old instance and its task now sit only in the history tables, while the recent one
        // stays in the live tables.
        assertEquals(1L, ((Number) Db.value("select count(*) from bpa_inst_info_h where bpa_serial_no = ?", old)).longValue());
        assertEquals(1L, ((Number) Db.value("select count(*) from bpa_inst_task_h where bpa_serial_no = ?", old)).longValue());
        assertEquals(0L, ((Number) Db.value("select count(*) from bpa_inst_info where bpa_serial_no = ?", old)).longValue());
        assertEquals(1L, ((Number) Db.value("select count(*) from bpa_inst_info where bpa_serial_no = ?", recent)).longValue());
        assertEquals(1L, ((Number) Db.value("select count(*) from bpa_inst_task where bpa_serial_no = ?", recent)).longValue());
    }
}
