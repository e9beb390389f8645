/*
 * Lists the agent run states, each with an index, a one-letter code and a description.
 * getEnumByCode returns null for a null, empty or unknown code.
 */
package com.lorrevo.bfp.executor.rest.enums;

import org.springframework.util.StringUtils;

/**
 * 代理执行状态枚举值
 */
public enum ExecutorStateEnum {

    /**
     * The codes are single uppercase letters matched exactly, so "R" finds RUNING but "r" returns
     * null.
     */
    RUNING (0 , "R","运行中"),
    BOOTFAIL (1 , "F","启动失败"),
    STOP (2 , "S","已停止"),
    STOPFAIL(3 , "E","停止失败");



    // 成员变量
    private int index;
    private String code;
    private String text;

    // 构造方法
    private ExecutorStateEnum(int index, String code, String text) {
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

    public static ExecutorStateEnum getEnumByCode(String code) {

        if (StringUtils.isEmpty(code)) {
            return null;
        }
        for (ExecutorStateEnum enums : ExecutorStateEnum.values()) {
            if (enums.getCode().equals(code)) {
                return enums;
            }
        }

        return null;
    }
}
