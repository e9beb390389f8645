/*
 * Defines data access for BpwInstTask records. Insert, delete, update and key lookup work on one
 * BpwInstTask entity. The three paged queries return task lists and are filtered by a
 * BpwInstTaskVO.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.executor.core.dao.domain.BpwInstTask;
import com.lorrevo.bfp.console.service.vo.BpwInstTaskVO;

import java.util.List;

public interface BpwInstTaskDao {

	int insertBpwInstTask(BpwInstTask bpwInstTask);

	int deleteByPk(BpwInstTask bpwInstTask);

	int updateByPk(BpwInstTask bpwInstTask);

	BpwInstTask queryByPk(BpwInstTask bpwInstTask);

	List<BpwInstTask> queryAllOwnerByPage(BpwInstTaskVO bpwInstTaskVO);

	List<BpwInstTask> queryAllCurrOrgByPage(BpwInstTaskVO bpwInstTaskVO);

	List<BpwInstTask> queryAllCurrDownOrgByPage(BpwInstTaskVO bpwInstTaskVO);

}
