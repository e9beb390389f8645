/*
 * Lists the agent start modes, each with an index, a code and a description. getEnumByCode returns
 * null for a null, empty or unknown code.
 */
package com.lorrevo.bfp.executor.rest.enums;

import org.springframework.util.StringUtils;

/**
 * 代理执行模式枚举
 */
public enum ExecutorModeEnum {

    /**
     * Codes are compared exactly and case-sensitively, so "dubbo" finds DUBBO but "DUBBO" returns
     * null.
     */
    HSF(1 , "hsf","Agent启动模式-支持HSF"),
    DUBBO(2 , "dubbo","Agent启动模式-支持DUBBO"),
    LOCAL(3 , "local","Agent启动模式-支持LOCAL");



    // 成员变量
    private int index;
    private String code;
    private String text;

    // 构造方法
    private ExecutorModeEnum(int index, String code, String text) {
        this.index = index;
        this.code = code;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }
    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public static ExecutorModeEnum getEnumByCode(String code) {

        if (StringUtils.isEmpty(code)) {
            return null;
        }
        for (ExecutorModeEnum enums : ExecutorModeEnum.values()) {
            if (enums.getCode().equals(code)) {
                return enums;
            }
        }

        return null;
    }
}
