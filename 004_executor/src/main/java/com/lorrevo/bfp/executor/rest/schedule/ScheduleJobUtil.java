package com.lorrevo.bfp.executor.rest.schedule;

import com.lorrevo.bfp.executor.core.job.JavaDataJobDao;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.core.vo.SSrvsCronConf;
import com.lorrevo.bfp.executor.rest.engine.QuartzJobEngine;
import com.lorrevo.bfp.executor.rest.init.ExecutorInstInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ScheduleJobUtil {

	public static final String STATE_WAIT = "S"; // 任务初始状态

	public static final String STATE_ARRANGED = "A"; // 任务安排执行时，状态改为已安排
 
	public static final String STATE_RUNNING = "R"; // 任务开始执行，状态改为运行

	public static final String STATE_FALSE = "F"; // 任务失败

	private static Logger logger = Logger.getLogger(ScheduleJobUtil.class);
	
	public static String JOB_GROUP_NAME = "AGENT_JOB_GROUP";
	public static String TRIGGER_NAME = "AGENT_TRIGGER";

	public static String TRIGGER_GROUP_NAME = "AGENT_TRIGGER_GROUP";

	/**
	 * Registers a Quartz job for each cron row of this executor; jobs left in wait state are
	 * marked arranged first. A job that cannot be scheduled is logged and skipped; any other
	 * exception is printed and swallowed, so loading stops at the failing row.
	 */
	public static void loadJobsForExecutor() {
		logger.info("开始加载Agent所需要执行的定时任务...");
		Connection conn = null;
		try {
			conn = TConnPool.getDefaultPool().getConnection();
			JavaDataJobDao dao = new JavaDataJobDao(conn, true);
	
			List<Object> values = new ArrayList<>();
			String sql = "select * from s_srvs_cron_conf where agent_id = ?";
			values.add(ExecutorInstInfo.EXECUTOR_ID);
			List<SSrvsCronConf> cronConfList = dao.queryList(sql, values, SSrvsCronConf.class);
			for (SSrvsCronConf cronConf : cronConfList) {
				// Rechecks the agent id the query already filtered on.
				if (ExecutorInstInfo.EXECUTOR_ID.equals(cronConf.getAgentId())) {					
					if(STATE_WAIT.equals(cronConf.getJobState())){
						// The update is keyed on job_code only, so every row sharing that code is
						// marked arranged.
						sql = "update s_srvs_cron_conf set job_state=? where job_code = ?";
						values.clear();
						values.add(STATE_ARRANGED);
						values.add(cronConf.getJobCode());
						dao.update(sql, values);
					}
					logger.info("加入定时任务：" + cronConf.getJobDesc() + "...");
					// The trigger name is made unique per job by appending its code, for example
					// AGENT_TRIGGER-J01.
					// A job that cannot be scheduled (e.g. a malformed cron expression) is logged and
					// skipped, so the jobs after it are still scheduled.
					try {
						QuartzManager.addJob(cronConf.getJobCode(), JOB_GROUP_NAME, TRIGGER_NAME + "-" + cronConf.getJobCode(),
								TRIGGER_GROUP_NAME, QuartzJobEngine.class, cronConf.getCronExpression());
					} catch (Exception e) {
						logger.error("加入定时任务失败：" + cronConf.getJobCode(), e);
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when getConnection failed, so conn may be null here.
			TConnPool.getDefaultPool().releaseConnection(conn);
		}
		logger.info("加载Agent所需要执行的定时任务结束!");
	}

	/**
	 * Shuts down all Quartz jobs; failures are printed and then ignored.
	 */
	public static void stopJobsForAgent() {
		logger.info("开始停止Agent所执行的定时任务...");
		try {
			QuartzManager.shutdownJobs();
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("停止Agent所执行的定时任务结束!");
	}

}
