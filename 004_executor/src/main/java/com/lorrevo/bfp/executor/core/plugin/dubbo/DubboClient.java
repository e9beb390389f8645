/*
 * Creates and caches Dubbo generic-service proxies that call a provider directly at the address
 * from application.properties, so callers can invoke a remote interface by name without its Java
 * types. Each distinct combination of interface, group, version and timeout gets its own proxy,
 * built once and then reused. destroy drops all proxies and shuts down Dubbo's default framework
 * model.
 */
package com.lorrevo.bfp.executor.core.plugin.dubbo;

import com.alibaba.dubbo.rpc.service.GenericService;
import com.lorrevo.sdk.beans.core.util.PropertiesUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.rpc.model.FrameworkModel;

/**
 * Dubbo泛化调用客户端。application.properties的dubbo.address为服务提供者的直连地址（如dubbo://127.0.0.1:20880），
 * 本机不运行注册中心
 */
public class DubboClient {

    private static final DubboClient INSTANCE = new DubboClient();

    private final Map<String, GenericService> services = new ConcurrentHashMap<>();

    public static DubboClient getDubboClient() {
        return INSTANCE;
    }

    public GenericService buildGenericService(String interfaceName, String group, String version) {
        return buildGenericService(interfaceName, null, group, version);
    }

    public GenericService buildGenericService(String interfaceName, int timeout, String group, String version) {
        return buildGenericService(interfaceName, Integer.valueOf(timeout), group, version);
    }

    private GenericService buildGenericService(String interfaceName, Integer timeout, String group, String version) {
        // The timeout is part of the key, and without one the key ends in "null": "a.B:g:1.0:null"
        // is a different entry from "a.B:g:1.0:3000".
        String key = interfaceName + ":" + group + ":" + version + ":" + timeout;
        // computeIfAbsent builds the proxy at most once per key, even when threads race for it.
        return services.computeIfAbsent(key, k -> {
            ReferenceConfig<GenericService> reference = new ReferenceConfig<>();
            reference.setApplication(new ApplicationConfig("bpm-agent"));
            String address = PropertiesUtil.getPropertyByKey("application", "dubbo.address");
            // The URL is the configured address followed by a slash and the interface name, e.g.
            // <address>/a.B.
            reference.setUrl(address + "/" + interfaceName);
            reference.setInterface(interfaceName);
            reference.setGeneric("true");
            reference.setGroup(group);
            reference.setVersion(version);
            reference.setTimeout(timeout);
            // With check turned off, building the reference does not fail when no provider is
            // reachable yet.
            reference.setCheck(false);
            return (GenericService) reference.get();
        });
    }

    /**
     * 释放全部引用及Dubbo的网络资源，执行器停止时调用；未建过引用时无需释放
     */
    public void destroy() {
        if (!services.isEmpty()) {
            services.clear();
            // The cache is cleared first, so later lookups miss it and build new references.
            FrameworkModel.defaultModel().destroy();
        }
    }
}
