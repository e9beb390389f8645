/*
 * Bundles what starting a task needs: a plugin, the start parameters and a BpmContext. Plain
 * getters and setters give access, with no validation.
 */
package com.lorrevo.bfp.executor.vo;

import java.util.List;

/**
 * 任务执行的请求实体类，作用为任务的启动
 */
public class BpmRequest {

    /**
     * 插件
     */
    private BpmPlugin plugin;

    /**
     * 启动任务时的传参
     */
    private List param;

    /**
     * 上下文
     */
    private BpmContext context;

    public BpmPlugin getPlugin() {
        return plugin;
    }

    public void setPlugin(BpmPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The list is a raw type, so element types are not checked and callers must cast each element.
     */
    public List getParam() {
        return param;
    }

    public void setParam(List param) {
        this.param = param;
    }

    public BpmContext getContext() {
        return context;
    }

    /**
     * Stores the given reference itself, so later changes to that context object show through this
     * request.
     */
    public void setContext(BpmContext context) {
        this.context = context;
    }
}
