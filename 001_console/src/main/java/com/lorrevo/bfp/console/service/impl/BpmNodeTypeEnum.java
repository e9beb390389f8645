/*
 * Maps a node type code to the plugin configuration kind a node of that type needs; get scans the
 * four constants in declaration order.
 */
package com.lorrevo.bfp.console.service.impl;

/**
 * 需要插件配置的流程节点类型：新增节点时按类型写入对应的插件配置
 */
public enum BpmNodeTypeEnum {

    PluginApproveConf("N03"),       // 审批节点
    PluginCountersignConf("N04"),   // 会签节点
    PluginContentionConf("N05"),    // 竞争节点
    PluginAssignConf("N06");        // 指派节点

    private final String code;

    BpmNodeTypeEnum(String code) {
        this.code = code;
    }

    /**
     * 节点类型代码对应的枚举，无对应时为null
     */
    public static BpmNodeTypeEnum get(String code) {
        // A null or unknown code such as N01, N02 or N99 matches nothing, because
        // String.equals(null) is false, and get returns null.
        for (BpmNodeTypeEnum type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
