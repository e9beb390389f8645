/*
 * Route operations in VO form. Writes return int counts and queryByPk returns one VO. Four list
 * methods return VOs: three are filtered by a VO and one by a plain subsystem id string.
 */
package com.lorrevo.bfp.console.service.facade;

import com.lorrevo.bfp.console.service.vo.BpmNodeRouteVO;

import java.util.List;

/**
 * 流程路由条件服务
 */
public interface BpmNodeRouteService {

    int insertBpmNodeRoute(BpmNodeRouteVO inBpmNodeRouteVo);

    int deleteByPk(BpmNodeRouteVO inBpmNodeRouteVo);

    int updateByPk(BpmNodeRouteVO inBpmNodeRouteVo);

    BpmNodeRouteVO queryByPk(BpmNodeRouteVO inBpmNodeRouteVo);

    List<BpmNodeRouteVO> queryAllOwner(BpmNodeRouteVO bpmNodeRouteVo);

    List<BpmNodeRouteVO> queryAllCurrOrg(BpmNodeRouteVO bpmNodeRouteVo);

    List<BpmNodeRouteVO> queryAllCurrDownOrg(BpmNodeRouteVO bpmNodeRouteVo);

    List<BpmNodeRouteVO> queryListBySubsId(String subsId);
}
