package com.lorrevo.bfp.executor.facade;

/**
 * @description: 流程插件本地接口
 **/

public interface BpmLocalPlugin {
}
