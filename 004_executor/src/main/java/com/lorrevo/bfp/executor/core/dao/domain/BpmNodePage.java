/*
 * Maps a process node id to a page by name, address and parameter string, using plain getters and
 * setters that keep values exactly as set.
 */
package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

public class BpmNodePage extends BaseInfo {

	private static final long serialVersionUID = 1L;
	
	/** 流程节点页面映射id **/
	private String pageId;
	
	/** 流程节点id **/
	private String bpmNodeId;
	
	/** 页面名称 **/
	private String pageName;
	
	/** 页面地址 **/
	private String pageUrl;
	
	/** 页面参数 **/
	private String pageParam;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	
	public String getPageId() {
		return this.pageId;
	}
	
	public void setBpmNodeId(String bpmNodeId) {
		this.bpmNodeId = bpmNodeId;
	}
	
	public String getBpmNodeId() {
		return this.bpmNodeId;
	}
	
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	public String getPageName() {
		return this.pageName;
	}
	
	/**
	 * The page address and parameter text are neither parsed nor encoded here; callers building a
	 * request from them must do that themselves.
	 */
	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}
	
	public String getPageUrl() {
		return this.pageUrl;
	}
	
	public void setPageParam(String pageParam) {
		this.pageParam = pageParam;
	}
	
	public String getPageParam() {
		return this.pageParam;
	}
}
