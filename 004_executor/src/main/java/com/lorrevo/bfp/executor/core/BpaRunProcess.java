/*
 * Runs one business flow instance, identified by its serial number, through its stages one after
 * another. run loads the flow config, the instance row, the enabled task configs and the ordered
 * stage list, then polls doFinishStageAllTask every ten seconds for each stage.
 * doFinishStageAllTask hands runnable tasks to a per-serial thread pool as BpaTaskThread objects,
 * keeping taskThreadAmount under equallyTaskAmount behind a shared lock. A task failure that its
 * skip tactic does not allow sets runState to 1, which stops the stage loop and marks the instance
 * failed; otherwise the instance is marked 9 with an end time.
 */
package com.lorrevo.bfp.executor.core;

import com.lorrevo.bfp.executor.core.vo.BpaBaseInfo;
import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;
import com.lorrevo.bfp.executor.core.job.JavaDataJobDao;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.core.tinycore.log.ILogger;
import com.lorrevo.bfp.executor.core.tinycore.log.LoggerFactory;
import com.lorrevo.bfp.executor.core.tinycore.log.TLogger;
import com.lorrevo.bfp.executor.core.tinycore.thread.TThreadPools;
import com.lorrevo.bfp.executor.core.utils.pub.Convert;
import com.lorrevo.bfp.executor.core.vo.BpaInstInfo;
import com.lorrevo.bfp.executor.core.vo.BpaInstTask;
import com.lorrevo.bfp.executor.core.vo.BpaStageInfo;
import com.lorrevo.sdk.beans.core.util.StringUtil;
import com.lorrevo.sdk.beans.core.util.TimeUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 业务流转运行各阶段的调度
 */
public class BpaRunProcess extends Thread {

	private String batchId = "";// 业务ID
	private String batchSerialNo;// 任务序列号
	private BpaBaseInfo batchConfig = null; // 业务流转配置信息
	private String batchLogPath;// 业务流转实例日志路径
	private BpaInstInfo batchInst = null;// 业务流转实例信息
	private Map<String, BpaTaskInfo> taskConfigMap = null;// 记录Task配置信息 key: taskid
	/**
	 * Only the value 1 is tested; doFinishStageAllTask overwrites it from each task it inspects,
	 * and run reads it after each poll and after the last stage.
	 */
	private int runState = 8;// 记录运行状态信息（1表示运行失败）
	/**
	 * Taken from the flow config in run; at zero or below, the capacity check in
	 * doFinishStageAllTask returns false on every poll and no task is launched.
	 */
	private int equallyTaskAmount = 0;// 业务流转各任务平均并发数
	/**
	 * Read and changed only inside synchronized blocks on the static lock, which every
	 * BpaRunProcess in the JVM shares.
	 */
	private Integer taskThreadAmount = 0;// 已启动单个任务运行线程总数
	private Connection conn = null;
	private ILogger logger = null;
	private ExecutorService threadPool = null;// 业务流转运行的线程池对象
	// 记录Task执行线程总数的锁机制对象
	private static final Object taskThreadAmountLock = new Object();

	/**
	 * 构造BpaRunProcess
	 * 
	 * @param batchSerialNo
	 * @param batchConfig
	 * @param autoLogPath
	 */
	public BpaRunProcess(String batchSerialNo, BpaBaseInfo batchConfig, String autoLogPath) {
		// batchId is left empty here; run copies it from batchConfig before any query uses it.
		this.batchSerialNo = batchSerialNo;
		this.batchConfig = batchConfig;
		this.batchLogPath = autoLogPath;
	}

	/**
	 * 构造BpaRunProcess
	 * 
	 * @param batchId
	 */
	public BpaRunProcess(String batchId) {
		this.batchId = batchId;
	}

	/**
	 * run业务流转，运行各阶段工作
	 */
	public void run() {
		JavaDataJobDao dao = null;
		String sql = null;
		List<Object> values = new ArrayList<Object>();
		try {
			// 连接JDBC
			conn = TConnPool.getDefaultPool().getConnection();
			dao = new JavaDataJobDao(conn, true);

			// 1取业务流转批量配置信息
			if (null == batchConfig) {
				// Only the batchId constructor reaches this branch, so the config is loaded by id.
				sql = "select * from bpa_base_info where bpa_id = ?";
				values.clear();
				values.add(batchId);
				batchConfig = dao.querySingle(sql, values, BpaBaseInfo.class);
			} else {
				// Later task and stage queries bind batchId, so it must come from the config
				// passed in.
				batchId = batchConfig.getBpaId();
			}
			// 2取业务流转实例信息
			sql = "select * from bpa_inst_info where bpa_serial_no = ?";
			values.clear();
			values.add(batchSerialNo);
			batchInst = dao.querySingle(sql, values, BpaInstInfo.class);
			// The exception goes to the catch block, which marks the instance failed (state 1)
			// while dao is set.
			if (null == batchInst) {
				throw new SQLException("未读取到业务流转实例:" + batchSerialNo);
			}
			// 获取业务流转对应的线程池对象
			this.threadPool = TThreadPools.getThreadPool(batchSerialNo);

			// 设置线程级别的日志对象,日志存放路径: batchLogPath/batchSerialNo.log
			String fullLogFileName = batchLogPath + File.separator + batchSerialNo + ".log";
			System.err.println(fullLogFileName);
			ILogger fileLogger = LoggerFactory.makeTxtFileLogger(fullLogFileName, true);// 创建logger实例对象
			fileLogger.setName(batchSerialNo);
			// Registering under the serial number lets TLogger.getLogger return this file logger
			// for the same key.
			TLogger.registerCategoryLogger(batchSerialNo, fileLogger);
			logger = TLogger.getLogger(batchSerialNo);// Thread独有的日志输出对象
			logger.info("业务流转[" + batchSerialNo + "]自动流程开始...");
			// 获取自动化流程中各Task平均线程数
			equallyTaskAmount = batchConfig.getEquallyTaskAmount();
			// 记录流转实例开始时间
			batchInst.setStartTime(TimeUtil.getCurrentDateTime());
			// 3取各Task配置信息
			taskConfigMap = new Hashtable<String, BpaTaskInfo>();
			// Only tasks whose use state is "0" enter taskConfigMap; instance tasks with no entry
			// get a null config.
			sql = "select * from bpa_task_info where bpa_id = ? and task_use_state = ?";
			values.clear();
			values.add(this.batchId);
			values.add("0");
			List<BpaTaskInfo> taskUnitConfigs = dao.queryList(sql, values, BpaTaskInfo.class);
			for (BpaTaskInfo config : taskUnitConfigs) {
				taskConfigMap.put(config.getTaskId(), config);
			}
			// 4取业务流转下所有Stage阶段配置信息,并执行（注：Stage执行是顺序执行）
			sql = "select * from bpa_stage_info where bpa_id = ? order by stage_id asc";
			// Stages are handled one at a time in the order returned; a stage must finish before
			// the next begins.
			values.clear();
			values.add(this.batchId);
			List<BpaStageInfo> stageConfigs = dao.queryList(sql, values, BpaStageInfo.class);
			String stageId = null;
			for (BpaStageInfo stageConfig : stageConfigs) {
				stageId = stageConfig.getStageId();
				// 更改业务流转当前Stage阶段信息，状态3为运行中
				batchInst.setStageId(stageId);
				sql = "update bpa_inst_info set bpa_state = ?, stage_id = ?, stage_name = ? where bpa_serial_no = ?";
				values.clear();
				values.add("3");
				values.add(stageId);
				values.add(stageConfig.getStageName());
				values.add(batchSerialNo);
				// The instance row is set to state 3 and to the current stage before that stage's
				// tasks are polled.
				dao.update(sql, values);
				// 循环直到Stage下所有任务运行完成且成功、Stage下有任务运行失败
				while (!doFinishStageAllTask(dao, stageId) && runState != 1) {
					// Example: equallyTaskAmount 2, none running, task A at state 6, task B at
					// state 0 with no previous task; the poll launches B, returns false, and the
					// loop sleeps ten seconds before checking again.
					logger.info(Thread.currentThread().getName() + " Sleep 10 second!!!");
					Thread.sleep(1000 * 10);// 休眠，每10s 查询一次
				}
				// A failure skips every remaining stage; end_time is not written on this path.
				if (runState == 1) {// Stage内有任务失败，标记失败后跳出循环
					sql = "update bpa_inst_info set bpa_state = ? where bpa_serial_no = ?";
					values.clear();
					values.add("1");
					values.add(batchSerialNo);
					dao.update(sql, values);
					break;
				}
			}
			// With no stages, runState keeps its initial 8 and the instance is still marked 9.
			if (runState != 1) {
				// 标记为跑批流程成功
				sql = "update bpa_inst_info set bpa_state = ?, end_time = ? where bpa_serial_no = ?";
				values.clear();
				values.add("9");
				values.add(TimeUtil.getCurrentDateTime());
				values.add(batchSerialNo);
				dao.update(sql, values);
			}
		} catch (Exception e) {
			// 记录过程失败信息
			e.printStackTrace();
			if (logger != null) {
				logger.error(e.getMessage());
			}
			// dao is non-null only once a connection was obtained, so the failure update can run.
			if (dao != null) {
				sql = "update bpa_inst_info set bpa_state = ? where bpa_serial_no = ?";
				values.clear();
				values.add("1");
				values.add(batchSerialNo);
				dao.update(sql, values);
			}
		} finally {
			// 线程结束，释放数据库连接资源
			TConnPool.getDefaultPool().releaseConnection(conn);
			// Runs on success, failure and exception, after the stage loop has ended.
			TThreadPools.shutdownThreadPool(batchSerialNo);
			if (logger != null) {
				logger.info("自动流程结束..." + Thread.currentThread().getName());
			}
		}
	}

	/**
	 * 判断这个Stage下的所有任务是否都全部跑完且成功
	 * 
	 * @param dao
	 * @param stageId
	 * @return
	 * @throws Exception
	 */
	private boolean doFinishStageAllTask(JavaDataJobDao dao, String stageId) throws Exception {
		// Starts true and is only lowered, so any launched or unfinished task keeps the stage
		// open.
		boolean bFinished = true;
		synchronized (taskThreadAmountLock) {
			// At capacity the tasks are not read, so runState keeps its previous value for this
			// poll.
			if (this.taskThreadAmount >= this.equallyTaskAmount) {
				logger.info("达到最大并发数--->taskThreadAmount[" + this.taskThreadAmount + "] >= equallyTaskAmount["
						+ this.equallyTaskAmount + "]");
				return false;
			}
		}
		// Descending run state puts higher codes such as 7 ahead of 0 and 1, so failures are met
		// before new tasks are launched.
		List<Object> values = new ArrayList<Object>();
		// 1、获取Stage下所有Task实例信息
		String sql = "select * from bpa_inst_task where bpa_serial_no = ? and stage_id = ? " +
				"order by task_run_state desc,task_id asc";
		values.add(batchSerialNo);
		values.add(stageId);
		List<BpaInstTask> allTaskList = dao.queryList(sql, values, BpaInstTask.class);
		// A stage with no task instances counts as finished at once.
		if (allTaskList == null || allTaskList.size() == 0) {
			logger.info("bpa_serial_no [" + batchSerialNo + "] stage_id [" + stageId + "] has no task to run!!!");
			return true;
		}
		// 2、循环判断任务实例的状态（未启动、成功、运行中）
		BpaTaskInfo taskConf = null;
		for (BpaInstTask taskInst : allTaskList) {
			taskConf = taskConfigMap.get(taskInst.getTaskId());
			// 处理BatchRun运行状态
			runState = getBatchRunStateWithTask(taskInst, taskConf);
			// runState is replaced for every task; after the loop it holds the result for the last
			// task examined.
			if (runState == 1) {// 如果返回运行失败，则直接return false
				logger.info("batch_serial_no [" + batchSerialNo + "] stage_id [" + stageId + "]下自动流程任务运行失败...");
				return false;
			}
			if (isTaskCanRun(taskInst, taskConf, dao)) {
				// 启动线程并执行,首先判断一下计数器的情况
				synchronized (taskThreadAmountLock) {
					if (this.taskThreadAmount < this.equallyTaskAmount) {
						// The slot is counted before the task is submitted; doTaskThreadCalc is the
						// only shown way to give it back.
						this.taskThreadAmount++;
						logger.info(taskInst.getTaskName() + "[" + taskInst.getTaskId() + "]启动线程处理...任务线程数：" + this.taskThreadAmount);
						// 启动线程
						BpaTaskThread taskThread = new BpaTaskThread(batchInst, taskInst, taskConf, this);
						// A fresh pool is fetched for the serial number if none is held or the
						// held one has terminated.
						if (null == this.threadPool || this.threadPool.isTerminated()) {
							this.threadPool = TThreadPools.getThreadPool(batchSerialNo);
						}
						this.threadPool.execute(taskThread);// 加入线程池处理队列中
						logger.info("batch_serial_no [" + batchSerialNo + "] " + taskInst.getTaskName() + "[" + taskInst.getTaskId() + "]启动线程处理成功...");
						// A task launched this poll is still running, so the stage cannot be
						// finished yet.
						bFinished = false;
					} else {
						logger.info("启动一个线程运行任务时，达到最大线程 --> taskThreadAmount[" + this.taskThreadAmount + "] >= equallyTaskAmount[" + this.equallyTaskAmount + "]");
						// Tasks after this one are not examined until a later poll.
						return false;
					}
				}
			} else {
				// A task that was not launched leaves the stage finished only if it succeeded or
				// was skipped; running tasks keep it false.
				bFinished = bFinished && isTaskRunSuccess(taskInst);
			}
		}

		// True only when every task was already successful or skipped and none was launched.
		return bFinished;
	}

	/**
	 * 判断Task执行实例状态是否可以执行
	 * @param taskInst
	 * @param taskConf
	 * @param dao
	 * @return
	 * @throws Exception
	 */
	private boolean isTaskCanRun(BpaInstTask taskInst, BpaTaskInfo taskConf,
			JavaDataJobDao dao) throws Exception {
		boolean isCanRun = false;
		// An unparsable state falls back to 7, which is not runnable.
		int state = Convert.StrToInt(taskInst.getTaskRunState(), 7);
		// 注：只执行状态为0或1的任务
		if (((state == 0) || (state == 1))
				&& (taskConf != null)) {
			// 当前任务可以执行的情况
			// 注：前置任务未配置或者前置任务执行成功
			isCanRun = StringUtil.isNullorBank(taskConf.getPreviousTaskId())
					|| isPreviousTaskOk(taskConf.getPreviousTaskId(), dao);
		}
		return isCanRun;
	}

	/**
	 * 获取业务流转运行状态
	 * @param taskInst
	 * @param taskConf
	 * @return
	 */
	private int getBatchRunStateWithTask(BpaInstTask taskInst, BpaTaskInfo taskConf) {
		// Starting from the current runState means skip tactic 0 passes on whatever value earlier
		// tasks left.
		int autoRs = runState;
		int state = Convert.StrToInt(taskInst.getTaskRunState(), 7);
		// 状态为任务执行失败(7)需要根据跳过策略进行设置
		if (7 == state) {
			// 2	任务失败跳过策略,默认为2
			int skipTactic = Convert.StrToInt(taskConf.getTaskSkipTactic(), 2);
			// Skip tactic 0 keeps the previous runState, so the failure is ignored and the task
			// counts as done (isTaskRunSuccess).
			if (skipTactic == 0) {// 0	前置任务失败跳过,继续执行（可能导致后续任务数据异常，谨慎使用）
				// 不处理继续执行
			} else if (skipTactic == 1) {// 1	前置任务失败跳过,但是人工干预,根据干预结果执行
				// Tactic 1 lets the flow go on only when the intervene state is 1.
				int interveneState = Convert.StrToInt(taskInst.getTaskInterveneState());
				if (interveneState != 1) {
					autoRs = 1;
				}
			} else {// 2--默认 	前置任务失败后不能跳过,自动流转停止
				// Example: state "7" with an empty skip tactic parses to the default 2, so the
				// result is 1 and the flow stops.
				autoRs = 1;
			}
		} else {
			// 自动流转还有任务未执行完，包括等待执行和正在执行的任务
			autoRs = 3;
		}
		// Any non-7 state, including waiting, running or success, reports 3.
		return autoRs;
	}

	/**
	 * 判断Task前置任务执行实例状态是否成功
	 * @param previousTaskId
	 * @param dao
	 * @return
	 * @throws Exception
	 */
	private boolean isPreviousTaskOk(String previousTaskId, JavaDataJobDao dao)
			throws Exception {
		List<Object> values = new ArrayList<Object>();
		// 获取前置任务实例信息
		String sql = "select * from bpa_inst_task where bpa_serial_no = ? and task_id = ?";
		values.add(batchSerialNo);
		values.add(previousTaskId);
		// The previous task is looked up by serial number and task id alone, so it may belong to
		// any stage.
		BpaInstTask taskInst = dao.querySingle(sql, values, BpaInstTask.class);
		return isTaskRunSuccess(taskInst);
	}

	/**
	 * 判断Task执行实例状态是否成功（含按跳过策略0跳过的失败任务）
	 * 
	 * @param taskInst
	 * @return
	 */
	private boolean isTaskRunSuccess(BpaInstTask taskInst) {
		int state = Convert.StrToInt(taskInst.getTaskRunState(), 7);
		// Example: state "7" with tactic "0" gives true; state "7" with tactic "2" gives true only
		// if the intervene state is 1.
		int interveneState = Convert.StrToInt(taskInst.getTaskInterveneState(), 0);
		BpaTaskInfo taskConf = taskConfigMap.get(taskInst.getTaskId());
		// 运行状态为运行成功(6),或者人工干预为成功(已干预),或者运行失败(7)且跳过策略为0(失败跳过,继续执行)
		return (state == 6 || interveneState == 1
				|| (state == 7 && taskConf != null && Convert.StrToInt(taskConf.getTaskSkipTactic(), 2) == 0));
	}

	/**
	 * 计算自动化流程已经启动的任务数量，加或者减
	 * @param delta
	 */
	public void doTaskThreadCalc(int delta) {
		synchronized (taskThreadAmountLock) {
			// Callers pass a positive delta to add slots or a negative one to give them back; the
			// same static lock guards the capacity checks.
			this.taskThreadAmount = this.taskThreadAmount + delta;
		}
	}

}
