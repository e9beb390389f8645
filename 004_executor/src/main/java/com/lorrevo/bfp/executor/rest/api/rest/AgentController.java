/*
 * Exposes two GET endpoints under /agent that start a flow for a business serial number:
 * /bpa/start runs it through BpaSimpleEngine and /bpw/start through BpwRunEngine. Both first call
 * queryBpmId, which rejects blank parameters and then looks up the bpm_id for the given code and
 * version in bpm_base_info on a pooled connection. Any exception, whether from the lookup or from
 * the engine, is logged and answered with flag fail and the exception's message. Otherwise the
 * flag keeps ResponseVO's default, which the tests read as success.
 */
package com.lorrevo.bfp.executor.rest.api.rest;

import com.lorrevo.bfp.executor.core.job.JavaDataJobDao;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.core.vo.BpmBaseInfo;
import com.lorrevo.bfp.executor.rest.engine.BpaSimpleEngine;
import com.lorrevo.bfp.executor.rest.engine.BpwRunEngine;
import com.lorrevo.bfp.executor.vo.ResponseVO;

import java.sql.Connection;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 执行器接口：启动自动流程(bpa)和审批流程(bpw)，流程由编码和版本确定
 */
@RestController
@RequestMapping("/agent")
public class AgentController {

    private static final Logger logger = LoggerFactory.getLogger(AgentController.class);

    @GetMapping("/bpa/start")
    public ResponseVO startBatch(@RequestParam(required = false) String bpaSerialNo, @RequestParam(required = false) String bpmCode,
            @RequestParam(required = false) String bpmVersion, @RequestParam(required = false) String batchAction) {
        ResponseVO responseVO = new ResponseVO();
        try {
            String bpmId = queryBpmId(bpaSerialNo, bpmCode, bpmVersion, batchAction);
            // Runs in the request thread, so the response is built only after call() returns or
            // throws. Engine refusals, such as a reused serial number, therefore reach the caller
            // as the message.
            new BpaSimpleEngine(batchAction, bpmId, bpaSerialNo).call();
            responseVO.setMsg("自动流程已发起");
        } catch (Exception e) {
            logger.error("发起自动流程失败", e);
            responseVO.setFlag("fail");
            responseVO.setMsg(e.getMessage());
        }
        return responseVO;
    }

    @GetMapping("/bpw/start")
    public ResponseVO startBatchManual(@RequestParam(required = false) String bpaSerialNo, @RequestParam(required = false) String bpmCode,
            @RequestParam(required = false) String bpmVersion, @RequestParam(required = false) String batchAction,
            @RequestParam(required = false) String param) {
        ResponseVO responseVO = new ResponseVO();
        try {
            String bpmId = queryBpmId(bpaSerialNo, bpmCode, bpmVersion, batchAction);
            new BpwRunEngine(bpaSerialNo, bpmId, param).start();
            responseVO.setMsg("审批流程已发起");
        } catch (Exception e) {
            logger.error("发起审批流程失败", e);
            responseVO.setFlag("fail");
            responseVO.setMsg(e.getMessage());
        }
        return responseVO;
    }

    /**
     * 参数不能为空；流程编号为该编码和版本的bpm_base_info记录的bpm_id
     */
    private String queryBpmId(String bpaSerialNo, String bpmCode, String bpmVersion, String batchAction) throws Exception {
        String[] names = {"bpaSerialNo", "bpmCode", "bpmVersion", "batchAction"};
        String[] values = {bpaSerialNo, bpmCode, bpmVersion, batchAction};
        // Checks in the order of names, so only the first blank parameter is reported. isBlank
        // counts null, empty and whitespace as blank: for example, bpmCode= gives "bpmCode 不能为空"
        // before any connection is taken.
        for (int i = 0; i < names.length; i++) {
            if (StringUtils.isBlank(values[i])) {
                throw new Exception(names[i] + " 不能为空");
            }
        }
        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            BpmBaseInfo bpmBaseInfo = new JavaDataJobDao(conn, true).querySingle(
                    "select * from bpm_base_info where bpm_code = ? and bpm_version = ?", Arrays.<Object>asList(bpmCode, bpmVersion), BpmBaseInfo.class);
            // No row for the code and version pair, for example version 9.9.9, is raised as an
            // error instead of returning a null id.
            if (bpmBaseInfo == null) {
                throw new Exception("流程【" + bpmCode + "】版本【" + bpmVersion + "】不存在");
            }
            return bpmBaseInfo.getBpmId();
        } finally {
            // Returns the connection to the default pool on every exit, including the not-found
            // exception.
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }
}
