/*
 * Collects, from a flow instance, one of its task instances and that task's configuration, the
 * values a single plugin run needs, and records the moment the context object was created. forTask
 * is the usual way to build one. PluginExecutor.callPlugin then reads the plugin id, the task's
 * JSON parameters and the flow serial number. PluginLogService.updateBatchTaskToEnd can subtract
 * the creation time from getStartMills from the current time to get the run's cost.
 */
package com.lorrevo.bfp.executor.core.plugin;

import com.lorrevo.bfp.executor.core.utils.pub.Convert;
import com.lorrevo.bfp.executor.core.vo.BpaInstInfo;
import com.lorrevo.bfp.executor.core.vo.BpaInstTask;
import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;

/**
 * 插件运行环境：一个任务运行插件时所需的信息
 */
public class PluginContext {

    private Integer nPluginId;          // 插件编号
    private String szPluginParam;       // 任务的插件参数（JSON）
    private int nPluginConfType;        // 插件参数来源类型
    private String szPluginConfId;      // 插件参数标识
    private String szBatchSn;           // 业务流水号
    private String szBatchId;           // 自动流程编号
    private String szTaskId;            // 任务编号
    private String szTaskName;          // 任务名称
    private String szSubsCode;          // 子系统代码
    private String szSubsDsCode;        // 子系统数据源代码
    /**
     * Set when the object is constructed, not when a setter runs, so for a context built by
     * forTask the clock starts at new PluginContext().
     */
    private long startMills = System.currentTimeMillis(); // 开始运行时间

    /**
     * 自动流程实例中一个任务的插件运行环境
     */
    public static PluginContext forTask(BpaInstInfo batchInst, BpaInstTask taskInst, BpaTaskInfo taskConf) {
        PluginContext ctx = new PluginContext();
        ctx.setnPluginId(taskConf.getPluginId());
        ctx.setSzPluginParam(taskInst.getPluginParam());
        // A missing or non-numeric source type falls back to 1: null gives 1, " 2 " gives 2 after
        // trimming, and "x" gives 1.
        ctx.setnPluginConfType(Convert.StrToInt(taskConf.getPluginSourceType(), 1));
        ctx.setSzPluginConfId(taskConf.getPluginParaFlag());
        // The flow's serial number is the value callPlugin later passes to the plugin as the
        // request context's bpaSn.
        ctx.setSzBatchSn(batchInst.getBpaSerialNo());
        ctx.setSzBatchId(batchInst.getBpaId());
        ctx.setSzTaskId(taskInst.getTaskId());
        ctx.setSzTaskName(taskInst.getTaskName());
        ctx.setSzSubsCode(batchInst.getSubsCode());
        ctx.setSzSubsDsCode(taskConf.getSubsDsCode());
        return ctx;
    }

    public Integer getnPluginId() {
        return nPluginId;
    }

    public void setnPluginId(Integer nPluginId) {
        this.nPluginId = nPluginId;
    }

    public String getSzPluginParam() {
        return szPluginParam;
    }

    public void setSzPluginParam(String szPluginParam) {
        this.szPluginParam = szPluginParam;
    }

    public void setnPluginConfType(int nPluginConfType) {
        this.nPluginConfType = nPluginConfType;
    }

    public void setSzPluginConfId(String szPluginConfId) {
        this.szPluginConfId = szPluginConfId;
    }

    public String getSzBatchSn() {
        return szBatchSn;
    }

    public void setSzBatchSn(String szBatchSn) {
        this.szBatchSn = szBatchSn;
    }

    public void setSzBatchId(String szBatchId) {
        this.szBatchId = szBatchId;
    }

    public String getSzTaskId() {
        return szTaskId;
    }

    public void setSzTaskId(String szTaskId) {
        this.szTaskId = szTaskId;
    }

    public void setSzTaskName(String szTaskName) {
        this.szTaskName = szTaskName;
    }

    public void setSzSubsCode(String szSubsCode) {
        this.szSubsCode = szSubsCode;
    }

    public void setSzSubsDsCode(String szSubsDsCode) {
        this.szSubsDsCode = szSubsDsCode;
    }

    /**
     * Milliseconds since the epoch, as returned by System.currentTimeMillis, so a later reading
     * minus this value is the elapsed time.
     */
    public long getStartMills() {
        return startMills;
    }
}
