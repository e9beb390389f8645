package com.lorrevo.bfp.console.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * A parameter of a plugin service, keyed by its group and name.
 */
public class PluginServiceParam extends BaseInfo {

	private static final long serialVersionUID = 1L;

	/** 参数组id **/
	private String paramGroupId;

	/** 服务参数名称 **/
	private String serviceParamName;

	/**
	 * paramGroupId and serviceParamName together form the key: a second insert of the same pair
	 * fails, and the service returns -1.
	 */
	public String getParamGroupId() {
		return paramGroupId;
	}

	public void setParamGroupId(String paramGroupId) {
		this.paramGroupId = paramGroupId;
	}

	public String getServiceParamName() {
		return serviceParamName;
	}

	public void setServiceParamName(String serviceParamName) {
		this.serviceParamName = serviceParamName;
	}
}
