/*
 * Base type for local plugins, which turn one BpmRequest into one BpmResponse.
 */
package com.lorrevo.bfp.executor.facade;

import com.lorrevo.bfp.executor.vo.BpmRequest;
import com.lorrevo.bfp.executor.vo.BpmResponse;

/**
 * @description: 插件抽象类，用于在本地tomcat plugin插件统一接口
 **/

public abstract class AbstractBpmPlugin {

    public abstract BpmResponse execute(BpmRequest bpmRequest);

}
