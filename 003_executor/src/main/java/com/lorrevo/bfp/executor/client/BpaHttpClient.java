/*
 * Starts a business-flow batch over HTTP GET and maps the JSON reply to a ResponseVO. Both public
 * methods run the same steps in order: validate with the interface's default check, append the
 * query string to a new StringBuilder through getUrlParam, send with the timeout held in
 * InitBpmClient, then parse the reply. They differ only in their CommonConst base URL, START_BATCH
 * or START_BATCH_MANUAL.
 */
package com.lorrevo.bfp.executor.client;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.bfp.executor.facade.InitBpmClient;
import com.lorrevo.bfp.executor.service.BpaService;
import com.lorrevo.bfp.executor.util.CommonConst;
import com.lorrevo.bfp.executor.util.CommonUtil;
import com.lorrevo.bfp.executor.util.HttpClient;
import com.lorrevo.bfp.executor.vo.ResponseVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: bpa rest调用客户端
 **/

public class BpaHttpClient implements BpaService {

    private static final Logger log = LoggerFactory.getLogger(BpaHttpClient.class);

    @Override
    public ResponseVO startBatch (String bpaSerialNo, String bpmCode, String bpmVersion, String batchAction) {
        log.info("开始调用流程bpaSerialNo:{}, bpmCode:{}, bpmVersion:{}, batchAction:{}", bpaSerialNo, bpmCode, bpmVersion, batchAction);
        ResponseVO responseVO = check(bpaSerialNo, bpmCode, bpmVersion, batchAction);
        // Any flag other than "success" from check, such as "fail" with a message naming the first
        // blank value, is returned at once and no request is sent.
        if(!"success".equals(responseVO.getFlag())) {
            return responseVO;
        }
        StringBuilder url = new StringBuilder(CommonConst.START_BATCH);
        // 发起http请求
        String json = HttpClient.get(getUrlParam(url, bpaSerialNo, bpmCode, bpmVersion, batchAction), InitBpmClient.getTimeOut());
        log.info("流程返回json数据:{}", json);
        // A blank reply, as judged by CommonUtil.isBlank, reuses the validation ResponseVO and
        // marks it "fail". Non-blank text is parsed into a new ResponseVO, and a fastjson parse
        // error propagates to the caller.
        if(CommonUtil.isBlank(json)) {
            responseVO.setFlag("fail");
            responseVO.setMsg("业务流转执行调用失败......");
            return responseVO;
        }
        return JSONObject.parseObject(json, ResponseVO.class);
    }

    @Override
    public ResponseVO startBatchManual(String bpaSerialNo, String bpmCode, String bpmVersion, String batchAction) {
        log.info("开始调用流程bpaSerialNo:{}, bpmCode:{}, bpmVersion:{}, batchAction:{}", bpaSerialNo, bpmCode, bpmVersion, batchAction);
        ResponseVO responseVO = check(bpaSerialNo, bpmCode, bpmVersion, batchAction);
        // Same validation gate as startBatch; only the base URL below differs.
        if(!"success".equals(responseVO.getFlag())) {
            return responseVO;
        }
        StringBuilder url = new StringBuilder(CommonConst.START_BATCH_MANUAL);
        // 发起http请求
        String json = HttpClient.get(getUrlParam(url, bpaSerialNo, bpmCode, bpmVersion, batchAction), InitBpmClient.getTimeOut());
        log.info("流程返回json数据:{}", json);
        if(CommonUtil.isBlank(json)) {
            responseVO.setFlag("fail");
            responseVO.setMsg("业务流转执行调用失败......");
            return responseVO;
        }
        return JSONObject.parseObject(json, ResponseVO.class);
    }


    /**
     * Appends the four values to the builder in this fixed order and returns the full URL. Values
     * go in as given, so A1, P, 2 and run give
     * ?bpaSerialNo=A1&bpmCode=P&bpmVersion=2&batchAction=run. The builder is changed in place, so
     * each call needs a fresh one.
     */
    private String getUrlParam(StringBuilder url, String bpaSerialNo, String bpmCode, String bpmVersion, String batchAction){
        url.append("?bpaSerialNo=");
        url.append(bpaSerialNo);
        url.append("&bpmCode=");
        url.append(bpmCode);
        url.append("&bpmVersion=");
        url.append(bpmVersion);
        url.append("&batchAction=");
        url.append(batchAction);
        return url.toString();
    }


}
