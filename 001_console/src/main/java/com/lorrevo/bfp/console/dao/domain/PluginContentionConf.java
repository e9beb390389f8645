package com.lorrevo.bfp.console.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * Contention configuration of a contention node, keyed by its node id.
 */
public class PluginContentionConf extends BaseInfo {

	private static final long serialVersionUID = 1L;

	/** 插件配置id **/
	private String pluginConfId;

	/**
	 * The row key; the console writes approve configurations under the node id itself.
	 */
	public String getPluginConfId() {
		return pluginConfId;
	}

	public void setPluginConfId(String pluginConfId) {
		this.pluginConfId = pluginConfId;
	}
}
