/*
 * Describes one node of a process definition: its id, code, name, type, owning process id, a
 * parameter string, and its position and size as boxed integers. Every accessor stores or returns
 * the field directly.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpmNodeInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 流程节点id **/
	private String bpmNodeId;
	
	/** 节点编号 **/
	private String bpmNodeCode;
	
	/** 节点名称 **/
	private String bpmNodeName;
	
	/** 节点类型 **/
	private String bpmNodeType;
	
	/** 流程id **/
	private String bpmId;
	
	/** 节点配置参数（JSONObject） **/
	private String bpmNodeParam;
	
	/** 获取控件横坐标 **/
	private Integer x;
	
	/** 获取控件纵坐标 **/
	private Integer y;
	
	/** 获取控件高度 **/
	private Integer h;
	
	/** 获取控件宽度 **/
	private Integer w;

	public void setBpmNodeId(String bpmNodeId) {
		this.bpmNodeId = bpmNodeId;
	}
	
	public String getBpmNodeId() {
		return this.bpmNodeId;
	}
	
	public void setBpmNodeCode(String bpmNodeCode) {
		this.bpmNodeCode = bpmNodeCode;
	}
	
	public String getBpmNodeCode() {
		return this.bpmNodeCode;
	}
	
	public void setBpmNodeName(String bpmNodeName) {
		this.bpmNodeName = bpmNodeName;
	}
	
	public String getBpmNodeName() {
		return this.bpmNodeName;
	}
	
	public void setBpmNodeType(String bpmNodeType) {
		this.bpmNodeType = bpmNodeType;
	}
	
	public String getBpmNodeType() {
		return this.bpmNodeType;
	}
	
	public void setBpmId(String bpmId) {
		this.bpmId = bpmId;
	}
	
	public String getBpmId() {
		return this.bpmId;
	}
	
	/**
	 * bpmNodeParam is kept as raw text; no JSON parsing or checking happens here, so malformed
	 * content passes through to whoever reads it.
	 */
	public void setBpmNodeParam(String bpmNodeParam) {
		this.bpmNodeParam = bpmNodeParam;
	}
	
	public String getBpmNodeParam() {
		return this.bpmNodeParam;
	}
	
	/**
	 * x, y, h and w are boxed Integers with no range check, so null, zero or negative values are
	 * stored and returned as given.
	 */
	public void setX(Integer x) {
		this.x = x;
	}
	
	public Integer getX() {
		return this.x;
	}
	
	public void setY(Integer y) {
		this.y = y;
	}
	
	public Integer getY() {
		return this.y;
	}
	
	public void setH(Integer h) {
		this.h = h;
	}
	
	public Integer getH() {
		return this.h;
	}
	
	public void setW(Integer w) {
		this.w = w;
	}
	
	public Integer getW() {
		return this.w;
	}
}
