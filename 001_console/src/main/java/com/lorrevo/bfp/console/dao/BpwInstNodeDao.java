/*
 * Defines data access for BpwInstNode records. Insert, delete, update and key lookup each take a
 * whole entity. The three paged list queries instead take a BpwInstNodeVO as their filter.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.executor.core.dao.domain.BpwInstNode;
import com.lorrevo.bfp.console.service.vo.BpwInstNodeVO;

import java.util.List;

public interface BpwInstNodeDao {

	int insertBpwInstNode(BpwInstNode bpwInstNode);

	int deleteByPk(BpwInstNode bpwInstNode);

	int updateByPk(BpwInstNode bpwInstNode);

	BpwInstNode queryByPk(BpwInstNode bpwInstNode);

	List<BpwInstNode> queryAllOwnerByPage(BpwInstNodeVO bpwInstNodeVO);

	List<BpwInstNode> queryAllCurrOrgByPage(BpwInstNodeVO bpwInstNodeVO);

	List<BpwInstNode> queryAllCurrDownOrgByPage(BpwInstNodeVO bpwInstNodeVO);

}
