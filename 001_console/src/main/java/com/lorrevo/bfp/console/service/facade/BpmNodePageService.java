/*
 * Node page operations in VO form, addressed two ways: by the page's own key through the ByPk
 * methods and by node id through queryByNodeId and updateByNodeId. Alongside these are three
 * VO-filtered lists and a list per subsystem id.
 */
package com.lorrevo.bfp.console.service.facade;

import com.lorrevo.bfp.console.service.vo.BpmNodePageVO;

import java.util.List;

/**
 * 流程节点页面服务
 */
public interface BpmNodePageService {

    int insertBpmNodePage(BpmNodePageVO inBpmNodePageVo);

    int deleteByPk(BpmNodePageVO inBpmNodePageVo);

    int updateByPk(BpmNodePageVO inBpmNodePageVo);

    BpmNodePageVO queryByPk(BpmNodePageVO inBpmNodePageVo);

    List<BpmNodePageVO> queryAllOwner(BpmNodePageVO bpmNodePageVo);

    List<BpmNodePageVO> queryAllCurrOrg(BpmNodePageVO bpmNodePageVo);

    List<BpmNodePageVO> queryAllCurrDownOrg(BpmNodePageVO bpmNodePageVo);

    BpmNodePageVO queryByNodeId(BpmNodePageVO bpmNodePageVo);

    int updateByNodeId(BpmNodePageVO bpmNodePageVo);

    List<BpmNodePageVO> queryListBySubsId(String subsId);
}
