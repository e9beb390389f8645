/*
 * REST endpoints under /api that read and write process node records through the node service, and
 * that keep each node's plugin parameters as one JSON string in its bpmNodeParam field. The plain
 * CRUD handlers pass the bound value object to the service and wrap the returned record, list or
 * int with getResponseData. The parameter handlers read the node by key, change the stored JSON
 * and write it back with updateByPk. Flat parameters are merged key by key. Grid parameters are
 * kept as arrays of row objects under a paramCode key, and a row is found by comparing the whole
 * object with a URL-encoded copy sent by the client.
 */
package com.lorrevo.bfp.console.api.rest;

import com.alibaba.druid.support.json.JSONUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrevo.bfp.console.service.facade.BpmLinkedInfoService;
import com.lorrevo.bfp.console.service.facade.BpmNodeInfoService;
import com.lorrevo.bfp.console.service.vo.BpmBaseInfoVO;
import com.lorrevo.bfp.console.service.vo.BpmNodeInfoVO;
import com.lorrevo.bfp.console.service.vo.PluginParamConfVO;
import com.lorrevo.sdk.beans.core.util.KeyUtil;
import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.ssm.web.AbstractController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
@RequestMapping(value="/api")
public class BpmNodeInfoController extends AbstractController {

    /**
     * Every endpoint in this class reads or writes through this service.
     */
    @Autowired
    @Qualifier("bpmNodeInfoServiceImpl")
    private BpmNodeInfoService bpmNodeInfoService;

    @Qualifier("bpmLinkedInfoServiceImpl")
    private BpmLinkedInfoService bpmLinkedInfoService;

    @RequestMapping(value = "/bpm/node/infos", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<BpmNodeInfoVO>> queryBpmNodeInfoAll(BpmNodeInfoVO vo) {
        List<BpmNodeInfoVO> outputVo = bpmNodeInfoService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/info/{bpmNodeId}", method = { RequestMethod.GET })
    @ResponseBody
    public ResponseData<BpmNodeInfoVO> queryByPk(@PathVariable("bpmNodeId")String bpmNodeId) {
        // The lookup value object carries only the key, so queryByPk sees no other fields.
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        BpmNodeInfoVO outputVo = bpmNodeInfoService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/info", method = { RequestMethod.DELETE })
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody BpmNodeInfoVO inBpmNodeInfoVo) {
        int outputVo = bpmNodeInfoService.deleteByPk(inBpmNodeInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/info/delete", method = { RequestMethod.DELETE })
    @ResponseBody
    public ResponseData<Integer> deleteByBpmCode(@RequestBody BpmBaseInfoVO bpmBaseInfoVO) {
        int outputVo = bpmNodeInfoService.deleteByBpmCode(bpmBaseInfoVO);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/info2", method = { RequestMethod.DELETE })
    @ResponseBody
    public ResponseData<Integer> deleteSSHNodeByPk(@RequestBody BpmNodeInfoVO inBpmNodeInfoVo) {
        // The body has the same shape as the plain delete, but the call goes to the service's own
        // deleteSSHNodeByPk.
        int outputVo = bpmNodeInfoService.deleteSSHNodeByPk(inBpmNodeInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/info", method = { RequestMethod.PUT })
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody BpmNodeInfoVO inBpmNodeInfoVo) {
        int outputVo = bpmNodeInfoService.updateByPk(inBpmNodeInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/info", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> insertBpmNodeInfo(@RequestBody BpmNodeInfoVO inBpmNodeInfoVo) {
        int outputVo = bpmNodeInfoService.insertBpmNodeInfo(inBpmNodeInfoVo);
        return getResponseData(outputVo);
    }


    @RequestMapping(value = "/bpm/node/info2", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> insertBpmNodeInfo2(@RequestBody BpmNodeInfoVO inBpmNodeInfoVo) {
        // Any id sent in the body is replaced by a fresh UUID key before the insert. The plain
        // POST on /bpm/node/info keeps the id the client sent.
        inBpmNodeInfoVo.setBpmNodeId(KeyUtil.createUUIDKey()); //nodeId 自己生成
        int outputVo = bpmNodeInfoService.insertBpmNodeInfo(inBpmNodeInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/bpm/node/info3", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> insertBpmNodeInfo3(@RequestBody BpmNodeInfoVO inBpmNodeInfoVo) {
        inBpmNodeInfoVo.setBpmNodeId(KeyUtil.createUUIDKey()); //nodeId 自己生成
        // The key is generated the same way as for info2, but the record is stored through
        // insertBpmNodeInfo2 of the service.
        int outputVo = bpmNodeInfoService.insertBpmNodeInfo2(inBpmNodeInfoVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/save/plugin/param", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> savePluginParam(@RequestBody Map<String,Object> params) {
        int outputVo = 0;
        // bpmNodeId must be in the body. If the key is missing, toString on the null value throws
        // a NullPointerException.
        String bpmNodeId = params.get("bpmNodeId").toString(); //流程节点主键
        // bpmNodeParam must be a JSON object in the body so that the cast to a map succeeds.
        Map paramMap = (HashMap)params.get("bpmNodeParam"); //插件参数
        // This string is stored as it is only when the node has no stored parameters. Otherwise it
        // is replaced by the merged object below.
        String bpmNodeParam = JSONUtils.toJSONString(paramMap); // 将插件参数转换为Json数据
        logger.info(bpmNodeParam);
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        BpmNodeInfoVO checkResult = bpmNodeInfoService.queryByPk(inVo);
        // The node must exist. A null result from queryByPk fails on this call.
        String oldNodeParam = checkResult.getBpmNodeParam();
        if (StringUtils.isNotBlank(oldNodeParam)) {
            // OrderedField keeps the stored key order, so existing parameters keep their place and
            // new keys are appended at the end.
            JSONObject oldParamJson = JSONObject.parseObject(oldNodeParam, Feature.OrderedField);
            oldParamJson.putAll(paramMap);
            bpmNodeParam = oldParamJson.toString();
        }
        inVo.setBpmNodeParam(bpmNodeParam);
        outputVo = bpmNodeInfoService.updateByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/plugin/param/confs/{bpmNodeId}", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<PluginParamConfVO>> queryNodeParamByPluginId(@PathVariable("bpmNodeId")String bpmNodeId, PluginParamConfVO inPluginParamConfVO) {
        List<PluginParamConfVO> paramList = new ArrayList<>();
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        BpmNodeInfoVO bpmNodeInfoVO = bpmNodeInfoService.queryByPk(inVo);
        String bpmNodeParam = bpmNodeInfoVO.getBpmNodeParam();
        if (StringUtils.isNotBlank(bpmNodeParam)) {
            // Parsing into a LinkedHashMap keeps the stored key order in the returned list.
            LinkedHashMap<String, String> jsonMap = JSON.parseObject(bpmNodeParam, new TypeReference<LinkedHashMap<String, String>>() {});
            for (Map.Entry<String, String> entry : jsonMap.entrySet()) {
                PluginParamConfVO vo = new PluginParamConfVO();
                // The node id is written into the pluginId field of every row.
                vo.setPluginId(bpmNodeId);
                vo.setParaName(entry.getKey());
                vo.setParaValue(entry.getValue());
                paramList.add(vo);
            }
        }
        return getResponseData(paramList);
    }

    /**
     * 删除参数配置
     * */
    @RequestMapping(value = "/delete/plugin/param/{bpmNodeId}", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> deleteNodeParamByPluginId(@PathVariable("bpmNodeId")String bpmNodeId) {
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        // The service gets a value object that holds only the node id.
        int outputVo = bpmNodeInfoService.deleteNodeParam(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 查询节点参数原始数据（Grid数据）
     * */
    @RequestMapping(value = "/plugin/param/confs/grid/{bpmNodeId}", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<String> queryNodeParamForGrid(@PathVariable("bpmNodeId")String bpmNodeId) {
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        BpmNodeInfoVO bpmNodeInfoVO = bpmNodeInfoService.queryByPk(inVo);
        String bpmNodeParam = bpmNodeInfoVO.getBpmNodeParam();
        return getResponseData(bpmNodeParam);
    }

    @RequestMapping(value = "/save/plugin/param/grid", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> savePluginParamGrid(@RequestBody Map<String,Object> params) {
        int outputVo = 0;
        String bpmNodeId = params.get("bpmNodeId").toString(); //流程节点主键
        String paramCode = params.get("paramCode").toString(); // 多选参数编码
        Map paramMap = (HashMap)params.get("bpmNodeParam"); //插件参数
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        BpmNodeInfoVO checkResult = bpmNodeInfoService.queryByPk(inVo);
        String oldNodeParam = checkResult.getBpmNodeParam();
        if (StringUtils.isNotBlank(oldNodeParam)) {
            // The value under paramCode must be a JSON array or absent. A scalar or an object
            // there makes this cast fail.
            JSONArray paramArray = (JSONArray) JSONObject.parseObject(oldNodeParam, Feature.OrderedField).get(paramCode);
            // The stored string is parsed a second time. The array taken from the first parse is
            // put back into this object under paramCode, replacing this object's own copy.
            JSONObject oldParamJson = JSONObject.parseObject(oldNodeParam, Feature.OrderedField);
            // The array is null when paramCode is not yet a key in the stored object.
            if (paramArray == null) {
                JSONArray newParamArray = new JSONArray();
                newParamArray.add(paramMap);
                oldParamJson.put(paramCode, newParamArray);
            } else {
                paramArray.add(paramMap);
                oldParamJson.put(paramCode, paramArray);
            }
            inVo.setBpmNodeParam(oldParamJson.toString());
        } else {
            // With no stored parameters, the stored value becomes a new object that holds only
            // this one-row array.
            JSONObject newParamJson = new JSONObject();
            JSONArray newParamArray = new JSONArray();
            newParamArray.add(paramMap);
            newParamJson.put(paramCode, newParamArray);
            inVo.setBpmNodeParam(newParamJson.toString());
        }
        outputVo = bpmNodeInfoService.updateByPk(inVo);
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/update/plugin/param/grid", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> updatePluginParamGrid(@RequestBody Map<String,Object> params) {
        int outputVo = 0;
        String bpmNodeId = params.get("bpmNodeId").toString(); //流程节点主键
        String paramCode = params.get("paramCode").toString(); // 多选参数编码
        Map paramMap = (HashMap)params.get("bpmNodeParam"); //插件参数
        // The new row is serialized once here and parsed again for each match below.
        String newNodeParam = JSONUtils.toJSONString(paramMap); // 将插件参数转换为Json数据
        logger.info(newNodeParam);
        String oldNodeParam = null; // 旧参数
        try {
            // oldNodeParam arrives URL-encoded and is decoded as UTF-8, so "+" becomes a space.
            // UTF-8 is a standard charset, so the catch is not reached in practice.
            oldNodeParam = URLDecoder.decode(params.get("oldNodeParam").toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonParser parser = new JsonParser();
        // The decoded old row must be a JSON object, or this cast fails.
        JsonObject oldParamJson = (JsonObject) parser.parse(oldNodeParam);
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        BpmNodeInfoVO checkResult = bpmNodeInfoService.queryByPk(inVo);
        if (checkResult != null) {
            String nodeParam = checkResult.getBpmNodeParam(); //全量数据
            if (StringUtils.isNotBlank(nodeParam)) {
                // paramCode must already hold an array. For an absent key, getAsJsonArray returns
                // null, which fails at size().
                JsonArray jsonArray = new JsonParser().parse(nodeParam).getAsJsonObject().getAsJsonArray(paramCode);
                for (int i = 0; i < jsonArray.size(); i++){
                    JsonObject srcJson = jsonArray.get(i).getAsJsonObject();
                    if (oldParamJson.equals(srcJson)) {
                        // The new row is parsed again for each match, so every replaced slot holds
                        // its own object.
                        jsonArray.set(i,new JsonParser().parse(newNodeParam).getAsJsonObject());
                    }
                }
                // The stored JSON is parsed again and the edited array is put back under
                // paramCode. Gson keeps insertion order, so the remove followed by add moves
                // paramCode to the end of the key order.
                JsonObject oldParam = (JsonObject)new JsonParser().parse(nodeParam);
                oldParam.remove(paramCode);
                oldParam.add(paramCode,jsonArray);
                inVo.setBpmNodeParam(oldParam.toString());
                outputVo = bpmNodeInfoService.updateByPk(inVo);
            }
       }
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/delete/plugin/param/grid", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<Integer> deletePluginParamGrid(@RequestBody Map<String,Object> params) {
        int outputVo = 0;
        String bpmNodeId = params.get("bpmNodeId").toString(); //流程节点主键
        String paramCode = params.get("paramCode").toString(); // 多选参数编码
        Map paramMap = (HashMap)params.get("bpmNodeParam"); //插件参数
        String newNodeParam = JSONUtils.toJSONString(paramMap); // 将插件参数转换为Json数据
        logger.info(newNodeParam);
        String oldNodeParam = null; // 旧参数
        try {
            oldNodeParam = URLDecoder.decode(params.get("oldNodeParam").toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonParser parser = new JsonParser();
        JsonObject oldParamJson = (JsonObject) parser.parse(oldNodeParam);
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        BpmNodeInfoVO checkResult = bpmNodeInfoService.queryByPk(inVo);
        if (checkResult != null) {
            String nodeParam = checkResult.getBpmNodeParam();
            if (StringUtils.isNotBlank(nodeParam)) {
                // As in the update, paramCode must already hold an array in the stored JSON. It is
                // walked from the end, so a removal does not skip the element after it.
                JsonArray jsonArray = new JsonParser().parse(nodeParam).getAsJsonObject().getAsJsonArray(paramCode);
                for (int i = jsonArray.size() - 1; i >= 0; i--){
                    JsonObject srcJson = jsonArray.get(i).getAsJsonObject();
                    if (oldParamJson.equals(srcJson)) {
                        jsonArray.remove(i);
                    }
                }
                // As in the update, the trimmed array replaces the stored one and paramCode moves
                // to the end of the key order.
                JsonObject oldParam = (JsonObject)new JsonParser().parse(nodeParam);
                oldParam.remove(paramCode);
                oldParam.add(paramCode,jsonArray);
                inVo.setBpmNodeParam(oldParam.toString());
                outputVo = bpmNodeInfoService.updateByPk(inVo);
            }
        }
        return getResponseData(outputVo);
    }

    @RequestMapping(value = "/get/param/value/grid", method = { RequestMethod.POST })
    @ResponseBody
    public ResponseData<List<PluginParamConfVO>> getNodeParamGrid (@RequestBody Map<String,Object> params) {
        String bpmNodeId = params.get("bpmNodeId").toString(); //流程节点主键
        String paramCode = params.get("paramCode").toString(); // 多选参数编码
        String row = null; // 选择的行数据
        try {
            row = URLDecoder.decode(params.get("row").toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonParser parser = new JsonParser();
        // The decoded row must be a JSON object, or this cast fails.
        JsonObject rowJson = (JsonObject) parser.parse(row); // 获取选择的行数据
        List<PluginParamConfVO> paramList = new ArrayList<>();
        BpmNodeInfoVO inVo = new BpmNodeInfoVO();
        inVo.setBpmNodeId(bpmNodeId);
        // Unlike update and delete, there is no null check here, so the node must exist.
        BpmNodeInfoVO bpmNodeInfoVO = bpmNodeInfoService.queryByPk(inVo);
        String bpmNodeParam = bpmNodeInfoVO.getBpmNodeParam(); // 原始数据
        if (StringUtils.isNotBlank(bpmNodeParam)) {
            //  根据筛选参数取出对应的参数
            // An empty object when no element matches, so the result list stays empty.
            String result = "{}";
            JsonArray jsonArray = new JsonParser().parse(bpmNodeParam).getAsJsonObject().getAsJsonArray(paramCode);
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject srcJson = jsonArray.get(i).getAsJsonObject();
                if (rowJson.equals(srcJson)) {
                    result = srcJson.toString();
                }
            }
            // OrderedField keeps the matched row's key order in the returned list.
            LinkedHashMap<String, String> jsonMap = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, String>>() {}, Feature.OrderedField);
            for (Map.Entry<String, String> entry : jsonMap.entrySet()) {
                PluginParamConfVO vo = new PluginParamConfVO();
                vo.setPluginId(bpmNodeId);
                vo.setParaName(entry.getKey());
                vo.setParaValue(entry.getValue());
                paramList.add(vo);
            }
        }
        return getResponseData(paramList);
    }
}
