/*
 * Defines the contract for starting a batch and a default check that implementations run before
 * any remote call. check tests the configured server address first, then the four arguments in
 * order, and stops at the first blank one with flag "fail" and a message naming it. For example,
 * with the address set and bpmCode blank, it returns "fail" with "bpmCode 不能为空".
 */
package com.lorrevo.bfp.executor.service;

import com.lorrevo.bfp.executor.facade.InitBpmClient;
import com.lorrevo.bfp.executor.util.CommonUtil;
import com.lorrevo.bfp.executor.vo.ResponseVO;

/**
 * @description: 业务执行服务 启动流程完成业务处理
 **/

public interface BpaService {
    ResponseVO startBatch (String bpaSerialNo, String bpmCode, String bpmVersion, String batchAction);

    ResponseVO startBatchManual (String bpaSerialNo, String bpmCode, String bpmVersion, String batchAction) ;

    default ResponseVO check(String bpaSerialNo, String bpmCode, String bpmVersion, String batchAction) {
        ResponseVO responseVO = new ResponseVO();
        if(CommonUtil.isBlank(InitBpmClient.getAddress())) {
            responseVO.setMsg("address 服务器地址未初始化");
            responseVO.setFlag("fail");
            return responseVO;
        }
        if(CommonUtil.isBlank(bpaSerialNo)) {
            responseVO.setMsg("bpaSerialNo 不能为空");
            responseVO.setFlag("fail");
            return responseVO;
        }
        if(CommonUtil.isBlank(bpmCode)) {
            responseVO.setMsg("bpmCode 不能为空");
            responseVO.setFlag("fail");
            return responseVO;
        }
        if(CommonUtil.isBlank(bpmVersion)) {
            responseVO.setMsg("bpmVersion 不能为空");
            responseVO.setFlag("fail");
            return responseVO;
        }
        if(CommonUtil.isBlank(batchAction)) {
            responseVO.setMsg("batchAction 不能为空");
            responseVO.setFlag("fail");
            return responseVO;
        }
        // When every value is present, nothing is set here, so the flag is whatever a new
        // ResponseVO holds by default.
        return responseVO;
    }
}
