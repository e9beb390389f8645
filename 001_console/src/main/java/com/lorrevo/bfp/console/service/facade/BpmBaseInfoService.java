/*
 * Flow operations in VO form: CRUD with int counts, three VO-filtered lists, a bulk subsystem code
 * change through SubsCodeBase, reading and saving a flow's drawing as a String-keyed map, two
 * publish variants answering Boolean, and deletion by flow code. The console test saves links
 * through saveBpmBaseInfoFlowData under the key BpmLinkedInfo.
 */
package com.lorrevo.bfp.console.service.facade;

import com.lorrevo.bfp.console.dao.domain.SubsCodeBase;
import com.lorrevo.bfp.console.service.vo.BpmBaseInfoVO;

import java.util.List;
import java.util.Map;

/**
 * 流程基础信息服务：流程的新建、维护、绘制数据和发布
 */
public interface BpmBaseInfoService {

    int insertBpmBaseInfo(BpmBaseInfoVO inBpmBaseInfoVo);

    int deleteByPk(BpmBaseInfoVO inBpmBaseInfoVo);

    int updateByPk(BpmBaseInfoVO inBpmBaseInfoVo);

    BpmBaseInfoVO queryByPk(BpmBaseInfoVO inBpmBaseInfoVo);

    List<BpmBaseInfoVO> queryAllOwner(BpmBaseInfoVO bpmBaseInfoVo);

    List<BpmBaseInfoVO> queryAllCurrOrg(BpmBaseInfoVO bpmBaseInfoVo);

    List<BpmBaseInfoVO> queryAllCurrDownOrg(BpmBaseInfoVO bpmBaseInfoVo);

    int updateBySubsCode(SubsCodeBase subsCodeBase);

    Map<String, Object> queryBpmBaseInfoFlowData(String bpmId);

    Boolean saveBpmBaseInfoFlowData(Map<String, Object> flowData);

    Boolean publishAutoFlow(BpmBaseInfoVO inBpmBaseInfoVo);

    Boolean publishWfiFlow(BpmBaseInfoVO inBpmBaseInfoVo);

    int deleteByBpmCode(BpmBaseInfoVO inBpmBaseInfoVo);
}
