package com.lorrevo.bfp.executor.core.plugin.common;

/**
 * Row of plugin_sysupd_conf: one action of a plugin configuration.
 */
public class PluginSysupdConf {

    /** plugin_conf_id */
    private String pluginConfId;

    /** conf_sort */
    private int confSort;

    /** sysupd_action */
    private String sysupdAction;

    public void setPluginConfId(String pluginConfId) {
        this.pluginConfId = pluginConfId;
    }

    /**
     * A primitive int, so it is 0 until set.
     */
    public void setConfSort(int confSort) {
        this.confSort = confSort;
    }

    public void setSysupdAction(String sysupdAction) {
        this.sysupdAction = sysupdAction;
    }
}
