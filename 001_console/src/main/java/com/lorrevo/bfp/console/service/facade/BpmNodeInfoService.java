/*
 * Node operations in VO form: CRUD with int counts, three VO-filtered lists and a list by
 * subsystem id. Besides these there are a second insert variant, a second delete by key, deletion
 * of every node of a flow given its BpmBaseInfoVO, and deleteNodeParam. None of the methods
 * declares a checked exception.
 */
package com.lorrevo.bfp.console.service.facade;

import com.lorrevo.bfp.console.service.vo.BpmBaseInfoVO;
import com.lorrevo.bfp.console.service.vo.BpmNodeInfoVO;

import java.util.List;

/**
 * 流程节点服务
 */
public interface BpmNodeInfoService {

    int insertBpmNodeInfo(BpmNodeInfoVO inBpmNodeInfoVo);

    int deleteByPk(BpmNodeInfoVO inBpmNodeInfoVo);

    int updateByPk(BpmNodeInfoVO inBpmNodeInfoVo);

    BpmNodeInfoVO queryByPk(BpmNodeInfoVO inBpmNodeInfoVo);

    List<BpmNodeInfoVO> queryAllOwner(BpmNodeInfoVO bpmNodeInfoVo);

    List<BpmNodeInfoVO> queryAllCurrOrg(BpmNodeInfoVO bpmNodeInfoVo);

    List<BpmNodeInfoVO> queryAllCurrDownOrg(BpmNodeInfoVO bpmNodeInfoVo);

    int insertBpmNodeInfo2(BpmNodeInfoVO inBpmNodeInfoVo);

    int deleteSSHNodeByPk(BpmNodeInfoVO inBpmNodeInfoVo);

    int deleteByBpmCode(BpmBaseInfoVO bpmBaseInfoVO);

    int deleteNodeParam(BpmNodeInfoVO inBpmNodeInfoVo);

    List<BpmNodeInfoVO> queryListBySubsId(String subsId);
}
