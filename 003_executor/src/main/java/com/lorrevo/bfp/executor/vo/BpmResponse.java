/*
 * A plugin's answer code and message. The servlet test expects "0" for a run and "7" for refusals.
 */
package com.lorrevo.bfp.executor.vo;

/**
 * 插件执行的应答，rspCode为"0"表示成功
 */
public class BpmResponse {

    private String rspCode;

    private String rspMsg;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }
}
