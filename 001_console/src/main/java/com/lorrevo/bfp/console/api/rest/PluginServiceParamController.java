/*
 * Exposes REST create, read, update and delete endpoints under /api for plugin service parameters.
 * Each handler builds or receives a PluginServiceParamVO, passes it to PluginServiceParamService,
 * and wraps the result with the inherited getResponseData. Rows are addressed by a composite key
 * made of paramGroupId and serviceParamName.
 */
package com.lorrevo.bfp.console.api.rest;

import com.lorrevo.bfp.console.service.facade.PluginServiceParamService;
import com.lorrevo.bfp.console.service.vo.PluginServiceParamVO;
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
@RequestMapping("/api")
public class PluginServiceParamController  extends AbstractController {

    /**
     * Injected by bean name so this specific service implementation is used.
     */
    @Autowired
    @Qualifier("pluginServiceParamServiceImpl")
    private PluginServiceParamService pluginServiceParamService;


    @RequestMapping(value = "/plugin/service/params", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<List<PluginServiceParamVO>> queryPluginServiceParamAll(PluginServiceParamVO vo) {
        List<PluginServiceParamVO> outputVo = this.pluginServiceParamService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    /**
     * Both path segments together form the key; only those two fields are set on the probe passed
     * to the service.
     */
    @RequestMapping(value = "/plugin/service/param/{paramGroupId}/{serviceParamName}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData<PluginServiceParamVO> queryByPk(@PathVariable("paramGroupId") String paramGroupId,@PathVariable("serviceParamName") String serviceParamName) {
        PluginServiceParamVO inVo =  new PluginServiceParamVO();
        inVo.setParamGroupId(paramGroupId);
        inVo.setServiceParamName(serviceParamName);

        PluginServiceParamVO outputVo = this.pluginServiceParamService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * The JSON body must carry the key fields the service uses to find the row; the int result is
     * returned as reported.
     */
    @RequestMapping(value = "/plugin/service/param", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseData<Integer> deleteByPk(@RequestBody PluginServiceParamVO inPluginServiceParamVo) {
        int outputVo = this.pluginServiceParamService.deleteByPk(inPluginServiceParamVo);
        return getResponseData(outputVo);
    }

    /**
     * The body supplies both the key and the new values; the service's int result is wrapped
     * unchanged.
     */
    @RequestMapping(value = "/plugin/service/param", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseData<Integer> updateByPk(@RequestBody PluginServiceParamVO inPluginServiceParamVo) {
        int outputVo = this.pluginServiceParamService.updateByPk(inPluginServiceParamVo);
        return getResponseData(outputVo);
    }
    /**
     * Insert is POST on the same path that PUT and DELETE use; the int result from the service is
     * returned.
     */
    @RequestMapping(value = "/plugin/service/param", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData<Integer> insertPluginServiceParam(@RequestBody PluginServiceParamVO inPluginServiceParamVo) {
        int outputVo = this.pluginServiceParamService.insertPluginServiceParam(inPluginServiceParamVo);
        return getResponseData(outputVo);
    }
}
