/*
 * MyBatis mapper for links between nodes: CRUD, a paged list, all links of a flow bound under the
 * name bpmId, and queryBySourceNode, which returns one link, so MyBatis throws if a source has
 * several.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.service.vo.BpmLinkedInfoVO;
import com.lorrevo.bfp.executor.core.dao.domain.BpmLinkedInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 流程连线 bpm_linked_info
 */
public interface BpmLinkedInfoDao {

	int insertBpmLinkedInfo(BpmLinkedInfo bpmLinkedInfo);
	int deleteByPk(BpmLinkedInfo bpmLinkedInfo);
	int updateByPk(BpmLinkedInfo bpmLinkedInfo);
	BpmLinkedInfo queryByPk(BpmLinkedInfo bpmLinkedInfo);
	List<BpmLinkedInfo> queryAllOwnerByPage(BpmLinkedInfoVO bpmLinkedInfoVO);
	List<BpmLinkedInfo> queryBpmLinkedInfosByBpmId(@Param("bpmId") String bpmId);
	BpmLinkedInfo queryBySourceNode(BpmLinkedInfo bpmLinkedInfo);
}
