/*
 * Seeds one row under the key T3NUM in each of five tables: instance, instance history, task, task
 * history and task configuration. Each numeric column gets a different number. Each row is then
 * read back through both queryByPk and queryAll of its DAO. Comparing the values in column order
 * makes a column that is dropped, swapped or mapped to another type show up as a mismatch.
 */
package com.lorrevo.bfp.executor.core.dao;

import static org.junit.Assert.assertEquals;

import com.lorrevo.bfp.executor.core.dao.domain.BpaInstInfoH;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.core.vo.BpaInstInfo;
import com.lorrevo.bfp.executor.core.vo.BpaInstTask;
import com.lorrevo.bfp.executor.core.vo.BpaInstTaskH;
import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;
import com.lorrevo.bfp.executor.support.Db;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** queryByPk and queryAll of the flow DAOs give back the number columns that they select. */
public class BpaDaoNumberColumnsTest {

    /**
     * Used as serial number, task id and flow id for every seeded row, so the deletes and lookups
     * touch only this test's rows.
     */
    private static final String KEY = "T3NUM";
    private Connection conn;

    @Before
    public void rows() throws Exception {
        // Deletes before inserting so a rerun does not meet the rows of an earlier run. The eight
        // counters get 1 to 8 in the same order the test later reads them.
        for (String table : new String[] {"bpa_inst_info", "bpa_inst_info_h"}) {
            Db.exec("delete from " + table + " where bpa_serial_no = ?", KEY);
            Db.exec("insert into " + table + " (bpa_serial_no, bpa_order, need_run_count, exist_run_count, not_run_count,"
                    + " succeed_run_count, faild_run_count, warn_run_count, skip_run_count) values (?, 1, 2, 3, 4, 5, 6, 7, 8)", KEY);
        }
        for (String table : new String[] {"bpa_inst_task", "bpa_inst_task_h"}) {
            Db.exec("delete from " + table + " where bpa_serial_no = ?", KEY);
            // Task rows set both task_id and bpa_serial_no to the key, with bpa_order 1 and
            // warn_count 2.
            Db.exec("insert into " + table + " (task_id, bpa_serial_no, bpa_order, warn_count) values (?, ?, 1, 2)", KEY, KEY);
        }
        Db.exec("delete from bpa_task_info where bpa_id = ?", KEY);
        // plugin_id is 9 and the seven limits are 1 to 7, so plugin_id cannot be confused with any
        // of them.
        Db.exec("insert into bpa_task_info (task_id, bpa_id, plugin_id, task_delay_time, again_run_space, task_estimate_time,"
                + " max_run_count, task_timeout_time, max_wait_time, cycle_inteval) values (?, ?, 9, 1, 2, 3, 4, 5, 6, 7)", KEY, KEY);
        // Taken after seeding and returned to the pool in release after each test.
        conn = TConnPool.getDefaultPool().getConnection();
    }

    @After
    public void release() {
        TConnPool.getDefaultPool().releaseConnection(conn);
    }

    @Test
    public void instancesAndTheirTasksKeepOrderAndCounts() throws Exception {
        BpaInstInfo inst = new BpaInstInfo();
        inst.setBpaSerialNo(KEY);
        BpaInstInfoH instH = new BpaInstInfoH();
        instH.setBpaSerialNo(KEY);
        BpaInstInfoDao instDao = new BpaInstInfoDao(conn);
        BpaInstInfoHDao instHDao = new BpaInstInfoHDao(conn);
        // The history DAO results join the same list, so both must be usable as BpaInstInfo.
        // get(0) relies on the probe's serial number narrowing queryAll to the seeded row.
        for (BpaInstInfo read : Arrays.asList(instDao.queryByPk(inst), instDao.queryAll(inst).get(0), instHDao.queryByPk(instH),
                instHDao.queryAll(instH).get(0))) {
            // Compared as Integer lists, so a getter giving null, or a Long instead of the seeded
            // number, also fails.
            assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), Arrays.asList(read.getBpaOrder(), read.getNeedRunCount(),
                    read.getExistRunCount(), read.getNotRunCount(), read.getSucceedRunCount(), read.getFaildRunCount(),
                    read.getWarnRunCount(), read.getSkipRunCount()));
        }

        BpaInstTask task = new BpaInstTask();
        task.setBpaSerialNo(KEY);
        task.setTaskId(KEY);
        BpaInstTaskDao taskDao = new BpaInstTaskDao(conn);
        for (BpaInstTask read : Arrays.asList(taskDao.queryByPk(task), taskDao.queryAll(task).get(0))) {
            assertEquals(Arrays.asList(1, 2), Arrays.asList(read.getBpaOrder(), read.getWarnCount()));
        }
        BpaInstTaskH taskH = new BpaInstTaskH();
        taskH.setBpaSerialNo(KEY);
        taskH.setTaskId(KEY);
        BpaInstTaskHDao taskHDao = new BpaInstTaskHDao(conn);
        for (BpaInstTaskH read : Arrays.asList(taskHDao.queryByPk(taskH), taskHDao.queryAll(taskH).get(0))) {
            assertEquals(Arrays.asList(1, 2), Arrays.asList(read.getBpaOrder(), read.getWarnCount()));
        }
    }

    @Test
    public void taskConfigurationsKeepPluginAndLimits() throws Exception {
        BpaTaskInfo probe = new BpaTaskInfo();
        probe.setTaskId(KEY);
        BpaTaskInfoDao dao = new BpaTaskInfoDao(conn);
        for (BpaTaskInfo read : Arrays.asList(dao.queryByPk(probe), dao.queryAll(probe).get(0))) {
            assertEquals(Arrays.asList(9, 1, 2, 3, 4, 5, 6, 7), Arrays.asList(read.getPluginId(), read.getTaskDelayTime(),
                    read.getAgainRunSpace(), read.getTaskEstimateTime(), read.getMaxRunCount(), read.getTaskTimeoutTime(),
                    read.getMaxWaitTime(), read.getCycleInteval()));
        }
    }
}
