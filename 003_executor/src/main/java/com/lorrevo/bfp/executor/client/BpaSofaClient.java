package com.lorrevo.bfp.executor.client;

/**
 * @description:  业务执行服务端调用 sofa实现
 **/

public class BpaSofaClient {

}
