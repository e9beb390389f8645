/*
 * Data access for flow base rows: CRUD keyed by the entity itself, three list queries filtered by
 * a BpmBaseInfoVO, updateBySubsCode taking the old and new codes together in one SubsCodeBase, and
 * deleteByBpmCode.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.SubsCodeBase;
import com.lorrevo.bfp.console.service.vo.BpmBaseInfoVO;
import com.lorrevo.bfp.executor.core.dao.domain.BpmBaseInfo;

import java.util.List;

/**
 * 流程基础信息 bpm_base_info
 */
public interface BpmBaseInfoDao {

	int insertBpmBaseInfo(BpmBaseInfo bpmBaseInfo);
	int deleteByPk(BpmBaseInfo bpmBaseInfo);
	int updateByPk(BpmBaseInfo bpmBaseInfo);
	BpmBaseInfo queryByPk(BpmBaseInfo bpmBaseInfo);
	List<BpmBaseInfo> queryAllOwnerByPage(BpmBaseInfoVO bpmBaseInfoVO);
	List<BpmBaseInfo> queryAllCurrOrgByPage(BpmBaseInfoVO bpmBaseInfoVO);
	List<BpmBaseInfo> queryAllCurrDownOrgByPage(BpmBaseInfoVO bpmBaseInfoVO);
	int updateBySubsCode(SubsCodeBase subsCodeBase);
	int deleteByBpmCode(BpmBaseInfo bpmBaseInfo);
}
