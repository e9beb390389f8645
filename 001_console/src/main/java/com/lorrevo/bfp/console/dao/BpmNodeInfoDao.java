/*
 * MyBatis mapper for flow nodes. Writes and key lookup take a BpmNodeInfo, list queries take a
 * BpmNodeInfoVO filter, and deleteByBpmCode takes the owning flow's BpmBaseInfo. queryListBySubsId
 * binds its string as subsId. queryNodeByBpmIdAndNodeType returns one node, so MyBatis throws when
 * several rows match.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.service.vo.BpmNodeInfoVO;
import com.lorrevo.bfp.executor.core.dao.domain.BpmBaseInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 流程节点 bpm_node_info
 */
public interface BpmNodeInfoDao {

	int insertBpmNodeInfo(BpmNodeInfo bpmNodeInfo);
	int deleteByPk(BpmNodeInfo bpmNodeInfo);
	int updateByPk(BpmNodeInfo bpmNodeInfo);
	BpmNodeInfo queryByPk(BpmNodeInfo bpmNodeInfo);
	List<BpmNodeInfo> queryAllOwnerByPage(BpmNodeInfoVO bpmNodeInfoVO);
	List<BpmNodeInfo> queryAllCurrOrgByPage(BpmNodeInfoVO bpmNodeInfoVO);
	List<BpmNodeInfo> queryAllCurrDownOrgByPage(BpmNodeInfoVO bpmNodeInfoVO);
	int deleteByBpmCode(BpmBaseInfo bpmBaseInfo);
	int deleteNodeParam(BpmNodeInfo bpmNodeInfo);
	List<BpmNodeInfo> queryListBySubsId(@Param("subsId") String subsId);
	List<BpmNodeInfo> queryBpmNodeInfoList(BpmNodeInfoVO bpmNodeInfoVO);
	BpmNodeInfo queryNodeByBpmIdAndNodeType(BpmNodeInfoVO bpmNodeInfoVO);
}
