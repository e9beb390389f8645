package com.lorrevo.bfp.executor.client;

/**
 * @description: 业务处理服务端调用 sofa实现
 **/
public class BpwSofaClient {

}
