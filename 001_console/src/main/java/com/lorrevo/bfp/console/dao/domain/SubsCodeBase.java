/*
 * Parameter bean with two plain properties and no checks, passed as one object to
 * BpmBaseInfoDao.updateBySubsCode and BpmBaseInfoService.updateBySubsCode; everything else it
 * inherits from BaseInfo.
 */
package com.lorrevo.bfp.console.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * Renames a subsystem code: oldSubsCode becomes subsCode.
 */
public class SubsCodeBase extends BaseInfo {

	private static final long serialVersionUID = 1L;

	/** 原业务码 **/
	private String oldSubsCode;

	/** 业务码 **/
	private String subsCode;

	public String getOldSubsCode() {
		return oldSubsCode;
	}

	public void setOldSubsCode(String oldSubsCode) {
		this.oldSubsCode = oldSubsCode;
	}

	public String getSubsCode() {
		return subsCode;
	}

	public void setSubsCode(String subsCode) {
		this.subsCode = subsCode;
	}
}
