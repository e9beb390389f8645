/*
 * Defines data access for BpwInstParam records. Single-record insert, delete, update and key
 * lookup each receive a BpwInstParam entity. The three paged list variants receive a
 * BpwInstParamVO as their argument.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.executor.core.dao.domain.BpwInstParam;
import com.lorrevo.bfp.console.service.vo.BpwInstParamVO;

import java.util.List;

public interface BpwInstParamDao {

	int insertBpwInstParam(BpwInstParam bpwInstParam);

	int deleteByPk(BpwInstParam bpwInstParam);

	int updateByPk(BpwInstParam bpwInstParam);

	BpwInstParam queryByPk(BpwInstParam bpwInstParam);

	List<BpwInstParam> queryAllOwnerByPage(BpwInstParamVO bpwInstParamVO);

	List<BpwInstParam> queryAllCurrOrgByPage(BpwInstParamVO bpwInstParamVO);

	List<BpwInstParam> queryAllCurrDownOrgByPage(BpwInstParamVO bpwInstParamVO);

}
