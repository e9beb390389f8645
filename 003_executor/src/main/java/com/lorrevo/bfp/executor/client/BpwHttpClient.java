package com.lorrevo.bfp.executor.client;

/**
 * @description: 业务处理服务 http客户端
 **/

public class BpwHttpClient {
}
