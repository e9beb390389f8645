/*
 * Scheduled job that starts an automatic flow. The job code from the cron configuration is used as
 * the flow ID, and a BpaSimpleEngine runs that flow with the batch-run action.
 */
package com.lorrevo.bfp.executor.rest.job;

import com.lorrevo.bfp.executor.core.vo.SSrvsCronConf;
import com.lorrevo.bfp.executor.core.job.ScheduleJob;
import com.lorrevo.bfp.executor.rest.engine.BpaSimpleEngine;
import com.lorrevo.bfp.executor.util.CommonConst;
import com.lorrevo.sdk.beans.core.util.TimeUtil;

import java.sql.Connection;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p> 定时启动自动流程 </p>
 */
public class BpaCronStarter implements ScheduleJob {

    private static final Logger logger = LoggerFactory.getLogger(BpaCronStarter.class);

    @Override
    public void doExcetue(Connection conn, SSrvsCronConf conf){
        logger.info("定时任务执行调用开始");
        try {
            // The passed connection is not used here; a missing configuration or an empty job code
            // is logged as an error and nothing runs.
            if (conf != null && StringUtils.isNotEmpty(conf.getJobCode())) {
                String defaultAction = CommonConst.BATCH_RUN;
                String batchId = conf.getJobCode();
                // The serial number is a 17-digit timestamp to the millisecond, so two runs of the
                // same flow within one millisecond share a serial number.
                String batchSerialNo = TimeUtil.getTimeStampByPattern("yyyyMMddHHmmssSSS");
                logger.info("定时任务执行开始, 自动流程ID："+batchId+", 自动流程动作："+defaultAction);
                BpaSimpleEngine bpaSimpleEngine = new BpaSimpleEngine(defaultAction, batchId, batchSerialNo);
                bpaSimpleEngine.call();
            } else {
                logger.error("定时任务执行出错, 没有指定定时自动流程！");
            }
        }catch (Exception e) {
            logger.error("定时任务执行出错！", e);
        }
        logger.info("定时任务执行调用结束");
    }
}
