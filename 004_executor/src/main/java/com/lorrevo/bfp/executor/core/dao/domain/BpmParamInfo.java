/*
 * Declares one parameter of a process definition: its record key, owning process id, field code,
 * type and display name, and a required flag, all as Strings with plain accessors.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpmParamInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 流程参数定义id **/
	private String recordKeyid;
	
	/** 流程id **/
	private String bpmId;
	
	/** 参数字段编码 **/
	private String paramFieldCode;
	
	/** 参数字段类型 **/
	private String paramFieldType;
	
	/** 参数字段中文名称 **/
	private String paramFieldName;
	
	/** 是否必输项 **/
	private String mustNeed;

	public void setRecordKeyid(String recordKeyid) {
		this.recordKeyid = recordKeyid;
	}
	
	public String getRecordKeyid() {
		return this.recordKeyid;
	}
	
	public void setBpmId(String bpmId) {
		this.bpmId = bpmId;
	}
	
	public String getBpmId() {
		return this.bpmId;
	}
	
	public void setParamFieldCode(String paramFieldCode) {
		this.paramFieldCode = paramFieldCode;
	}
	
	public String getParamFieldCode() {
		return this.paramFieldCode;
	}
	
	/**
	 * The field type is a free String with no check against a fixed set, and no conversion happens
	 * here.
	 */
	public void setParamFieldType(String paramFieldType) {
		this.paramFieldType = paramFieldType;
	}
	
	public String getParamFieldType() {
		return this.paramFieldType;
	}
	
	public void setParamFieldName(String paramFieldName) {
		this.paramFieldName = paramFieldName;
	}
	
	public String getParamFieldName() {
		return this.paramFieldName;
	}
	
	/**
	 * The required flag is a String, not a boolean; its values are not checked, so callers compare
	 * against whatever strings their storage uses.
	 */
	public void setMustNeed(String mustNeed) {
		this.mustNeed = mustNeed;
	}
	
	public String getMustNeed() {
		return this.mustNeed;
	}
}
