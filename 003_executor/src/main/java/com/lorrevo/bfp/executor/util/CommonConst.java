/*
 * Holds shared string constants: two agent request paths, a method name, and four batch action
 * keywords.
 */
package com.lorrevo.bfp.executor.util;

public class CommonConst {
    public final static String START_BATCH = "/bpm-agent/agent/bpa/start";

    /**
     * Same prefix as START_BATCH; only the bpw segment differs from bpa.
     */
    public final static String START_BATCH_MANUAL = "/bpm-agent/agent/bpw/start";

    public final static String METHOD_NAME="execute";

    /**
     *  运行
     */
    public final static String BATCH_RUN = "run";

    /**
     *  中止
     */
    public final static String BATCH_STOP = "stop";

    /**
     * 重跑
     */
    public final static String BATCH_RERUN = "rerun";

    public final static String BATCH_CONTINUE = "continue";
}
