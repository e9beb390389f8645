/*
 * Holds process-wide executor settings as mutable static fields, filled by ExecutorResourceLoader
 * from the application bundle and by ActiveConsoleExecutor.
 */
package com.lorrevo.bfp.executor.rest.init;

/**
 * <p> 执行器静态信息</p>
 */
public class ExecutorInstInfo {

    public static String BATCH_LOG_PATH = "";           // 执行器日志路径
    public static String EXECUTOR_MODE = "";            // 执行器模式
    public static String EXECUTOR_ID = "";              // 执行器ID
    public static String EXECUTOR_STATE = "";           // 执行器状态
}
