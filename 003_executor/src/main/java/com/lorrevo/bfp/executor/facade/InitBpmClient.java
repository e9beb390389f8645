/*
 * Holds client settings in static fields shared by the whole process: server address, timeout
 * (6000 until init runs) and a map from plugin id to implementation class. init is an instance
 * method but writes these statics, so the last call wins for every caller.
 */
package com.lorrevo.bfp.executor.facade;

import java.util.Map;

/**
 * @description: 初始化bpm-agent-client
 **/

public class InitBpmClient {
    private static Integer timeOut = 6000;
    private static String address;

    /**
     * The servlet casts each value to a String class name.
     */
    private static Map<String, Object> handlerMap = null;  // 本地实现map

    public static Integer getTimeOut() {
        return timeOut;
    }

    /**
     * 初始化Bpm客户端
     */
    public void init(String address, int timeOut, Map<String, Object> handlerMap) {
        InitBpmClient.address = address;
        InitBpmClient.timeOut = timeOut;
        InitBpmClient.handlerMap = handlerMap;
    }

    public static String getAddress() {
        return address;
    }

    public static Map<String, Object> getHandlerMap() {
        return handlerMap;
    }

    public static void setHandlerMap (Map<String, Object> handlerMap) {
        InitBpmClient.handlerMap = handlerMap;
    }
}
