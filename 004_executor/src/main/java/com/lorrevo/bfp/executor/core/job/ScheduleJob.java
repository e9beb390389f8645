/*
 * Contract for a local scheduled job run with a connection and the job's configuration row.
 */
package com.lorrevo.bfp.executor.core.job;

import com.lorrevo.bfp.executor.core.vo.SSrvsCronConf;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 本地定时任务，由QuartzJobEngine按s_srvs_cron_conf的配置调用
 */
public interface ScheduleJob {

    /**
     * The connection comes from the caller, so the job neither opens nor closes it.
     */
    void doExcetue(Connection conn, SSrvsCronConf conf) throws SQLException;
}
