package com.lorrevo.bfp.executor.example;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.bfp.executor.client.BpaHttpClient;
import com.lorrevo.bfp.executor.facade.InitBpmClient;
import com.lorrevo.bfp.executor.util.CommonConst;
import com.lorrevo.bfp.executor.vo.ResponseVO;

/**
 * Example: starts an automatic flow on a running agent and prints its answer.
 * Arguments: agent address, serial number, flow code, flow version (e.g. http://127.0.0.1:8081 SN001 DEMO 0.0.1).
 */
public class StartBatchExample {

    public static void main(String[] args) {
        // args must hold at least four values, otherwise reading args[3] throws
        // ArrayIndexOutOfBoundsException.
        new InitBpmClient().init(args[0], 6000, null);
        // The call passes the serial number, flow code and flow version, and runs the flow as a
        // batch.
        ResponseVO answer = new BpaHttpClient().startBatch(args[1], args[2], args[3], CommonConst.BATCH_RUN);
        System.out.println(JSONObject.toJSONString(answer));
    }
}
