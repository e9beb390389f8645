/*
 * Carries one s_param_info row as plain getters and setters, with plugin_id held as an int that is
 * 0 until set. PluginExecutor uses paramCode and paramValue of a plugin's global parameters as map
 * keys and values.
 */
package com.lorrevo.bfp.executor.core.plugin.common;

/**
 * Row of s_param_info: a parameter, global (scope 1) to its plugin or not.
 */
public class SParamInfo {

    /** param_code */
    private String paramCode;

    /** param_name */
    private String paramName;

    /** param_value */
    private String paramValue;

    /** param_scope */
    private String paramScope;

    /** subs_code */
    private String subsCode;

    /** plugin_id */
    private int pluginId;

    /** remark */
    private String remark;

    /**
     * Used as a map key in PluginExecutor, so a code repeated in the global list keeps the value
     * of its later entry.
     */
    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    /**
     * The value stays a String; task JSON that supplies the same code replaces it with whatever
     * JSON type that entry parsed to.
     */
    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamScope() {
        return paramScope;
    }

    public void setParamScope(String paramScope) {
        this.paramScope = paramScope;
    }

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }

    public int getPluginId() {
        return pluginId;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
