package com.lorrevo.bfp.console.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * A parameter that a plugin takes; a child of parentParamId is a column of that parameter's grid.
 */
public class PluginParamTemplate extends BaseInfo {

	private static final long serialVersionUID = 1L;

	/** 参数id **/
	private String paramId;

	/** 插件id **/
	private String pluginId;

	/** 上级参数id **/
	private String parentParamId;

	/** 参数编码 **/
	private String paramCode;

	/** 参数名称 **/
	private String paramName;

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getPluginId() {
		return pluginId;
	}

	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	/**
	 * Null for a top-level parameter. A child shares the pluginId; its paramCode becomes a grid
	 * column's field and its paramName the column title.
	 */
	public String getParentParamId() {
		return parentParamId;
	}

	public void setParentParamId(String parentParamId) {
		this.parentParamId = parentParamId;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
}
