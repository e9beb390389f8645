/*
 * Describes one connection between two process nodes: its id and type, the source and target node
 * ids, a description, and the start and end coordinates of the drawn line. Plain getters and
 * setters store and return values unchanged, with no check that the node ids exist or differ.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpmLinkedInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 节点连接id **/
	private String linkedId;
	
	/** 节点连接类型 **/
	private String linkedType;
	
	/** 起始节点id **/
	private String sourceNodeId;
	
	/** 目标节点id **/
	private String targetNodeId;
	
	/** 节点连接描述 **/
	private String linkedDesc;
	
	/** 节点连接线起点横坐标 **/
	private Integer x1;
	
	/** 节点连接线起点纵坐标 **/
	private Integer y1;
	
	/** 节点连接线终点横坐标 **/
	private Integer x2;
	
	/** 节点连接线终点纵坐标 **/
	private Integer y2;

	public void setLinkedId(String linkedId) {
		this.linkedId = linkedId;
	}
	
	public String getLinkedId() {
		return this.linkedId;
	}
	
	public void setLinkedType(String linkedType) {
		this.linkedType = linkedType;
	}
	
	public String getLinkedType() {
		return this.linkedType;
	}
	
	/**
	 * sourceNodeId and targetNodeId are free Strings; nothing here stops both from naming the same
	 * node or from being null.
	 */
	public void setSourceNodeId(String sourceNodeId) {
		this.sourceNodeId = sourceNodeId;
	}
	
	public String getSourceNodeId() {
		return this.sourceNodeId;
	}
	
	public void setTargetNodeId(String targetNodeId) {
		this.targetNodeId = targetNodeId;
	}
	
	public String getTargetNodeId() {
		return this.targetNodeId;
	}
	
	public void setLinkedDesc(String linkedDesc) {
		this.linkedDesc = linkedDesc;
	}
	
	public String getLinkedDesc() {
		return this.linkedDesc;
	}
	
	/**
	 * Coordinates are boxed Integers, so an unset point reads as null and unboxing it for drawing
	 * or arithmetic throws a NullPointerException.
	 */
	public void setX1(Integer x1) {
		this.x1 = x1;
	}
	
	public Integer getX1() {
		return this.x1;
	}
	
	public void setY1(Integer y1) {
		this.y1 = y1;
	}
	
	public Integer getY1() {
		return this.y1;
	}
	
	public void setX2(Integer x2) {
		this.x2 = x2;
	}
	
	public Integer getX2() {
		return this.x2;
	}
	
	public void setY2(Integer y2) {
		this.y2 = y2;
	}
	
	public Integer getY2() {
		return this.y2;
	}
}
