/*
 * Exposes REST endpoints under /api for plugin parameter templates. Each endpoint hands its input
 * to PluginParamTemplateService and wraps the result with the inherited getResponseData, except
 * for the grid-column endpoint. The grid-column endpoint joins two sources: the child templates of
 * a parent parameter become column definitions, and the matching rows come from the JSON
 * parameters stored on a BPM node, read through BpmNodeInfoService. The controller holds no state
 * of its own beyond the two injected services.
 */
package com.lorrevo.bfp.console.api.rest;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.bfp.console.service.facade.BpmNodeInfoService;
import com.lorrevo.bfp.console.service.facade.PluginParamTemplateService;
import com.lorrevo.bfp.console.service.vo.BpmNodeInfoVO;
import com.lorrevo.bfp.console.service.vo.PluginParamTemplateVO;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.ssm.web.AbstractController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class PluginParamTemplateController extends AbstractController {

    /**
     * Chosen by bean name, so this implementation is injected even if the context holds several
     * PluginParamTemplateService beans.
     */
    @Autowired
    @Qualifier("pluginParamTemplateServiceImpl")
    private PluginParamTemplateService pluginParamTemplateService;

    @Autowired
    @Qualifier("bpmNodeInfoServiceImpl")
    private BpmNodeInfoService bpmNodeInfoService;


    @RequestMapping(value = "/plugin/param/template/configs", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PluginParamTemplateVO>> queryPluginParamTemplateAll(PluginParamTemplateVO vo) {
        List<PluginParamTemplateVO> outputVo = this.pluginParamTemplateService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    /**
     * Builds a probe VO holding only the path's paramId, which the service uses as the primary
     * key.
     */
    @RequestMapping(value = "/plugin/param/template/config/{paramId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<PluginParamTemplateVO> queryByPk(@PathVariable("paramId") String paramId) {
        PluginParamTemplateVO inVo =  new PluginParamTemplateVO();
        inVo.setParamId(paramId);

        PluginParamTemplateVO outputVo = this.pluginParamTemplateService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * The whole JSON body reaches the service, which decides which fields identify the row; the
     * returned int is passed back unchanged.
     */
    @RequestMapping(value = "/plugin/param/template/config", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody PluginParamTemplateVO inPluginParamTemplateVo) {
        int outputVo = this.pluginParamTemplateService.deleteByPk(inPluginParamTemplateVo);
        return getResponseData(outputVo);
    }

    /**
     * Any exception from the service propagates out of the handler instead of being wrapped in a
     * ResponseData.
     */
    @RequestMapping(value = "/plugin/param/template/config", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody PluginParamTemplateVO inPluginParamTemplateVo) throws Exception {
        int outputVo = pluginParamTemplateService.updateByPk(inPluginParamTemplateVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/plugin/param/template/config", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertPluginParamTemplate(@RequestBody PluginParamTemplateVO inPluginParamTemplateVo) {
        int outputVo = this.pluginParamTemplateService.insertPluginParamTemplate(inPluginParamTemplateVo);
        return getResponseData(outputVo);
    }

    /**
     * Read-only lookup mapped to POST; only pluginId is set on the probe, so the service filters
     * by plugin alone.
     */
    @RequestMapping(value = "/plugin/param/template/get/{pluginId}", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PluginParamTemplateVO>> queryByPluginId(@PathVariable("pluginId") String pluginId) {
        PluginParamTemplateVO inVo =  new PluginParamTemplateVO();
        inVo.setPluginId(pluginId);

        List<PluginParamTemplateVO> outputVo = this.pluginParamTemplateService.queryByPluginId(inVo);
        return getResponseData(outputVo);
    }

    /**
     * Returns a raw map rather than ResponseData. For example, children "amt"/"Amount" and node
     * JSON {"rows":[{"amt":5}]} with paramCode "rows" give column [{field:"amt",title:"Amount"}]
     * and gridData [{"amt":5}].
     */
    @RequestMapping(value = "get/child/grid/column",method = RequestMethod.POST)
    @ResponseBody
    public Map getColumnByParentId(@RequestBody Map<String,Object> params){
        // All three keys must be present and non-null, otherwise toString throws a
        // NullPointerException before any query runs.
        String parentId = params.get("parentId").toString();
        String nodeId = params.get("nodeId").toString();
        String paramCode = params.get("paramCode").toString();
        List columnList = new ArrayList();
        PluginParamTemplateVO inVo = new PluginParamTemplateVO();
        inVo.setParentParamId(parentId);
        // Only parentParamId is set, so this fetches the direct children of the parent template,
        // each of which becomes one grid column.
        List<PluginParamTemplateVO> outputVo = pluginParamTemplateService.queryAllOwner(inVo);
        for (PluginParamTemplateVO param : outputVo) {
            Map<String,String> columnMap = new HashMap<>();
            columnMap.put("field",param.getParamCode());
            columnMap.put("title",param.getParamName());
            columnList.add(columnMap);
        }
        BpmNodeInfoVO nodeInfoVO = new BpmNodeInfoVO();
        nodeInfoVO.setBpmNodeId(nodeId);
        // The node must exist; a null result fails on the next line.
        BpmNodeInfoVO nodeResult = bpmNodeInfoService.queryByPk(nodeInfoVO);
        String nodeParam = nodeResult.getBpmNodeParam();
        // Stays an empty list when the node has no stored parameters, so gridData is never null in
        // that case.
        List dataList = new ArrayList();
        if(StringUtils.isNotBlank(nodeParam)) {
            JSONObject nodeJson = JSONObject.parseObject(nodeParam);
            // The value under paramCode is cast to List (fastjson arrays are JSONArray, a List);
            // if the key is absent, get returns null and gridData is null.
            dataList = (List)nodeJson.get(paramCode);
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("column", columnList);
        resultMap.put("gridData", dataList);
        return resultMap;
    }
    /**
     * 查询子参数
     * @param parentId
     * @return
     */
    @RequestMapping(value = "/plugin/get/child/param/{parentId}",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PluginParamTemplateVO>> getChildParam(@PathVariable("parentId") String parentId){
        // Runs the same child query as getColumnByParentId but returns the full templates wrapped
        // in ResponseData instead of column maps.
        PluginParamTemplateVO inVo = new PluginParamTemplateVO();
        inVo.setParentParamId(parentId);
        List<PluginParamTemplateVO> outputVo = pluginParamTemplateService.queryAllOwner(inVo);
        return getResponseData(outputVo);
    }

}
