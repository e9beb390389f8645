/*
 * Plain bean carrying one name and value pair of a node's plugin parameters, plus the owning id.
 * It does no validation, so any field may be null. The console test reads these back with pluginId
 * holding the node id.
 */
package com.lorrevo.bfp.console.service.vo;

/**
 * One plugin parameter of a node: its name and value.
 */
public class PluginParamConfVO {

    /** plugin_id */
    private String pluginId;

    /** para_name */
    private String paraName;

    /** para_value */
    private String paraValue;

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getParaName() {
        return paraName;
    }

    public void setParaName(String paraName) {
        this.paraName = paraName;
    }

    public String getParaValue() {
        return paraValue;
    }

    public void setParaValue(String paraValue) {
        this.paraValue = paraValue;
    }
}
