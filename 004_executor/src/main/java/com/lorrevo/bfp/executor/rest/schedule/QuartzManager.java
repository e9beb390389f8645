/*
 * Static helpers over the Quartz scheduler of one shared StdSchedulerFactory. Jobs are added with
 * a cron trigger and removed by their job and trigger keys, and shutdownJobs shuts the scheduler
 * down only if it is still running.
 */
package com.lorrevo.bfp.executor.rest.schedule;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Quartz调度的管理：添加、移除定时任务，关闭调度
 */
public class QuartzManager {

	private static final StdSchedulerFactory SCHEDULER_FACTORY = new StdSchedulerFactory();

	/**
	 * 添加一个按cron表达式运行的任务，调度未启动时启动它
	 */
	public static void addJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName,
			Class<? extends Job> jobClass, String cron) throws SchedulerException {
		Scheduler scheduler = SCHEDULER_FACTORY.getScheduler();
		// Quartz throws if a job or trigger with the same key already exists. cronSchedule rejects
		// an invalid expression before anything is scheduled.
		scheduler.scheduleJob(JobBuilder.newJob(jobClass).withIdentity(jobName, jobGroupName).build(),
				TriggerBuilder.newTrigger().withIdentity(triggerName, triggerGroupName)
						.withSchedule(CronScheduleBuilder.cronSchedule(cron)).build());
		// The first added job starts the scheduler, and later jobs join the running scheduler.
		if (!scheduler.isStarted()) {
			scheduler.start();
		}
	}

	/**
	 * 移除任务及其触发器
	 */
	public static void removeJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName)
			throws SchedulerException {
		Scheduler scheduler = SCHEDULER_FACTORY.getScheduler();
		TriggerKey triggerKey = TriggerKey.triggerKey(triggerName, triggerGroupName);
		// Pausing first keeps the trigger from firing between unscheduling it and deleting the
		// job.
		scheduler.pauseTrigger(triggerKey);
		scheduler.unscheduleJob(triggerKey);
		scheduler.deleteJob(JobKey.jobKey(jobName, jobGroupName));
	}

	/**
	 * 关闭调度，全部任务停止
	 */
	public static void shutdownJobs() throws SchedulerException {
		Scheduler scheduler = SCHEDULER_FACTORY.getScheduler();
		if (!scheduler.isShutdown()) {
			scheduler.shutdown();
		}
	}
}
