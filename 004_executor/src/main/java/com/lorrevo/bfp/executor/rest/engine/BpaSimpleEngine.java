/*
 * Runs or resumes one automatic business process for a single serial number, as a Callable that
 * returns an ExecuteRtnInfo. For "run", call checks that no instance row exists yet, loads the
 * process configuration, inserts the instance row and its task rows, and sets up a file logger
 * named after the serial number. It then runs each task's plugin in order through
 * doFinishStageAllTask and stops at the first failure. For "continue", it sets failed tasks back
 * to a rerunnable state and hands the run to BpaRunProcess. Each path takes its own pooled
 * connection and releases it in a finally block; checkLogFilePath keeps the serial-number-based
 * log file inside the configured log directory.
 */
package com.lorrevo.bfp.executor.rest.engine;

import com.lorrevo.bfp.executor.core.BpaRunProcess;
import com.lorrevo.bfp.executor.core.dao.BpaBaseInfoDao;
import com.lorrevo.bfp.executor.core.dao.BpaInstInfoDao;
import com.lorrevo.bfp.executor.core.dao.BpaInstTaskDao;
import com.lorrevo.bfp.executor.core.dao.BpaTaskInfoDao;
import com.lorrevo.bfp.executor.core.vo.BpaBaseInfo;
import com.lorrevo.bfp.executor.core.vo.BpaInstInfo;
import com.lorrevo.bfp.executor.core.vo.BpaInstTask;
import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;
import com.lorrevo.bfp.executor.core.job.JavaDataJobDao;
import com.lorrevo.bfp.executor.core.plugin.PluginContext;
import com.lorrevo.bfp.executor.core.plugin.PluginExecutor;
import com.lorrevo.bfp.executor.core.plugin.PluginLogService;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.util.DataMoveUtil;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.util.TableMove;
import com.lorrevo.bfp.executor.core.tinycore.log.ILogger;
import com.lorrevo.bfp.executor.core.tinycore.log.LoggerFactory;
import com.lorrevo.bfp.executor.core.tinycore.log.TLogger;
import com.lorrevo.sdk.beans.core.threadpool.ExecuteRtnInfo;
import com.lorrevo.sdk.beans.core.util.PropertiesUtil;
import com.lorrevo.sdk.beans.core.util.TimeUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

public class BpaSimpleEngine implements Callable<ExecuteRtnInfo> {

    /**
     * 发起运行流程
     */
    private static final String BPA_RUN = "run";

    /**
     * 接续运行流程
     */
    private static final String BPA_CONTINUE = "continue";


    /**
     * 业务流程动作指示
     */
    private String bpaAction;

    /**
     * 自动运行流程编号
     */
    private String bpaId;

    /**
     * 业务流程流水号
     */
    private String bpaSerialNo;



    /**
     * 日志句柄
     */
    private ILogger logger = null;


    /**
     * bpaAction is lowercased here, so "RUN" and "Run" both match the constants; a null action
     * throws NullPointerException at construction, not in call.
     */
    public BpaSimpleEngine(String bpaAction, String bpaId, String bpaSerialNo) {

        super();
        this.bpaId = bpaId;
        this.bpaSerialNo = bpaSerialNo;
        this.bpaAction = bpaAction.toLowerCase();
    }

    @Override
    public ExecuteRtnInfo call() throws Exception {
        ExecuteRtnInfo executeRtnInfo = new ExecuteRtnInfo();
        try {
            if(BPA_RUN.equals(this.bpaAction)) {
                this.doRunBpaProcess();
            } else if (BPA_CONTINUE.equals(this.bpaAction)) {
                this.doContinueBpaProcess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return executeRtnInfo;
    }
    /**
     * The duplicate check, configuration lookup, inserts and task execution all share one
     * connection. The task loop needs this.logger, which is only assigned further down, so the
     * order of steps here matters.
     */
    private void doRunBpaProcess() throws Exception {

        Connection conn = null;
        BpaInstTask bpaInstTask ;
        BpaInstTaskDao bpaInstTaskDao ;
        try {
            conn = TConnPool.getDefaultPool().getConnection() ;

            BpaInstInfo bpaInstInfo = new BpaInstInfo() ;
            BpaInstInfoDao bpaInstInfoDao = new BpaInstInfoDao(conn) ;

            bpaInstInfo.setBpaSerialNo(bpaSerialNo);
            // Rejects a second start for the same serial number, so each serial number gets at
            // most one instance row through this path.
            BpaInstInfo existsInfo = bpaInstInfoDao.queryByPk(bpaInstInfo) ;
            if(!Objects.isNull(existsInfo)) {
                throw new Exception("当前业务流水号已经发起自动流程，不允许再发起！");
            }

            BpaBaseInfoDao bpaBaseInfoDao = new BpaBaseInfoDao(conn) ;
            BpaBaseInfo queryBpaBaseInfo = new BpaBaseInfo() ;
            queryBpaBaseInfo.setBpaId(bpaId);
            BpaBaseInfo bpaBaseInfo = bpaBaseInfoDao.queryByPk(queryBpaBaseInfo)  ;
            if(Objects.isNull(bpaBaseInfo)) {
                throw new Exception("获取自动流程配置信息为空！");
            }
            // The same date is written to the instance and to its task rows, so the two stay
            // consistent even if the run crosses midnight.
            String bpaDate = TimeUtil.getCurDate();   //当前系统日期

            bpaInstInfo = new BpaInstInfo();
            bpaInstInfo.setBpaSerialNo(this.bpaSerialNo);
            bpaInstInfo.setBpaId(bpaBaseInfo.getBpaId());
            bpaInstInfo.setBpaName(bpaBaseInfo.getBpaName());
            // The instance starts in state "8". doFinishStageAllTask later rewrites it to "9" when
            // every task succeeds, or to "1" when one fails.
            bpaInstInfo.setBpaState("8");
            bpaInstInfo.setBpaInterveneState("0");
            bpaInstInfo.setBpaDate(bpaDate);
            bpaInstInfo.setStartTime(TimeUtil.getCurrentDateTime());
            bpaInstInfo.setSubsCode(bpaBaseInfo.getSubsCode());
            bpaInstInfoDao.insertBpaInstInfo(bpaInstInfo);

            bpaInstTask = new BpaInstTask();
            bpaInstTaskDao = new BpaInstTaskDao(conn);

            bpaInstTask.setBpaSerialNo(this.bpaSerialNo);
            bpaInstTask.setBpaId(this.bpaId);
            bpaInstTask.setBpaDate(bpaDate);
            bpaInstTask.setTaskRunState("0");
            bpaInstTask.setTaskInterveneState("0");
            // Task execution only happens when at least one task row was inserted. With a count of
            // zero the instance stays in state "8" and no logger is created.
            int count = bpaInstTaskDao.insertInstByInfo(bpaInstTask);
            if (count > 0) {
                String logPath = PropertiesUtil.getPropertyByKey("application", "agent.batch.log.path");
                String fullLogFileName = logPath + File.separator + this.bpaSerialNo + ".log" ;
                // The serial number becomes part of a file name, so the path is validated before
                // any file is opened. For example, with logPath "/logs" and serial "../x", the
                // name resolves to "/x.log" and is rejected.
                checkLogFilePath(logPath, fullLogFileName);
                ILogger fLogger = LoggerFactory.makeTxtFileLogger(fullLogFileName,true);
                fLogger.setName(this.bpaSerialNo);
                // Registering under the serial number and then reading the logger back through
                // TLogger makes this.logger the instance that doFinishStageAllTask writes to.
                TLogger.registerCategoryLogger(this.bpaSerialNo, fLogger);
                this.logger = TLogger.getLogger(this.bpaSerialNo);

                bpaInstInfo.setStartTime(TimeUtil.getCurrentDateTime());

                this.doFinishStageAllTask(conn, bpaInstInfo) ;

            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e ;
        } finally {
            // Runs on both success and exception, so the pooled connection is handed back even
            // when a task or a guard throws.
            TConnPool.getDefaultPool().releaseConnection(conn) ;
        }
    }


    /**
     * 依次执行流程实例的全部任务，如果执行失败，则停止执行
     * @param conn -- 数据库连接
     * @param batchInst --- 自动流程实例
     * @return -- 如果任务全部完成则返回真、否则返假
     * @throws Exception - 程序异常
     */
    private boolean doFinishStageAllTask(Connection conn, BpaInstInfo batchInst) throws Exception {

        boolean bFinished = true;
        // Maps task id to its configuration. If two configurations share a task id, the later one
        // in query order replaces the earlier one.
        Map<String, BpaTaskInfo> taskConfigMap = new Hashtable<>();
        BpaTaskInfo bpaTaskInfo = new BpaTaskInfo();
        BpaTaskInfoDao bpaTaskInfoDao = new BpaTaskInfoDao(conn);
        bpaTaskInfo.setBpaId(bpaId);
        List<BpaTaskInfo> taskUnitConfigs = bpaTaskInfoDao.queryAll(bpaTaskInfo);
        for (BpaTaskInfo config : taskUnitConfigs) {
            taskConfigMap.put(config.getTaskId(), config);
        }
        BpaInstTask bpaInstTask = new BpaInstTask();
        BpaInstTaskDao bpaInstTaskDao = new BpaInstTaskDao(conn);
        bpaInstTask.setBpaSerialNo(this.bpaSerialNo);
        // Tasks are run in the order the query returns them for this serial number.
        List<BpaInstTask> allTaskList = bpaInstTaskDao.queryAll(bpaInstTask);
        BpaTaskInfo taskConf = null;
        for (BpaInstTask taskInst : allTaskList) {
            // The current task's stage id is copied onto the shared instance before the plugin
            // context is built, so each context carries that task's stage.
            batchInst.setStageId(taskInst.getStageId());
            logger.info( taskInst.getTaskName() + "[" + taskInst.getTaskId() + "]开始执行...");
            logger.info(taskInst.getBpaSerialNo() + "自动流程普通任务:" + taskInst.getTaskName() + "开始运行...");
            // taskConf is null when no configuration row has this task id, and it is passed on
            // like that to the context and to the end-state update.
            taskConf = taskConfigMap.get(taskInst.getTaskId());
            PluginContext ctx = PluginContext.forTask(batchInst, taskInst, taskConf);
            PluginLogService.getInstance().updateBatchTaskToRunning(
                    bpaInstTaskDao, ctx.getSzBatchSn(), ctx.getSzTaskId());
            // A failed task is recorded with state "7" and the loop breaks, so later tasks keep
            // whatever state they were inserted with. The continue path looks for "7" to know
            // which tasks to reset.
            if (!callPlugin(ctx)) {
                PluginLogService.getInstance().updateBatchTaskToEnd(
                        bpaInstTaskDao, taskInst.getBpaSerialNo(), taskConf, ctx.getStartMills(), "7");
                bFinished = false;
                break;
            }
            // A successful task is recorded with state "6", using the start time the context
            // captured, before moving to the next task.
            PluginLogService.getInstance().updateBatchTaskToEnd(
                    bpaInstTaskDao, taskInst.getBpaSerialNo(), taskConf, ctx.getStartMills(), "6");
            logger.debug(taskInst.getBpaSerialNo() + "自动流程普通任务:" + taskInst.getTaskName() + "运行完成");
        }
        BpaInstInfo bpaInstInfo = new BpaInstInfo() ;
        bpaInstInfo.setBpaSerialNo(this.bpaSerialNo);
        BpaInstInfoDao bpaInstInfoDao = new BpaInstInfoDao(conn) ;
        // The instance is read back from the database instead of reusing batchInst, so the update
        // starts from the stored row.
        BpaInstInfo result = bpaInstInfoDao.queryByPk(bpaInstInfo) ;
        if(bFinished) {
            result.setBpaState("9");
            result.setEndTime(TimeUtil.getCurrentDateTime());
            bpaInstInfoDao.updateByPk(result) ;
        } else {
            // On failure only the state changes and no end time is written, which leaves the
            // instance open for a later continue.
            result.setBpaState("1");
            bpaInstInfoDao.updateByPk(result) ;
        }
        return bFinished;
    }

    /**
     * 执行插件
     *
     * @param ctx -- 插件运行环境变量
     * @return -- 返回真/假
     */
    private boolean callPlugin(PluginContext ctx) {

        // Every Exception thrown by the plugin, checked or not, becomes false. A plugin error
        // therefore stops the task loop with state "7" instead of leaving doFinishStageAllTask by
        // an exception.
        boolean bIsCallSuccess = false;
        try {
            bIsCallSuccess = PluginExecutor.callPlugin(ctx);
        } catch (SQLException e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        } catch (InstantiationException e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        } catch (Exception e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        }

        return bIsCallSuccess;
    }


    /**
     * 接续运行流程
     * @throws Exception - 程序异常
     */
    private void doContinueBpaProcess() throws Exception {

        // No new tasks are run on this connection. It is used only to load the configuration and
        // reset failed tasks before the work is passed to BpaRunProcess.
        Connection conn = null;

        try {
            conn = TConnPool.getDefaultPool().getConnection() ;
            JavaDataJobDao jobDao = new JavaDataJobDao(conn, true);
            BpaBaseInfoDao bpaBaseInfoDao = new BpaBaseInfoDao(conn) ;
            BpaBaseInfo bpaBaseInfo = new BpaBaseInfo() ;
            bpaBaseInfo.setBpaId(bpaId);
            BpaBaseInfo batchConfig = bpaBaseInfoDao.queryByPk(bpaBaseInfo) ;

            // A missing configuration aborts before any task row is touched.
            if (batchConfig == null) {
                    throw new Exception("根据自动流程标识查询自动流程配置表信息为空！");
                }

            BpaInstTaskDao bpaInstTaskDao = new BpaInstTaskDao(conn) ;
            BpaInstTask bpaInstTask = new BpaInstTask() ;
            bpaInstTask.setBpaSerialNo(this.bpaSerialNo);
            // Each task of this serial number that failed with "7" is reset to "1" with its times
            // cleared, so the resumed run records fresh timings. Tasks in any other state are left
            // as they are.
            for (BpaInstTask result : bpaInstTaskDao.queryAll(bpaInstTask)) {
                if ("7".equals(result.getTaskRunState())) {
                    result.setTaskRunState("1");
                    result.setStartTime("");
                    result.setEndTime("");
                    result.setCostTime(null);
                    bpaInstTaskDao.updateByPk(result) ;
                }
            }

            String logPath = PropertiesUtil.getPropertyByKey("application", "agent.batch.log.path");
            // The same path check as in the run path is applied, because BpaRunProcess receives
            // the log directory along with the serial number.
            checkLogFilePath(logPath, logPath + File.separator + this.bpaSerialNo + ".log");
            BpaRunProcess batRunProcess = new BpaRunProcess(this.bpaSerialNo, batchConfig, logPath) ;
            // The connection is released in finally once start returns, so BpaRunProcess is not
            // given this connection.
            batRunProcess.start();
        } catch (Exception e) {
            throw e;
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn) ;
        }
    }


    /**
     * 校验日志文件位于日志目录之下
     * @param logPath -- 日志目录
     * @param fullLogFileName -- 日志文件全名
     * @throws Exception - 日志文件不在日志目录之下
     */
    private static void checkLogFilePath(String logPath, String fullLogFileName) throws Exception {
        // Canonical forms resolve ".." and symbolic links before the comparison. Path.startsWith
        // compares whole name elements, so "/logs2/a.log" does not count as being inside "/logs".
        File baseDir = new File(logPath + File.separator).getCanonicalFile();
        File logFile = new File(fullLogFileName).getCanonicalFile();
        // The equals test also rejects a name that resolves to the log directory itself, since
        // such a path would pass startsWith.
        if (!logFile.toPath().startsWith(baseDir.toPath()) || logFile.equals(baseDir)) {
            throw new Exception("业务流水号不合法！");
        }
    }


    /**
     * 按条件将源表数据转移到目标表
     * @throws SQLException
     */
    public void dataMove(Connection conn, String srcTableName, String destTableName, String cond) throws SQLException {
        // Both tables are bound to the caller's connection, which this method neither opens nor
        // releases. The condition must be set before executeCut, which moves the matching rows
        // from the source table to the destination table.
        TableMove dataMoveInst = DataMoveUtil.createTableMoveInst(conn, srcTableName , destTableName);
        dataMoveInst.setCondition(cond);
        dataMoveInst.executeCut();
    }


}
