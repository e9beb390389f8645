/*
 * MyBatis mapper for node pages, addressed both by the page key and by node id. queryByNodeId
 * returns a single page, so MyBatis throws if several rows match one node. queryListBySubsId binds
 * its string as subsId via @Param.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.service.vo.BpmNodePageVO;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodePage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 流程节点页面 bpm_node_page
 */
public interface BpmNodePageDao {

	int insertBpmNodePage(BpmNodePage bpmNodePage);
	int deleteByPk(BpmNodePage bpmNodePage);
	int updateByPk(BpmNodePage bpmNodePage);
	BpmNodePage queryByPk(BpmNodePage bpmNodePage);
	List<BpmNodePage> queryAllOwnerByPage(BpmNodePageVO bpmNodePageVO);
	List<BpmNodePage> queryAllCurrOrgByPage(BpmNodePageVO bpmNodePageVO);
	List<BpmNodePage> queryAllCurrDownOrgByPage(BpmNodePageVO bpmNodePageVO);
	BpmNodePage queryByNodeId(BpmNodePage bpmNodePage);
	int updateByNodeId(BpmNodePage bpmNodePage);
	List<BpmNodePage> queryListBySubsId(@Param("subsId") String subsId);
}
