/*
 * REST endpoints under /api that pass node page records to the page service and wrap each result
 * with getResponseData. A page is addressed either by its own pageId or by the id of the process
 * node it belongs to. The page2 paths read or update one page by node id, while page3 returns a
 * list for a node id. No endpoint keeps state between calls.
 */
package com.lorrevo.bfp.console.api.rest;

import com.lorrevo.bfp.console.service.facade.BpmNodePageService;
import com.lorrevo.bfp.console.service.vo.BpmNodePageVO;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.ssm.web.AbstractController;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="/api")
public class BpmNodePageController extends AbstractController {

    /**
     * Every endpoint in this class goes through this service.
     */
    @Autowired
    @Qualifier("bpmNodePageServiceImpl")
    private BpmNodePageService bpmNodePageService;

    @RequestMapping(value = "/bpm/node/pages", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<BpmNodePageVO>> queryBpmNodePageAll(BpmNodePageVO vo) {
        List<BpmNodePageVO> outputVo = bpmNodePageService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/page/{pageId}", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<BpmNodePageVO> queryByPk(@PathVariable("pageId")String pageId) {
        // The lookup value object carries only pageId.
        BpmNodePageVO inVo = new BpmNodePageVO();
        inVo.setPageId(pageId);
        BpmNodePageVO outputVo = bpmNodePageService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/page", method = { RequestMethod.DELETE })
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody BpmNodePageVO inBpmNodePageVo) {
        int outputVo = bpmNodePageService.deleteByPk(inBpmNodePageVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/page", method = { RequestMethod.PUT })
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody BpmNodePageVO inBpmNodePageVo) {
        int outputVo = bpmNodePageService.updateByPk(inBpmNodePageVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/page", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> insertBpmNodePage(@RequestBody BpmNodePageVO inBpmNodePageVo) {
        // The body is inserted as sent, and no key is generated here.
        int outputVo = bpmNodePageService.insertBpmNodePage(inBpmNodePageVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/page2/{nodeId}", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<BpmNodePageVO> queryByNodeId(@PathVariable("nodeId")String nodeId) {
        // Here the key is the node id, not pageId, and the service's queryByNodeId returns a
        // single page.
        BpmNodePageVO inVo = new BpmNodePageVO();
        inVo.setBpmNodeId(nodeId);
        BpmNodePageVO outputVo = bpmNodePageService.queryByNodeId(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/page2", method = { RequestMethod.PUT })
    @ResponseBody
    public ResponseData<Integer> updateByNodeId(@RequestBody BpmNodePageVO inBpmNodePageVo) {
        // The service updates by the node id in the body rather than by pageId.
        int outputVo = bpmNodePageService.updateByNodeId(inBpmNodePageVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/page3/{nodeId}", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<List<BpmNodePageVO>> queryListByNodeId(@PathVariable("nodeId")String nodeId) {
        // queryAllOwner is reused with a filter that holds only the node id, so the answer is a
        // list rather than the single page returned by page2.
        BpmNodePageVO inVo = new BpmNodePageVO();
        inVo.setBpmNodeId(nodeId);
        List<BpmNodePageVO> outputVo = bpmNodePageService.queryAllOwner(inVo);
        return getResponseData(outputVo);
    }
}
