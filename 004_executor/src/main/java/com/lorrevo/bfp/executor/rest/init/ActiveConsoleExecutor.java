/*
 * Brings the executor named console-executor into the running state. It sets the shared executor
 * ID in ExecutorInstInfo, loads plugin global parameters through ExecutorResourceLoader, and
 * writes the agent record to the database. Scheduled jobs are loaded only after that record is
 * written. The in-memory state is set to running at the end whether or not the database step
 * worked.
 */
package com.lorrevo.bfp.executor.rest.init;

import com.lorrevo.bfp.executor.core.dao.SAgentInfoDao;
import com.lorrevo.bfp.executor.core.dao.domain.SAgentInfo;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.rest.enums.ExecutorStateEnum;
import com.lorrevo.bfp.executor.rest.schedule.ScheduleJobUtil;

import java.sql.Connection;

/**
 * <p> 激活console-executor 运行状态 </p>
 */
public class ActiveConsoleExecutor {

    // 初始化
    private ActiveConsoleExecutor() {};

    // 注册console-executor 信息, 状态为运行中
    private boolean registerConsoleExecutor(){

        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            // 先查询agent_id = console-executor 的记录
            SAgentInfoDao sAgentInfoDao = new SAgentInfoDao(conn);
            SAgentInfo sAgentInfo = new SAgentInfo();
            sAgentInfo.setAgentId("console-executor");
            SAgentInfo result = sAgentInfoDao.queryByPk(sAgentInfo);
            // An existing record only has its state changed; its stored name and URL are left as
            // they are.
            if(result != null) {
                result.setAgentState(ExecutorStateEnum.RUNING.getCode());
                sAgentInfoDao.updateByPk(result);
            } else {
                result = new SAgentInfo();
                result.setAgentId("console-executor");
                result.setAgentName("console-executor");
                result.setAgentState(ExecutorStateEnum.RUNING.getCode());
                result.setAgentUrl("http://127.0.0.1:8080/bfp-console-web/executor");
                sAgentInfoDao.insertSAgentInfo(result);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including failing to get a connection, is reported as false so the
            // caller skips loading scheduled jobs.
            return false;
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }

    // 激活console-executor 运行状态
    private void activeConsoleExecutor(){
        // 设置执行器ID
        ExecutorInstInfo.EXECUTOR_ID = "console-executor";

        // 加载全局参数
        ExecutorResourceLoader.me().loadPluginGlobalParam();

        // 注册console-executor 信息
        if (registerConsoleExecutor()) {

            // 加载定时任务
            ScheduleJobUtil.loadJobsForExecutor();
        }


        // 修改内存中的执行器状态
        ExecutorInstInfo.EXECUTOR_STATE = ExecutorStateEnum.RUNING.getCode();
    }
}
