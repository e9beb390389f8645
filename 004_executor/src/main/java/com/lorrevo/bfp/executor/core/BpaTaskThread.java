/*
 * Runs one task of a flow instance on a pooled connection. It marks the task running, calls the
 * plugin through PluginExecutor, then records end state "6" if the call returns true, or "7" if it
 * returns false or throws. On every path the connection goes back to the pool and the owning
 * BpaRunProcess receives doTaskThreadCalc(-1).
 */
package com.lorrevo.bfp.executor.core;

import com.lorrevo.bfp.executor.core.dao.BpaInstTaskDao;
import com.lorrevo.bfp.executor.core.plugin.PluginContext;
import com.lorrevo.bfp.executor.core.plugin.PluginExecutor;
import com.lorrevo.bfp.executor.core.plugin.PluginLogService;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.core.tinycore.log.ILogger;
import com.lorrevo.bfp.executor.core.tinycore.log.TLogger;
import com.lorrevo.bfp.executor.core.vo.BpaInstInfo;
import com.lorrevo.bfp.executor.core.vo.BpaInstTask;
import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;

import java.sql.Connection;

/**
 * 运行业务流转中的单个任务：标记运行中，调用插件，再标记成功(6)或失败(7)
 */
public class BpaTaskThread implements Runnable {

	private final BpaInstInfo batchInst;// 业务流转实例信息
	private final BpaInstTask taskInst;// 任务实例信息
	private final BpaTaskInfo taskConf;// 任务配置信息
	private final BpaRunProcess process;// 所属的业务流转调度

	public BpaTaskThread(BpaInstInfo batchInst, BpaInstTask taskInst, BpaTaskInfo taskConf, BpaRunProcess process) {
		this.batchInst = batchInst;
		this.taskInst = taskInst;
		this.taskConf = taskConf;
		this.process = process;
	}

	public void run() {
		// A logger is obtained for each flow serial number, and every message from this task goes
		// to it.
		ILogger logger = TLogger.getLogger(batchInst.getBpaSerialNo());
		Connection conn = null;
		try {
			conn = TConnPool.getDefaultPool().getConnection();
			BpaInstTaskDao bpaInstTaskDao = new BpaInstTaskDao(conn);
			logger.info(taskInst.getBpaSerialNo() + "自动流程任务:" + taskInst.getTaskName() + "开始运行...");
			// The context supplies the batch serial and task id for the running mark, and the
			// start time used later when the end state is written.
			PluginContext ctx = PluginContext.forTask(batchInst, taskInst, taskConf);
			PluginLogService.getInstance().updateBatchTaskToRunning(bpaInstTaskDao, ctx.getSzBatchSn(), ctx.getSzTaskId());
			boolean success;
			// This inner catch turns a plugin exception into failure, so the end state is still
			// written. Without it, the outer catch would skip updateBatchTaskToEnd and leave the
			// task marked running.
			try {
				success = PluginExecutor.callPlugin(ctx);
			} catch (Exception e) {
				logger.error(taskInst.getTaskName() + "插件运行出错：" + e.getMessage());
				success = false;
			}
			PluginLogService.getInstance().updateBatchTaskToEnd(bpaInstTaskDao, taskInst.getBpaSerialNo(), taskConf,
					ctx.getStartMills(), success ? "6" : "7");
			logger.info(taskInst.getBpaSerialNo() + "自动流程任务:" + taskInst.getTaskName() + (success ? "运行完成" : "运行失败"));
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(taskInst.getTaskName() + "运行出错：" + e.getMessage());
		} finally {
			// conn is still null here if getConnection failed, and it is passed to
			// releaseConnection as it is.
			TConnPool.getDefaultPool().releaseConnection(conn);
			// Sits in finally so the process is notified even when the task errors.
			process.doTaskThreadCalc(-1);
		}
	}
}
