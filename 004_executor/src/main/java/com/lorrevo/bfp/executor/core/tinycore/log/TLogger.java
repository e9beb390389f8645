/*
 * Maps category names to registered loggers. getLogger returns the registered logger or, if there
 * is none, a fresh slf4j-backed logger named after the category, so callers never receive null.
 */
package com.lorrevo.bfp.executor.core.tinycore.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按类别登记的日志；未登记的类别写入slf4j
 */
public class TLogger {

    private static final Map<String, ILogger> CATEGORY_LOGGERS = new ConcurrentHashMap<>();

    public static void registerCategoryLogger(String name, ILogger logger) {
        // Registering a name again replaces the earlier logger; ConcurrentHashMap rejects a null
        // name or logger with NullPointerException.
        CATEGORY_LOGGERS.put(name, logger);
    }

    public static ILogger getLogger(String name) {
        ILogger logger = CATEGORY_LOGGERS.get(name);
        // An unregistered name yields a new wrapper on each call.
        return logger != null ? logger : new Slf4jLogger(name);
    }

    private static class Slf4jLogger implements ILogger {

        private org.slf4j.Logger logger;

        Slf4jLogger(String name) {
            setName(name);
        }

        public void setName(String name) {
            logger = org.slf4j.LoggerFactory.getLogger(name);
        }

        public void info(String msg) {
            logger.info(msg);
        }

        public void debug(String msg) {
            logger.debug(msg);
        }

        public void error(String msg) {
            logger.error(msg);
        }
    }
}
