/*
 * MyBatis mapper for routes. Per-row writes and key lookup take the entity, three list queries
 * take a BpmNodeRouteVO as filter, and queryListBySubsId binds its string as subsId through
 * @Param.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.service.vo.BpmNodeRouteVO;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeRoute;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 流程路由条件 bpm_node_route
 */
public interface BpmNodeRouteDao {

	int insertBpmNodeRoute(BpmNodeRoute bpmNodeRoute);
	int deleteByPk(BpmNodeRoute bpmNodeRoute);
	int updateByPk(BpmNodeRoute bpmNodeRoute);
	BpmNodeRoute queryByPk(BpmNodeRoute bpmNodeRoute);
	List<BpmNodeRoute> queryAllOwnerByPage(BpmNodeRouteVO bpmNodeRouteVO);
	List<BpmNodeRoute> queryAllCurrOrgByPage(BpmNodeRouteVO bpmNodeRouteVO);
	List<BpmNodeRoute> queryAllCurrDownOrgByPage(BpmNodeRouteVO bpmNodeRouteVO);
	List<BpmNodeRoute> queryListBySubsId(@Param("subsId") String subsId);
}
