/*
 * Flow-call answer. The flag starts as "success", so only an explicit setFlag marks a failure.
 */
package com.lorrevo.bfp.executor.vo;

/**
 * 流程调用的应答，flag为"success"或"fail"，未置否时为"success"
 */
public class ResponseVO {

    private String flag = "success";

    private String msg;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
