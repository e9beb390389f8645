/*
 * Holds one routing condition attached to a node connection by linkedId: the field being tested,
 * how it combines with other conditions, the comparison sign, the kind of compare target, and
 * either a constant or a parameter field. The class only stores these strings; evaluating them is
 * left entirely to other code.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpmNodeRoute extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 条件id **/
	private String condId;
	
	/** 节点连接id **/
	private String linkedId;
	
	/** 条件字段编码 **/
	private String condFieldCode;
	
	/** 条件字段名称 **/
	private String condFieldName;
	
	/** 条件逻辑关系 **/
	private String condLogicRelation;
	
	/** 条件比较关系 **/
	private String condCompareSign;
	
	/** 比较目标类型 **/
	private String compareTargetType;
	
	/** 常量值 **/
	private String constValue;
	
	/** 参数对应字段名称 **/
	private String paramFieldName;
	
	/** 参数对应字段编码 **/
	private String paramFieldCode;

	/**
	 * Nothing here stops several conditions from sharing one linkedId, or enforces that condId is
	 * unique.
	 */
	public void setCondId(String condId) {
		this.condId = condId;
	}
	
	public String getCondId() {
		return this.condId;
	}
	
	public void setLinkedId(String linkedId) {
		this.linkedId = linkedId;
	}
	
	public String getLinkedId() {
		return this.linkedId;
	}
	
	public void setCondFieldCode(String condFieldCode) {
		this.condFieldCode = condFieldCode;
	}
	
	public String getCondFieldCode() {
		return this.condFieldCode;
	}
	
	public void setCondFieldName(String condFieldName) {
		this.condFieldName = condFieldName;
	}
	
	public String getCondFieldName() {
		return this.condFieldName;
	}
	
	public void setCondLogicRelation(String condLogicRelation) {
		this.condLogicRelation = condLogicRelation;
	}
	
	public String getCondLogicRelation() {
		return this.condLogicRelation;
	}
	
	/**
	 * The comparison sign is stored as a free String; any value, including null, is accepted.
	 */
	public void setCondCompareSign(String condCompareSign) {
		this.condCompareSign = condCompareSign;
	}
	
	public String getCondCompareSign() {
		return this.condCompareSign;
	}
	
	/**
	 * Setting compareTargetType does not clear or check constValue or the paramField pair, so all
	 * of them can hold values at once.
	 */
	public void setCompareTargetType(String compareTargetType) {
		this.compareTargetType = compareTargetType;
	}
	
	public String getCompareTargetType() {
		return this.compareTargetType;
	}
	
	public void setConstValue(String constValue) {
		this.constValue = constValue;
	}
	
	public String getConstValue() {
		return this.constValue;
	}
	
	public void setParamFieldName(String paramFieldName) {
		this.paramFieldName = paramFieldName;
	}
	
	public String getParamFieldName() {
		return this.paramFieldName;
	}
	
	public void setParamFieldCode(String paramFieldCode) {
		this.paramFieldCode = paramFieldCode;
	}
	
	public String getParamFieldCode() {
		return this.paramFieldCode;
	}
}
