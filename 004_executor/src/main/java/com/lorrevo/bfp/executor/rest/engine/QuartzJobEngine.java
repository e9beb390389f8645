/*
 * Runs one scheduled job each time Quartz fires it. It loads the job's config row by the job key
 * name and checks that the job may run on this agent. It then marks the job running, invokes the
 * target (a generic Dubbo call with no arguments, or a locally instantiated class) and writes a
 * finished state plus one history row. A single pooled connection is taken at the start, shared by
 * both DAOs and by ScheduleJob implementations, and released in finally. updateStateToEnd runs on
 * success and, once the history record exists, on failure too, so the running mark is cleared
 * either way.
 */
package com.lorrevo.bfp.executor.rest.engine;

import com.alibaba.dubbo.rpc.service.GenericService;
import com.lorrevo.bfp.executor.core.dao.SSrvsCronConfDao;
import com.lorrevo.bfp.executor.core.dao.SSrvsCronHisDao;
import com.lorrevo.bfp.executor.core.vo.SSrvsCronConf;
import com.lorrevo.bfp.executor.core.dao.domain.SSrvsCronHis;
import com.lorrevo.bfp.executor.core.job.ScheduleJob;
import com.lorrevo.bfp.executor.core.plugin.dubbo.DubboClient;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.rest.init.ExecutorInstInfo;
import com.lorrevo.bfp.executor.rest.schedule.QuartzManager;
import com.lorrevo.bfp.executor.rest.schedule.ScheduleConstant;
import com.lorrevo.bfp.executor.rest.schedule.ScheduleJobUtil;
import com.lorrevo.sdk.beans.core.util.TimeUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.quartz.CronExpression;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * 引擎，查询调度相关信息，以DUBBO或本地方式调用对应方法执行任务，并记录执行历史。
 */
public class QuartzJobEngine implements Job {

    private static Logger logger = Logger.getLogger( QuartzJobEngine.class );

    /**
     * 执行方法
     */
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
		// Declared outside try so that finally always hands it to releaseConnection, even when it
		// is still null because getConnection failed.
		Connection conn = null;
		//获取任务主键信息
        String jobCode = jobExecutionContext.getJobDetail().getKey().getName();

		// Declared before try so that the catch blocks can reuse the DAOs and records to write the
		// failure outcome.
		SSrvsCronConfDao sSrvsCronConfDao = null;
		SSrvsCronConf sSrvsCronConf = null;
		SSrvsCronHisDao sSrvsCronHisDao = null;
		SSrvsCronHis sSrvsCronHis = null;
		//开始执行时间
		long startMills = System.currentTimeMillis();
		try {
			conn = TConnPool.getDefaultPool().getConnection();
            sSrvsCronConfDao = new SSrvsCronConfDao(conn);
            //根据任务主键信息，查询任务信息
			SSrvsCronConf cronConf = new SSrvsCronConf();
			cronConf.setJobCode(jobCode);
			// Only jobCode is set on the key object, so the lookup is by job code alone.
			sSrvsCronConf = sSrvsCronConfDao.queryByPK(cronConf);
			//判断查询的结果，是否为空，如果为空，则再无任务可执行
			if (sSrvsCronConf == null) {
				// With no config row there is nothing to mark or record, so no state is changed
				// and no history row is written.
				logger.info(jobCode + "尚未初始化!");
				return;
			}
			//判断当前在执行任务的服务器ID是否与本机一致，如果不一致，则不执行本次任务。
			if (!ExecutorInstInfo.EXECUTOR_ID.equals(sSrvsCronConf.getAgentId())) {
				// Only the agent named in the config may run the job; other agents log and return
				// without changing any state.
				StringBuffer sb = new StringBuffer(sSrvsCronConf.getJobDesc());
				sb.append("(").append(jobCode).append(")只能由").append(sSrvsCronConf.getAgentId()).append("运行!!!");
				logger.error(sb);
				return;
			}
			//如果上一次执行边状态为R,则为防止并发执行，不执行本次任务
            if (ScheduleJobUtil.STATE_RUNNING.equals(sSrvsCronConf.getJobState())) {
                // A job still marked running makes this firing skip. The job also stays marked
                // running if its final write in updateStateToEnd failed.
                StringBuffer sb = new StringBuffer(sSrvsCronConf.getJobDesc());
                sb.append("(").append(jobCode).append(")正在").append(sSrvsCronConf.getAgentId()).append("运行!");
                logger.info(sb);
                return;
            }
            //任务被禁用了呀，移出
            if (ScheduleJobUtil.STATE_FALSE.equals(sSrvsCronConf.getJobState())) {
                // The trigger name is rebuilt as TRIGGER_NAME + "-" + jobCode, so it must match
                // the name used when the job was scheduled.
                QuartzManager.removeJob( jobCode , ScheduleJobUtil.JOB_GROUP_NAME, ScheduleJobUtil.TRIGGER_NAME + "-" + sSrvsCronConf.getJobCode(), ScheduleJobUtil.TRIGGER_GROUP_NAME );
                StringBuffer sb = new StringBuffer(sSrvsCronConf.getJobDesc());
                sb.append("(").append(jobCode).append(")在").append(sSrvsCronConf.getAgentId()).append("被禁用,已移出!");
                logger.info(sb);
                return;
            }

			// 计算cron当前有效时间及后续有效时间点
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// An invalid expression throws here, before the history record exists, so the generic
			// catch only logs and writes nothing back.
			CronExpression cronExpression = new CronExpression(sSrvsCronConf.getCronExpression());

			logger.info(new StringBuffer("开始执行作业[").append(jobCode).append("]..."));
			//更新任务表:标记为运行中
			sSrvsCronConf.setLastExecuteTime(sdf.format(jobExecutionContext.getFireTime()));
			// The next time is computed from the current moment, not from the fire time.
			sSrvsCronConf.setNextExecuteTime(sdf.format(cronExpression.getNextValidTimeAfter(new Date())));
			sSrvsCronConf.setJobState(ScheduleJobUtil.STATE_RUNNING);
			// State R is written before the invocation; this is what the running guard checks on
			// later firings.
			sSrvsCronConfDao.updateByPk(sSrvsCronConf);
			//初始化任务执行历史表信息
			sSrvsCronHisDao = new SSrvsCronHisDao(conn);
			sSrvsCronHis = new SSrvsCronHis();
			// A 36-character UUID becomes 32 uppercase hex characters.
			sSrvsCronHis.setRecordId(createUUIDKey());
			sSrvsCronHis.setJobCode(jobCode);
			sSrvsCronHis.setJobDesc(sSrvsCronConf.getJobDesc());
			sSrvsCronHis.setStartTime(TimeUtil.getCurrentDateTime());
			//标记是哪台服务器在执行任务
			sSrvsCronHis.setAgentId(sSrvsCronConf.getAgentId());

			//开始执行！
			logger.info("执行作业类:" + sSrvsCronConf.getJobClass() + ",方法:" + sSrvsCronConf.getJobMethod());
			//HSF的调用,暂时放弃此方法
			if (ScheduleConstant.JOB_CLASS_HSF.equals(sSrvsCronConf.getJobClassType())) {
				// This branch only logs and invokes nothing, then falls through to the success
				// path below.
				logger.info("HSF服务方法调用开始......");
			}
			else if (ScheduleConstant.JOB_CLASS_DUBBO.equals(sSrvsCronConf.getJobClassType())) {
				logger.info("DUBBO服务方法调用开始......");
				GenericService svc = null;
				// A null timeout selects the overload without a timeout; otherwise the timeout is
				// passed as an int.
				if (sSrvsCronConf.getServiceTimeout() == null)
					svc = DubboClient.getDubboClient().buildGenericService(sSrvsCronConf.getJobClass(), sSrvsCronConf.getServiceGroup(), sSrvsCronConf.getServiceVersion());
				else
					svc = DubboClient.getDubboClient().buildGenericService(sSrvsCronConf.getJobClass(), sSrvsCronConf.getServiceTimeout().intValue(), sSrvsCronConf.getServiceGroup(), sSrvsCronConf.getServiceVersion());

				// Both arrays stay null, so the remote method is called with no arguments, and the
				// log prints them as null.
				String[] paramTypeArr = null;
				Object[] paramValueArr = null;
				logger.info("interface: "+sSrvsCronConf.getJobClass() +",version: "+ sSrvsCronConf.getServiceVersion() + ", group: " + sSrvsCronConf.getServiceGroup() + ",timeout: "+ sSrvsCronConf.getServiceTimeout() + ", param type: " + paramTypeArr + ", param value: " + paramValueArr);

				// A generic call by method name only, which needs no local copy of the service
				// interface.
				Object ivkResult = svc.$invoke(sSrvsCronConf.getJobMethod(), paramTypeArr, paramValueArr);
				logger.info("service call ivkResult: " + ivkResult);
				logger.info("DUBBO服务方法调用结束");
			}
			else {
				logger.info("本地方法" + sSrvsCronConf.getJobClass() + "调用开始......");
				//本地的调用
				Object job = Class.forName(sSrvsCronConf.getJobClass()).newInstance();
				// ScheduleJob implementations get the shared connection and the config. Any other
				// class must expose a public no-argument method named by jobMethod, because
				// getMethod finds only public methods.
				if (ScheduleJob.class.isInstance(job)) {
					((ScheduleJob) job).doExcetue(conn,sSrvsCronConf);
					logger.info("ScheduleJob -- 本地方法调用结束！");
				} else {
					Method method = job.getClass().getMethod(sSrvsCronConf.getJobMethod());
					method.invoke(job, (Object[]) null);
					logger.info("本地方法调用结束！");
				}
			}

			// Reached only when the invocation threw nothing.
			sSrvsCronHis.setResultDesc("successful");
			sSrvsCronHis.setState("Y");
			// If this call throws SQLException, the SQLException catch runs updateStateToEnd
			// again, this time with state N.
			updateStateToEnd(sSrvsCronConfDao, sSrvsCronConf, sSrvsCronHisDao, sSrvsCronHis , startMills);
			logger.info(new StringBuffer("执行作业[").append(jobCode).append("]完成..."));
		} catch (SQLException e) {
            //这里需要监控起来
            logger.error( e );
            //执行历史尚未初始化时，任务未标记为运行中，无需回写
            if (sSrvsCronHis != null) {
                // The history record exists only after the job was marked running, so a write-back
                // is needed to clear that mark.
                sSrvsCronHis.setResultDesc(e.getMessage());
                sSrvsCronHis.setState("N");
                try {
                    updateStateToEnd(sSrvsCronConfDao, sSrvsCronConf, sSrvsCronHisDao, sSrvsCronHis, startMills);
                } catch (SQLException e1) {
                    // A failed write-back is only printed, and the job can be left in state R,
                    // which blocks later firings.
                    e1.printStackTrace();
                }
            }
            logger.info(new StringBuffer("执行作业[").append(jobCode).append("]发生错误..."));
		} catch (Exception e) {
			//这里需要监控起来
			logger.error( e );
			//执行历史尚未初始化时，任务未标记为运行中，无需回写
			if (sSrvsCronHis != null) {
				// Reflection and Dubbo failures land here and are recorded with state N.
				sSrvsCronHis.setResultDesc(e.getMessage());
				sSrvsCronHis.setState("N");

	            try {
	                updateStateToEnd(sSrvsCronConfDao, sSrvsCronConf, sSrvsCronHisDao, sSrvsCronHis, startMills);
	            } catch (SQLException throwables) {
	                throwables.printStackTrace();
	            }
			}

            logger.info(new StringBuffer("执行作业[").append(jobCode).append("]发生错误..."));
		} finally {
			// Runs on every path, including the early returns.
			TConnPool.getDefaultPool().releaseConnection(conn);
		}
    }


    /**
     * 更新任务状态为完成
     * @param sSrvsCronConfDao
     * @param sSrvsCronConf
     * @param sSrvsCronHisDao
     * @param sSrvsCronHis
     * @param startMills 开始执行时间
     * @throws SQLException
     */
    private void updateStateToEnd(SSrvsCronConfDao sSrvsCronConfDao, SSrvsCronConf sSrvsCronConf, SSrvsCronHisDao sSrvsCronHisDao, SSrvsCronHis sSrvsCronHis, long startMills)
            throws SQLException {
        //计算执行时间
        long endMills = System.currentTimeMillis();
        // Milliseconds become seconds; for example, 1500 ms gives 1.5. Dividing an integer by 1000
        // always terminates, so divide needs no rounding mode.
        BigDecimal costTime = new BigDecimal(endMills-startMills) .divide(BigDecimal.valueOf(1000.0));

        //更新任务表：标记为运行已完成
        sSrvsCronConf.setJobState(ScheduleJobUtil.STATE_ARRANGED);
        sSrvsCronConf.setCostTime(costTime);
        sSrvsCronConfDao.updateByPk(sSrvsCronConf);

        //更新任务执行历史表：标记为完成
        sSrvsCronHis.setEndTime(TimeUtil.getCurrentDateTime());
        sSrvsCronHis.setCostTime(costTime);
        // The config row is updated first, so if that update throws, no history row is inserted.
        sSrvsCronHisDao.insertSSrvsCronHis(sSrvsCronHis);
    }

	/**
	 * 生成主键id
	 * @return 去掉横线的大写UUID
	 */
	private String createUUIDKey() {
		return UUID.randomUUID().toString().toUpperCase().replaceAll("-", "");
	}
}
