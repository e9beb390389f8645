/*
 * Minimal logging contract: a settable name and three message levels.
 */
package com.lorrevo.bfp.executor.core.tinycore.log;

/**
 * 日志接口
 */
public interface ILogger {

    void setName(String name);

    void info(String msg);

    void debug(String msg);

    void error(String msg);
}
