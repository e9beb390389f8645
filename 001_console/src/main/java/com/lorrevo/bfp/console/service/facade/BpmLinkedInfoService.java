package com.lorrevo.bfp.console.service.facade;

/**
 * 流程连线服务
 */
public interface BpmLinkedInfoService {
}
