/*
 * Updates one row of the task instance table. Each call re-reads the row by serial number and task
 * id, changes its state and times, and writes the whole row back by key. The running update is
 * expected to come before the end update. The end update takes its elapsed time from a start
 * timestamp supplied by the caller.
 */
package com.lorrevo.bfp.executor.core.plugin;

import com.lorrevo.bfp.executor.core.dao.BpaInstTaskDao;
import com.lorrevo.bfp.executor.core.vo.BpaInstTask;
import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;
import com.lorrevo.sdk.beans.core.util.TimeUtil;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * 记录任务实例的运行状态：0 新建，1 待重跑，3 运行中，6 成功，7 失败
 */
public class PluginLogService {

    /**
     * The class holds no fields, so one shared instance serves every caller.
     */
    private static final PluginLogService INSTANCE = new PluginLogService();

    public static PluginLogService getInstance() {
        return INSTANCE;
    }

    /**
     * 任务标记为运行中(3)并记录开始时间
     */
    public void updateBatchTaskToRunning(BpaInstTaskDao dao, String bpaSerialNo, String taskId) throws SQLException {
        BpaInstTask taskInst = queryTask(dao, bpaSerialNo, taskId);
        taskInst.setTaskRunState("3");
        taskInst.setStartTime(TimeUtil.getCurrentDateTime());
        dao.updateByPk(taskInst);
    }

    /**
     * 任务标记为结束状态，记录结束时间和耗时（秒）
     */
    public void updateBatchTaskToEnd(BpaInstTaskDao dao, String bpaSerialNo, BpaTaskInfo taskConf, long startMills, String state)
            throws SQLException {
        BpaInstTask taskInst = queryTask(dao, bpaSerialNo, taskConf.getTaskId());
        taskInst.setTaskRunState(state);
        taskInst.setEndTime(TimeUtil.getCurrentDateTime());
        // valueOf with scale 3 turns milliseconds into seconds: 1234 ms elapsed is stored as
        // 1.234.
        taskInst.setCostTime(BigDecimal.valueOf(System.currentTimeMillis() - startMills, 3));
        dao.updateByPk(taskInst);
    }

    private BpaInstTask queryTask(BpaInstTaskDao dao, String bpaSerialNo, String taskId) throws SQLException {
        BpaInstTask probe = new BpaInstTask();
        probe.setBpaSerialNo(bpaSerialNo);
        probe.setTaskId(taskId);
        BpaInstTask taskInst = dao.queryByPk(probe);
        // A missing row is reported as SQLException, so callers handle it like any other database
        // failure.
        if (taskInst == null) {
            throw new SQLException("任务实例不存在：" + bpaSerialNo + "/" + taskId);
        }
        return taskInst;
    }
}
