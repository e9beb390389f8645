/*
 * Drives the executor's life cycle as an MBean. startup loads the configuration, the plugin global
 * parameters and the scheduled jobs, then marks the state as running. shutdown stops the jobs and
 * the Dubbo client, marks the state as stopped and releases any thread blocked in await.
 */
package com.lorrevo.bfp.executor.rest.jmx.mbean;

import com.lorrevo.bfp.executor.core.plugin.dubbo.DubboClient;
import com.lorrevo.bfp.executor.rest.enums.ExecutorStateEnum;
import com.lorrevo.bfp.executor.rest.init.ExecutorInstInfo;
import com.lorrevo.bfp.executor.rest.init.ExecutorResourceLoader;
import com.lorrevo.bfp.executor.rest.schedule.ScheduleJobUtil;

import java.util.concurrent.CountDownLatch;

/**
 * 执行器的启动与停止，由执行器web应用启动时创建，并注册为MBean
 */
public class Health implements HealthMBean {

    private CountDownLatch stopped = new CountDownLatch(1);

    /**
     * 读取配置，加载插件全局参数和本执行器的定时任务
     */
    @Override
    public void startup() {
        // A fresh latch is made on each startup, so after a shutdown a new await blocks again
        // instead of returning at once.
        stopped = new CountDownLatch(1);
        ExecutorResourceLoader.me().start();
        ExecutorResourceLoader.me().loadPluginGlobalParam();
        ScheduleJobUtil.loadJobsForExecutor();
        ExecutorInstInfo.EXECUTOR_STATE = ExecutorStateEnum.RUNING.getCode();
    }

    /**
     * 等待执行器停止
     */
    @Override
    public void await() {
        try {
            stopped.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns early, before shutdown has happened.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 重新加载插件全局参数
     */
    @Override
    public String preload() {
        ExecutorResourceLoader.me().reLoadPluginGlobalParam();
        return "插件全局参数已重新加载";
    }

    /**
     * 停止定时任务，释放Dubbo引用
     */
    @Override
    public boolean shutdown() {
        ScheduleJobUtil.stopJobsForAgent();
        DubboClient.getDubboClient().destroy();
        ExecutorInstInfo.EXECUTOR_STATE = ExecutorStateEnum.STOP.getCode();
        // Counted down last, so waiting threads resume only after the jobs, the Dubbo references
        // and the state have already been stopped.
        stopped.countDown();
        return true;
    }
}
